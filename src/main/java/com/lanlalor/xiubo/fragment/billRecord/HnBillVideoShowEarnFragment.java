package com.lanlalor.xiubo.fragment.billRecord;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lanlalor.xiubo.adapter.HnBillVideoShowEarnAdapter;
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

/**
 * 功能描述：视频秀收益
 */
public class HnBillVideoShowEarnFragment extends BaseFragment {
    @BindView(R.id.recyclerview)
    public RecyclerView recyclerview;
    @BindView(com.luskk.jskg.R.id.ptr_refresh)
    public PtrClassicFrameLayout mSwipeRefresh;


    @BindView(R.id.mHnLoadingLayout)
    public HnLoadingLayout mHnLoadingLayout;

    /**
     * One-based page index sent as "page"; every path that starts over sets it to 1, and load-more
     * adds 1.
     */
    public int mPage = 1;

    public HnEarningTotalTypePopWindow mPopWindow;
    public TextView mTvTotal, mTvEmpty;
    public HnSkinTextView mTvType;

    public HnBillVideoShowEarnAdapter mAdapter;

    /**
     * Backing list shared with mAdapter; it is mutated in place, so the adapter sees changes once
     * notifyDataSetChanged is called.
     */
    public List<HnLiveBackEarnModel.DBean.ItemsBean> mData = new ArrayList<>();

    /**
     * Sent as "date_type"; starts as "day" and is replaced by the pageType the popup reports.
     */
    public String mDateType = "day";

    /**
     * Puts the given index into the fragment arguments under the key "index".
     */
    public static HnBillVideoShowEarnFragment newInstance(int index) {
        HnBillVideoShowEarnFragment fragment = new HnBillVideoShowEarnFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getContentViewId() {
        return com.lanlalor.xiubo.R.layout.fragment_hn_open_or_look;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mAdapter = new HnBillVideoShowEarnAdapter(mData);
        recyclerview.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerview.setHasFixedSize(true);
        recyclerview.setAdapter(mAdapter);
        // Marks the loading layout as SUCCESS up front, so the list and header are visible before
        // the first response.
        mHnLoadingLayout.setStatus(HnLoadingLayout.SUCCESS);
        addHead();
    }

    private void addHead() {
        View headView = LayoutInflater.from(mActivity).inflate(com.lanlalor.xiubo.R.layout.head_earning_total, null);
        mTvTotal = headView.findViewById(com.lanlalor.xiubo.R.id.mTvTotal);
        mTvEmpty = headView.findViewById(com.lanlalor.xiubo.R.id.mTvEmpty);
        mTvType = headView.findViewById(com.lanlalor.xiubo.R.id.mTvType);
        // The listener is attached only when this method creates the popup.
        if (mPopWindow == null) {
            mPopWindow = new HnEarningTotalTypePopWindow(mActivity);
            mPopWindow.setOnItemClickListener(new HnEarningTotalTypePopWindow.OnItemClickListener() {
                @Override
                public void itemClick(String title, String pageType) {
                    mTvType.setText(title);
                    mDateType = pageType;
                    // Resetting the page makes the next success clear mData instead of appending
                    // the new date range to the old one.
                    mPage = 1;
                    initData();
                }

                @Override
                public void dismissLis() {
                    // Restores the lower arrow when the popup closes, undoing the swap made in the
                    // click handler.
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
        // The header is part of the adapter, so it scrolls with the records and stays visible when
        // mData is empty.
        mAdapter.addHeaderView(headView);
    }

    @Override
    public void initData() {
        RequestParams params = new RequestParams();
        params.put("page", mPage);
        params.put("pagesize", 20);
        params.put("date_type", mDateType);
        HnHttpUtils.getRequest("/user/amountrecord/videoConsumeDot", params, TAG, new HnResponseHandler<HnLiveBackEarnModel>(mActivity, HnLiveBackEarnModel.class) {
            @Override
            public void hnSuccess(String responseString) {
                try {
                    // The callback can arrive after the fragment has lost its activity; touching
                    // views then is skipped.
                    if (mActivity == null) {
                        return;
                    }
                    // The refresh or load-more indicator is ended before the result code is
                    // checked, so a non-zero code still stops the spinner.
                    mSwipeRefresh.refreshComplete();
                    // Only code 0 updates anything; other codes leave mData, the total and mPage
                    // unchanged.
                    if (model.getC() == 0) {
                        List<HnLiveBackEarnModel.DBean.ItemsBean> items = model.getD().getItems();
                        // The total is formatted to two decimal places by HnUtils.setTwoPoints,
                        // then the unit string from the app config is appended.
                        mTvTotal.setText(HnUtils.setTwoPoints(model.getD().getAmount_total()) + HnBaseApplication.getmConfig().getDot());
                        mHnLoadingLayout.setStatus(HnLoadingLayout.SUCCESS);
                        if (mPage == 1) {
                            mData.clear();
                        }
                        if (items != null) {
                            mData.addAll(items);
                        }
                        if (mAdapter != null) {
                            mAdapter.notifyDataSetChanged();
                        }
                        setEmpty();

                        // Receives the current page, the page size of 20 and the accumulated
                        // count; for example, page 2 with 40 items passes (2, 20, 40).
                        HnUiUtils.setRefreshMode(mSwipeRefresh, mPage, 20, mData.size());
                    }
                } catch (Exception e) {
                    // Any exception while applying the response is routed to hnErr with code 5, so
                    // the page rollback and refresh cleanup still run.
                    hnErr(5, "");
                }
            }

            @Override
            public void hnErr(int code, String msg) {

                // Undoes a failed load-more: if loading page 3 fails, mPage returns to 2, so the
                // next load-more asks for page 3 again. Page 1 is never lowered.
                if (mPage > 1) {
                    mPage -= 1;
                }
                if (mActivity == null) {
                    return;
                }
                mSwipeRefresh.refreshComplete();
                // Recomputes the empty text from whatever mData still holds, so earlier pages stay
                // on screen after a failure.
                setEmpty();
            }
        });
    }

    private void setEmpty() {
        // mTvEmpty is only assigned in addHead; before that, this method does nothing.
        if (mTvEmpty == null)
            return;
        mHnLoadingLayout.setStatus(HnLoadingLayout.SUCCESS);
        // The empty text shows only when mData holds no records.
        mTvEmpty.setVisibility(mData.size() >= 1 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void initEvent() {
        mSwipeRefresh.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Requests the next page; hnErr subtracts 1 again if the request fails.
                mPage += 1;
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
                // Unlike pull-to-refresh, a reload switches the layout to LOADING first; the
                // success path sets it back to SUCCESS.
                mHnLoadingLayout.setStatus(HnLoadingLayout.LOADING);
                initData();
            }
        });
    }
}
