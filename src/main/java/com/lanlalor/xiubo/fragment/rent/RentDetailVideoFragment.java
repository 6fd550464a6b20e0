/*
 * Lists one user's videos in a vertical recycler with paged load-more. mUid, read from the
 * arguments in initView, picks the user; initData and pullToRefresh request page 1, and each
 * load-more raises mPage and requests the next page. HnHomeBiz reports back through requestSuccess
 * and requestFail under the type "hotvideo". These replace the list on page 1, append on later
 * pages, step mPage back on a failed later page, and show the empty view when the list is empty.
 * Tapping an item opens the video detail screen with the whole list and raises that item's watch
 * count locally.
 */
package com.lanlalor.xiubo.fragment.rent;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lanlalor.xiubo.activity.VideoDetailActivity;
import com.lanlalor.xiubo.activity.rentme.HnRentMeDetailActivity;
import com.lanlalor.xiubo.adapter.RentDetailVideoAdapter;
import com.lanlalor.xiubo.base.BaseScollFragment;
import com.lanlalor.xiubo.biz.home.HnHomeBiz;
import com.lanlalor.xiubo.model.HnVideoModel;
import com.lanlalor.xiubo.utils.HnUiUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrDefaultHandler2;
import com.hn.library.refresh.PtrFrameLayout;
import com.hn.library.utils.HnToastUtils;
import com.imlibrary.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RentDetailVideoFragment extends BaseScollFragment implements BaseRequestStateListener {

    @BindView(R.id.recyclerview)
    public RecyclerView mRecycler;
    /**
     * This id comes from a different R class than the other two bound views; the inflated layout
     * has to contain all three.
     */
    @BindView(com.luskk.jskg.R.id.ptr_refresh)
    public PtrClassicFrameLayout mRefresh;
    @BindView(R.id.loading)
    public HnLoadingLayout mLoading;
    public View mEmptyLayout;

    public HnHomeBiz mHomeBiz;
    public String mUid;

    /**
     * Page of the most recent request, starting at 1; requestSuccess reads it to choose between
     * clearing and appending, so it has to be set before each request goes out.
     */
    public int mPage = 1;
    public List<HnVideoModel.DBean.ItemsBean> mData = new ArrayList<>();

    public RentDetailVideoAdapter mAdapter;

    /**
     * The uid travels in the arguments Bundle, which Android keeps when it re-creates the
     * fragment; initView reads it back from there.
     */
    public static RentDetailVideoFragment getInstance(String uid) {
        RentDetailVideoFragment fragment = new RentDetailVideoFragment();
        Bundle args = new Bundle();
        args.putString("uid", uid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentViewId() {
        return com.lanlalor.xiubo.R.layout.common_layout;
    }

    @Override
    public void initData() {
        mPage = 1;
        mHomeBiz.getOneHomeHotVideo(mPage, 0, null, null, null, null, mUid, null);
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container,
                         Bundle savedInstanceState) {
        mHomeBiz = new HnHomeBiz(mActivity);
        mHomeBiz.setBaseRequestStateListener(this);

        mUid = getArguments().getString("uid");

        mRefresh.setBackgroundColor(getResources().getColor(com.lanlalor.xiubo.R.color.windows_bg));
        initAdapter();
        setLisenter();
    }

    private void initAdapter() {
        RecyclerView.ItemDecoration decoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.set(HnUiUtils.dp2px(mActivity, 6), 0, HnUiUtils.dp2px(mActivity, 6), 0);
            }
        };

        mRecycler.addItemDecoration(decoration);

        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new RentDetailVideoAdapter(mData);

        // Inflated against the recycler's parent for its layout params but not attached;
        // showEmptyView hands it to the adapter only when the list is empty.
        mEmptyLayout = LayoutInflater.from(mActivity).inflate(com.lanlalor.xiubo.R.layout.empty_data_layout, (ViewGroup) mRecycler.getParent(), false);
        final HnLoadingLayout loadingLayout = (HnLoadingLayout) mEmptyLayout.findViewById(R.id.mLoading);
        loadingLayout.setEmptyImage(com.lanlalor.xiubo.R.drawable.icon_empty)
                .setEmptyText(getString(com.lanlalor.xiubo.R.string.now_no_video_user));
        loadingLayout.setStatus(HnLoadingLayout.EMPTY);
        mRecycler.setAdapter(mAdapter);
    }

    private void setLisenter() {

        // Only load-more is turned on, so onRefreshBegin is left empty, and page-1 reloads come
        // through pullToRefresh.
        mRefresh.setMode(PtrFrameLayout.Mode.LOAD_MORE);
        mRefresh.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // mPage is raised before the request and requestFail lowers it again, so when page
                // 3 fails mPage goes back to 2 and the next pull asks for page 3 again.
                mPage++;
                mHomeBiz.getOneHomeHotVideo(mPage, 0, null, null, null, null, mUid, null);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {

            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                Bundle bundle = new Bundle();
                bundle.putInt("pos", position);
                // mData is an ArrayList, which is Serializable, so the cast holds; the detail
                // screen gets every loaded item together with the tapped position.
                bundle.putSerializable("data", (Serializable) mData);
                VideoDetailActivity.luncher(mActivity, bundle);

                try {
                    if (mActivity == null) {
                        return;
                    }
                    //刷新数据
                    int watchNum = Integer.parseInt(mData.get(position).getWatch_num());
                    watchNum++;
                    mData.get(position).setWatch_num(watchNum + "");
                    if (mAdapter != null)
                        mAdapter.notifyItemChanged(position);
                } catch (Exception ignored) {
                }
            }
        });
    }

    @Override
    public void pullToRefresh() {
        mPage = 1;
        mHomeBiz.getOneHomeHotVideo(1, 0, null, null, null, null, mUid, null);
    }

    @Override
    public void refreshComplete() {
        if (getActivity() instanceof HnRentMeDetailActivity) {
            ((HnRentMeDetailActivity) getActivity()).refreshComplete();

        }
    }

    @Override
    public View getScrollableView() {
        return mRecycler;
    }

    @Override
    public void requestSuccess(String type, String subType, Object data) {
        if (mActivity == null) {
            return;
        }
        // Responses of other types are ignored; both the host's and this fragment's refresh
        // indicators are stopped first.
        if ("hotvideo".equals(type)) {
            refreshComplete();
            refreshFinish();
            HnVideoModel homeVideoBean = (HnVideoModel) data;
            if (homeVideoBean != null && homeVideoBean.getD() != null && homeVideoBean.getD().getItems() != null) {
                // Page 1 replaces the list and later pages append; a response without an items
                // list leaves mData as it was.
                if (mPage == 1) {
                    mData.clear();
                }
                mData.addAll(homeVideoBean.getD().getItems());
                mAdapter.notifyDataSetChanged();
                showEmptyView();

            } else {
                showEmptyView();

            }
            HnUiUtils.setRefreshModeNone(mRefresh, mPage, 10, mData.size());
        }
    }

    @Override
    public void requesting() {

    }

    @Override
    public void requestFail(String type, int code, String error) {
        if (mActivity == null) {
            return;
        }
        if ("hotvideo".equals(type)) {
            refreshComplete();
            refreshFinish();
            HnToastUtils.showToastShort(error);
            if (mPage > 1) {
                mPage--;
            }
            showEmptyView();
            HnUiUtils.setRefreshModeNone(mRefresh, mPage, 10, mData.size());
        }
    }

    /**
     * 显示空页面
     */
    public void showEmptyView() {
        // The loading layout is set to SUCCESS on every call, so the loading state ends even when
        // the data comes back empty.
        mActivity.setLoadViewState(HnLoadingLayout.SUCCESS, mLoading);

        if (mData == null || mData.size() < 1) {
            if ((mAdapter == null) || (mEmptyLayout == null)) {
                return;
            }
            mAdapter.setNewData(mData);
            // An Android view can have only one parent, so the empty layout is taken out of any
            // earlier container before it is handed to the adapter again.
            if (mEmptyLayout.getParent() != null) {
                ((ViewGroup) mEmptyLayout.getParent()).removeView(mEmptyLayout);
            }
            mAdapter.setEmptyView(mEmptyLayout);
        }
    }

    /**
     * 刷新完成
     */
    public void refreshFinish() {
        if (mRefresh != null)
            mRefresh.refreshComplete();
    }
}
