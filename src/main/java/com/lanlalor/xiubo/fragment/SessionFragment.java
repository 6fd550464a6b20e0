package com.lanlalor.xiubo.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.hn.library.utils.FrescoConfig;
import com.hn.library.utils.HnDateUtils;
import com.hn.library.view.FrescoImageView;
import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.activity.ATMeActivity;
import com.lanlalor.xiubo.activity.ChatActivity;
import com.lanlalor.xiubo.activity.CommentDyActivity;
import com.lanlalor.xiubo.activity.InteractiveMessageActivity;
import com.lanlalor.xiubo.activity.LikeDyActivity;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.qcloud.uikit.business.session.model.SessionInfo;
import com.tencent.qcloud.uikit.business.session.model.SessionManager;
import com.tencent.qcloud.uikit.business.session.model.SessionProvider;
import com.tencent.qcloud.uikit.common.IUIKitCallBack;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 消息页：顶部是互动消息入口（@我的、点赞、评论、互动消息），下面是 IM 的单聊会话列表
 * （对方昵称头像、最后一条消息、时间、未读数），点会话进入聊天。新消息到达和回到本页时重新加载。
 */
public class SessionFragment extends BaseFragment implements View.OnClickListener {

    public RecyclerView mRecyclerView;
    public PtrClassicFrameLayout mPtr;
    public HnLoadingLayout mHnLoadingLayout;

    public List<SessionInfo> mData = new ArrayList<>();
    public CommRecyclerAdapter mAdapter;

    private final TIMMessageListener mMessageListener = new TIMMessageListener() {
        @Override
        public boolean onNewMessages(List<TIMMessage> msgs) {
            loadSessions();
            return false;
        }
    };

    @Override
    public int getContentViewId() {
        return R.layout.sub_fragment_session;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRecyclerView = mRootView.findViewById(R.id.mRecyclerSession);
        mPtr = mRootView.findViewById(R.id.mPtrSession);
        mHnLoadingLayout = mRootView.findViewById(R.id.mLoadingSession);
        mRootView.findViewById(R.id.mTvSessionAtMe).setOnClickListener(this);
        mRootView.findViewById(R.id.mTvSessionLike).setOnClickListener(this);
        mRootView.findViewById(R.id.mTvSessionComment).setOnClickListener(this);
        mRootView.findViewById(R.id.mTvSessionInteractive).setOnClickListener(this);

        mAdapter = new CommRecyclerAdapter() {
            @Override
            public int getLayoutID(int position) {
                return R.layout.sub_item_session;
            }

            @Override
            public void onBindView(BaseViewHolder holder, int position) {
                bindSessionRow(holder, mData.get(position));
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
        TIMManager.getInstance().addMessageListener(mMessageListener);
    }

    @Override
    public void initData() {
        setLoadViewState(HnLoadingLayout.LOADING, mHnLoadingLayout);
        loadSessions();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mRecyclerView != null) {
            loadSessions();
        }
    }

    /**
     * 从 IM 取会话列表，再补齐缺少的对方资料
     */
    public void loadSessions() {
        SessionManager.getInstance().loadC2CSession(new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                if (mActivity == null || mRecyclerView == null) return;
                mPtr.refreshComplete();
                mData.clear();
                mData.addAll(((SessionProvider) data).getDataSource());
                mAdapter.notifyDataSetChanged();
                if (mData.isEmpty()) {
                    setEmpty(mHnLoadingLayout, "暂无消息", R.drawable.icon_empty);
                } else {
                    setLoadViewState(HnLoadingLayout.SUCCESS, mHnLoadingLayout);
                }
                loadProfiles(mData, new Runnable() {
                    @Override
                    public void run() {
                        if (mAdapter != null && mRecyclerView != null) {
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                if (mActivity == null || mRecyclerView == null) return;
                mPtr.refreshComplete();
                setLoadViewState(HnLoadingLayout.ERROR, mHnLoadingLayout);
            }
        });
    }

    /**
     * 填一行会话（sub_item_session）：对方头像昵称（资料未取到时用 id）、最后一条消息、时间、未读数；点击进入单聊
     */
    public static void bindSessionRow(BaseViewHolder holder, final SessionInfo info) {
        final TIMUserProfile profile = TIMFriendshipManager.getInstance().queryUserProfile(info.getPeer());
        final String nick = profile == null || TextUtils.isEmpty(profile.getNickName()) ? info.getPeer() : profile.getNickName();
        FrescoImageView avatar = (FrescoImageView) holder.getView(R.id.mIvSessionAvatar);
        if (profile != null && !TextUtils.isEmpty(profile.getFaceUrl())) {
            avatar.setController(FrescoConfig.getHeadController(profile.getFaceUrl()));
        }
        holder.setTextViewText(R.id.mTvSessionNick, nick);
        holder.setTextViewText(R.id.mTvSessionMsg, messageText(info.getLastMessage()));
        holder.setTextViewText(R.id.mTvSessionTime, info.getLastMessageTime() > 0
                ? HnDateUtils.getTimeFormatText(new Date(info.getLastMessageTime() * 1000)) : "");
        TextView unread = (TextView) holder.getView(R.id.mTvSessionUnread);
        if (info.getUnRead() > 0) {
            unread.setVisibility(View.VISIBLE);
            unread.setText(info.getUnRead() > 99 ? "99+" : String.valueOf(info.getUnRead()));
        } else {
            unread.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChatActivity.startC2CChat(info.getPeer(), nick);
            }
        });
    }

    /**
     * 取会话里还没有缓存的对方资料，取到后 onLoaded 运行
     */
    public static void loadProfiles(List<SessionInfo> sessions, final Runnable onLoaded) {
        List<String> ids = new ArrayList<>();
        for (SessionInfo info : sessions) {
            if (TIMFriendshipManager.getInstance().queryUserProfile(info.getPeer()) == null) {
                ids.add(info.getPeer());
            }
        }
        if (ids.isEmpty()) return;
        TIMFriendshipManager.getInstance().getUsersProfile(ids, false, new TIMValueCallBack<List<TIMUserProfile>>() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess(List<TIMUserProfile> profiles) {
                onLoaded.run();
            }
        });
    }

    /**
     * 会话列表里显示的最后一条消息：文字原样，图片和自定义消息用简短说明
     */
    public static String messageText(TIMMessage msg) {
        if (msg == null || msg.getElementCount() == 0) return "";
        TIMElem elem = msg.getElement(0);
        if (elem instanceof TIMTextElem) {
            return ((TIMTextElem) elem).getText();
        }
        if (elem instanceof TIMCustomElem) {
            String desc = ((TIMCustomElem) elem).getDesc();
            return TextUtils.isEmpty(desc) ? "[消息]" : desc;
        }
        switch (elem.getType()) {
            case Image:
                return "[图片]";
            case Sound:
                return "[语音]";
            default:
                return "[消息]";
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.mTvSessionAtMe) {
            mActivity.openActivity(ATMeActivity.class);
        } else if (id == R.id.mTvSessionLike) {
            mActivity.openActivity(LikeDyActivity.class);
        } else if (id == R.id.mTvSessionComment) {
            mActivity.openActivity(CommentDyActivity.class);
        } else if (id == R.id.mTvSessionInteractive) {
            mActivity.openActivity(InteractiveMessageActivity.class);
        }
    }

    @Override
    public void onDestroyView() {
        TIMManager.getInstance().removeMessageListener(mMessageListener);
        super.onDestroyView();
    }
}
