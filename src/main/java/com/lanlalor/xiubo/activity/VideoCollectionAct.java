/*
 * Shows a pull-to-refresh, page-by-page list of mini videos from the /microvideo/video/myVideo
 * endpoint, with inline playback through GSYVideoPlayer. onCreateNew sets up the adapter, the
 * scroll helper, the refresh handler and the share and reload listeners, then starts the first
 * request. Every load goes through getData. Its callbacks fill mData, the list the adapter was
 * built on, then call refreshFinish and setEmpty to settle the refresh indicator and the loading
 * layout. page holds the last page index that loaded successfully. Playback is paused in onPause,
 * and released on scroll-out and in onDestroy.
 */
package com.lanlalor.xiubo.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lanlalor.xiubo.activity.video.RecyclerNormalAdapter;
import com.lanlalor.xiubo.activity.video.ScrollCalculatorHelper;
import com.lanlalor.xiubo.dialog.HnShareDialog;
import com.lanlalor.xiubo.model.MiniVideoModel;
import com.lanlalor.xiubo.utils.HnUiUtils;
import com.hn.library.base.BaseActivity;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.http.RequestParams;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrDefaultHandler2;
import com.hn.library.refresh.PtrFrameLayout;
import com.hn.library.utils.HnRefreshDirection;
import com.hn.library.utils.HnToastUtils;
import com.imlibrary.R;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class VideoCollectionAct extends BaseActivity {

    public RecyclerNormalAdapter mAdapter;
    @BindView(R.id.mHnLoadingLayout)
    public HnLoadingLayout mHnLoadingLayout;
    @BindView(R.id.mRecycler)
    public RecyclerView mRecycler;
    @BindView(R.id.mRefresh)
    public PtrClassicFrameLayout mRefresh;
    /**
     * Created in onCreateNew with the screen band computed there, and fed every scroll-state
     * change of mRecycler.
     */
    public ScrollCalculatorHelper scrollCalculatorHelper;
    /**
     * Index of the last page that loaded. It starts at 1, load-more asks for page + 1, and a
     * pull-down or reload asks for page 1.
     */
    public int page =1;
    /**
     * Cleared and appended in place by getData and handed to the adapter once in onCreateNew;
     * after each change the adapter is told to redraw with notifyDataSetChanged.
     */
    public List<MiniVideoModel.DBean.ItemsBean> mData = new ArrayList<>();

    @Override
    public void onCreateNew(Bundle bundle) {
        HnUiUtils.setImmersion(this);
        setImmersionTitle("微视频收藏",true);

        setShowBack(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecycler.setLayoutManager(linearLayoutManager);
        mRecycler.setHasFixedSize(true);
        mAdapter = new RecyclerNormalAdapter(this,mData);
        mRecycler.setAdapter(mAdapter);

        /**
         * listView与GSYVideoPlayer互动帮助类
         */
        int targert = CommonUtil.getScreenHeight(this) / 2 -  CommonUtil.dip2px(this, 180);
        // Together with the line above, this sets a band 180 dp above and below the screen's
        // vertical middle. On a 1920-pixel screen where 180 dp is 540 px, targert is 960 - 540 =
        // 420 and targetEnd is 960 + 540 = 1500. Both bounds go to the helper with the player view
        // id.
        int targetEnd = CommonUtil.getScreenHeight(this) / 2 +  CommonUtil.dip2px(this, 180);
        scrollCalculatorHelper = new ScrollCalculatorHelper(com.lanlalor.xiubo.R.id.video_item_player,targert,targetEnd);
        mRefresh.setPtrHandler(new PtrDefaultHandler2() {

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Load-more asks for the page after the last loaded one, so page 2 asks for 3.
                // Since page changes only on success, a failed load-more asks for 3 again next
                // time. BOTH is not TOP, so results are appended to mData.
                getData(HnRefreshDirection.BOTH, page + 1);

            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull-down always asks for page 1 with TOP, which makes getData replace the
                // rows instead of appending.
                getData(HnRefreshDirection.TOP,1);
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
                // The visible range is read on every scroll so that the playing position can be
                // compared against it.
                firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();

                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                    //对应的播放列表TAG
                    int position = GSYVideoManager.instance().getPlayPosition();
                    // Only a player registered under the "RecyclerView2List" tag whose row has
                    // left the visible range is stopped; playback under another tag, or still on
                    // screen, continues.
                    if (GSYVideoManager.instance().getPlayTag().equals("RecyclerView2List")
                            && (position < firstVisibleItem || position > lastVisibleItem)) {

                        // Full-screen playback keeps going even after its row scrolls away.
                        if (GSYVideoManager.isFullState(VideoCollectionAct.this)) {
                            return;
                        }
                        GSYVideoManager.releaseAllVideos();
                        mAdapter.notifyDataSetChanged();

                    }
                }
            }
        });




        mAdapter.setOnShareListener(new RecyclerNormalAdapter.OnShareListener() {
            @Override
            public void onShare(MiniVideoModel.DBean.ItemsBean itemsBean) {
                // Opens the share dialog from the tapped row's detail text, cover, share URL and
                // title, added to the fragment manager under the tag "HnShareDialog".
                HnShareDialog.Companion.newInstance(
                        itemsBean.getDetail(),
                        itemsBean.getCover(),
                        itemsBean.getShare_url(),
                        itemsBean.getTitle(),
                        true).show(getSupportFragmentManager(),"HnShareDialog");
            }
        });

        mHnLoadingLayout.setOnReloadListener(new HnLoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Reload restarts at page 1 and shows the loading state, but it uses BOTH rather
                // than TOP, so getData appends what arrives to whatever rows mData still holds.
                page = 1;
                mHnLoadingLayout.setStatus(HnLoadingLayout.LOADING);
                getData(HnRefreshDirection.BOTH, page);
            }
        });
        mHnLoadingLayout.setEmptyImage(com.lanlalor.xiubo.R.mipmap.icon_no_mini_video);
        // Starts in SUCCESS so the list shows while the first TOP request for page 1 runs;
        // setEmpty switches to EMPTY if no rows result.
        mHnLoadingLayout.setStatus(HnLoadingLayout.SUCCESS);
        getData(HnRefreshDirection.TOP,page);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the current video when the screen leaves the foreground, then rebinds the rows.
        GSYVideoManager.onPause();
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases every player so playback does not continue once the screen is destroyed.
        GSYVideoManager.releaseAllVideos();
    }


    /**
     * Posts one request for a page of 10 items. On success it sets page, clears mData for TOP or
     * appends otherwise, and updates the refresh mode. On error it only shows the message, so page
     * and mData stay unchanged.
     */
    public void getData(final HnRefreshDirection state, final int pageIndex) {
        RequestParams params = new RequestParams();
        // page takes the requested index when the request succeeds, not when it is sent.
        params.put("page", pageIndex);
        params.put("pagesize", 10);
        HnHttpUtils.postRequest("/microvideo/video/myVideo", params, "/microvideo/video/myVideo", new HnResponseHandler<MiniVideoModel>(MiniVideoModel.class) {
            @Override
            public void hnSuccess(String responseInfo) {
                // Drops the response once the activity is finishing, so no views are touched after
                // it closes.
                if (isFinishing())
                    return;
                // Ends whichever pull indicator is running, for every result that gets past the
                // finishing check.
                refreshFinish();
                // A null item list clears the rows on a top refresh, otherwise keeps them, and skips
                // the refresh-mode update. The empty view appears only if no rows exist.
                if (model.getD().getItems()==null) {
                    if (HnRefreshDirection.TOP == state && mAdapter != null) {
                        page = pageIndex;
                        mData.clear();
                        mAdapter.notifyDataSetChanged();
                    }
                    setEmpty("当前暂无任何微视频收藏~",com.lanlalor.xiubo.R.mipmap.icon_no_mini_video);
                    return;
                }

                // Example: a load-more from page 2 that brings 10 new items sets page to 3 and
                // grows mData from 20 to 30.
                page = pageIndex;
                if (HnRefreshDirection.TOP == state) {
                    mData.clear();
                }
                mData.addAll(model.getD().getItems());
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
                setEmpty("当前暂无任何微视频收藏~",com.lanlalor.xiubo.R.mipmap.icon_no_mini_video);
                // Reached only after a non-null item list, with the requested index, the page size
                // of 10 and the total row count.
                HnUiUtils.setRefreshMode(mRefresh, pageIndex, 10, mData.size());
            }

            @Override
            public void hnErr(int errorNo, String strMsg) {
                if (isFinishing())
                    return;
                refreshFinish();
                // Because page is left unchanged, the next load-more asks for the same page index
                // again.
                HnToastUtils.showToastShort(strMsg);
                setEmpty("当前暂无任何微视频收藏~",com.lanlalor.xiubo.R.mipmap.icon_no_mini_video);
            }
        });
    }


    /**
     * Chooses between the empty view and the list by the adapter's row count, not by the last
     * response. Zero rows shows msg and resId; one or more shows SUCCESS. Does nothing while
     * mAdapter is null.
     */
    public void setEmpty(String msg,int resId) {
        if (mAdapter == null)
            return;
        if (mAdapter.getItemCount() < 1) {
            mHnLoadingLayout.setStatus(HnLoadingLayout.EMPTY);
            mHnLoadingLayout.setEmptyText(msg).setEmptyImage(resId);
        } else {
            mHnLoadingLayout.setStatus(HnLoadingLayout.SUCCESS);
        }
    }

    public void refreshFinish() {
        if (mRefresh != null) {
            mRefresh.refreshComplete();
        }
    }

    @Override
    public int getContentViewId() {
        // This layout has to contain the three view ids bound by VideoCollectionAct_ViewBinding.
        return com.lanlalor.xiubo.R.layout.act_video_collection;
    }

    @Override
    public void getInitData() {

    }
}
