/*
 * Shows a paged, vertical list of one user's posts, or of the current user's liked posts, inside a
 * scrolling host. The base fragment's hooks (initView, initData, pullToRefresh) drive getData,
 * which posts to the dynamic list endpoint and merges each page into mData. The adapter renders
 * mData and reports row actions through OnDealCallback. Those actions go to HnMineBiz, whose
 * results come back through requestSuccess and requestFail keyed by tag, while reply counts come
 * back over the EventBus. mPage is shared state: load-more raises it, a refresh resets it, and a
 * success reply for any other page is dropped.
 */
package com.lanlalor.xiubo.fragment.userhome;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lanlalor.xiubo.activity.HnUserHomeActivity;
import com.lanlalor.xiubo.adapter.UserInfoPublishAdapter;
import com.lanlalor.xiubo.base.BaseScollFragment;
import com.lanlalor.xiubo.biz.user.userinfo.HnMineBiz;
import com.lanlalor.xiubo.dialog.HnReportDialog;
import com.lanlalor.xiubo.dialog.HnReportUserDialog;
import com.lanlalor.xiubo.dialog.ReplyDyDialog;
import com.lanlalor.xiubo.dialog.SingleDialog;
import com.lanlalor.xiubo.model.PublishListModel;
import com.lanlalor.xiubo.model.bean.DynamicBean;
import com.lanlalor.xiubo.utils.HnUiUtils;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.base.EventBusBean;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.http.RequestParams;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrDefaultHandler2;
import com.hn.library.refresh.PtrFrameLayout;
import com.hn.library.user.UserManager;
import com.hn.library.utils.HnLogUtils;
import com.hn.library.utils.HnRefreshDirection;
import com.hn.library.utils.HnToastUtils;
import com.imlibrary.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements BaseRequestStateListener so HnMineBiz can call requesting, requestSuccess and
 * requestFail on this fragment.
 */
public class HnUserPublishFragment extends BaseScollFragment implements BaseRequestStateListener {
    public static final String TAG = "HnUserPublishFragment";
    /**
     * Static and shared by every instance. It is set only by the callback factory and cleared
     * when a liked-list instance is destroyed; only liked-list instances report their total to it.
     */
    public static OnVideoResult mOnVideoResult;
    /**
     * Created at the end of initView, after initAdapter, with this fragment registered as its
     * listener.
     */
    public HnMineBiz hnMineBiz;
    public UserInfoPublishAdapter mAdapter;

    @BindView(R.id.loading)
    public HnLoadingLayout mLoading;

    @BindView(R.id.recyclerview)
    public RecyclerView mRecycler;
    @BindView(com.luskk.jskg.R.id.ptr_refresh)
    public PtrClassicFrameLayout mRefresh;
    public LinearLayoutManager manager;
    /**
     * Stays empty for the liked list, which has no uid argument; getData then sends no user_id.
     */
    public String mUserId = "";
    /**
     * 1 marks the liked list. It is passed to the adapter and the request, and it changes how a
     * like result, onDestroy and the total callback behave.
     */
    public int mIsLike = 0;
    /**
     * Read from the "type" argument with a default of 2. It is sent only when the list is not the
     * current user's own.
     */
    public int mType;
    /**
     * Owned here. The adapter is built with this same list, and each setNewData passes it again.
     */
    public ArrayList<DynamicBean> mData = new ArrayList<>();
    /**
     * 1-based current page. Load-more raises it before requesting, and a failed later page lowers
     * it back.
     */
    public int mPage = 1;

    public static HnUserPublishFragment getInstance(String userid) {
        HnUserPublishFragment fragment = new HnUserPublishFragment();
        Bundle args = new Bundle();
        args.putString("uid", userid);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Stores the callback in the static field, so creating another liked list replaces the
     * previous callback.
     */
    public static HnUserPublishFragment getInstance(OnVideoResult onVideoResult) {
        HnUserPublishFragment fragment = new HnUserPublishFragment();
        mOnVideoResult = onVideoResult;
        Bundle args = new Bundle();
        // the liked list (MyLikeActivity, its only user)
        args.putInt("isLike", 1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        // Both factories set arguments. They are read before initAdapter because the adapter is
        // built with mIsLike.
        this.mUserId = getArguments().getString("uid", "");
        this.mIsLike = getArguments().getInt("isLike", 0);
        this.mType = getArguments().getInt("type", 2);
        initAdapter();
        setLisenter();
        this.hnMineBiz = new HnMineBiz(this.mActivity);
        this.hnMineBiz.setBaseRequestStateListener(this);
    }

    private void initAdapter() {
        this.manager = new LinearLayoutManager(this.mActivity);
        this.manager.setOrientation(LinearLayoutManager.VERTICAL);
        this.mRecycler.setLayoutManager(this.manager);
        this.mRecycler.setFocusableInTouchMode(false);
        // The empty state that showEmptyView switches to when mData has no rows.
        this.mLoading.setEmptyImage(com.lanlalor.xiubo.R.drawable.icon_empty).setEmptyText("没有动态信息");
        this.mAdapter = new UserInfoPublishAdapter(this.mIsLike, this.mData, new UserInfoPublishAdapter.OnDealCallback() {
            @Override
            public void onLike(final String id, int pos) {
                // The biz hands pos back as the "likeDynamic" result, and requestSuccess uses it
                // to update or remove that row.
                HnUserPublishFragment.this.hnMineBiz.likeDynamic(id, pos);
            }

            @Override
            public void onShare(String id, int pos) {
                // Posts the row's DynamicBean itself on the EventBus; a subscriber to that type
                // handles the share.
                EventBus.getDefault().post(HnUserPublishFragment.this.mData.get(pos));
            }

            @Override
            public void onMsg(String id, int pos) {
                // The liked list has no uid, so its rows name their author; a row without one keeps mUserId.
                String authorId = HnUserPublishFragment.this.mData.get(pos).getUser_id();
                ReplyDyDialog.newInstance(TextUtils.isEmpty(authorId) ? HnUserPublishFragment.this.mUserId : authorId, id, pos).show(HnUserPublishFragment.this.getChildFragmentManager(), "");
            }

            @Override
            public void onAddViewCount(String id, int pos) {
                // Returns as "addViewCount" with pos, and requestSuccess then raises that row's
                // watch_num by one.
                HnUserPublishFragment.this.hnMineBiz.addViewCount(id, pos);
            }

            @Override
            public void onMore(final String id, final int pos) {
                // Compares the list owner with the logged-in user: a match offers delete, anything
                // else offers report.
                if (HnUserPublishFragment.this.mUserId.equals(UserManager.getInstance().getUser().getUser_id())) {
                    SingleDialog dialog = SingleDialog.newInstance("删除");
                    dialog.setClickListener(new SingleDialog.SingleDialogListener() {
                        @Override
                        public void onClick() {
                            // Opens a progress state that requestSuccess or requestFail closes
                            // with done().
                            HnUserPublishFragment.this.mActivity.showDoing("正在删除动态...", null);
                            HnUserPublishFragment.this.hnMineBiz.deleteDynamic(id, pos);
                        }
                    });
                    dialog.show(HnUserPublishFragment.this.mActivity.getSupportFragmentManager(), "delete");
                    return;
                }
                HnReportDialog reportDialog = HnReportDialog.newInstance();
                reportDialog.show(HnUserPublishFragment.this.mActivity.getSupportFragmentManager(), "");
                reportDialog.setClickListener(new HnReportDialog.ReportDialogListener() {
                    @Override
                    public void reportClick() {
                        HnReportUserDialog.getInstance().setOnDialogCLickListener(new HnReportUserDialog.DialogClickListener() {
                            @Override
                            public void sureClick(String msg) {
                                if (HnUserPublishFragment.this.hnMineBiz != null) {
                                    HnUserPublishFragment.this.mActivity.showDoing("举报中", null);
                                    // Reports mUserId, the list owner, not the row author. No
                                    // branch matches this tag, so success only calls done() and
                                    // failure shows a toast.
                                    HnUserPublishFragment.this.hnMineBiz.report(HnUserPublishFragment.this.mUserId, msg);
                                }
                            }
                        }).show(HnUserPublishFragment.this.mActivity.getSupportFragmentManager(), "report");
                    }
                });
            }
        });
        this.mRecycler.setAdapter(this.mAdapter);
    }

    private void setLisenter() {
        // Only load-more is enabled here, so onRefreshBegin stays empty; a refresh from the top
        // goes through pullToRefresh.
        this.mRefresh.setMode(PtrFrameLayout.Mode.LOAD_MORE);
        this.mRefresh.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Raised before the request so the page == mPage check in hnSuccess accepts this
                // reply; hnErr rolls it back on failure.
                HnUserPublishFragment.this.mPage++;
                HnUserPublishFragment.this.getData(HnRefreshDirection.BOTH, HnUserPublishFragment.this.mPage);
            }
        });
    }

    @Override
    public void initData() {
        // Resetting to 1 makes hnSuccess replace mData instead of appending to it.
        this.mPage = 1;
        getData(HnRefreshDirection.TOP, 1);
    }

    @Override
    public void pullToRefresh() {
        this.mPage = 1;
        getData(HnRefreshDirection.TOP, 1);
    }

    @Override
    public void refreshComplete() {
        // Ends the user-home host's own refresh indicator; any other host gets no call.
        if (getActivity() instanceof HnUserHomeActivity) {
            ((HnUserHomeActivity) getActivity()).refreshComplete();
        }
    }

    @Override
    public View getScrollableView() {
        return this.mRecycler;
    }

    /**
     * Example: with mPage at 3, page 3 appends up to 20 rows. If a refresh sets mPage to 1 before
     * the reply arrives, the page-3 reply is ignored.
     */
    public void getData(HnRefreshDirection direction, final int page) {
        RequestParams params = new RequestParams();
        // The current user's own list always asks for type 1 without user_id; other lists send
        // mType and, if known, user_id.
        if (this.mUserId.equals(UserManager.getInstance().getUser().getUser_id())) {
            params.put("type", 1);
        } else {
            params.put("type", this.mType);
            if (!TextUtils.isEmpty(this.mUserId)) {
                params.put("user_id", this.mUserId);
            }
        }
        params.put("is_like", this.mIsLike);
        params.put("page", page);
        // Must match the 20 passed to setRefreshModeNone below.
        params.put("pagesize", 20);
        HnHttpUtils.postRequest("/video/dynamic/list", params, "/video/dynamic/list", new HnResponseHandler<PublishListModel>(PublishListModel.class) {
            @Override
            public void hnSuccess(String result) {
                // Replies that arrive while mActivity is null are skipped.
                if (HnUserPublishFragment.this.mActivity == null) {
                    return;
                }
                if (page != HnUserPublishFragment.this.mPage) {
                    return;
                }
                HnUserPublishFragment.this.refreshFinish();
                HnUserPublishFragment.this.refreshComplete();
                // Only the liked list reports the server total, and it does so on every accepted
                // page.
                if (HnUserPublishFragment.this.mIsLike == 1 && HnUserPublishFragment.mOnVideoResult != null) {
                    HnUserPublishFragment.mOnVideoResult.setOnVideoResult(this.model.getD().getTotal());
                }
                // Page 1 replaces the rows; later pages append to them.
                if (HnUserPublishFragment.this.mPage == 1) {
                    HnUserPublishFragment.this.mData.clear();
                    HnUserPublishFragment.this.mData.addAll(model.getD().getItems());
                } else {
                    HnUserPublishFragment.this.mData.addAll(model.getD().getItems());
                }
                HnUserPublishFragment.this.mAdapter.setNewData(HnUserPublishFragment.this.mData);
                HnUserPublishFragment.this.showEmptyView();
                if (HnUserPublishFragment.this.mPage == 1) {
                    HnUserPublishFragment.this.mRecycler.scrollToPosition(0);
                }
                // Hands the page, the page size and the row count to HnUiUtils, which sets
                // mRefresh's mode from them.
                HnUiUtils.setRefreshModeNone(HnUserPublishFragment.this.mRefresh, page, 20, HnUserPublishFragment.this.mData.size());
            }

            @Override
            public void hnErr(int code, String msg) {
                if (HnUserPublishFragment.this.mActivity == null) {
                    return;
                }
                // Rolls back a failed load-more so the next pull asks for the same page. For
                // example, page 3 failing leaves mPage at 2, and the next pull requests 3 again.
                // Page 1 is never lowered.
                if (page > 1 && page == HnUserPublishFragment.this.mPage) {
                    HnUserPublishFragment.this.mPage--;
                }
                HnUserPublishFragment.this.refreshFinish();
                HnUserPublishFragment.this.refreshComplete();
                // Re-checked so that a failed first load with no rows shows the empty state.
                HnUserPublishFragment.this.showEmptyView();
                HnToastUtils.showToastShort(msg);
            }
        });
    }

    public void showEmptyView() {
        // Null or empty data shows the empty layout and clears the adapter; otherwise the success
        // state is shown.
        if (this.mData == null || this.mData.size() < 1) {
            this.mActivity.setLoadViewState(HnLoadingLayout.EMPTY, this.mLoading);
            if (this.mAdapter != null && this.mLoading != null) {
                this.mAdapter.setNewData(null);
                return;
            }
            return;
        }
        this.mActivity.setLoadViewState(HnLoadingLayout.SUCCESS, this.mLoading);
    }

    /**
     * Ends mRefresh's load-more indicator, while refreshComplete handles the host's indicator.
     */
    public void refreshFinish() {
        if (this.mRefresh != null) {
            this.mRefresh.refreshComplete();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Only the liked list clears the static callback, because only the liked-list factory sets
        // it.
        if (this.mIsLike == 1) {
            mOnVideoResult = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCallBack(EventBusBean data) {
        // The event carries an Integer reply count in obj and an index into mData in pos. That
        // index must still point at the same row. The "refresh" payload asks for a partial rebind.
        // Every live list hears it; only the one whose own dialog (shown by onMsg with tag "") posted
        // it applies it: the dialog posts on the main thread, so this runs before its dismiss.
        if (data != null && "REFRESH_REPLY_NUM".equals(data.getType()) && getChildFragmentManager().findFragmentByTag("") instanceof ReplyDyDialog) {
            int count = ((Integer) data.getObj()).intValue();
            this.mData.get(data.getPos()).setReply_num(count + "");
            this.mAdapter.notifyItemChanged(data.getPos(), "refresh");
        }
    }

    @Override
    public void requestSuccess(String tag, String id, Object result) {
        // Dispatches on the biz tag. For the row actions, the result is the pos passed with the
        // request, which must still index the same row.
        if (this.mActivity == null) {
            return;
        }
        this.mActivity.done();
        if (tag.equals("addViewCount")) {
            int pos = ((Integer) result).intValue();
            // watch_num is a numeric string that is parsed, incremented and written back, so "41"
            // becomes "42".
            int count = Integer.parseInt(this.mData.get(pos).getWatch_num());
            this.mData.get(pos).setWatch_num((count + 1) + "");
            this.mAdapter.notifyItemChanged(pos, "refresh");
        } else if (tag.equals("likeDynamic")) {
            int pos = ((Integer) result).intValue();
            // In the liked list a like action works as an unlike, so the row is removed rather
            // than toggled.
            if (1 == this.mIsLike) {
                this.mData.remove(pos);
                this.mAdapter.notifyDataSetChanged();
                if (this.mData.size() <= 0) {
                    showEmptyView();
                }
                HnToastUtils.showCenterToast("成功取消点赞");
                return;
            }
            int likeNum = Integer.parseInt(this.mData.get(pos).getLike_num());
            HnLogUtils.e("likeDynamic", "likeNum=" + likeNum);
            // Toggles is_liked and moves like_num by one; for example, "7" with is_liked 0 becomes
            // "8" with 1.
            if (this.mData.get(pos).getIs_liked() == 0) {
                likeNum++;
                this.mData.get(pos).setIs_liked(1);
            } else {
                likeNum--;
                this.mData.get(pos).setIs_liked(0);
            }
            HnLogUtils.e("likeDynamic", "mData.get(pos).getIs_liked()=" + this.mData.get(pos).getIs_liked());
            this.mData.get(pos).setLike_num(likeNum + "");
            this.mAdapter.notifyItemChanged(pos, "refresh");
        } else if (tag.equals("deleteDynamic")) {
            int pos = ((Integer) result).intValue();
            // Removes the row at the returned pos and rebinds the whole list.
            this.mData.remove(pos);
            this.mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void requesting() {
    }

    @Override
    public void requestFail(String tag, int code, String msg) {
        if (this.mActivity == null) {
            return;
        }
        this.mActivity.done();
        // A failed view count stays silent; every other failure shows the server message.
        if (!tag.equals("addViewCount")) {
            HnToastUtils.showToastShort(msg);
        }
    }

    @Override
    public int getContentViewId() {
        // This layout holds the loading, recycler and refresh views that the view binding looks
        // up.
        return com.lanlalor.xiubo.R.layout.frag_dy_layout;
    }

    /**
     * Receives the liked-list total from each accepted page.
     */
    public interface OnVideoResult {
        void setOnVideoResult(int count);
    }
}
