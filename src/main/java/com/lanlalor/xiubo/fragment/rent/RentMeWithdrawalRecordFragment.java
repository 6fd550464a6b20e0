/*
 * Shows the user's withdrawal records as a paged list under a header that holds a date-type
 * selector and an empty label. Pull-to-refresh, load-more, the loading layout's reload button, a
 * pick in the date-type pop-up and a BalanceRefreshEvent from the event bus each set mPage and
 * then call initData. initData requests "/user/withdraw/log" with mPage, a page size of 20 and
 * mDateType. On success, page 1 replaces mData and later pages are appended to it. On failure, a
 * later page is stepped back so that the next load-more asks for the same page again.
 */
package com.lanlalor.xiubo.fragment.rent;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lanlalor.xiubo.adapter.HnRentMeWithDrawAdapter;
import com.lanlalor.xiubo.dialog.HnEarningTotalTypePopWindow;
import com.lanlalor.xiubo.eventbus.BalanceRefreshEvent;
import com.lanlalor.xiubo.model.WithdrawLogModel;
import com.lanlalor.xiubo.utils.HnUiUtils;
import com.hn.library.base.BaseFragment;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.http.RequestParams;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrDefaultHandler2;
import com.hn.library.refresh.PtrFrameLayout;
import com.imlibrary.R;
import com.reslibrarytwo.HnSkinTextView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RentMeWithdrawalRecordFragment extends BaseFragment {


    @BindView(R.id.mHnLoadingLayout)
    public HnLoadingLayout mHnLoadingLayout;
    @BindView(R.id.recyclerview)
    public RecyclerView recyclerView;
    /**
     * The id comes from a different R class than the other two bindings, and the binding class
     * looks it up the same way.
     */
    @BindView(com.luskk.jskg.R.id.ptr_refresh)
    public PtrClassicFrameLayout mSwipeRefresh;
    public HnRentMeWithDrawAdapter hnRentMeWithDrawAdapter;
    /**
     * One-based page number that initData sends. Each caller sets it before calling: load-more
     * adds one, and the other paths reset it to 1.
     */
    public int mPage = 1;
    /**
     * The adapter is built over this list in initView, and initData changes the list in place
     * before it notifies the adapter.
     */
    public List<WithdrawLogModel.DBean.WithdrawLogBean.ItemsBean> mData = new ArrayList<>();
    /**
     * Sent as date_type. It starts as "day" and is then replaced by the type string from the
     * pop-up.
     */
    public String mDateType = "day";
    public HnEarningTotalTypePopWindow mPopWindow;
    public TextView mTvTotal, mTvEmpty;
    public HnSkinTextView mTvType;


    public static RentMeWithdrawalRecordFragment newInstance() {

        Bundle args = new Bundle();

        RentMeWithdrawalRecordFragment fragment = new RentMeWithdrawalRecordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The adapter must be created before addHead runs, because addHead attaches the header
        // view to it.
        hnRentMeWithDrawAdapter = new HnRentMeWithDrawAdapter(mData);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(hnRentMeWithDrawAdapter);
        addHead();
        // 注册事件总线
        EventBus.getDefault().register(this);
    }

    private void addHead() {
        View inflate = LayoutInflater.from(mActivity).inflate(com.lanlalor.xiubo.R.layout.head_earning_total, null);
        mTvTotal = inflate.findViewById(com.lanlalor.xiubo.R.id.mTvTotal);
        mTvEmpty = inflate.findViewById(com.lanlalor.xiubo.R.id.mTvEmpty);
        mTvType = inflate.findViewById(com.lanlalor.xiubo.R.id.mTvType);
        // The pop-up is built once per fragment. Picking an item shows the label, stores the type
        // and reloads from page 1.
        if (mPopWindow == null) {
            mPopWindow = new HnEarningTotalTypePopWindow(mActivity);
            mPopWindow.setOnItemClickListener(new HnEarningTotalTypePopWindow.OnItemClickListener() {
                @Override
                public void itemClick(String txt, String type) {
                    mTvType.setText(txt);
                    mDateType = type;
                    mPage = 1;
                    initData();
                }

                @Override
                public void dismissLis() {
                    // Turns the arrow back down when the pop-up closes, undoing the up arrow set
                    // when it opens.
                    mTvType.setRightDrawable(com.lanlalor.xiubo.R.drawable.account_lower);
                }
            });
        }
        mTvType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mPopWindow == null) {
                    mPopWindow = new HnEarningTotalTypePopWindow(mActivity);
                }
                mPopWindow.showUp(view);
                mTvType.setRightDrawable(com.lanlalor.xiubo.R.drawable.account_upper);
            }
        });
        hnRentMeWithDrawAdapter.addHeaderView(inflate);
    }

    /**
     * Delivered on the main thread, because initData and setEmpty update views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BalanceRefreshEvent message) {
        mPage = 1;
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getContentViewId() {
        return com.lanlalor.xiubo.R.layout.framgnet_bill_earning;
    }

    @Override
    public void initData() {
        RequestParams params = new RequestParams();
        params.put("page", mPage);
        params.put("pagesize", 20);
        params.put("date_type", mDateType);
        // The handler is given WithdrawLogModel.class, and the success branch reads the parsed
        // response through its model field.
        HnHttpUtils.getRequest("/user/withdraw/log", params, TAG, new HnResponseHandler<WithdrawLogModel>(mActivity, WithdrawLogModel.class) {
            @Override
            public void hnSuccess(String data) {
                try {
                    mSwipeRefresh.refreshComplete();
                    // On a non-zero code the list and empty label stay as they were; the
                    // refresh spinner is stopped and a failed later page is stepped back.
                    if (model.getC() == 0) {
                        WithdrawLogModel.DBean.WithdrawLogBean rows = model.getD().getWithdraw_log();
                        List<WithdrawLogModel.DBean.WithdrawLogBean.ItemsBean> recordList = rows.getItems();
                        mHnLoadingLayout.setStatus(HnLoadingLayout.SUCCESS);
                        if (mPage == 1) {
                            mData.clear();
                        }
                        mData.addAll(recordList);
                        if (hnRentMeWithDrawAdapter != null) {
                            hnRentMeWithDrawAdapter.notifyDataSetChanged();
                        }
                        setEmpty();
                        // The 20 must match the pagesize sent above. Only the loaded rows count,
                        // not the header view.
                        HnUiUtils.setRefreshMode(mSwipeRefresh, mPage, 20, mData.size());
                    } else if (mPage > 1) {
                        mPage--;
                    }
                } catch (Exception e) {
                    // An exception while reading the response, such as a missing d or
                    // withdraw_log, goes to hnErr, which steps back the page and stops the
                    // spinner; setEmpty then runs again.
                    hnErr(5, "");
                    setEmpty();
                }
            }

            @Override
            public void hnErr(int errorNo, String strMsg) {
                // Steps back before the activity check, so the counter stays right even when
                // nothing else can be updated. For example, if page 3 fails, mPage drops to 2 and
                // the next load-more asks for 3 again.
                if (mPage > 1) {
                    mPage--;
                }
                if (mActivity == null) {
                    return;
                }
                mSwipeRefresh.refreshComplete();
                setEmpty();
            }
        });

    }

    private void setEmpty() {
        // mTvEmpty is only set once addHead has inflated the header, so an earlier call does
        // nothing.
        if (mTvEmpty == null) {
            return;
        }
        // Forces the success state so the list and header show instead of the loading or error
        // view. The empty label appears only when mData holds zero rows.
        mHnLoadingLayout.setStatus(HnLoadingLayout.SUCCESS);
        mTvEmpty.setVisibility(mData.size() < 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void initEvent() {
        mSwipeRefresh.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // The page is raised before the request; the failure paths in initData lower it
                // again.
                mPage++;
                initData();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mPage = 1;
                initData();

            }
        });
        mHnLoadingLayout.setOnReloadListener(new HnLoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mPage = 1;
                // Shows the loading state until the success path or setEmpty switches it back to
                // SUCCESS.
                mHnLoadingLayout.setStatus(HnLoadingLayout.LOADING);
                initData();
            }
        });
    }
}
