/*
 * Shows a paged ranking for the type given to newInstance: on page 1 the first three entries fill
 * a three-slot podium with red markers, and the rest, plus every later page, fill a RecyclerView
 * list. initData reads the type from the arguments, attaches the adapter and the pull-to-refresh
 * handler, and makes the first request. getRankList then sends type and page to
 * HnAnchorRankBiz.getExceptionalRank and merges each response into headerItems and items. The page
 * field is shared: load-more raises it, refresh and reload reset it to 1, and a failed later page
 * steps it back. initView must run before initData, whose code uses the bound views.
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
 * Acts as the reload listener so the loading layout's retry action calls onReload.
 */
public class AuchorExceptionalFragment extends BaseFragment implements HnLoadingLayout.OnReloadListener  {

    public RecyclerView recyclerview;
    public PtrClassicFrameLayout mSwiperefresh;
    public HnLoadingLayout mLoading;

    public LinearLayout ll_two,ll_one,ll_three;
    public TextView tv_gongxian_two,tv_gongxian_one,tv_gongxian_three;
    public TextView tv_name_two,tv_name_one,tv_name_three;
    public FrescoImageView mIvIcon_two ,mIvIcon_one,mIvIcon_three;
    /**
     * Ranking type taken from the "type" argument and sent with every request. It stays null when
     * no arguments bundle is present.
     */
    public String type;

    public HnAuchorRankAdapter hnAuchorRankAdapter;

    public int page = 1;
    /**
     * Unlike the other fragment, the red markers are kept as fields, because updateOneTwoThree
     * switches them on every redraw.
     */
    public TextView tvRedThree;
    public TextView tvRedTwo;
    public TextView tvRedOne;
    public HnAnchorRankBiz mHnAnchorRankBiz;
    /**
     * Last successfully parsed response. hnErr reads its page total, and it stays null until the
     * first success.
     */
    public HnFansContributeModel hnFansContributeModel;

    /**
     * Podium entries, never more than three, because a page-1 response is split at index 3 before
     * filling this list.
     */
    public List<HnFansContributeModel.DBean.RankBean.ItemsBean> headerItems = new ArrayList<HnFansContributeModel.DBean.RankBean.ItemsBean>();
    /**
     * Entries below the podium. The adapter holds this same list object, so it must be changed in
     * place.
     */
    public List<HnFansContributeModel.DBean.RankBean.ItemsBean> items = new ArrayList<HnFansContributeModel.DBean.RankBean.ItemsBean>();

    /**
     * Stores the type under the key "type", which is the key initData reads back.
     */
    public static AuchorExceptionalFragment newInstance(String type) {
        AuchorExceptionalFragment fragment = new AuchorExceptionalFragment();
        Bundle args = new Bundle();
        args.putString("type",type);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public int getContentViewId() {
        return R.layout.frag_rank;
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
     * Binds the podium slots and their red markers once, so each page-1 response only has to fill
     * and toggle them.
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
     * Redraws the podium from headerItems, with slot one showing index 0, slot two index 1 and
     * slot three index 2. Example: one entry shows slot one with its marker, leaves slots two and
     * three invisible, and removes their markers from layout.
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
            tvRedThree.setVisibility(View.VISIBLE);

            HnFansContributeModel.DBean.RankBean.ItemsBean itemsBean = headerItems.get(2);
            // The contribution text is desc followed by live_gift_dot formatted by
            // HnUtils.setTwoPoints with the tenthousand_foren string. desc starts as an empty
            // string.
            tv_gongxian_three.setText(desc+HnUtils.setTwoPoints(itemsBean.getLive_gift_dot(),getActivity().getString(R.string.tenthousand_foren)));
            tv_name_three.setText(itemsBean.getUser_nickname());
            mIvIcon_three.setController(FrescoConfig.getHeadController(itemsBean.getUser_avatar()));
            // Tapping the slot opens that user through the adapter's click listener, which is told
            // whether anchor_is_live equals "Y".
            ll_three.setOnClickListener(new HnAuchorRankAdapter.ItemClickListener(mActivity,itemsBean.getAnchor_is_live().equals("Y"),itemsBean.getUser_id()));
        }else{
            // Red markers are hidden here for slots without an entry and shown again above for
            // slots with one.
            tvRedThree.setVisibility(View.GONE);
        }
        if(headerItems.size() >= 2){
            ll_two.setVisibility(View.VISIBLE);
            tvRedTwo.setVisibility(View.VISIBLE);

            HnFansContributeModel.DBean.RankBean.ItemsBean itemsBean = headerItems.get(1);
            tv_gongxian_two.setText(desc+HnUtils.setTwoPoints(itemsBean.getLive_gift_dot(),getActivity().getString(R.string.tenthousand_foren)));
            tv_name_two.setText(itemsBean.getUser_nickname());
            mIvIcon_two.setController(FrescoConfig.getHeadController(itemsBean.getUser_avatar()));
            ll_two.setOnClickListener(new HnAuchorRankAdapter.ItemClickListener(mActivity,itemsBean.getAnchor_is_live().equals("Y"),itemsBean.getUser_id()));
        }else{
            tvRedTwo.setVisibility(View.GONE);
        }
        if(headerItems.size() >= 1){
            ll_one.setVisibility(View.VISIBLE);
            tvRedOne.setVisibility(View.VISIBLE);

            HnFansContributeModel.DBean.RankBean.ItemsBean itemsBean = headerItems.get(0);
            tv_gongxian_one.setText(desc+HnUtils.setTwoPoints(itemsBean.getLive_gift_dot(),getActivity().getString(R.string.tenthousand_foren)));
            tv_name_one.setText(itemsBean.getUser_nickname());
            mIvIcon_one.setController(FrescoConfig.getHeadController(itemsBean.getUser_avatar()));
            ll_one.setOnClickListener(new HnAuchorRankAdapter.ItemClickListener(mActivity,itemsBean.getAnchor_is_live().equals("Y"),itemsBean.getUser_id()));
        }else{
            tvRedOne.setVisibility(View.GONE);
        }
    }

    @Override
    public void initEvent() {

    }

    /**
     * Prefix placed before each podium contribution value; it is empty as initialised.
     */
    public String desc = "";
    @Override
    public void initData() {
        // The arguments are optional: any exception while reading "type" is swallowed, and type
        // keeps its previous value.
        Bundle bundle = getArguments();
        if(bundle!=null){
            try {
                type = bundle.getString("type");
            }catch (Exception e){

            }

        }
        // The adapter wraps items directly and is given the "ExceptionalRank" string as its second
        // argument.
        hnAuchorRankAdapter = new HnAuchorRankAdapter(items,"ExceptionalRank");
        recyclerview.setAdapter(hnAuchorRankAdapter);

        mSwiperefresh.setMode(PtrFrameLayout.Mode.REFRESH);
        mSwiperefresh.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Load-more asks for the next page; getRankList reads page when it builds the
                // request.
                page = page + 1;
                getRankList();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Only the list is cleared here. headerItems is kept until a page-1 response
                // replaces it.
                page = 1;
                items.clear();
                hnAuchorRankAdapter.notifyDataSetChanged();
                getRankList();
            }
        });

        getRankList();

    }


    /**
     * Fetches the current page for type and merges it: page 1 replaces both lists and redraws the
     * podium, while any later page is appended to items only.
     */
    private void getRankList() {
        if (mHnAnchorRankBiz == null) {
            // The biz object is created on first use and then reused for every later request.
            mHnAnchorRankBiz = new HnAnchorRankBiz();
        }

        mHnAnchorRankBiz.getExceptionalRank(type, page, new HnResponseHandler<HnFansContributeModel>(HnFansContributeModel.class) {

            @Override
            public void hnSuccess(String responseString) {
                mActivity.closeRefresh(mSwiperefresh);
                hnFansContributeModel = this.model;

                List<HnFansContributeModel.DBean.RankBean.ItemsBean> responseItems = hnFansContributeModel.getD().getRank().getItems();
                if (responseItems != null && responseItems.size() > 0) {
                    if (page == 1) {
                        items.clear();
                        headerItems.clear();
                        // Example: 10 entries put entries 0 to 2 on the podium and entries 3 to 9
                        // in the list; 3 or fewer entries all go to the podium.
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
                    hnAuchorRankAdapter.notifyDataSetChanged();
                } else if (page == 1) {
                    items.clear();
                    headerItems.clear();
                    updateOneTwoThree();
                    hnAuchorRankAdapter.notifyDataSetChanged();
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
                HnLiveUIUtils.setRefreshMode(mSwiperefresh, page, hnFansContributeModel.getD().getRank().getPagetotal());

            }

            @Override
            public void hnErr(int code, String msg) {
                mActivity.closeRefresh(mSwiperefresh);
                // The failed later page is undone so that the next load-more retries it. For
                // example, if page 2 fails, page returns to 1 and the next load-more asks for 2
                // again.
                if (page > 1) page--;
                // The status is set to SUCCESS first and is replaced by NO_NETWORK only when the
                // error code is 2.
                mLoading.setStatus(HnLoadingLayout.SUCCESS);
                if (2 == code) {
                    mLoading.setStatus(HnLoadingLayout.NO_NETWORK);
                }

                // Before any successful response there is no page total to pass, so the refresh
                // mode is left unchanged.
                if(hnFansContributeModel == null){
                    return;
                }
                HnLiveUIUtils.setRefreshMode(mSwiperefresh, page, hnFansContributeModel.getD().getRank().getPagetotal());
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
        // Restarts from page 1 with the same type. items is not cleared here, but a successful
        // page-1 response replaces both lists.
        page = 1;
        getRankList();
    }
}
