/*
 * Shows a paged list of playback earning records under a header that holds the period total, an
 * empty-state text and a period selector. initView builds the adapter over the shared mData list
 * and adds the header. initData fetches one page for mPage and mDateType. The response either
 * replaces or extends mData. Pull-to-refresh, load-more, reload and a period change all work by
 * adjusting mPage and calling initData again.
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

import com.lanlalor.xiubo.adapter.HnBillLiveBackEarnAdapter;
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

public class HnBillLiveBackEarnFragment extends BaseFragment {
    @BindView(R.id.recyclerview)
    public RecyclerView recyclerview;
    @BindView(com.luskk.jskg.R.id.ptr_refresh)
    public PtrClassicFrameLayout mSwipeRefresh;
    @BindView(R.id.mHnLoadingLayout)
    public HnLoadingLayout mHnLoadingLayout;

    /**
     * One-based page number: refresh, reload and a period change set it to 1, load-more raises it,
     * and a failed later page lowers it again.
     */
    public int mPage = 1;
    /**
     * Created in the constructor so it exists before initView; the adapter holds this same list,
     * so it is only ever cleared or appended in place, never replaced.
     */
    public List<HnLiveBackEarnModel.DBean.ItemsBean> mData;
    public TextView mTvEmpty, mTvTotal;
    public HnBillLiveBackEarnAdapter mAdapter;
    public HnEarningTotalTypePopWindow mPopWindow;
    /**
     * Sent as date_type on every request; a popup item's value replaces it.
     */
    public String mDateType = "day";
    public HnSkinTextView mTvType;

    public static HnBillLiveBackEarnFragment newInstance(int index) {
        Bundle args = new Bundle();
        args.putInt("index", index);
        HnBillLiveBackEarnFragment fragment = new HnBillLiveBackEarnFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public HnBillLiveBackEarnFragment() {
        mData = new ArrayList<>();
    }


    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The adapter must exist before addHead runs, because addHead attaches the header to it.
        mAdapter = new HnBillLiveBackEarnAdapter(mData);
        recyclerview.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerview.setHasFixedSize(true);
        recyclerview.setAdapter(mAdapter);
        // Marked successful at once so the header is usable before the first response arrives.
        mHnLoadingLayout.setStatus(HnLoadingLayout.SUCCESS);

        addHead();
    }

    private void addHead() {
        View head = LayoutInflater.from(mActivity).inflate(com.lanlalor.xiubo.R.layout.head_earning_total, null);

        mTvTotal = head.findViewById(com.lanlalor.xiubo.R.id.mTvTotal);
        mTvEmpty = head.findViewById(com.lanlalor.xiubo.R.id.mTvEmpty);
        mTvType = head.findViewById(com.lanlalor.xiubo.R.id.mTvType);

        if (mPopWindow == null) {
            mPopWindow = new HnEarningTotalTypePopWindow(mActivity);
            // Attached only when the popup is first created here, so a popup made later in the
            // click handler has no listener.
            mPopWindow.setOnItemClickListener(new HnEarningTotalTypePopWindow.OnItemClickListener() {
                @Override
                public void itemClick(String type, String value) {
                    // A new period shows its label, restarts at page 1 and reloads, so the list is
                    // replaced rather than extended.
                    mTvType.setText(type);
                    mDateType = value;
                    mPage = 1;
                    initData();
                }

                @Override
                public void dismissLis() {
                    // Restores the down arrow when the popup closes, undoing the up arrow set on
                    // click.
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
                mTvType.setRightDrawable(com.lanlalor.xiubo.R.drawable.account_upper);

            }
        });

        mAdapter.addHeaderView(head);
    }

    @Override
    public void initData() {
        RequestParams params = new RequestParams();
        // Pages hold 20 rows, the same size passed to setRefreshMode below.
        params.put("page", mPage);
        params.put("pagesize", 20);
        params.put("date_type", mDateType);
        HnHttpUtils.getRequest("/user/amountrecord/playbackConsumeDot", params, "PLAY_BACK_CONSUME_DOT", new HnResponseHandler<HnLiveBackEarnModel>(mActivity, HnLiveBackEarnModel.class) {
            @Override
            public void hnSuccess(String responseInfo) {
                try {
                    // Stops handling if the fragment has no activity, for example after leaving
                    // the screen.
                    if (mActivity == null) return;
                    mSwipeRefresh.refreshComplete();
                    // Only a result code of 0 changes the list; any other code just ends the
                    // refresh.
                    if (model.getC() == 0) {

                        List<HnLiveBackEarnModel.DBean.ItemsBean> items = model.getD().getItems();

                        // The total is formatted by HnUtils.setTwoPoints and followed by the
                        // configured dot name.
                        mTvTotal.setText(HnUtils.setTwoPoints(model.getD().getAmount_total()) + HnBaseApplication.getmConfig().getDot());

                        mHnLoadingLayout.setStatus(HnLoadingLayout.SUCCESS);
                        // Page 1 replaces the list and later pages append to it, e.g. two full
                        // pages give 40 rows.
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

                        // Passes the page, page size and row count so the frame can decide whether
                        // load-more stays available.
                        HnUiUtils.setRefreshMode(mSwipeRefresh, mPage, 20, mData.size());
                    }
                } catch (Exception e) {
                    // Any failure while handling the response goes through hnErr with code 5,
                    // which ends the refresh and steps the page back.
                    hnErr(5, "");
                }

            }

            @Override
            public void hnErr(int err, String msg) {
                if (mActivity == null) return;

                // Stops the refresh or load-more indicator whatever the error.
                mSwipeRefresh.refreshComplete();
                // The failed page is requested again on the next load-more.
                if (mPage > 1) {
                    mPage--;
                }
                setEmpty();
            }
        });
    }


    private void setEmpty() {
        // The header views exist only after addHead, so a call before that does nothing.
        if (mTvEmpty == null) return;
        mHnLoadingLayout.setStatus(HnLoadingLayout.SUCCESS);
        // The empty text shows only when no rows are loaded; the header stays visible either way.
        mTvEmpty.setVisibility(mData.size() >= 1 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void initEvent() {

        mSwipeRefresh.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mPage = 1;
                initData();
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Requests the next page, e.g. 1 becomes 2, and hnSuccess then appends its rows.
                mPage = mPage + 1;
                initData();
            }
        });


        mHnLoadingLayout.setOnReloadListener(new HnLoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mPage = 1;
                // Shows the loading state until the response or error handler sets it back to
                // SUCCESS.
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
