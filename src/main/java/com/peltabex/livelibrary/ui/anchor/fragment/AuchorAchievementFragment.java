/*
 * Shows a paged achievement ranking: on page 1 the first three entries fill a fixed three-slot
 * podium and the rest go into a RecyclerView list, and later pages are only appended to the list.
 * initView binds the views. initData attaches the adapter and the pull-to-refresh handler, then
 * makes the first request. getRankList is the single path that fetches a page through
 * HnAnchorRankBiz and updates headerItems, items, the podium and the loading layout. The page
 * field is shared state: load-more raises it, refresh and reload reset it to 1, and a failed later
 * page steps it back. initView must run before initData, because the data code uses the views it
 * binds.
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
import com.hn.library.utils.FrescoConfig;
import com.hn.library.utils.HnUiUtils;
import com.hn.library.view.FrescoImageView;
import com.peltabex.livelibrary.R;
import com.peltabex.livelibrary.adapter.HnAchievementRankAdapter;
import com.peltabex.livelibrary.adapter.HnAuchorRankAdapter;
import com.peltabex.livelibrary.biz.anchor.HnAnchorRankBiz;
import com.peltabex.livelibrary.model.HnAchievementModel;
import com.peltabex.livelibrary.util.HnLiveUIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the reload listener so the loading layout's retry action calls onReload.
 */
public class AuchorAchievementFragment extends BaseFragment implements HnLoadingLayout.OnReloadListener  {

    public RecyclerView recyclerview;
    public PtrClassicFrameLayout mSwiperefresh;
    public HnLoadingLayout mLoading;

    public LinearLayout ll_two,ll_one,ll_three;
    public TextView tv_gongxian_two,tv_gongxian_one,tv_gongxian_three;
    public TextView tv_name_two,tv_name_one,tv_name_three;
    public FrescoImageView mIvIcon_two ,mIvIcon_one,mIvIcon_three;

    public TextView tvRedOne;


    public HnAchievementRankAdapter hnAchievementRankAdapter;

    /**
     * Page number of the current request: it starts at 1, grows by one on each load-more, and
     * drops back by one when a later page fails.
     */
    public int page = 1;
    public boolean hasNext = false;
    public HnAnchorRankBiz mHnAnchorRankBiz;
    /**
     * Last successfully parsed response. hnErr reads its page total, and it stays null until the
     * first success.
     */
    public HnAchievementModel hnAchievementModel;

    /**
     * Podium entries, never more than three, because a page-1 response is split at index 3 before
     * filling this list.
     */
    public List<HnAchievementModel.DBean.RankBean.ItemsBean> headerItems = new ArrayList<HnAchievementModel.DBean.RankBean.ItemsBean>();
    /**
     * Entries below the podium. The adapter holds this same list object, so changes appear after
     * notifyDataSetChanged.
     */
    public List<HnAchievementModel.DBean.RankBean.ItemsBean> items = new ArrayList<HnAchievementModel.DBean.RankBean.ItemsBean>();



    public static AuchorAchievementFragment newInstance() {
        AuchorAchievementFragment fragment = new AuchorAchievementFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public int getContentViewId() {
        return R.layout.live_achievement_fragment;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        recyclerview = (RecyclerView) mRootView.findViewById(R.id.recyclerview);
        mSwiperefresh = (PtrClassicFrameLayout) mRootView.findViewById(R.id.ptr_refresh);
        mLoading = (HnLoadingLayout) mRootView.findViewById(R.id.loading);
        mLoading.setOnReloadListener(this);

        recyclerview.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerview.setHasFixedSize(true);

        initOneTwoThreeViews();

    }

    /**
     * Looks up the three podium slots, colours their level text red and hides the red markers,
     * which nothing in this class shows again.
     */
    private void initOneTwoThreeViews() {
        ll_two = mRootView.findViewById(R.id.ll_two);
        ll_one = mRootView.findViewById(R.id.ll_one);
        ll_three = mRootView.findViewById(R.id.ll_three);
        tv_gongxian_two = mRootView.findViewById(R.id.tv_gongxian_two);
        tv_gongxian_one = mRootView.findViewById(R.id.tv_gongxian_one);
        tv_gongxian_three = mRootView.findViewById(R.id.tv_gongxian_three);
        tv_gongxian_one.setTextColor(getResources().getColor(R.color.red));
        tv_gongxian_two.setTextColor(getResources().getColor(R.color.red));
        tv_gongxian_three.setTextColor(getResources().getColor(R.color.red));

        tv_name_two = mRootView.findViewById(R.id.tv_name_two);
        tv_name_one = mRootView.findViewById(R.id.tv_name_one);
        tv_name_three = mRootView.findViewById(R.id.tv_name_three);

        mIvIcon_two = mRootView.findViewById(R.id.mIvIcon_two);
        mIvIcon_one = mRootView.findViewById(R.id.mIvIcon_one);
        mIvIcon_three = mRootView.findViewById(R.id.mIvIcon_three);
        TextView tvRedOne = mRootView.findViewById(R.id.tv_red_one);
        TextView tvRedTwo = mRootView.findViewById(R.id.tv_red_two);
        TextView tvRedThree = mRootView.findViewById(R.id.tv_red_three);
        tvRedOne.setVisibility(View.GONE);
        tvRedTwo.setVisibility(View.GONE);
        tvRedThree.setVisibility(View.GONE);

    }
    /**
     * Redraws the podium from headerItems. Every slot is made invisible first and only slots with
     * an entry are shown again, so a shorter list leaves no stale slot visible. Slot one uses
     * index 0, slot two index 1 and slot three index 2; for example, two entries show slots one
     * and two and leave slot three invisible.
     */
    private void updateOneTwoThree() {

        ll_two.setVisibility(View.INVISIBLE);
        ll_one.setVisibility(View.INVISIBLE);
        ll_three.setVisibility(View.INVISIBLE);

        if(headerItems.size() == 0){
            return;
        }

        // Testing for exactly 3 covers the full case, because headerItems never holds more than
        // three entries.
        if(headerItems.size() == 3){
            ll_three.setVisibility(View.VISIBLE);

            HnAchievementModel.DBean.RankBean.ItemsBean itemsBean = headerItems.get(2);
            tv_gongxian_three.setText(String.format("lv.%s",itemsBean.getAchieve_level()));
            tv_name_three.setText(itemsBean.getUser_nickname());
            mIvIcon_three.setController(FrescoConfig.getHeadController(itemsBean.getUser_avatar()));
            // Tapping the slot opens that user through the adapter's click listener, which is told
            // whether anchor_is_live equals "Y".
            ll_three.setOnClickListener(new HnAuchorRankAdapter.ItemClickListener(mActivity,itemsBean.getAnchor_is_live().equals("Y"),itemsBean.getUser_id()));
        }
        if(headerItems.size() >= 2){
            ll_two.setVisibility(View.VISIBLE);

            HnAchievementModel.DBean.RankBean.ItemsBean itemsBean = headerItems.get(1);
            tv_gongxian_two.setText(String.format("lv.%s",itemsBean.getAchieve_level()));
            tv_name_two.setText(itemsBean.getUser_nickname());
            mIvIcon_two.setController(FrescoConfig.getHeadController(itemsBean.getUser_avatar()));
            ll_two.setOnClickListener(new HnAuchorRankAdapter.ItemClickListener(mActivity,itemsBean.getAnchor_is_live().equals("Y"),itemsBean.getUser_id()));
        }
        if(headerItems.size() >= 1){
            ll_one.setVisibility(View.VISIBLE);

            HnAchievementModel.DBean.RankBean.ItemsBean itemsBean = headerItems.get(0);
            tv_gongxian_one.setText(String.format("lv.%s",itemsBean.getAchieve_level()));
            tv_name_one.setText(itemsBean.getUser_nickname());
            mIvIcon_one.setController(FrescoConfig.getHeadController(itemsBean.getUser_avatar()));
            ll_one.setOnClickListener(new HnAuchorRankAdapter.ItemClickListener(mActivity,itemsBean.getAnchor_is_live().equals("Y"),itemsBean.getUser_id()));
        }
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void initData() {
        getArguments();

        // The adapter wraps items directly, so the list has to be changed in place rather than
        // replaced.
        hnAchievementRankAdapter = new HnAchievementRankAdapter(items);
        recyclerview.setAdapter(hnAchievementRankAdapter);

        mSwiperefresh.setMode(PtrFrameLayout.Mode.REFRESH);
        mSwiperefresh.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                page = page + 1;
                getRankList();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Only the list is cleared here. headerItems is kept until a page-1 response
                // replaces it.
                page = 1;
                items.clear();
                hnAchievementRankAdapter.notifyDataSetChanged();
                getRankList();
            }
        });

        getRankList();

    }


    /**
     * Fetches the current page and merges it: page 1 replaces both lists and redraws the podium,
     * while any later page is appended to items only.
     */
    private void getRankList() {
        if (mHnAnchorRankBiz == null) {
            mHnAnchorRankBiz = new HnAnchorRankBiz();
        }

        mHnAnchorRankBiz.getAchievementlRank(page, new HnResponseHandler<HnAchievementModel>(HnAchievementModel.class) {

            @Override
            public void hnSuccess(String responseString) {
                mActivity.closeRefresh(mSwiperefresh);
                hnAchievementModel = this.model;

                List<HnAchievementModel.DBean.RankBean.ItemsBean> responseItems = hnAchievementModel.getD().getRank().getItems();
                if (responseItems != null && responseItems.size() > 0) {
                    if (page == 1) {
                        items.clear();
                        headerItems.clear();
                        // Example: 10 entries put entries 0 to 2 on the podium and entries 3 to 9
                        // in the list; 2 entries all go to the podium and the list stays empty.
                        if(responseItems.size() > 3){
                            headerItems.addAll(responseItems.subList(0,3));
                            items.addAll(responseItems.subList(3,responseItems.size()));
                        }else{
                            headerItems.addAll(responseItems);
                        }
                        updateOneTwoThree();
                    } else {
                        items.addAll(responseItems);
                    }
                    hnAchievementRankAdapter.notifyDataSetChanged();
                } else if (page == 1) {
                    items.clear();
                    headerItems.clear();
                    updateOneTwoThree();
                    hnAchievementRankAdapter.notifyDataSetChanged();
                }

                // Emptiness is judged by the podium, since any non-empty page 1 puts at least one
                // entry there.
                if(headerItems.size() == 0){
                    setEmpty(HnUiUtils.getString(R.string.now_no_ranking), R.drawable.icon_no_rank);
                } else {
                    mLoading.setStatus(HnLoadingLayout.SUCCESS);
                }

                // Runs after every success with the refresh layout, the current page and the page
                // total reported by the server.
                HnLiveUIUtils.setRefreshMode(mSwiperefresh, page, hnAchievementModel.getD().getRank().getPagetotal());

            }

            @Override
            public void hnErr(int code, String msg) {
                mActivity.closeRefresh(mSwiperefresh);
                // The failed later page is undone so that the next load-more asks for it again.
                // For example, if page 3 fails, page returns to 2 and the next load-more requests
                // 3. Page 1 is never lowered.
                if (page > 1) page--;
                // The status is set to SUCCESS first and is replaced by NO_NETWORK only when the
                // error code is 2.
                mLoading.setStatus(HnLoadingLayout.SUCCESS);
                if (2 == code) {
                    mLoading.setStatus(HnLoadingLayout.NO_NETWORK);
                }

                // Before any successful response there is no page total to pass, so the refresh
                // mode is left unchanged.
                if(hnAchievementModel == null){
                    return;
                }
                HnLiveUIUtils.setRefreshMode(mSwiperefresh, page, hnAchievementModel.getD().getRank().getPagetotal());
            }
        });

    }

    /**
     * Puts the loading layout into its empty state with the given text and image. Nothing changes
     * while mActivity is null.
     */
    public void setEmpty(String text, int resId) {
        if (mActivity == null) {
            return;
        }
        mLoading.setEmptyText(text);
        mLoading.setEmptyImage(resId);

        mLoading.setStatus(HnLoadingLayout.EMPTY);
    }

    @Override
    public void onReload(View v) {
        // Restarts from page 1. items is not cleared here, but a successful page-1 response
        // replaces both lists.
        page = 1;
        getRankList();
    }
}
