/*
 * Lists one-to-one chat sessions from the IM SDK and lets the user mark all conversations read.
 * loadSessions is the only loader, called by initData, pull-to-refresh, onResume once the views
 * exist, and the mark-read handler. It replaces mData with the SessionProvider's sessions and sets
 * the loading layout to empty, content or error. It then passes mData to
 * SessionFragment.loadProfiles and redraws the list when that callback runs. Rows are drawn by
 * SessionFragment.bindSessionRow.
 */
package com.lanlalor.xiubo.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hn.library.base.BaseFragment;
import com.hn.library.base.baselist.BaseViewHolder;
import com.hn.library.base.baselist.CommRecyclerAdapter;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrDefaultHandler;
import com.hn.library.refresh.PtrFrameLayout;
import com.hn.library.utils.HnToastUtils;
import com.lanlalor.xiubo.R;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMManager;
import com.tencent.qcloud.uikit.business.session.model.SessionInfo;
import com.tencent.qcloud.uikit.business.session.model.SessionManager;
import com.tencent.qcloud.uikit.business.session.model.SessionProvider;
import com.tencent.qcloud.uikit.common.IUIKitCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * 私信列表：IM 的单聊会话，下拉刷新；“忽略未读”把所有会话标为已读。
 */
public class HnMsgFragment extends BaseFragment {

    public TextView mTvIgnore;
    public TextView mMsgTitleTv;
    public RecyclerView mRecyclerView;
    public PtrClassicFrameLayout mPtr;
    public HnLoadingLayout mHnLoadingLayout;
    public RelativeLayout mRlTitle;

    /**
     * Shared with the adapter, which reads it by position. It is cleared and refilled only in
     * loadSessions's success callback, each time followed by notifyDataSetChanged.
     */
    public List<SessionInfo> mData = new ArrayList<>();
    public CommRecyclerAdapter mAdapter;

    @Override
    public int getContentViewId() {
        return R.layout.sub_fragment_msg;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mMsgTitleTv.setText("私信");
        mAdapter = new CommRecyclerAdapter() {
            @Override
            public int getLayoutID(int position) {
                return R.layout.sub_item_session;
            }

            @Override
            public void onBindView(BaseViewHolder holder, int position) {
                SessionFragment.bindSessionRow(holder, mData.get(position));
            }

            @Override
            public int getItemCount() {
                return mData.size();
            }
        };
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setAdapter(mAdapter);
        mPtr.setMode(PtrFrameLayout.Mode.REFRESH);
        mPtr.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadSessions();
            }
        });
    }

    @Override
    public void initData() {
        // Only the first load shows the full-screen loading state. Refreshes and resumes reload
        // over the current list.
        setLoadViewState(HnLoadingLayout.LOADING, mHnLoadingLayout);
        loadSessions();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A null mRecyclerView means the views are not set up yet, so the reload is skipped.
        // Otherwise every return to this page reloads the sessions.
        if (mRecyclerView != null) {
            loadSessions();
        }
    }

    public void loadSessions() {
        SessionManager.getInstance().loadC2CSession(new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                // The SDK callback can arrive after the views are gone. A null mActivity or
                // mRecyclerView drops the result.
                if (mActivity == null || mRecyclerView == null) return;
                // refreshComplete runs for every load, pulled or not, so the refresh header never
                // stays open.
                mPtr.refreshComplete();
                mData.clear();
                // The success payload must be a SessionProvider. Any other object would throw
                // ClassCastException at this cast.
                mData.addAll(((SessionProvider) data).getDataSource());
                mAdapter.notifyDataSetChanged();
                if (mData.isEmpty()) {
                    setEmpty(mHnLoadingLayout, "暂无私信", R.drawable.icon_empty);
                } else {
                    setLoadViewState(HnLoadingLayout.SUCCESS, mHnLoadingLayout);
                }
                // Profiles are fetched after the list is already shown. The callback checks
                // mRecyclerView again because it can run after the views are destroyed, and it
                // only redraws.
                SessionFragment.loadProfiles(mData, new Runnable() {
                    @Override
                    public void run() {
                        if (mRecyclerView != null) {
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                if (mActivity == null || mRecyclerView == null) return;
                mPtr.refreshComplete();
                // On error mData keeps its old contents behind the error state.
                setLoadViewState(HnLoadingLayout.ERROR, mHnLoadingLayout);
            }
        });
    }

    /**
     * 忽略未读：所有会话标为已读后刷新列表
     */
    public void onClick() {
        // Works on TIMManager's conversation list, not on mData. An empty list returns early with
        // a toast, and the list is not reloaded.
        List<TIMConversation> conversations = TIMManager.getInstance().getConversationList();
        if (conversations.isEmpty()) {
            HnToastUtils.showToastShort("没有未读消息");
            return;
        }
        // A one-element array serves as a counter that the anonymous callbacks can decrement. It
        // starts at the conversation count. For example, with 3 conversations it reaches 0 after
        // the third callback, success or error, and only then does the list reload, once.
        final int[] left = {conversations.size()};
        for (TIMConversation conversation : conversations) {
            conversation.setReadMessage(null, new TIMCallBack() {
                @Override
                public void onError(int code, String desc) {
                    done();
                }

                @Override
                public void onSuccess() {
                    done();
                }

                // Errors count the same as successes, so one failed conversation still lets the
                // final reload happen.
                private void done() {
                    left[0]--;
                    if (left[0] == 0 && mRecyclerView != null) {
                        loadSessions();
                    }
                }
            });
        }
    }
}
