/*
 * Shows a vertically scrolling feed of short videos fetched page by page from
 * "/microvideo/video/index", with pull-to-refresh, load-more, sharing and autoplay control.
 * initView wires up the list, the refresh and reload handlers and a scroll listener, then requests
 * page 1. getData posts the request, and its handler merges the results into mData, the list the
 * adapter was built on, then updates the loading layout through setEmpty and refreshFinish. The
 * page field is shared by the refresh handlers and getData. Playback is released or paused through
 * the GSYVideoManager singleton on scroll, on pause and on home pager events.
 */
package com.lanlalor.xiubo.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lanlalor.xiubo.activity.video.RecyclerNormalAdapter;
import com.lanlalor.xiubo.activity.video.ScrollCalculatorHelper;
import com.lanlalor.xiubo.dialog.HnShareDialog;
import com.lanlalor.xiubo.model.HomePagerChangerEvent;
import com.lanlalor.xiubo.model.MiniVideoModel;
import com.lanlalor.xiubo.utils.HnUiUtils;
import com.hn.library.base.BaseFragment;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.http.RequestParams;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrDefaultHandler2;
import com.hn.library.refresh.PtrFrameLayout;
import com.hn.library.utils.HnRefreshDirection;
import com.imlibrary.R;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class VideoMiniFragment extends BaseFragment {


    @BindView(R.id.mRecycler)
    public RecyclerView mRecycler;
    @BindView(R.id.mRefresh)
    public PtrClassicFrameLayout mRefresh;
    @BindView(R.id.mHnLoadingLayout)
    public HnLoadingLayout mHnLoadingLayout;


    public RecyclerNormalAdapter mAdapter;

    /**
     * Number of the last requested page, starting at 1; getData sets it, refresh and reload reset
     * it to 1, load-more increments it, and a failed load-more steps it back.
     */
    public int page = 1;
    /**
     * Backing list handed to the adapter; TOP responses replace its contents and other directions
     * append, so the adapter has to be notified after each change.
     */
    public List<MiniVideoModel.DBean.ItemsBean> mData = new ArrayList<>();

    /**
     * Receives every scroll state change together with the band between topLine and bottomLine.
     */
    public ScrollCalculatorHelper scrollCalculatorHelper;

    @Override
    public int getContentViewId() {
        return com.lanlalor.xiubo.R.layout.act_video_collection;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //注册
        EventBus.getDefault().register(this);

        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mRecycler.setLayoutManager(linearLayoutManager);
        mRecycler.setHasFixedSize(true);


        //adapter
        mAdapter = new RecyclerNormalAdapter(mActivity, mData);
        // The share dialog is built from the tapped item's detail, cover, share URL and title.
        mAdapter.setOnShareListener(new RecyclerNormalAdapter.OnShareListener() {
            @Override
            public void onShare(MiniVideoModel.DBean.ItemsBean itemsBean) {
                //分享
                HnShareDialog.Companion.newInstance(itemsBean.getDetail(), itemsBean.getCover(), itemsBean.getShare_url(),
                                itemsBean.getTitle(), false)
                        .show(getActivity().getSupportFragmentManager(), "HnShareDialog");
            }
        });
        mRecycler.setAdapter(mAdapter);


        // The band reaches 180dp above and below the screen's vertical centre; e.g. on a
        // 1920px-tall screen where 180dp is 540px, topLine is 960 - 540 = 420 and bottomLine is
        // 960 + 540 = 1500.
        int topLine = CommonUtil.getScreenHeight(mActivity) / 2 - CommonUtil.dip2px(mActivity, 180);
        int bottomLine = CommonUtil.getScreenHeight(mActivity) / 2 + CommonUtil.dip2px(mActivity, 180);

        // Passes the id of the player view inside each item together with the band limits.
        scrollCalculatorHelper = new ScrollCalculatorHelper(com.lanlalor.xiubo.R.id.video_item_player, topLine, bottomLine);


        mRefresh.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Load-more advances page before the request and uses BOTH, so the response is
                // appended; hnErr steps page back if this request fails.
                page++;
                getData(HnRefreshDirection.BOTH, page);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Refresh restarts at page 1 with TOP, so the response replaces mData.
                page = 1;
                getData(HnRefreshDirection.TOP, page);
            }
        });

        mHnLoadingLayout.setOnReloadListener(new HnLoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Reload restarts at page 1 and uses TOP, so the response replaces whatever
                // mData still holds.
                page = 1;
                mHnLoadingLayout.setStatus(HnLoadingLayout.LOADING);
                getData(HnRefreshDirection.TOP, page);
            }
        });


        mRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public int firstVisibleItem, lastVisibleItem;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                scrollCalculatorHelper.onScrollStateChanged(recyclerView, newState);


            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // The visible range is read on every scroll so the playing position can be checked
                // against it.
                firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();

                //大于等于0说明有播放
                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                    //当前播放的位置
                    int position = GSYVideoManager.instance().getPlayPosition();
                    //对应的播放列表TAG
                    if (GSYVideoManager.instance().getPlayTag().equals("RecyclerView2List")
                            && (position < firstVisibleItem || position > lastVisibleItem)) {

                        //是否全屏
                        if (GSYVideoManager.isFullState(mActivity)) {
                            // A fullscreen player keeps playing even when its list item is off
                            // screen.
                            return;
                        }
                        GSYVideoManager.releaseAllVideos();
                        mAdapter.notifyDataSetChanged();
                    }
                }

            }
        });


        // Shows the content state before the first request; setEmpty or hnErr changes it once the
        // response arrives.
        mHnLoadingLayout.setStatus(HnLoadingLayout.SUCCESS);
        page = 1;

        getData(HnRefreshDirection.TOP, page);


    }


    @Override
    public void onPause() {
        super.onPause();
        // Pauses the shared player when the fragment leaves the foreground and rebinds the items.
        GSYVideoManager.onPause();
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }


    @Subscribe
    public void OnHomePagerChangeEvent(HomePagerChangerEvent event) {

        // mAdapter is created in initView, so an event that arrives before then is ignored.
        if (mAdapter != null) {
            GSYVideoManager.onPause();
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Posts page with a fixed pagesize of 10; state decides whether results replace mData (TOP) or
     * extend it. The page argument is also stored in the field so later load-more steps continue
     * from it.
     */
    public void getData(final HnRefreshDirection state, final int page) {
        RequestParams params = new RequestParams();

        this.page = page;
        params.put("page", this.page);
        params.put("pagesize", 10);
        HnHttpUtils.postRequest("/microvideo/video/index",
                params, "/microvideo/video/index", new HnResponseHandler<MiniVideoModel>
                        (MiniVideoModel.class) {
                    @Override
                    public void hnSuccess(String responseBody) {

                        // Skips all handling once the fragment is detached from its activity.
                        if (getActivity() == null)
                            return;
                        refreshFinish();
                        // A null item list leaves mData untouched and only updates the empty
                        // state; an empty, non-null list takes the normal path and appends
                        // nothing.
                        if (model.getD().getItems() == null) {
                            setEmpty("暂无微视频", com.lanlalor.xiubo.R.drawable.icon_empty);
                        } else {
                            if (HnRefreshDirection.TOP == state) {
                                mData.clear();
                            }
                            mData.addAll(model.getD().getItems());

                            if (null != mAdapter) {
                                mAdapter.notifyDataSetChanged();
                            }

                            // Runs after the adapter update so the empty or content state matches
                            // the new item count.
                            setEmpty("暂无微视频", com.lanlalor.xiubo.R.drawable.icon_empty);

                            HnUiUtils.setRefreshMode(mRefresh, page, 10, mData.size());
                        }

                    }

                    @Override
                    public void hnErr(int i, String message) {
                        if (getActivity() == null)
                            return;
                        // A failed load-more rolls page back so the next load-more asks for the
                        // same page again; e.g. if page 3 fails, page returns to 2 and the next
                        // pull requests 3. The field is written through VideoMiniFragment.this
                        // because the parameter page hides it.
                        if (HnRefreshDirection.BOTH == state && page > 1) {
                            VideoMiniFragment.this.page = page - 1;
                        }
                        refreshFinish();
                        // Status code 2 switches to the no-network view; other errors only end the
                        // refresh animation.
                        if (2 == i) {
                            mHnLoadingLayout.setStatus(HnLoadingLayout.NO_NETWORK);
                        }

                    }
                });

    }


    /**
     * 设置空布局
     */
    public void setEmpty(String empty, int resID) {
        if (mAdapter == null)
            return;
        // The decision uses the adapter's item count, so it must be called after mData changes
        // have been notified.
        if (mAdapter.getItemCount() < 1) {
            mHnLoadingLayout.setStatus(HnLoadingLayout.EMPTY);
            mHnLoadingLayout.setEmptyText(empty).setEmptyImage(resID);
        } else {
            mHnLoadingLayout.setStatus(HnLoadingLayout.SUCCESS);
        }

    }

    /**
     * The null check covers responses that arrive after the bindings were cleared, when mRefresh
     * is null.
     */
    public void refreshFinish() {
        if (null != mRefresh) {
            mRefresh.refreshComplete();
        }
    }

}
