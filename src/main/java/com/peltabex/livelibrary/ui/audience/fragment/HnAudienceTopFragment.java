package com.peltabex.livelibrary.ui.audience.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.hn.library.base.BaseFragment;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.http.RequestParams;
import com.hn.library.model.HnLoginBean;
import com.hn.library.user.UserManager;
import com.hn.library.utils.HnLogUtils;
import com.hn.library.utils.HnToastUtils;
import com.imlibrary.TCChatRoomMgr;
import com.peltabex.livelibrary.R;
import com.peltabex.livelibrary.adapter.LiveMessageRecycleAdapter;
import com.peltabex.livelibrary.control.HnUserControl;
import com.peltabex.livelibrary.manager.aud.AudLiveManager;
import com.peltabex.livelibrary.model.HnLiveListModel;
import com.peltabex.livelibrary.model.HnLiveRoomInfoModel;
import com.peltabex.livelibrary.model.HnPkEndBean;
import com.peltabex.livelibrary.model.HnPkGiftBean;
import com.peltabex.livelibrary.model.PKGameStartBean;
import com.peltabex.livelibrary.model.bean.HnLiveRoomInfoBean;
import com.peltabex.livelibrary.model.bean.HnReceiveSocketBean;
import com.peltabex.livelibrary.model.event.HnFollowEvent;
import com.peltabex.livelibrary.service.HnWebSocketService;
import com.peltabex.livelibrary.ui.gift.GiftDialog;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 观众端直播间的信息层：进入房间（"join_live_room"）、主播信息、在线人数、公屏消息、发言、送礼、关注、离开。
 * 显示时（onResume）进入房间并接收直播间消息（TCChatRoomMgr 的监听，长连接和 IM 都从这里进来），
 * 隐藏时（onPause）离开。消息按 type 分发：公屏类进消息列表，room_users 更新人数，live_end / kill_live 结束直播，
 * pk_start / pk_info / pk_result / pk_finish / stop_pk 交给 AudLiveManager。
 */
public class HnAudienceTopFragment extends BaseFragment implements TCChatRoomMgr.TCChatRoomListener {

    public static final String TAG = "HnAudienceTopFragment";
    public static final String JOIN_ROOM_URL = "/live/room/joinRoom";
    public static final String LEAVE_ROOM_URL = "/live/room/leaveRoom";
    public static final String JOIN_TAG = "join_live_room";

    public HnLiveListModel.LiveListBean bean;
    public String roomPwd = "";
    public String mAnchorId = "";
    public HnLiveRoomInfoBean mRoomInfo;
    public boolean mJoined;
    public boolean mLiveEnd;
    public int mOnlineCount;

    public TextView mTvName;
    public TextView mTvOnline;
    public TextView mTvLiveEnd;
    public TextView mTvFollow;
    public EditText mEtMessage;
    public RecyclerView mRvMessage;
    public LiveMessageRecycleAdapter mMessageAdapter;
    public final ArrayList<HnReceiveSocketBean> mMessages = new ArrayList<>();
    private final Gson mGson = new Gson();

    public static HnAudienceTopFragment newInstance(HnLiveListModel.LiveListBean bean, String roomPwd) {
        Bundle args = new Bundle();
        args.putParcelable("data", bean);
        args.putString("roomPwd", roomPwd);
        HnAudienceTopFragment fragment = new HnAudienceTopFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentViewId() {
        return R.layout.live_audience_top_fragment;
    }

    @Override
    public void initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mTvName = mRootView.findViewById(R.id.live_tv_anchor_name);
        mTvOnline = mRootView.findViewById(R.id.live_tv_online);
        mTvLiveEnd = mRootView.findViewById(R.id.live_tv_live_end);
        mTvFollow = mRootView.findViewById(R.id.live_btn_follow);
        mEtMessage = mRootView.findViewById(R.id.live_et_message);
        mRvMessage = mRootView.findViewById(R.id.live_rv_message);
        mRootView.findViewById(R.id.live_btn_send).setOnClickListener(v -> sendChat());
        mRootView.findViewById(R.id.live_btn_gift).setOnClickListener(v -> showGift());
        mRootView.findViewById(R.id.live_btn_close).setOnClickListener(v -> {
            if (mActivity != null) {
                mActivity.finish();
            }
        });
        mTvFollow.setOnClickListener(v -> follow());
    }

    @Override
    public void initData() {
        if (getArguments() != null) {
            bean = getArguments().getParcelable("data");
            roomPwd = getArguments().getString("roomPwd", "");
        }
        mAnchorId = bean == null || bean.uid == null ? "" : bean.uid;
        HnLoginBean user = UserManager.getInstance().getUser();
        mMessageAdapter = new LiveMessageRecycleAdapter(mActivity, mMessages, user == null ? "" : user.getUser_id());
        mRvMessage.setLayoutManager(new LinearLayoutManager(mActivity));
        mRvMessage.setAdapter(mMessageAdapter);
        updateOnline();
    }

    @Override
    public void onResume() {
        super.onResume();
        enterRoom();
    }

    @Override
    public void onPause() {
        leaveRoom();
        super.onPause();
    }

    // ------------------------------------------------------------------ 进出房间

    /**
     * 接收本房间的消息，并请求进入房间
     */
    public void enterRoom() {
        if (mJoined || TextUtils.isEmpty(mAnchorId)) {
            return;
        }
        mJoined = true;
        TCChatRoomMgr.getInstance().setMessageListener(this);
        HnWebSocketService.joinRoom(mAnchorId);
        RequestParams params = new RequestParams();
        params.put("anchor_user_id", mAnchorId);
        if (!TextUtils.isEmpty(roomPwd)) {
            params.put("room_pwd", roomPwd);
        }
        HnHttpUtils.postRequest(JOIN_ROOM_URL, params, JOIN_TAG + mAnchorId, new HnResponseHandler<HnLiveRoomInfoModel>(HnLiveRoomInfoModel.class) {
            @Override
            public void hnSuccess(String response) {
                onJoined(model.getD(), playUrl(response));
            }

            @Override
            public void hnErr(int errCode, String msg) {
                HnToastUtils.showToastShort(msg);
            }
        });
    }

    /**
     * 离开房间：停止接收消息
     */
    public void leaveRoom() {
        if (!mJoined) {
            return;
        }
        mJoined = false;
        if (TCChatRoomMgr.getInstance().mListener == this) {
            TCChatRoomMgr.getInstance().removeMsgListener();
        }
        HnWebSocketService.leaveRoom();
        RequestParams params = new RequestParams();
        params.put("anchor_user_id", mAnchorId);
        HnHttpUtils.postRequest(LEAVE_ROOM_URL, params, LEAVE_ROOM_URL, new HnResponseHandler<com.hn.library.http.BaseResponseModel>(com.hn.library.http.BaseResponseModel.class) {
            @Override
            public void hnSuccess(String response) {
            }

            @Override
            public void hnErr(int errCode, String msg) {
            }
        });
    }

    private static String playUrl(String response) {
        try {
            JSONObject d = new JSONObject(response).optJSONObject("d");
            return d == null ? null : d.optString("play_url", null);
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * 进入房间成功
     */
    public void onJoined(HnLiveRoomInfoBean info, String playUrl) {
        mRoomInfo = info;
        if (info != null && info.getAnchor() != null && mTvName != null) {
            mTvName.setText(info.getAnchor().getUser_nickname());
        }
        HnAudienceLiveFragment live = liveFragment();
        if (live != null) {
            live.onRoomInfo(info, playUrl);
        }
    }

    private HnAudienceLiveFragment liveFragment() {
        Fragment parent = getParentFragment();
        if (parent == null) {
            return null;
        }
        Fragment f = parent.getChildFragmentManager().findFragmentById(R.id.live_framel);
        return f instanceof HnAudienceLiveFragment ? (HnAudienceLiveFragment) f : null;
    }

    // ------------------------------------------------------------------ 直播间消息

    @Override
    public void onJoinGroupCallback(int code, String msg) {
    }

    @Override
    public void onSendMsgCallback(int code, com.tencent.imsdk.TIMMessage timMessage) {
    }

    @Override
    public void onReceiveMsg(int type, String content) {
        dispatch(content);
    }

    @Override
    public void onGroupDelete(String roomId) {
        onLiveEnd(null);
    }

    /**
     * 分发一条直播间消息（JSON，type 决定种类）
     */
    public void dispatch(String content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        try {
            JSONObject json = new JSONObject(content);
            String type = json.optString("type");
            JSONObject data = json.optJSONObject("data");
            switch (type) {
                case "room_users":
                    if (data != null) {
                        mOnlineCount = data.optInt("count", mOnlineCount);
                        updateOnline();
                    }
                    break;
                case "live_end":
                case "kill_live":
                    onLiveEnd(json.optString("msg", null));
                    break;
                case "pk_start": {
                    AudLiveManager.getInstance().setmTempBean(mGson.fromJson(String.valueOf(data), PKGameStartBean.class));
                    republish("small");
                    break;
                }
                case "pk_info": {
                    HnPkGiftBean gift = mGson.fromJson(content, HnPkGiftBean.class);
                    if (gift.data != null && AudLiveManager.getInstance().audLiveListener != null) {
                        AudLiveManager.getInstance().setHnGiftBean(gift.data);
                    }
                    break;
                }
                case "pk_result": {
                    HnPkEndBean end = mGson.fromJson(content, HnPkEndBean.class);
                    if (end.data != null) {
                        AudLiveManager.getInstance().setHnPkEndBean(end.data);
                        republish("small");
                    }
                    break;
                }
                case "pk_finish":
                case "stop_pk":
                    AudLiveManager.getInstance().setMsgPkStatus(AudLiveManager.MSG_NO_PK);
                    republish("big");
                    break;
                case "send_room_chat":
                case "send_anchor":
                case "join":
                case "robot_join":
                case "send_gift":
                case "send_lucky_gift":
                case "send_barrage":
                case "send_like":
                case "prohibit_talk":
                case "kick":
                case "notice":
                case "system":
                case "addfollow":
                case "addadmin":
                case "send_guard":
                    addMessage(mGson.fromJson(content, HnReceiveSocketBean.class));
                    break;
                default:
                    HnLogUtils.e(TAG, "未处理的直播间消息：" + type);
                    break;
            }
        } catch (Exception e) {
            HnLogUtils.e(TAG, "解析直播间消息出错：" + e.getMessage());
        }
    }

    /**
     * PK 状态变了：先发 updateUI，让同样的屏幕状态再次交给 AudLiveListener
     */
    private void republish(String screen) {
        AudLiveManager manager = AudLiveManager.getInstance();
        if (manager.audLiveListener == null) {
            return;
        }
        manager.publishFullScreenStream.onNext("updateUI");
        manager.publishFullScreenStream.onNext(screen);
    }

    public void addMessage(HnReceiveSocketBean message) {
        if (message == null) {
            return;
        }
        mMessages.add(message);
        mMessageAdapter.notifyItemInserted(mMessages.size() - 1);
        mRvMessage.scrollToPosition(mMessages.size() - 1);
    }

    private void updateOnline() {
        if (mTvOnline != null) {
            mTvOnline.setText(getString(R.string.live_online_count, mOnlineCount));
        }
    }

    /**
     * 直播结束：显示结束提示、停止视频
     */
    public void onLiveEnd(String msg) {
        mLiveEnd = true;
        if (mTvLiveEnd != null) {
            mTvLiveEnd.setText(TextUtils.isEmpty(msg) ? getString(R.string.live_end) : msg);
            mTvLiveEnd.setVisibility(View.VISIBLE);
        }
        HnAudienceLiveFragment live = liveFragment();
        if (live != null) {
            live.onLiveEnd();
        }
    }

    // ------------------------------------------------------------------ 操作

    /**
     * 发公屏消息（经长连接，服务器补上发送人后发给房间里所有人）
     */
    public void sendChat() {
        String text = mEtMessage.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            HnToastUtils.showToastShort(getString(R.string.live_input_empty));
            return;
        }
        if (mLiveEnd) {
            HnToastUtils.showToastShort(getString(R.string.live_end));
            return;
        }
        String json;
        try {
            json = new JSONObject().put("type", "send_room_chat")
                    .put("data", new JSONObject().put("chat", new JSONObject().put("content", text))).toString();
        } catch (JSONException e) {
            return;
        }
        if (HnWebSocketService.send(json)) {
            mEtMessage.setText("");
        } else {
            HnToastUtils.showToastShort(getString(R.string.live_send_fail));
        }
    }

    private void showGift() {
        HnLoginBean user = UserManager.getInstance().getUser();
        GiftDialog.newInstance(user == null ? "0" : user.getUser_coin(), mAnchorId, "0").show(getChildFragmentManager(), "gift");
    }

    private void follow() {
        HnUserControl.addFollow(mAnchorId, mAnchorId, new HnUserControl.OnUserOperationListener() {
            @Override
            public void onSuccess(String uid, Object obj, String response) {
                if (mTvFollow != null) {
                    mTvFollow.setVisibility(View.GONE);
                }
                HnToastUtils.showToastShort(getString(R.string.live_follow_done));
                EventBus.getDefault().post(new HnFollowEvent(uid, true));
            }

            @Override
            public void onError(String uid, int errCode, String msg) {
                HnToastUtils.showToastShort(msg);
            }
        });
    }
}
