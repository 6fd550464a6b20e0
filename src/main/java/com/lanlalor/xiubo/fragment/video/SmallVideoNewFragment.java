/*
 * Shows a two-column grid of short videos under a horizontal category bar, loads it page by page
 * from HnVideoBiz, and drops items when a deletion is posted on EventBus. initView sets up both
 * lists and sends the first category and list requests. initEvent adds pull-to-refresh, load-more
 * and category taps, and each of these calls getVideoList with the shared mCategoryId and mPage.
 * Results come back through requestSuccess and requestFail, matched by URL path, and fill the
 * mData and categories lists that the two adapters display.
 */
package com.lanlalor.xiubo.fragment.video;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lanlalor.xiubo.adapter.SmallVideoAdapter;
import com.lanlalor.xiubo.adapter.VideoCategoryAdapter;
import com.lanlalor.xiubo.biz.video.HnVideoBiz;
import com.lanlalor.xiubo.model.HnHomeVideoCateModle;
import com.lanlalor.xiubo.model.HnVideoModel;
import com.lanlalor.xiubo.utils.HnUiUtils;
import com.lanlalor.xiubo.widget.CenterLayoutManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hn.library.base.BaseFragment;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.base.EventBusBean;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrDefaultHandler2;
import com.hn.library.refresh.PtrFrameLayout;
import com.imlibrary.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 小视频
 */
public class SmallVideoNewFragment extends BaseFragment implements HnLoadingLayout.OnReloadListener, BaseRequestStateListener {

    @BindView(R.id.recyclerview)
    public RecyclerView mRecycler;
    @BindView(com.luskk.jskg.R.id.ptr_refresh)
    public PtrClassicFrameLayout mPtr;
    @BindView(R.id.loading)
    public HnLoadingLayout mLoading;
    @BindView(com.lanlalor.xiubo.R.id.mRecyclerVideoCategory)
    public RecyclerView mRecyclerVideoCategory;
    public SmallVideoAdapter mAdapter;
    /**
     * Handed to SmallVideoAdapter at setup, so it is always changed in place and then followed by
     * notifyDataSetChanged, never reassigned.
     */
    public List<HnVideoModel.DBean.ItemsBean> mData = new ArrayList<>();
    public List<HnHomeVideoCateModle.DBean.VideoCategoryBean> categories = new ArrayList<>();
    public HnVideoBiz mHnVideoBiz;
    public VideoCategoryAdapter mVideoCategoryAdapter;
    public CenterLayoutManager centerLayoutManager;
    /**
     * Page being requested, starting at 1. Load-more raises it before the request and a failed
     * list request on a later page lowers it again. Refresh and a category tap reset it to 1, so
     * the next success replaces mData instead of appending to it.
     */
    public int mPage = 1;
    /**
     * Category sent with every list request. Its starting value lets the first list request go out
     * without waiting for the category response; after that it holds the id of the last tapped
     * category.
     */
    public String mCategoryId = "1";

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // EventBus throws if the same subscriber is registered twice, so the check keeps a
        // repeated initView from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mLoading.setEmptyImage(com.lanlalor.xiubo.R.drawable.icon_empty).setEmptyText("暂无小视频");
        mLoading.setOnReloadListener(this);
        centerLayoutManager = new CenterLayoutManager(mActivity);
        centerLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerVideoCategory.setLayoutManager(centerLayoutManager);
        mVideoCategoryAdapter = new VideoCategoryAdapter(categories);
        mRecyclerVideoCategory.setAdapter(mVideoCategoryAdapter);
        mRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        //控制Recyclerview的item间距
        mRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // The 1-based position picks the column. Adapter position 0 becomes 1, which is
                // odd, so the left column gets 6dp outside and 3dp inside. Position 1 becomes 2,
                // which is even, so the right column gets 3dp inside and 6dp outside. Between the
                // columns this adds up to 6dp, the same as at both edges.
                int position = parent.getChildAdapterPosition(view) + 1;
                // 将View的位置进行偏移操作
                outRect.top = HnUiUtils.dp2px(mActivity, 6);
                if (position % 2 == 0) {
                    outRect.left = HnUiUtils.dp2px(mActivity, 3);
                    outRect.right = HnUiUtils.dp2px(mActivity, 6);
                } else if (position % 2 == 1) {
                    outRect.left = HnUiUtils.dp2px(mActivity, 6);
                    outRect.right = HnUiUtils.dp2px(mActivity, 3);
                } else {
                    //做了一个3dp的固定偏移量
                    outRect.left = HnUiUtils.dp2px(mActivity, 3);
                    outRect.right = HnUiUtils.dp2px(mActivity, 3);
                }
            }
        });
        mAdapter = new SmallVideoAdapter(mData, mActivity);
        mRecycler.setAdapter(mAdapter);
        mHnVideoBiz = new HnVideoBiz(mActivity);
        // The listener has to be set before the two requests below, because their results come
        // back only through requestSuccess and requestFail.
        mHnVideoBiz.setBaseRequestStateListener(this);
        mHnVideoBiz.getVideoCategory();
        mHnVideoBiz.getVideoList(mCategoryId, mPage);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initEvent() {
        super.initEvent();
        mPtr.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(final PtrFrameLayout frame) {
                // Example: with mPage at 2, load-more asks for page 3. If that request fails,
                // requestFail puts mPage back to 2, so the next load-more asks for page 3 again.
                mPage++;
                mHnVideoBiz.getVideoList(mCategoryId, mPage);
            }

            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                mPage = 1;
                mHnVideoBiz.getVideoList(mCategoryId, mPage);
            }
        });
        mVideoCategoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped category is marked and centred before the list reloads. The page is
                // reset first so that the response replaces the grid contents instead of adding to
                // them.
                mVideoCategoryAdapter.notifyData(position);
                centerLayoutManager.smoothScrollToPosition(mRecyclerVideoCategory, new RecyclerView.State(), position);
                mPage = 1;
                mCategoryId = categories.get(position).getId();
                mHnVideoBiz.getVideoList(mCategoryId, mPage);
            }
        });
    }

    @Override
    public int getContentViewId() {
        return com.lanlalor.xiubo.R.layout.frag_small_video;
    }

    @Override
    public void initData() {

    }

    @Override
    public void onReload(View v) {
        // Categories are fetched again only if none have loaded yet. The list request reuses the
        // current category and page.
        if (categories.size() == 0) {
            mHnVideoBiz.getVideoCategory();
        }
        mHnVideoBiz.getVideoList(mCategoryId, mPage);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCallBack(EventBusBean bean) {
        if (bean != null) {
            if ("VIDEO_DELETE".equals(bean.getType())) {
                try {
                    // A payload that is not a String lands in the empty catch, and mData is left
                    // unchanged. Only the first matching id is removed.
                    String videoId = (String) bean.getObj();
                    for (int i = 0; i < mData.size(); i++) {
                        if (videoId.equals(mData.get(i).getId())) {
                            mData.remove(i);
                            mAdapter.notifyDataSetChanged();
                            break;
                        }
                    }
                } catch (Exception e) {
                }
                // This check runs even when no item matched, so an already empty list shows the
                // empty state.
                if (mData.size() == 0) {
                    mLoading.setStatus(HnLoadingLayout.EMPTY);
                }
            }
        }
    }


    @Override
    public void requesting() {

    }

    @Override
    public void requestSuccess(String url, String requestTag, Object response) {
        if (url.equals("/video/app/category")) {
            // Replaces the whole category list and marks the first entry selected, whatever
            // mCategoryId currently holds.
            HnHomeVideoCateModle categoryModel = (HnHomeVideoCateModle) response;
            categories.clear();
            categories.addAll(categoryModel.getD().getVideo_category());
            if (!categories.isEmpty()) {
                categories.get(0).setSelect(true);
            }
            mVideoCategoryAdapter.notifyDataSetChanged();
        } else if (url.equals("/video/app/list")) {
            // The view binding's unbind sets mRecycler to null, so a response that arrives after
            // that stops here, before any view is touched.
            if (mRecycler == null) {
                return;
            }
            mActivity.closeRefresh(mPtr);
            mLoading.setStatus(HnLoadingLayout.SUCCESS);
            HnVideoModel videoModel = (HnVideoModel) response;
            // A null item list shows the empty state on any page and leaves mData and the refresh
            // mode untouched.
            if (videoModel.getD().getItems() == null) {
                mLoading.setStatus(HnLoadingLayout.EMPTY);
                return;
            }
            if (mPage == 1) {
                mData.clear();
            }
            mData.addAll(videoModel.getD().getItems());
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
            if (mData.size() == 0) {
                mLoading.setStatus(HnLoadingLayout.EMPTY);
            }
            // Passes the current page and the reported page total to HnUiUtils.setRefreshMode,
            // which sets how the pull layout behaves from here on.
            HnUiUtils.setRefreshMode(mPtr, mPage, videoModel.getD().getPagetotal());
        }

    }

    @Override
    public void requestFail(String url, int type, String resultInfo) {
        // Only list failures after the first page step mPage back, so the failed page is asked for
        // again on the next load-more. A failure on page 1 leaves mPage at 1.
        if ("/video/app/list".equals(url) && mPage > 1) {
            mPage--;
        }
        // Only failures of type 2 close the refresh and change the status, and only while the
        // views are bound. Other types leave the UI as it is.
        if (2 == type && mRecycler != null) {
            mActivity.closeRefresh(mPtr);
            mLoading.setStatus(HnLoadingLayout.NO_NETWORK);
        }
    }
}
