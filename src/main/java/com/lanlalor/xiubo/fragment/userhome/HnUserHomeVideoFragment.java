/*
 * Loads pages of short videos from /video/app/list into a three-column grid and opens the video
 * detail screen when one is tapped. initView reads the arguments, builds the adapter and the
 * load-more and reload handlers, and registers for EventBus events; initData then shows the
 * loading state and calls pullToRefresh, which resets mPage to 1 before calling getData. getData
 * turns mUserId, mIsLike, mIsTopic, mKw and mPage into request parameters, and its handlers
 * replace or extend mData and set the loading layout. The static mOnVideoResult is shared by every
 * instance of the class.
 */
package com.lanlalor.xiubo.fragment.userhome;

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
import com.hn.library.utils.HnToastUtils;
import com.hn.library.view.FrescoImageView;
import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.activity.HnUserHomeActivity;
import com.lanlalor.xiubo.activity.VideoDetailActivity;
import com.lanlalor.xiubo.base.BaseScollFragment;
import com.lanlalor.xiubo.eventbus.HnSearchEvent;
import com.lanlalor.xiubo.model.HnVideoModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 小视频网格（/video/app/list）：用户主页的“作品”（参数 uid）、“我的点赞”（isLike=1）、
 * 搜索页的“话题”（isTopic=1，关键字来自 kw 和 type 为 0 的 HnSearchEvent）。
 * 点一条进入视频详情；OnVideoResult 收到每次返回的总数。
 */
public class HnUserHomeVideoFragment extends BaseScollFragment {

    /**
     * Reported to by getData's success handler with d.total, but only by an instance whose mIsLike
     * is 1.
     */
    public interface OnVideoResult {
        void setOnVideoResult(int count);
    }

    /**
     * Sent as pagesize; 18 items fill exactly six rows of the three-column grid (18 / 3 = 6).
     */
    public static final int PAGE_SIZE = 18;
    /**
     * Static, so one listener serves all instances: each getInstance(OnVideoResult) call replaces
     * it, and onDestroy of a liked-list instance sets it back to null.
     */
    public static OnVideoResult mOnVideoResult;

    public RecyclerView mRecycler;
    public PtrClassicFrameLayout mRefresh;
    public HnLoadingLayout mLoading;

    /**
     * An empty string means "not sent": getData checks mUserId and mKw with TextUtils.isEmpty
     * before adding them.
     */
    public String mUserId = "";
    public String mKw = "";
    public int mIsLike;
    public int mIsTopic;
    /**
     * Page numbers start at 1; load-more raises it before the request and hnErr lowers it again
     * when that request fails.
     */
    public int mPage = 1;
    /**
     * Read by the adapter, filled by the success handler, and passed whole to the detail screen on
     * a tap.
     */
    public ArrayList<HnVideoModel.DBean.ItemsBean> mData = new ArrayList<>();
    public CommRecyclerAdapter mAdapter;

    /**
     * Only uid is set, so initView leaves isLike and isTopic at 0 and getData sends location "2"
     * with user_id.
     */
    public static HnUserHomeVideoFragment getInstance(String userId) {
        HnUserHomeVideoFragment fragment = new HnUserHomeVideoFragment();
        Bundle args = new Bundle();
        args.putString("uid", userId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Stores the listener in the static field before the fragment is even shown; with no uid, the
     * request is filtered by is_like alone.
     */
    public static HnUserHomeVideoFragment getInstance(OnVideoResult onVideoResult) {
        HnUserHomeVideoFragment fragment = new HnUserHomeVideoFragment();
        mOnVideoResult = onVideoResult;
        Bundle args = new Bundle();
        args.putInt("isLike", 1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentViewId() {
        return R.layout.sub_fragment_user_home_list;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Null arguments become an empty bundle, so every field gets its default: "" for strings
        // and 0 for ints. Neither factory here sets kw or isTopic; they stay at their defaults
        // unless the arguments carry them.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        mUserId = args.getString("uid", "");
        mKw = args.getString("kw", "");
        mIsLike = args.getInt("isLike", 0);
        mIsTopic = args.getInt("isTopic", 0);
        mAdapter = new CommRecyclerAdapter() {
            @Override
            public int getLayoutID(int position) {
                return R.layout.sub_item_user_video;
            }

            @Override
            public void onBindView(BaseViewHolder holder, final int position) {
                // position is captured as final, so the click handler below opens the item that
                // sat at this position when it was bound.
                HnVideoModel.DBean.ItemsBean item = mData.get(position);
                ((FrescoImageView) holder.getView(R.id.mIvUserVideoCover)).setController(FrescoConfig.getController(item.getCover()));
                holder.setTextViewText(R.id.mTvUserVideoTitle, item.getTitle());
                holder.setTextViewText(R.id.mTvUserVideoSee, item.getWatch_num());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("pos", position);
                        // The cast holds because mData is an ArrayList; the detail screen gets the
                        // whole list together with the "pos" index, so it can start at the tapped
                        // video.
                        bundle.putSerializable("data", (Serializable) mData);
                        bundle.putString("from", "child");
                        VideoDetailActivity.luncher(mActivity, bundle);
                    }
                });
            }

            @Override
            public int getItemCount() {
                return mData.size();
            }
        };
        // Three columns, matching PAGE_SIZE so that full pages end on a complete row.
        mRecycler.setLayoutManager(new GridLayoutManager(mActivity, 3));
        mRecycler.setAdapter(mAdapter);
        // The frame runs in LOAD_MORE mode; paging happens through onLoadMoreBegin, and first
        // loads and reloads go through pullToRefresh.
        mRefresh.setMode(PtrFrameLayout.Mode.LOAD_MORE);
        mRefresh.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                pullToRefresh();
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Raised before the request. If page 2 fails, hnErr puts mPage back to 1, so the
                // next load-more asks for page 2 again.
                mPage++;
                getData();
            }
        });
        mLoading.setOnReloadListener(new HnLoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Shows the spinner again before refetching page 1 from the error state.
                mLoading.setStatus(HnLoadingLayout.LOADING);
                pullToRefresh();
            }
        });
        // Needed for onSearch to receive events; paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        mLoading.setStatus(HnLoadingLayout.LOADING);
        pullToRefresh();
    }

    /**
     * 搜索页切到“话题”或输入关键字时按新关键字重新加载
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearch(HnSearchEvent event) {
        // Only topic instances (mIsTopic 1) react, and only to type 0 events; a null mRecycler
        // means the view is not built yet, so the event is dropped.
        if (event == null || event.getType() != 0 || mIsTopic != 1 || mRecycler == null) {
            return;
        }
        // A null key becomes "", which getData then leaves out, so the topic list is loaded
        // without a keyword.
        mKw = event.getKey() == null ? "" : event.getKey();
        pullToRefresh();
    }

    /**
     * The filters are not exclusive: with uid "5" and isLike 1, the request carries location "2",
     * user_id "5" and is_like 1 together, plus page and pagesize.
     */
    public void getData() {
        RequestParams params = new RequestParams();
        if (!TextUtils.isEmpty(mUserId)) {
            params.put("location", "2");
            params.put("user_id", mUserId);
        }
        if (mIsLike == 1) {
            params.put("is_like", 1);
        }
        if (mIsTopic == 1) {
            params.put("is_topic", 1);
        }
        if (!TextUtils.isEmpty(mKw)) {
            params.put("kw", mKw);
        }
        params.put("page", mPage);
        params.put("pagesize", PAGE_SIZE);
        HnHttpUtils.postRequest("/video/app/list", params, TAG, new HnResponseHandler<HnVideoModel>(HnVideoModel.class) {
            @Override
            public void hnSuccess(String response) {
                // Drops answers that arrive after the activity or the views are gone.
                if (mActivity == null || mRecycler == null) return;
                refreshComplete();
                // Page 1 replaces the list and later pages append: two full pages give 18 + 18 =
                // 36 items.
                if (mPage == 1) {
                    mData.clear();
                }
                // A null d or items adds nothing, but the adapter is still notified and the empty
                // check below still runs.
                if (model.getD() != null && model.getD().getItems() != null) {
                    mData.addAll(model.getD().getItems());
                }
                mAdapter.notifyDataSetChanged();
                // The total is sent on every successful page, not only on the first one.
                if (mIsLike == 1 && mOnVideoResult != null && model.getD() != null) {
                    mOnVideoResult.setOnVideoResult(model.getD().getTotal());
                }
                // The same empty text is shown whether the list holds works, likes or topic
                // results.
                if (mData.isEmpty()) {
                    setEmpty(mLoading, "暂无作品", R.drawable.icon_empty);
                } else {
                    setLoadViewState(HnLoadingLayout.SUCCESS, mLoading);
                }
            }

            @Override
            public void hnErr(int errCode, String msg) {
                if (mActivity == null || mRecycler == null) return;
                refreshComplete();
                // Undoes the increment made by load-more; page 1 stays at 1.
                if (mPage > 1) {
                    mPage--;
                }
                HnToastUtils.showToastShort(msg);
                // The error view replaces the list only when nothing is shown; with items already
                // on screen, only the toast appears.
                if (mData.isEmpty()) {
                    setLoadViewState(HnLoadingLayout.ERROR, mLoading);
                }
            }
        });
    }

    @Override
    public void pullToRefresh() {
        // mData is cleared only in the success handler, so the old items stay visible until page 1
        // arrives, and they remain if the request fails.
        mPage = 1;
        getData();
    }

    @Override
    public void refreshComplete() {
        if (mRefresh != null) {
            mRefresh.refreshComplete();
        }
        // Also stops the host's refresh indicator when the fragment sits in HnUserHomeActivity.
        if (getActivity() instanceof HnUserHomeActivity) {
            ((HnUserHomeActivity) getActivity()).refreshComplete();
        }
    }

    @Override
    public View getScrollableView() {
        return mRecycler;
    }

    @Override
    public void onDestroyView() {
        // Unregisters before the view goes away, matching the registration in initView.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Only the liked-list instance clears the shared listener; destroying a works or topic
        // instance leaves it in place.
        if (mIsLike == 1) {
            mOnVideoResult = null;
        }
        super.onDestroy();
    }
}
