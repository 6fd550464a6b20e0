/*
 * Shows a paged anchor ranking. The type, url and anchorId passed to newInstance are read back
 * from the arguments in initData and sent with every getRankList request. Page 1 of each response
 * is split: the first three entries fill the podium views through updateOneTwoThree, and the rest
 * go into the list handed to the RecyclerView adapter. Later pages are appended to that list.
 * Pull-to-refresh and the loading layout's reload both reset page to 1, and load-more moves page
 * forward. page, headerItems and items are shared between the request callbacks and these
 * triggers.
 */
package com.peltabex.livelibrary.ui.anchor.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hn.library.base.BaseFragment;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrDefaultHandler2;
import com.hn.library.refresh.PtrFrameLayout;
import com.hn.library.utils.BarUtils;
import com.hn.library.utils.FrescoConfig;
import com.hn.library.utils.HnUiUtils;
import com.hn.library.utils.HnUtils;
import com.hn.library.view.FrescoImageView;
import com.peltabex.livelibrary.R;
import com.peltabex.livelibrary.adapter.HnAuchorRankAdapter;
import com.peltabex.livelibrary.biz.anchor.HnAnchorRankBiz;
import com.peltabex.livelibrary.model.HnFansContributeModel;
import com.peltabex.livelibrary.util.HnLiveUIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 主播排行榜 Fragment
 */

public class AuchorRankTypeFragment extends BaseFragment implements HnLoadingLayout.OnReloadListener {
    /**
     * One-based page number of the most recent request. It is raised before a load-more request
     * and lowered again if that request fails, so a retry asks for the same page.
     */
    public int page = 1;
    public RecyclerView recyclerview;
    public HnLoadingLayout mLoading;
    public PtrClassicFrameLayout mSwiperefresh;
    public HnFansContributeModel hnFansContributeModel;
    public HnAuchorRankAdapter hnAuchorRankAdapter;
    /**
     * Holds at most three entries, always taken from the start of page 1, for the three podium
     * slots.
     */
    public List<HnFansContributeModel.DBean.RankBean.ItemsBean> headerItems = new ArrayList<>();
    /**
     * Holds every ranked row after the podium: entries past the third on page 1, plus all rows
     * from later pages. This list is given to the adapter in initData.
     */
    public List<HnFansContributeModel.DBean.RankBean.ItemsBean> items = new ArrayList<>();
    public LinearLayout ll_one, ll_three, ll_two;
    public TextView tv_gongxian_one, tv_gongxian_three, tv_gongxian_two;
    public TextView tv_name_one, tv_name_three, tv_name_two;
    public FrescoImageView mIvIcon_one, mIvIcon_three, mIvIcon_two;
    public String type;
    public String url, anchorId;

    public TextView tvRedOne, tvRedTwo, tvRedThree;
    /**
     * Prefix put before each podium contribution value. It starts empty, and no code here changes
     * it.
     */
    public String desc = "";

    /**
     * Saves the three values under the keys that initData reads back.
     */
    public static AuchorRankTypeFragment newInstance(String typeid, String url, String anchorId) {

        Bundle args = new Bundle();
        args.putString("type", typeid);
        args.putString("url", url);
        args.putString("anchorId", anchorId);
        AuchorRankTypeFragment fragment = new AuchorRankTypeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentViewId() {
        return R.layout.frag_rank;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initData uses recyclerview and mSwiperefresh, so these lookups must run before it.
        recyclerview = mRootView.findViewById(R.id.recyclerview);
        mSwiperefresh = mRootView.findViewById(R.id.ptr_refresh);
        mLoading = mRootView.findViewById(R.id.loading);
        mLoading.setOnReloadListener(this);
        recyclerview.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerview.setHasFixedSize(true);
        initOneTwoThreeViews();
        BarUtils.setStatusBarTextColor(mActivity, true);
    }
    /**
     * 初始化前三名 View
     */
    private void initOneTwoThreeViews() {

        ll_two = mRootView.findViewById(R.id.ll_two);
        ll_one = mRootView.findViewById(R.id.ll_one);
        ll_three = mRootView.findViewById(R.id.ll_three);
        tv_gongxian_two = mRootView.findViewById(R.id.tv_gongxian_two);
        tv_gongxian_one = mRootView.findViewById(R.id.tv_gongxian_one);
        tv_gongxian_three = mRootView.findViewById(R.id.tv_gongxian_three);
        tv_name_two = mRootView.findViewById(R.id.tv_name_two);
        tv_name_one = mRootView.findViewById(R.id.tv_name_one);
        tv_name_three = mRootView.findViewById(R.id.tv_name_three);
        mIvIcon_two = mRootView.findViewById(R.id.mIvIcon_two);
        mIvIcon_one = mRootView.findViewById(R.id.mIvIcon_one);
        mIvIcon_three = mRootView.findViewById(R.id.mIvIcon_three);
        tvRedOne = mRootView.findViewById(R.id.tv_red_one);
        tvRedTwo = mRootView.findViewById(R.id.tv_red_two);
        tvRedThree = mRootView.findViewById(R.id.tv_red_three);
    }

    /**
     * 更新前三名的 数据
     */
    private void updateOneTwoThree() {
        // Hides all three slots first, so a slot filled by an earlier, longer result does not stay
        // visible. For example, with two header items, slots one and two are shown, while slot
        // three stays INVISIBLE and its red label is set to GONE.
        ll_two.setVisibility(View.INVISIBLE);
        ll_one.setVisibility(View.INVISIBLE);
        ll_three.setVisibility(View.INVISIBLE);

        // With no header items, all three slots stay hidden and the method returns.
        if (headerItems.size() == 0) {
            return;
        }
        // Slot three is filled only when there are exactly three items, which is the most
        // headerItems ever holds.
        if (headerItems.size() == 3) {
            ll_three.setVisibility(View.VISIBLE);
            tvRedThree.setVisibility(View.VISIBLE);
            HnFansContributeModel.DBean.RankBean.ItemsBean data3 = headerItems.get(2);
            // The shown value is desc plus the live_gift_dot value formatted by
            // HnUtils.setTwoPoints with the ten-thousand unit string. The click listener receives
            // true only when anchor_is_live is exactly "Y".
            tv_gongxian_three.setText(desc + HnUtils.setTwoPoints(data3.getLive_gift_dot(), getActivity().getString(R.string.tenthousand_foren)));
            tv_name_three.setText(data3.getUser_nickname());
            mIvIcon_three.setController(FrescoConfig.getHeadController(data3.getUser_avatar()));
            ll_three.setOnClickListener(new HnAuchorRankAdapter.ItemClickListener(mActivity, data3.getAnchor_is_live().equals("Y"), data3.getUser_id()));

        } else {
            tvRedThree.setVisibility(View.GONE);
        }
        if (headerItems.size() >= 2) {
            ll_two.setVisibility(View.VISIBLE);
            tvRedTwo.setVisibility(View.VISIBLE);
            HnFansContributeModel.DBean.RankBean.ItemsBean data2 = headerItems.get(1);
            tv_gongxian_two.setText(desc + HnUtils.setTwoPoints(data2.getLive_gift_dot(), getActivity().getString(R.string.tenthousand_foren)));
            tv_name_two.setText(data2.getUser_nickname());
            mIvIcon_two.setController(FrescoConfig.getHeadController(data2.getUser_avatar()));
            ll_two.setOnClickListener(new HnAuchorRankAdapter.ItemClickListener(mActivity, data2.getAnchor_is_live().equals("Y"), data2.getUser_id()));
        } else {
            tvRedTwo.setVisibility(View.GONE);
        }
        if (headerItems.size() >= 1) {
            ll_one.setVisibility(View.VISIBLE);
            tvRedOne.setVisibility(View.VISIBLE);
            HnFansContributeModel.DBean.RankBean.ItemsBean data1 = headerItems.get(0);
            tv_gongxian_one.setText(desc + HnUtils.setTwoPoints(data1.getLive_gift_dot(), getActivity().getString(R.string.tenthousand_foren)));
            tv_name_one.setText(data1.getUser_nickname());
            mIvIcon_one.setController(FrescoConfig.getHeadController(data1.getUser_avatar()));
            ll_one.setOnClickListener(new HnAuchorRankAdapter.ItemClickListener(mActivity, data1.getAnchor_is_live().equals("Y"), data1.getUser_id()));
        } else {
            tvRedOne.setVisibility(View.GONE);
        }

    }

    @Override
    public void initData() {
        // If there are no arguments, type, url and anchorId stay null and are still sent with the
        // request.
        Bundle bundle = getArguments();
        if (bundle != null) {
            try {
                type = bundle.getString("type");
                url = bundle.getString("url");
                anchorId = bundle.getString("anchorId");
            } catch (Exception e) {
            }
        }
        hnAuchorRankAdapter = new HnAuchorRankAdapter(items, "AuchorRank");
        recyclerview.setAdapter(hnAuchorRankAdapter);

        // Starts in refresh-only mode. After each response, HnLiveUIUtils.setRefreshMode changes
        // the mode based on the current page and the page total.
        mSwiperefresh.setMode(PtrFrameLayout.Mode.REFRESH);
        mSwiperefresh.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Moves to the next page before the request. hnErr moves it back if the request
                // fails.
                page++;
                getRankList();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                page = 1;
                getRankList();
            }

        });
        // First load. It runs with page at its starting value of 1.
        getRankList();
    }

    private void getRankList() {
        new HnAnchorRankBiz().getAucorRank(url, anchorId, type, page, new HnResponseHandler<HnFansContributeModel>(HnFansContributeModel.class) {

            @Override
            public void hnSuccess(String responseMsg) {
                // Returns early if the fragment has no activity, so no views are touched.
                if (mActivity == null) return;
                mActivity.closeRefresh(mSwiperefresh);
                hnFansContributeModel = model;
                List<HnFansContributeModel.DBean.RankBean.ItemsBean> rankBeans = hnFansContributeModel.getD().getRank().getItems();
                // Example: a page 1 response with 10 rows puts rows 0–2 in headerItems and rows
                // 3–9 in items. A response with 3 rows or fewer goes entirely into headerItems and
                // leaves items empty. Any later page is appended to items in full.
                if (rankBeans != null && rankBeans.size() > 0) {
                    if (page == 1) {
                        items.clear();
                        headerItems.clear();
                        if (rankBeans.size() > 3) {
                            headerItems.addAll(rankBeans.subList(0, 3));//顶部三个
                            items.addAll(rankBeans.subList(3, rankBeans.size()));//下面的
                        } else {
                            headerItems.addAll(rankBeans);
                        }
                        updateOneTwoThree();
                    } else {
                        items.addAll(rankBeans);
                    }
                    hnAuchorRankAdapter.notifyDataSetChanged();
                } else if (page == 1) {
                    items.clear();
                    headerItems.clear();
                    updateOneTwoThree();
                    hnAuchorRankAdapter.notifyDataSetChanged();
                }
                // Any non-empty page 1 fills headerItems before items, so an empty headerItems
                // means the whole ranking is empty. An empty later page keeps the earlier header
                // and shows SUCCESS.
                if (headerItems.size() == 0) {
                    setEmpty(HnUiUtils.getString(R.string.now_no_ranking), R.drawable.icon_no_rank);
                } else {
                    mLoading.setStatus(HnLoadingLayout.SUCCESS);
                }
                // The page total comes from this response and decides whether load-more stays
                // available at the current page.
                HnLiveUIUtils.setRefreshMode(mSwiperefresh, page, hnFansContributeModel.getD().getRank().getPagetotal());
            }

            @Override
            public void hnErr(int status, String errMsg) {
                if (mActivity == null) return;
                mActivity.closeRefresh(mSwiperefresh);
                // Undoes the load-more increment. SUCCESS is set first, and status 2 then replaces
                // it with NO_NETWORK.
                if (page > 1) page--;
                mLoading.setStatus(HnLoadingLayout.SUCCESS);

                if (2 == status) {
                    mLoading.setStatus(HnLoadingLayout.NO_NETWORK);
                }

                // With no earlier successful response there is no page total, so the refresh mode
                // stays unchanged.
                if (hnFansContributeModel == null) {
                    return;
                }
                HnLiveUIUtils.setRefreshMode(mSwiperefresh, page, hnFansContributeModel.getD().getRank().getPagetotal());

            }

        });
    }

    @Override
    public void initEvent() {
    }

    /**
     * Shows the loading layout's empty state with the given text and image. It does nothing once
     * the fragment has lost its activity.
     */
    public void setEmpty(String showText, int showImage) {
        if (mActivity == null) return;
        mLoading.setEmptyText(showText);
        mLoading.setEmptyImage(showImage);
        mLoading.setStatus(HnLoadingLayout.EMPTY);
    }

    @Override
    public void onReload(View v) {
        // A reload starts from page 1, so both lists and the podium are rebuilt from a fresh first
        // page.
        page = 1;
        getRankList();
    }
}
