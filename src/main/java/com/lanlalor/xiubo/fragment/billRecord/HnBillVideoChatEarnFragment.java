/*
 * Shows a paged list of video-chat earning records under a header that holds the total amount and
 * a period picker. initView builds the adapter over the shared mData list and attaches the header.
 * initData requests the page in mPage for the period in mDateType, and its callbacks replace or
 * extend mData and refresh the list. Pull-to-refresh, load-more, reload and a period choice in the
 * popup each set mPage before calling initData again. After a failure, a later page number is
 * rolled back so the next load-more asks for the same page.
 */
package com.lanlalor.xiubo.fragment.billRecord;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lanlalor.xiubo.adapter.HnBillVideoChatEarnAdapter;
import com.lanlalor.xiubo.dialog.HnEarningTotalTypePopWindow;
import com.lanlalor.xiubo.model.HnLiveBackEarnModel;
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

public class HnBillVideoChatEarnFragment extends BaseFragment {
    @BindView(R.id.recyclerview)
    public RecyclerView recyclerview;
    @BindView(com.luskk.jskg.R.id.ptr_refresh)
    public PtrClassicFrameLayout mSwipeRefresh;
    @BindView(R.id.mHnLoadingLayout)
    public HnLoadingLayout mHnLoadingLayout;
    /**
     * Page number sent with each request, starting at 1. It is reset to 1 for every fresh load and
     * raised by one before each load-more.
     */
    public int mPage = 1;
    public HnBillVideoChatEarnAdapter mAdapter;
    /**
     * The adapter is built on this list, so it is cleared and refilled in place rather than
     * replaced, and the adapter keeps seeing the same list.
     */
    public List<HnLiveBackEarnModel.DBean.ItemsBean> mData = new ArrayList<>();
    public TextView mTvTotal;
    public TextView mTvEmpty;
    public HnSkinTextView mTvType;
    public HnEarningTotalTypePopWindow mPopWindow;
    /**
     * Sent as date_type and replaced by the type string of the item picked in the period popup.
     */
    public String mDateType = "day";


    public static HnBillVideoChatEarnFragment newInstance(int index) {
        HnBillVideoChatEarnFragment fragment = new HnBillVideoChatEarnFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mAdapter = new HnBillVideoChatEarnAdapter(mData);
        //设置布局管理器
        recyclerview.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerview.setHasFixedSize(true);
        recyclerview.setAdapter(mAdapter);
        mHnLoadingLayout.setStatus(HnLoadingLayout.SUCCESS);
        addHead();

    }

    /**
     * Keeps the header's three views in fields because the request callbacks and the popup
     * listener update them later. The popup is created only if it does not exist yet.
     */
    private void addHead() {
        View headView = LayoutInflater.from(mActivity).inflate(com.lanlalor.xiubo.R.layout.head_earning_total, null);
        mTvTotal = headView.findViewById(com.lanlalor.xiubo.R.id.mTvTotal);
        mTvEmpty = headView.findViewById(com.lanlalor.xiubo.R.id.mTvEmpty);
        mTvType = headView.findViewById(com.lanlalor.xiubo.R.id.mTvType);
        if (mPopWindow == null) {
            mPopWindow = new HnEarningTotalTypePopWindow(mActivity);
            mPopWindow.setOnItemClickListener(new HnEarningTotalTypePopWindow.OnItemClickListener() {
                @Override
                public void itemClick(String content, String type) {
                    mTvType.setText(content);
                    // A new period restarts paging at page 1, so the response clears mData before
                    // adding its rows.
                    mDateType = type;
                    mPage = 1;
                    initData();
                }

                @Override
                public void dismissLis() {
                    // Restores the lower arrow when the popup closes; the click handler switches
                    // it to the upper arrow while the popup is shown.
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
        mAdapter.addHeaderView(headView);
    }

    @Override
    public void initData() {
        RequestParams params = new RequestParams();
        params.put("page", mPage);
        params.put("pagesize", 20);
        params.put("date_type",mDateType);
        HnHttpUtils.getRequest("/user/amountrecord/chatConsumeDot", params, TAG,new HnResponseHandler<HnLiveBackEarnModel>(mActivity, HnLiveBackEarnModel.class) {
            @Override
            public void hnSuccess(String responseMsg) {
                try {
                    // The response can arrive after the fragment has lost its activity, so it
                    // returns before touching any views.
                    if (mActivity == null){
                        return;
                    }
                    mSwipeRefresh.refreshComplete();
                    // Only a zero code updates the total and the rows. Any other code leaves them
                    // as they were, though the refresh indicator has already been stopped.
                    if (model.getC() == 0) {
                        List<HnLiveBackEarnModel.DBean.ItemsBean> data = model.getD().getItems();
                        mTvTotal.setText(HnUtils.setTwoPoints(model.getD().getAmount_total()) + HnBaseApplication.getmConfig().getDot());
                        mHnLoadingLayout.setStatus(HnLoadingLayout.SUCCESS);
                        // Page 1 replaces the list and later pages append to it. For example, with
                        // 20 rows shown, a page 2 with 15 items gives 35 rows.
                        if (mPage == 1) {
                            mData.clear();
                        }
                        if (data != null) {
                            mData.addAll(data);
                        }

                        if (mAdapter != null) {
                            mAdapter.notifyDataSetChanged();
                        }
                        setEmpty();
                        // Passes the current page, the page size of 20 and the loaded row count,
                        // so the refresh mode is set from how much has been loaded.
                        HnUiUtils.setRefreshMode(mSwipeRefresh, mPage, 20, mData.size());
                    }
                } catch (Exception e) {
                    // An exception while reading the model or updating views takes the same path
                    // as a failed request.
                    hnErr(5,"");
                }
            }

            @Override
            public void hnErr(int statusCode, String content) {
                if (mActivity == null){
                    return;
                }
                // Undoes the increment made by onLoadMoreBegin. For example, a failed page 3
                // leaves mPage at 2, so the next load-more asks for page 3 again; page 1 is never
                // lowered.
                if (mPage > 1) {
                    mPage--;
                }
                mSwipeRefresh.refreshComplete();
                setEmpty();
            }
        });
    }

    /**
     * Returns early until addHead has run, because mTvEmpty lives in the header. Otherwise the
     * empty text shows only when mData has no rows.
     */
    private void setEmpty() {
        if (mTvEmpty == null) {
            return;
        }
        mHnLoadingLayout.setStatus(HnLoadingLayout.SUCCESS);
        mTvEmpty.setVisibility(mData.size() >= 1 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void initEvent() {
        mSwipeRefresh.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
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
            public void onReload(View view) {
                mPage = 1;
                // Only a reload switches the layout to its loading state before requesting page 1
                // again.
                mHnLoadingLayout.setStatus(HnLoadingLayout.LOADING);
                initData();
            }
        });
    }

    @Override
    public int getContentViewId() {
        return com.lanlalor.xiubo.R.layout.fragment_hn_open_or_look;
    }
}
