/*
 * Pages through one user's live playbacks in a three-column grid on the user home screen. Paging
 * state lives in mPage and mData. pullToRefresh resets to page 1, and load-more increments mPage
 * before getData. getData's callbacks replace the list on page 1, append on later pages, or roll
 * mPage back on failure. refreshComplete tells both this fragment's refresh layout and the host
 * HnUserHomeActivity that a request ended.
 */
package com.lanlalor.xiubo.fragment.userhome;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hn.library.base.baselist.BaseViewHolder;
import com.hn.library.base.baselist.CommRecyclerAdapter;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.http.RequestParams;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrDefaultHandler2;
import com.hn.library.refresh.PtrFrameLayout;
import com.hn.library.utils.FrescoConfig;
import com.hn.library.utils.HnDateUtils;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.view.FrescoImageView;
import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.activity.HnUserHomeActivity;
import com.lanlalor.xiubo.activity.video.SimplePlayerActivity;
import com.lanlalor.xiubo.base.BaseScollFragment;
import com.lanlalor.xiubo.model.HnVideoModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户主页的“回放”：该用户的直播回放（/live/playback/list，参数 uid），点一条用播放页播放
 */
public class HnUserHomeBackFragment extends BaseScollFragment {

    /**
     * Items per page, sent as pagesize.
     */
    public static final int PAGE_SIZE = 18;

    public RecyclerView mRecycler;
    public PtrClassicFrameLayout mRefresh;
    public HnLoadingLayout mLoading;

    /**
     * Empty string, never null, when no uid argument was given; sent as is.
     */
    public String mUserId = "";
    /**
     * Page of the current request, starting at 1; above 1 only after load-more.
     */
    public int mPage = 1;
    public List<HnVideoModel.DBean.ItemsBean> mData = new ArrayList<>();
    /**
     * Reads mData directly, so every change to mData is followed by notifyDataSetChanged.
     */
    public CommRecyclerAdapter mAdapter;

    public static HnUserHomeBackFragment getInstance(String userId) {
        HnUserHomeBackFragment fragment = new HnUserHomeBackFragment();
        Bundle args = new Bundle();
        args.putString("uid", userId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentViewId() {
        return R.layout.sub_fragment_user_home_list;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mUserId = getArguments() == null ? "" : getArguments().getString("uid", "");
        mAdapter = new CommRecyclerAdapter() {
            @Override
            public int getLayoutID(int position) {
                return R.layout.sub_item_user_video;
            }

            @Override
            public void onBindView(BaseViewHolder holder, int position) {
                final HnVideoModel.DBean.ItemsBean item = mData.get(position);
                ((FrescoImageView) holder.getView(R.id.mIvUserVideoCover)).setController(FrescoConfig.getController(item.getCover()));
                holder.setTextViewText(R.id.mTvUserVideoTitle, item.getTitle());
                // An empty create_time shows nothing; otherwise it is shown as month-day
                // hour:minute.
                holder.setTextViewText(R.id.mTvUserVideoSee, TextUtils.isEmpty(item.getCreate_time()) ? "" : HnDateUtils.dateFormat(item.getCreate_time(), "MM-dd HH:mm"));
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The player receives the play URL and title as the "videoUrl" and "title"
                        // extras.
                        startActivity(new Intent(mActivity, SimplePlayerActivity.class)
                                .putExtra("videoUrl", item.getPlay_url())
                                .putExtra("title", item.getTitle()));
                    }
                });
            }

            @Override
            public int getItemCount() {
                return mData.size();
            }
        };
        mRecycler.setLayoutManager(new GridLayoutManager(mActivity, 3));
        mRecycler.setAdapter(mAdapter);
        // Load-more mode, so the layout drives paging; page-1 loads come from initData, the reload
        // button and pullToRefresh.
        mRefresh.setMode(PtrFrameLayout.Mode.LOAD_MORE);
        mRefresh.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                pullToRefresh();
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // The page is bumped before the request; hnErr undoes it on failure, so the next
                // load-more retries the same page.
                mPage++;
                getData();
            }
        });
        mLoading.setOnReloadListener(new HnLoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Reload shows the loading state, then starts again from page 1.
                mLoading.setStatus(HnLoadingLayout.LOADING);
                pullToRefresh();
            }
        });
    }

    @Override
    public void initData() {
        mLoading.setStatus(HnLoadingLayout.LOADING);
        pullToRefresh();
    }

    public void getData() {
        RequestParams params = new RequestParams();
        params.put("user_id", mUserId);
        params.put("page", mPage);
        params.put("pagesize", PAGE_SIZE);
        HnHttpUtils.postRequest("/live/playback/list", params, TAG, new HnResponseHandler<HnVideoModel>(HnVideoModel.class) {
            @Override
            public void hnSuccess(String response) {
                // Drops the reply when the activity or views are gone, since the callback can run
                // after the view is destroyed.
                if (mActivity == null || mRecycler == null) return;
                refreshComplete();
                // Page 1 replaces the list and later pages append; e.g. 18 items on page 1, then 5
                // on page 2, gives 23.
                if (mPage == 1) {
                    mData.clear();
                }
                // A reply without d or items adds nothing but is still treated as a success.
                if (model.getD() != null && model.getD().getItems() != null) {
                    mData.addAll(model.getD().getItems());
                }
                mAdapter.notifyDataSetChanged();
                // The empty view appears only when nothing at all is loaded.
                if (mData.isEmpty()) {
                    setEmpty(mLoading, "暂无回放", R.drawable.icon_empty);
                } else {
                    setLoadViewState(HnLoadingLayout.SUCCESS, mLoading);
                }
            }

            @Override
            public void hnErr(int errCode, String msg) {
                if (mActivity == null || mRecycler == null) return;
                refreshComplete();
                HnToastUtils.showToastShort(msg);
                // A failed load-more undoes the increment; e.g. a failure on page 3 sets mPage
                // back to 2, and page 1 stays 1.
                if (mPage > 1) {
                    mPage--;
                }
                // The error view replaces only an empty list; rows already shown stay, with just
                // the toast.
                if (mData.isEmpty()) {
                    setLoadViewState(HnLoadingLayout.ERROR, mLoading);
                }
            }
        });
    }

    @Override
    public void pullToRefresh() {
        mPage = 1;
        getData();
    }

    @Override
    public void refreshComplete() {
        if (mRefresh != null) {
            mRefresh.refreshComplete();
        }
        // Also releases the host's refresh indicator when embedded in HnUserHomeActivity; under
        // any other host only the local layout is reset.
        if (getActivity() instanceof HnUserHomeActivity) {
            ((HnUserHomeActivity) getActivity()).refreshComplete();
        }
    }

    @Override
    public View getScrollableView() {
        // The grid is the view that scrolls for BaseScollFragment.
        return mRecycler;
    }
}
