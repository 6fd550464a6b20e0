/*
 * Shows a paged list of gift records in a pull-to-refresh RecyclerView, picking sent or received
 * gifts by the type argument passed to newInstance. initView sets up the layout manager, the
 * HnGiftBiz request object (with this fragment as its result listener) and the refresh handler.
 * initData builds the adapter over the shared values list and starts the first refresh. Pulling
 * down clears values and asks for page 1, pulling up advances page, and getData routes each
 * request by type. Results come back through requestSuccess, which appends items, or requestFail,
 * which shows an empty or no-network view on page 1 and otherwise rolls page back.
 */
package com.lanlalor.xiubo.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lanlalor.xiubo.adapter.HnMyGiftAdapter;
import com.lanlalor.xiubo.biz.user.gift.HnGiftBiz;
import com.lanlalor.xiubo.model.GiftListModel;
import com.lanlalor.xiubo.utils.HnUiUtils;
import com.hn.library.base.BaseFragment;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrDefaultHandler2;
import com.hn.library.refresh.PtrFrameLayout;
import com.imlibrary.R;

import java.util.ArrayList;

public class HnGiftFragment extends BaseFragment implements HnLoadingLayout.OnReloadListener, BaseRequestStateListener {

    @BindView(R.id.mRecycler)
    public RecyclerView mRecycler;
    @BindView(R.id.mRefresh)
    public PtrClassicFrameLayout mRefresh;
    @BindView(R.id.mHnLoadingLayout)
    public HnLoadingLayout mHnLoadingLayout;

    public HnMyGiftAdapter mAdapter;
    /**
     * The adapter is given this same list, so it is changed in place and followed by
     * notifyDataSetChanged rather than being replaced.
     */
    public ArrayList<GiftListModel.Bean.GiftItem> values = new ArrayList<>();
    /**
     * One-based number of the last requested page; load-more raises it before the request and
     * requestFail lowers it again.
     */
    public int page = 1;
    public String type;

    public LayoutAnimationController layoutAnimation;
    public HnGiftBiz mHnGiftBiz;

    public HnGiftFragment() {
    }

    /**
     * Puts type in the arguments bundle so it survives fragment re-creation; initData and getData
     * call type.equals, so type must be non-null.
     */
    public static HnGiftFragment newInstance(String type) {
        HnGiftFragment fragment = new HnGiftFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData() {

        Bundle bundle = getArguments();
        if (bundle != null) {
            try {
                this.type = (String) bundle.get("type");
            } catch (Exception e) {
            }
        }

        //false是收取，true是赠送
        if (type.equals("send")) {
            // Only "send" gets the sending mode; every other type, including "recevie_for_live",
            // uses receiving mode.
            mAdapter = new HnMyGiftAdapter(values, true);
        } else if (type.equals("recevie_for_live")) {//收取的礼物
            mAdapter = new HnMyGiftAdapter(values, false);
        } else {
            mAdapter = new HnMyGiftAdapter(values, false);
        }

        mRecycler.setAdapter(mAdapter);
        // The first load goes through the refresh handler's onRefreshBegin, which resets page to 1
        // and calls getData.
        mRefresh.autoRefresh();
        layoutAnimation = AnimationUtils.loadLayoutAnimation(mActivity,
                com.lanlalor.xiubo.R.anim.layout_animation_from_bottom);


    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecycler.setHasFixedSize(true);


        mHnGiftBiz = new HnGiftBiz(mActivity);
        mHnGiftBiz.setBaseRequestStateListener(this);
        mHnLoadingLayout.setEmptyImage(com.lanlalor.xiubo.R.drawable.icon_empty);


        mRefresh.setPtrHandler(new PtrDefaultHandler2() {

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // If this request fails, requestFail steps page back so the same page is asked for
                // again next time.
                page++;
                getData();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Clearing before the request keeps the new page-1 rows from being appended after
                // the old ones.
                values.clear();
                page = 1;
                getData();
            }
        });

    }

    public void getData() {
        //false是收取，true是赠送
        if (type.equals("send")) {
            mHnGiftBiz.getSendGift(page, null);
        } else if (type.equals("recevie_for_live")) {//收取的礼物
            // The two received variants differ only in the second argument: "1" for
            // "recevie_for_live" and "2" for any other type, while send passes null.
            mHnGiftBiz.getReceviedGift(page, "1");
        } else {
            mHnGiftBiz.getReceviedGift(page, "2");
        }
    }

    @Override
    public int getContentViewId() {
        return com.lanlalor.xiubo.R.layout.frag_gift;
    }


    public void refreshFinish() {
        if (mRefresh != null) {
            mRefresh.refreshComplete();
        }
    }


    @Override
    public void onReload(View v) {
        // Asks for page 1 again without clearing values.
        page = 1;
        getData();
    }

    @Override
    public void requesting() {

    }

    @Override
    public void requestSuccess(String action, String nextAction, Object object) {
        if (mActivity == null) {
            return;
        }
        // Success is set before the content check so that the empty case below can override it.
        mActivity.setLoadViewState(HnLoadingLayout.SUCCESS, mHnLoadingLayout);
        mActivity.closeRefresh(mRefresh);
        GiftListModel model = (GiftListModel) object;
        // On an empty result for page 1 the empty view replaces the list; on a later page the rows
        // already shown stay and nothing is appended.
        if (model == null || model.getD() == null || model.getD().getItems().size() <= 0) {
            if (page == 1) {
                mActivity.setLoadViewState(HnLoadingLayout.EMPTY, mHnLoadingLayout);
            }
            return;
        }

        values.addAll(model.getD().getItems());
        mAdapter.notifyDataSetChanged();
        mRecycler.setLayoutAnimation(layoutAnimation);
        HnUiUtils.setRefreshMode(mRefresh, page, model.getD().getPagetotal());

    }

    @Override
    public void requestFail(String action, int code, String msg) {
        if (mActivity == null) {
            return;
        }
        mActivity.closeRefresh(mRefresh);
        // Example: a load-more for page 3 fails, page drops back to 2, and the next pull-up asks
        // for page 3 again. A failed first page instead shows the no-network view for code 2 and
        // the empty view for any other code.
        if (page == 1) {
            if (code == 2) {
                mActivity.setLoadViewState(HnLoadingLayout.NO_NETWORK, mHnLoadingLayout);
            } else {
                mActivity.setLoadViewState(HnLoadingLayout.EMPTY, mHnLoadingLayout);
            }
        } else {
            page--;
        }
    }
}
