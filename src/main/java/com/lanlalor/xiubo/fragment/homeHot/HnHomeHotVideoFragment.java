/*
 * Shows a two-column grid of hot videos with a loading state and an empty state, re-themed on a
 * category event. initView sets up the loading layout, the HnHomeBiz request helper (with this
 * fragment as its listener), the adapter and the pull-refresh view. initData and pullToRefresh
 * reset mPage to 1 and call getData. The "hotvideo" reply comes back through requestSuccess or
 * requestFail and ends in updateUI or showEmptyView. mDatas is the one list shared by the adapter
 * and these callbacks, and is replaced when mPage is 1.
 */
package com.lanlalor.xiubo.fragment.homeHot;

import android.content.res.Resources;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lanlalor.xiubo.HnMainActivity;
import com.lanlalor.xiubo.adapter.HnHomeVideoAdapter;
import com.lanlalor.xiubo.base.BaseScollFragment;
import com.lanlalor.xiubo.biz.home.HnHomeBiz;
import com.lanlalor.xiubo.eventbus.HnSelectLiveCateEvent;
import com.lanlalor.xiubo.fragment.HnHomeChildFragment;
import com.lanlalor.xiubo.model.HnVideoModel;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.daynight.DayNightHelper;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrFrameLayout;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.view.HnSpacesItemDecoration;
import com.imlibrary.R;
import com.peltabex.livelibrary.model.HnLocationEntity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页-热门-视频
 */
@Deprecated
public class HnHomeHotVideoFragment extends BaseScollFragment implements HnLoadingLayout.OnReloadListener, BaseRequestStateListener {
    public static final String TAG = "HnHomeHotVideoFragment";

    @BindView(R.id.recyclerview)
    public RecyclerView mRecyclerView;
    @BindView(com.luskk.jskg.R.id.ptr_refresh)
    public PtrClassicFrameLayout mPtr;
    @BindView(R.id.loading)
    public HnLoadingLayout mLoading;
    @BindView(com.lanlalor.xiubo.R.id.mRlPer)
    public RelativeLayout mRlPer;

    /**
     * Built in initAdapter over mDatas, so changes to mDatas show only after a notify or
     * setNewData call.
     */
    public HnHomeVideoAdapter mAdapter;
    //当前第几页
    public int mPage = 1;
    /**
     * Backing list handed to the adapter; updateUI and showEmptyView read and change it in place,
     * so the reference is never reassigned.
     */
    public List<HnVideoModel.DBean.ItemsBean> mDatas = new ArrayList<>();
    public DayNightHelper mDayNightHelper;
    public HnHomeBiz mHnHomeBiz;
    /**
     * Placeholder view handed to the adapter as its empty view whenever mDatas has no items.
     */
    public View mEmptyLayout;

    public static HnHomeHotVideoFragment getInstance() {
        return new HnHomeHotVideoFragment();
    }


    @Override
    public int getContentViewId() {
        // The isRegistered guard stops a second register call, which EventBus rejects, if this
        // method runs more than once; onDestroy does the matching unregister.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return com.lanlalor.xiubo.R.layout.common_loading_layout;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Starts in LOADING; the request callbacks later switch it to SUCCESS, and any empty
        // result is shown inside the list instead.
        mLoading.setStatus(HnLoadingLayout.LOADING);
        mLoading.setEmptyImage(com.lanlalor.xiubo.R.drawable.icon_empty).setEmptyText(getString(com.lanlalor.xiubo.R.string.now_no_data));
        mLoading.setOnReloadListener(this);
        mHnHomeBiz = new HnHomeBiz(mActivity);
        mHnHomeBiz.setBaseRequestStateListener(this);
        initAdapter();
        initEvent();
        mDayNightHelper = new DayNightHelper();
    }

    @Override
    public void initData() {
        // Resetting to page 1 makes updateUI clear the old items before adding the new ones, so a
        // reload replaces the list rather than appending.
        mPage = 1;
        getData();
        refreshUI();
    }


    /**
     * 初始化适配器
     */
    private void initAdapter() {
        // The item spacing (6) is applied across the 2-column grid set on the next lines.
        mRecyclerView.addItemDecoration(new HnSpacesItemDecoration(6, false));
        mAdapter = new HnHomeVideoAdapter(mDatas);
        mRecyclerView.setLayoutManager(new GridLayoutManager(mActivity, 2));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(mAdapter);
        // Inflated against the RecyclerView's parent only to get layout params; attachToRoot is
        // false, so it stays detached until showEmptyView hands it to the adapter.
        mEmptyLayout = LayoutInflater.from(mActivity).inflate(com.lanlalor.xiubo.R.layout.empty_data_layout, (ViewGroup) mRecyclerView.getParent(), false);
        HnLoadingLayout emptyLoading = mEmptyLayout.findViewById(R.id.mLoading);
        emptyLoading.setEmptyImage(com.lanlalor.xiubo.R.drawable.icon_empty).setEmptyText(getString(com.lanlalor.xiubo.R.string.now_no_data));
        emptyLoading.setStatus(HnLoadingLayout.EMPTY);
    }

    @Override
    public void initEvent() {
        mPtr.disableWhenHorizontalMove(true);
        // Mode NONE plus disableWhenHorizontalMove keeps this frame from handling pulls itself;
        // refreshComplete reports the end of a load to the parent fragment instead.
        mPtr.setMode(PtrFrameLayout.Mode.NONE);
    }

    @Override
    public void onReload(View v) {
        initData();
    }

    @Override
    public void requesting() {

    }

    @Override
    public void requestSuccess(String tag, String requestUrl, Object response) {
        // Drops replies that arrive after the view or activity is gone, since the code below
        // touches both.
        if (mActivity == null || mLoading == null) {
            return;
        }
        // Only the "hotvideo" request tag is handled; other tags from the shared listener are
        // ignored.
        if ("hotvideo".equals(tag)) {
            HnVideoModel videoModel = (HnVideoModel) response;
            mActivity.setLoadViewState(HnLoadingLayout.SUCCESS, mLoading);
            mActivity.closeRefresh(mPtr);
            refreshComplete();
            // A null body or null D counts as no data and goes straight to the empty view.
            if (videoModel != null && videoModel.getD() != null) {
                updateUI(videoModel.getD());
            } else {
                showEmptyView();
                mActivity.setLoadViewState(HnLoadingLayout.SUCCESS, mLoading);
            }
        }
    }

    @Override
    public void requestFail(String tag, int code, String errorMsg) {
        // Unlike requestSuccess, only mLoading is checked here, so mActivity must still be set
        // when a failure arrives.
        if (mLoading == null) {
            return;
        }
        if ("hotvideo".equals(tag)) {
            mActivity.closeRefresh(mPtr);
            refreshComplete();
            // Even on failure the loader is set to SUCCESS; the empty placeholder and a toast show
            // the error instead of a reload screen.
            mActivity.setLoadViewState(HnLoadingLayout.SUCCESS, mLoading);
            showEmptyView();
            HnToastUtils.showToastShort(errorMsg);
        }
    }

    /**
     * 更新UI
     */
    private void updateUI(HnVideoModel.DBean data) {
        // Example: with mPage 1, 4 old items and 6 new ones, mDatas is cleared and ends with 6; on
        // a later page the 6 would be appended to give 10.
        List<HnVideoModel.DBean.ItemsBean> items = data.getItems();
        if (items != null && mAdapter != null) {
            if (items.size() > 0) {
                if (mPage == 1) {
                    this.mDatas.clear();
                }
                this.mDatas.addAll(items);
                mAdapter.notifyDataSetChanged();
                // The response list is emptied once its items are copied into mDatas; the adapter
                // reads only mDatas.
                items.clear();
            } else {
                // An empty page clears the list only on page 1 or when the adapter shows nothing,
                // so rows already loaded on earlier pages stay.
                if (mPage == 1 || mAdapter.getItemCount() < 1) {
                    this.mDatas.clear();
                }
            }
        }
        // Called on every path, including after new data arrives; it changes nothing unless mDatas
        // is empty.
        showEmptyView();
    }

    @Override
    public View getScrollableView() {
        return mRecyclerView;
    }


    public void refreshUI() {
        int newViewBg = com.lanlalor.xiubo.R.attr.pageBg_color;
        TypedValue typedValue = new TypedValue();
        TypedValue typedValue2 = new TypedValue();
        TypedValue text333 = new TypedValue();
        // Colours come from theme attributes, so the background follows whichever theme the
        // activity uses.
        Resources.Theme theme = getActivity().getTheme();
        theme.resolveAttribute(newViewBg, typedValue, true);
        theme.resolveAttribute(com.lanlalor.xiubo.R.attr.item_bg_color, typedValue2, true);
        theme.resolveAttribute(com.lanlalor.xiubo.R.attr.text_color_333, text333, true);

        // resourceId is the drawable or colour the pageBg_color attribute points to in the current
        // theme.
        mRlPer.setBackgroundResource(typedValue.resourceId);

        getResources();
        mDayNightHelper.isDay();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventSelectCate(HnSelectLiveCateEvent event) {
        // Only type 1 events re-theme this page; other types are ignored.
        if (1 == event.getType()) {
            refreshUI();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void pullToRefresh() {
        mPage = 1;
        getData();
    }

    private void getData() {
        // Location comes from a static field on HnMainActivity and may be null before a fix;
        // without it the request sends null coordinates.
        HnLocationEntity locationEntity = HnMainActivity.mLocEntity;
        if (locationEntity == null) {
            mHnHomeBiz.getOneHomeHotVideo(mPage, 1, null, null, null, null, null, null);
        } else {
            mHnHomeBiz.getOneHomeHotVideo(mPage, 1, locationEntity.getmLng(), HnMainActivity.mLocEntity.getmLat(), null, null, null, null);
        }
    }

    @Override
    public void refreshComplete() {
        // Only works when the parent is an HnHomeChildFragment; with any other parent, nothing is
        // done.
        if (getParentFragment() instanceof HnHomeChildFragment) {
            ((HnHomeChildFragment) getParentFragment()).refreshComplete();
        }
    }

    /**
     * 显示空的view
     */
    public void showEmptyView() {
        mActivity.setLoadViewState(HnLoadingLayout.SUCCESS, mLoading);
        // Nothing happens while mDatas holds items, so existing rows are never replaced by the
        // placeholder.
        if (mDatas == null || mDatas.size() < 1) {
            if (mAdapter != null && mEmptyLayout != null) {
                mAdapter.setNewData(mDatas);
                // A View can have only one parent, so the placeholder is detached from any earlier
                // container before it is given to the adapter again.
                if (mEmptyLayout.getParent() != null) {
                    ((ViewGroup) mEmptyLayout.getParent()).removeView(mEmptyLayout);
                }
                mAdapter.setEmptyView(mEmptyLayout);
            }
        }
    }
}
