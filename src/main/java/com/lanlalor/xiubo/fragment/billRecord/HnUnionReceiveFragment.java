package com.lanlalor.xiubo.fragment.billRecord;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lanlalor.xiubo.adapter.HnBillReceiveAdapter;
import com.lanlalor.xiubo.dialog.HnEarningTotalTypePopWindow;
import com.lanlalor.xiubo.model.HnReceiveGiftLogModel;
import com.lanlalor.xiubo.utils.HnUiUtils;
import com.hn.library.HnBaseApplication;
import com.hn.library.base.BaseFragment;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.http.RequestParams;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrDefaultHandler2;
import com.hn.library.refresh.PtrFrameLayout;
import com.hn.library.utils.HnUtils;
import com.imlibrary.R;
import com.reslibrarytwo.HnSkinTextView;

import java.util.ArrayList;
import java.util.List;

public class HnUnionReceiveFragment extends BaseFragment {
    @BindView(R.id.mHnLoadingLayout)
    public HnLoadingLayout mHnLoadingLayout;
    @BindView(R.id.recyclerview)
    public RecyclerView mLvBillRec;
    @BindView(com.luskk.jskg.R.id.ptr_refresh)
    public PtrClassicFrameLayout mSwipeRefresh;
    /**
     * The adapter works on this same list, so changes made here are shown after
     * notifyDataSetChanged.
     */
    public List<HnReceiveGiftLogModel.DBean.RecordListBean.ItemsBean> mData = new ArrayList<>();
    public HnBillReceiveAdapter mReceiveAdapter;
    /**
     * One-based page number. Load-more raises it by one; refresh, reload and a type change reset
     * it to 1; a failed later page lowers it again.
     */
    public int mPage = 1;

    public static HnUnionReceiveFragment newInstance() {
        Bundle args = new Bundle();
        HnUnionReceiveFragment fragment = new HnUnionReceiveFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mReceiveAdapter = new HnBillReceiveAdapter(mData);
        mLvBillRec.setLayoutManager(new LinearLayoutManager(mActivity));
        mLvBillRec.setHasFixedSize(true);
        mLvBillRec.setAdapter(mReceiveAdapter);
        // Must run after the adapter is created, because addHead calls
        // mReceiveAdapter.addHeaderView.
        addHead();

    }

    public TextView mTvTotal;
    public TextView mTvEmpty;
    public HnSkinTextView mTvType;
    public HnEarningTotalTypePopWindow mPopWindow;
    /**
     * Sent as date_type. It starts as "day" and is replaced by the type string the popup returns.
     */
    public String mDateType = "day";

    private void addHead() {
        View headView = LayoutInflater.from(mActivity).inflate(com.lanlalor.xiubo.R.layout.head_earning_total, null);
        mTvTotal = headView.findViewById(com.lanlalor.xiubo.R.id.mTvTotal);
        mTvEmpty = headView.findViewById(com.lanlalor.xiubo.R.id.mTvEmpty);
        mTvType = headView.findViewById(com.lanlalor.xiubo.R.id.mTvType);
        // The popup and its listener are created once, here, before the click handler can show the
        // popup.
        if (mPopWindow == null) {
            mPopWindow = new HnEarningTotalTypePopWindow(mActivity);
            mPopWindow.setOnItemClickListener(new HnEarningTotalTypePopWindow.OnItemClickListener() {
                @Override
                public void itemClick(String desc, String type) {
                    // Picking an entry updates the label, stores the new type and reloads from
                    // page 1, so the old filter's rows are cleared.
                    mTvType.setText(desc);
                    mDateType = type;
                    mPage = 1;
                    initData();
                }

                @Override
                public void dismissLis() {
                    mTvType.setRightDrawable(com.lanlalor.xiubo.R.drawable.account_lower);
                }
            });
        }
        mTvType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPopWindow == null) {
                    mPopWindow = new HnEarningTotalTypePopWindow(mActivity);
                }
                mPopWindow.showUp(v);
                // The arrow points up while the popup is open; dismissLis sets it back to the down
                // arrow.
                mTvType.setRightDrawable(com.lanlalor.xiubo.R.drawable.account_upper);
            }
        });
        mReceiveAdapter.addHeaderView(headView);
    }

    @Override
    public void initData() {
        RequestParams requestParams = new RequestParams();
        int pagesize = 20;
        requestParams.put("page", mPage);
        requestParams.put("pagesize", pagesize);
        requestParams.put("date_type", mDateType);

        HnHttpUtils.getRequest("/user/amountrecord/groupIncreaseDot", requestParams, TAG, new HnResponseHandler<HnReceiveGiftLogModel>(mActivity, HnReceiveGiftLogModel.class) {
            @Override
            public void hnSuccess(String responseInfo) {
                try {
                    // Stops the refresh indicator before the result code is checked. Any code
                    // other than 0 leaves the list and total unchanged.
                    mSwipeRefresh.refreshComplete();
                    if (model.getC() == 0) {
                        List<HnReceiveGiftLogModel.DBean.RecordListBean.ItemsBean> list = model.getD().getRecord_list().getItems();
                        // The total is passed through HnUtils.setTwoPoints and followed by the
                        // string from the configuration's getDot().
                        mTvTotal.setText(HnUtils.setTwoPoints(model.getD().getAmount_total()) + HnBaseApplication.getmConfig().getDot());
                        mHnLoadingLayout.setStatus(HnLoadingLayout.SUCCESS);

                        // Example: page 1 clears the list and shows 20 rows. Load-more then
                        // requests page 2, and its 20 rows are appended, giving 40.
                        if (mPage == 1) {
                            mData.clear();
                        }
                        mData.addAll(list);
                        if (mReceiveAdapter != null) {
                            mReceiveAdapter.notifyDataSetChanged();
                        }
                        setEmpty();
                        HnUiUtils.setRefreshMode(mSwipeRefresh, mPage, pagesize, mData.size());
                    }
                } catch (Exception e) {
                    // Any exception while handling the reply, such as a null part of the model,
                    // takes the same path as a failed request with code 5.
                    hnErr(5, "");
                    setEmpty();
                }
            }

            @Override
            public void hnErr(int failureCode, String msg) {
                // Example: if page 3 fails, mPage drops back to 2, so the next load-more requests
                // page 3 again.
                if (mPage > 1) {
                    mPage--;
                }
                // With no activity attached, the views are not touched.
                if (mActivity == null) {
                    return;
                }
                mSwipeRefresh.refreshComplete();
                setEmpty();
            }
        });
    }

    private void setEmpty() {
        // mTvEmpty is set only in addHead, so a call made before the header exists does nothing.
        if (mTvEmpty == null) {
            return;
        }
        mHnLoadingLayout.setStatus(HnLoadingLayout.SUCCESS);
        // The empty label shows only when the list has no rows.
        mTvEmpty.setVisibility(mData.size() >= 1 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void initEvent() {
        mSwipeRefresh.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // The page is advanced before the request, and hnErr undoes this if the request
                // fails.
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
                // Shows the loading state, then fetches page 1 again.
                mHnLoadingLayout.setStatus(HnLoadingLayout.LOADING);
                initData();
            }
        });
    }

    @Override
    public int getContentViewId() {
        return com.lanlalor.xiubo.R.layout.framgnet_bill_earning;
    }
}
