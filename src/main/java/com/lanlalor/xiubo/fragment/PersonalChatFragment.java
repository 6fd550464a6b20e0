/*
 * Hosts a one-to-one chat panel for the peer id passed to getInstance, hides the panel's own title
 * bar and sends the input bar's location, video-call and red-packet actions to other screens.
 * initView reads the id and registers a soft-keyboard listener that raises the input bar by the
 * keyboard height; onDestroyView removes that listener. initData uses the panel and id that
 * initView set, so initView has to run first. A video call opens TRTCMainActivity with room and
 * credential extras taken from the logged-in user and the peer's profile, and a failed request
 * tagged "reqVC" is shown as a toast.
 */
package com.lanlalor.xiubo.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.activity.RedPacketsSendActivity;
import com.lanlalor.xiubo.activity.amap.HnPublishLocationActivity;
import com.hn.library.base.BaseFragment;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.model.HnLoginBean;
import com.hn.library.user.UserManager;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.utils.SoftKeyBoardUtil;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.liteav.trtc.TRTCMainActivity;
import com.tencent.liteav.trtc.biz.VideoCommuBiz;
import com.tencent.qcloud.uikit.business.chat.c2c.view.C2CChatPanel;
import com.tencent.qcloud.uikit.business.chat.view.ChatBottomInputGroup;
import com.tencent.qcloud.uikit.common.component.titlebar.PageTitleBar;

import org.greenrobot.eventbus.EventBus;

public class PersonalChatFragment extends BaseFragment implements BaseRequestStateListener {
    public C2CChatPanel chatPanel;
    /**
     * Peer id read from the "chatId" argument in initView; the panel uses it as its chat target
     * and the video call uses it as the other user.
     */
    public String chatId;
    /**
     * Set by initView and released in onDestroyView, which calls unregister on it directly, so
     * initView must have run before the view is destroyed.
     */
    public SoftKeyBoardUtil.Unregister mUnregister;
    public View mBaseView;
    public VideoCommuBiz videoCommuBiz;

    @Override
    public int getContentViewId() {
        return R.layout.chat_fragment_personal;
    }

    /**
     * 获取C2c聊天界面实例, 提供聊天对象
     *
     * @param chatId 聊天对象id
     * @return c2c聊天界面实例
     */
    public static PersonalChatFragment getInstance(String chatId) {
        // The id goes into the arguments Bundle rather than a constructor, and initView reads it
        // back under the same "chatId" key.
        PersonalChatFragment personalChatFragment = new PersonalChatFragment();
        Bundle bundle = new Bundle();
        bundle.putString("chatId", chatId);
        personalChatFragment.setArguments(bundle);
        return personalChatFragment;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        chatId = getArguments().getString("chatId");
        chatPanel = mRootView.findViewById(R.id.chat_panel);
        // The panel's built-in title bar is hidden here, but initData still fetches it through
        // getTitleBar and makes its left click finish the host activity.
        chatPanel.mTitleBar.setVisibility(View.GONE);
        chatPanel.mInputGroup.setDealHandler(new ChatBottomInputGroup.ChatDealHandler() {
            @Override
            public void startAddr() {
                mActivity.startActivity(new Intent(mActivity, HnPublishLocationActivity.class).putExtra("isChat", true));
            }

            @Override
            public void startVideoCommunicate() {
                joinVCRoom();
            }

            @Override
            public void sendRedPacket() {
                mActivity.openActivity(RedPacketsSendActivity.class);
            }
        });
        mUnregister = SoftKeyBoardUtil.INSTANCE.registerEventListener(mActivity, new SoftKeyBoardUtil.KeyboardListener() {
            @Override
            public void onSoftKeyboardChange(boolean softKeyboardState, int height) {
                // The cast requires the input group to sit in a RelativeLayout.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) chatPanel.mInputGroup.getLayoutParams();
                // When the keyboard opens, the bottom margin becomes its height so the bar stays
                // above it, e.g. a height of 800 gives a margin of 800; when it closes, the margin
                // goes back to 0.
                params.setMargins(0, 0, 0, softKeyboardState ? height : 0);
                chatPanel.mInputGroup.setLayoutParams(params);
            }
        });
    }

    @Override
    public void onDestroyView() {
        mUnregister.unregister();
        super.onDestroyView();
    }

    @Override
    public void requesting() {

    }

    @Override
    public void requestFail(String tag, int errorNo, String error) {
        // Only failures tagged "reqVC" are shown, and other tags are ignored; error number 2 shows
        // a fixed network-check message, and any other number shows the error text that was passed
        // in.
        if (tag.equals("reqVC")) {
            if (2 == errorNo) {
                HnToastUtils.showToastShort("请检查您的网络");
            } else {
                HnToastUtils.showToastShort(error);
            }
        }
    }

    @Override
    public void requestSuccess(String mTag, String mRequestJsonStr, Object mCall) {

    }

    public void joinVCRoom() {
        // Does nothing when no user is logged in. The peer profile lookup may return null, and the
        // avatar and name extras below fall back in that case.
        if (UserManager.getInstance().getUser() != null) {
            TIMUserProfile userProfile = TIMFriendshipManager.getInstance().queryUserProfile(chatId);
            HnLoginBean.TRTCBean trtcBean = UserManager.getInstance().getUser().getRav();
            Intent intent = new Intent(getContext(), TRTCMainActivity.class);
            // The room id is the caller's own user id parsed as an int, so it must be a decimal
            // string within int range, or Integer.valueOf throws NumberFormatException.
            intent.putExtra("roomId", Integer.valueOf(UserManager.getInstance().getUser().getUser_id()));
            intent.putExtra("otherUserId", chatId);
            intent.putExtra("userId", trtcBean.getAccount());
            intent.putExtra("userSig", trtcBean.getSign());
            intent.putExtra("sdkAppId", Integer.valueOf(trtcBean.getApp_id()));
            intent.putExtra("CreateRoom", true);
            // A missing profile or an empty face URL sends an empty avatar string.
            if (userProfile != null && !TextUtils.isEmpty(userProfile.getFaceUrl())) {
                //已设置
                intent.putExtra("avatar", userProfile.getFaceUrl());
            } else {
                intent.putExtra("avatar", "");
            }
            // A missing profile or an empty nickname sends a fixed placeholder label as the user
            // name.
            if (userProfile != null && !TextUtils.isEmpty(userProfile.getNickName())) {
                //已设置
                intent.putExtra("userName", userProfile.getNickName());
            } else {
                intent.putExtra("userName", "对方");
            }

            intent.putExtra("sdkAppId", Integer.valueOf(trtcBean.getApp_id()));
            startActivity(intent);
        }

    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public PageTitleBar chatTitleBar;

    @Override
    public void initData() {
        chatPanel.initDefault();
        chatPanel.setBaseChatId(chatId);
        chatTitleBar = chatPanel.getTitleBar();
        chatTitleBar.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
    }
}
