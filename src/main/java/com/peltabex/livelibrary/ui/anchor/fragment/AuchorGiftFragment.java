/*
 * Shows one gift type's paged list of gift records, with a coin total and a people count above the
 * list. initView finds the views, and initData reads the type argument, binds the adapter over the
 * shared items list, wires pull-to-refresh and requests page 1. Results come back through
 * requestSuccess and requestFail, because the fragment passes itself as the listener to HnGiftBiz.
 * Those callbacks append each page to items, fill the empty page when nothing has arrived and
 * recompute the refresh mode. The page counter is shared state: refresh resets it to 1, load-more
 * increments it before requesting, and a failed load-more rolls it back.
 */
package com.peltabex.livelibrary.ui.anchor.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hn.library.base.BaseFragment;
import com.hn.library.image.ImageWrapper;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrDefaultHandler2;
import com.hn.library.refresh.PtrFrameLayout;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.utils.HnUtils;
import com.hn.library.view.HnSpacesItemDecoration;
import com.peltabex.livelibrary.R;
import com.peltabex.livelibrary.adapter.HnGiftInAuchorFAdapter;
import com.peltabex.livelibrary.biz.gift.HnGiftBiz;
import com.peltabex.livelibrary.biz.livebase.HnLiveBaseListener;
import com.peltabex.livelibrary.model.HnGiftListDModel;
import com.peltabex.livelibrary.model.bean.GiftItem;
import com.peltabex.livelibrary.util.HnLiveUIUtils;

import java.util.ArrayList;
import java.util.List;

public class AuchorGiftFragment extends BaseFragment implements HnLoadingLayout.OnReloadListener, HnLiveBaseListener {


    public RecyclerView recyclerview;
    public PtrClassicFrameLayout mSwiperefresh;

    /**
     * One-based number of the page last requested, and the page number passed to HnGiftBiz.
     */
    public int page = 1;
    /**
     * Backs the adapter and is changed in place, so every change is followed by
     * notifyDataSetChanged.
     */
    public List<GiftItem> items = new ArrayList<>();
    public HnGiftInAuchorFAdapter mHnGiftInAuchorFAdapter;
    public HnGiftBiz biz;
    /**
     * Last successful response, null until the first one arrives, so requestFail can tell whether
     * a page total is known.
     */
    public HnGiftListDModel mHnGiftListDModel;
    public TextView tv_empty;
    public ImageView iv_empty;
    public TextView tv_left_coin;
    public TextView tv_right_reward;
    /**
     * Read from the arguments in initData and sent with every request; "1" picks the first
     * empty-list message, and any other value picks the second.
     */
    public String giftType;


    /**
     * 礼物列表的新实例
     *
     * @return {@link AuchorGiftFragment}
     */
    public static AuchorGiftFragment newInstance(String type, String anchorUserId) {
        AuchorGiftFragment instance = new AuchorGiftFragment();
        // 设置上传的值
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("anchor_user_id", anchorUserId);
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_achor_gift_layout;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Relies on mRootView already being inflated; initData later uses recyclerview, so this
        // method must run first.
        recyclerview = (RecyclerView) mRootView.findViewById(R.id.recyclerview);
        mSwiperefresh = (PtrClassicFrameLayout) mRootView.findViewById(R.id.ptr_refresh);
        tv_left_coin = mRootView.findViewById(R.id.tv_left_coin);
        tv_right_reward = mRootView.findViewById(R.id.tv_right_reward);

        recyclerview.addItemDecoration(new HnSpacesItemDecoration(1, false));
        recyclerview.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerview.setHasFixedSize(true);

    }

    @Override
    public void initData() {
        Bundle args = getArguments();
        if (args != null) {
            try {
                giftType = args.getString("type");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        mHnGiftInAuchorFAdapter = new HnGiftInAuchorFAdapter(items, "AuchorRank");
        recyclerview.setAdapter(mHnGiftInAuchorFAdapter);
        mHnGiftInAuchorFAdapter.bindToRecyclerView(recyclerview);
        mHnGiftInAuchorFAdapter.setEmptyView(R.layout.widget_empty_page);

        // Keeps handles to the empty page's text and image so requestSuccess can fill them when
        // the list stays empty.
        mHnGiftInAuchorFAdapter.getEmptyView().findViewById(R.id.ptr).setVisibility(View.VISIBLE);
        tv_empty = (TextView) mHnGiftInAuchorFAdapter.getEmptyView().findViewById(R.id.empty_text);
        iv_empty = mHnGiftInAuchorFAdapter.getEmptyView().findViewById(R.id.empty_img);

        // Starts as pull-down only; setRefreshMode recomputes the mode from the page total after
        // each response.
        mSwiperefresh.setMode(PtrFrameLayout.Mode.REFRESH);

        // Passing this as the listener routes every response into requestSuccess or requestFail.
        biz = new HnGiftBiz(null, this);

        mSwiperefresh.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Moves to the next page before requesting it; requestFail moves back if the
                // request fails.
                page++;
                biz.getGiftList(page, giftType);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                page = 1;
                // Clears the old rows before requesting page 1, so the fresh page is not appended
                // after them.
                items.clear();
                mHnGiftInAuchorFAdapter.notifyDataSetChanged();
                biz.getGiftList(page, giftType);
            }
        });

        biz.getGiftList(page, giftType);

    }

    @Override
    public void initEvent() {

    }

    @Override
    public void onReload(View v) {

    }

    @Override
    public void requestSuccess(String tag, String response, Object obj) {
        // Drops responses that arrive once mActivity is null, since every step below touches views
        // or resources.
        if (mActivity == null) {
            return;
        }

        refreshFinish();
        mActivity.closeRefresh(mSwiperefresh);
        mHnGiftListDModel = (HnGiftListDModel) obj;
        tv_left_coin.setText(HnUtils.setNoPoint(mHnGiftListDModel.getD().getAmount_total()));
        tv_right_reward.setText(mHnGiftListDModel.getD().getPeople_number());
        List<GiftItem> pageItems = mHnGiftListDModel.getD().getRecord_list().getItems();
        if (page == 1) {
            mHnGiftListDModel.getD().setType(giftType);
        }
        // A null or empty page adds nothing, so rows from earlier pages stay as they are.
        if (pageItems != null && pageItems.size() > 0) {
            items.addAll(pageItems);
            mHnGiftInAuchorFAdapter.notifyDataSetChanged();
        }

        // For example, page 1 returns no records, so items stays at size 0; with giftType "1" the
        // empty page shows no_gift_tip_one.
        if (items.size() == 0) {
            ImageWrapper.INSTANCE.setImage(iv_empty, R.drawable.icon_empty_gift);
            if (giftType.equals("1")) {
                tv_empty.setText(getString(R.string.no_gift_tip_one));
            } else {
                tv_empty.setText(getString(R.string.no_gift_tip_two));
            }
        }


        HnLiveUIUtils.setRefreshMode(mSwiperefresh, page, mHnGiftListDModel.getD().getRecord_list().getPagetotal());

    }

    @Override
    public void requestFail(String tag, int code, String response) {
        if (mActivity == null) {
            return;
        }

        mActivity.closeRefresh(mSwiperefresh);
        // For example, a load-more from page 2 to 3 fails and page returns to 2, so the next
        // attempt asks for 3 again; page 1 is never lowered.
        if (HnGiftBiz.GIFT_LIST.equals(tag) && page > 1) page--;
        HnToastUtils.showToastShort(response);
        // Before any success there is no page total to work from, so the refresh mode is left
        // unchanged.
        if (mHnGiftListDModel == null) {
            return;
        } else {
            HnLiveUIUtils.setRefreshMode(mSwiperefresh, page, mHnGiftListDModel.getD().getRecord_list().getPagetotal());
        }

    }


    /**
     * Stops the pull-to-refresh animation and swallows any exception it throws; the null check
     * covers calls made before initView.
     */
    public void refreshFinish() {
        try {
            if (mSwiperefresh != null) {
                mSwiperefresh.refreshComplete();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
