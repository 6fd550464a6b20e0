/*
 * Runs the audience's overlay in a live room: it joins the room when resumed, leaves when paused,
 * and turns each JSON room message into UI changes. onResume calls enterRoom, which makes this
 * fragment the chat manager's listener, joins the socket room and posts the join request. The join
 * reply feeds onJoined, which hands room info and the play URL to the sibling
 * HnAudienceLiveFragment and then loads the user's own role and first-recharge state. dispatch
 * routes each message by its type: chat-like ones go into mMessages, room_users refreshes the
 * online count and list, live_end and kill_live end the room, and PK types update AudLiveManager
 * and republish a screen mode. mJoined guards against a double join or leave, and mMuted, mLiveEnd
 * and mIsAdmin shape sending and the user card.
 */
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
import com.hn.library.HnBaseApplication;
import com.hn.library.dialog.FirstRechargeDialog;
import com.hn.library.model.FirstRecharge;
import com.peltabex.livelibrary.biz.HnUserDetailBiz;
import com.peltabex.livelibrary.dialog.BlindBoxDialogFragment;
import com.peltabex.livelibrary.dialog.LuckBagResultDialogFragment;
import com.peltabex.livelibrary.model.HnProfileMode;
import com.peltabex.livelibrary.model.LuckBagResult;
import com.peltabex.livelibrary.model.bean.FirstRechargeModel;
import com.peltabex.livelibrary.model.bean.GameDrawBean;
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
import com.hn.library.view.CommDialog;
import com.peltabex.livelibrary.dialog.BoxQiangDialogFragment;
import com.peltabex.livelibrary.model.HnBoxingBean;
import com.peltabex.livelibrary.model.HnStartLiveInfoModel;
import com.peltabex.livelibrary.model.bean.GameBean;
import com.peltabex.livelibrary.model.bean.OnlineBean;
import com.peltabex.livelibrary.model.event.HnLiveEvent;
import com.peltabex.livelibrary.ui.fragment.CommnewDialog;
import com.peltabex.livelibrary.ui.fragment.GameSelectDialogFragment;
import com.peltabex.livelibrary.widget.dialog.AudGuardDialog;
import com.peltabex.livelibrary.widget.dialog.AudNobleDialog;
import com.peltabex.livelibrary.widget.dialog.HnContributionDialog;
import com.peltabex.livelibrary.widget.dialog.HnOnlineUserDialog;
import com.peltabex.livelibrary.widget.dialog.HnRechargeDialog;
import com.peltabex.livelibrary.widget.dialog.HnUserDetailDialog;
import com.alibaba.android.arouter.launcher.ARouter;
import android.widget.CheckBox;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 观众端直播间的信息层：进入房间（"join_live_room"）、主播信息、在线人数、公屏消息、发言、送礼、关注、离开；
 * 游戏面板（房间信息里的游戏）、盲盒结果（game_draw）、福袋结果（bag_draw）、首充弹窗。
 * 显示时（onResume）进入房间并接收直播间消息（TCChatRoomMgr 的监听，长连接和 IM 都从这里进来），
 * 隐藏时（onPause）离开。消息按 type 分发：公屏类进消息列表，room_users 更新人数，live_end / kill_live 结束直播，
 * pk_start / pk_info / pk_result / pk_finish / stop_pk 交给 AudLiveManager。
 */
public class HnAudienceTopFragment extends BaseFragment implements TCChatRoomMgr.TCChatRoomListener {

    public static final String TAG = "HnAudienceTopFragment";
    public static final String JOIN_ROOM_URL = "/live/room/joinRoom";
    public static final String LEAVE_ROOM_URL = "/live/room/leaveRoom";
    /**
     * Combined with the anchor id to form the join request tag, so each room's join call has its
     * own tag.
     */
    public static final String JOIN_TAG = "join_live_room";
    public static final String LUCK_BAG_RESULT_URL = "/live/luckybag/result";
    public static final String FIRST_RECHARGE_URL = "/activity/firstrecharge/index";
    /**
     * Used as the fragment tag for both the get-gift and the recharge-offer dialogs.
     */
    public static final String FIRST_RECHARGE_TAG = "first_recharge";
    /** 首充状态 is_signin：1 未首充（弹首充优惠），3 已首充礼包待领，2 已领取 */
    public static final int FIRST_RECHARGE_OFFER = 1;
    /**
     * Status 2 has no constant here, and loadFirstRecharge shows nothing for it.
     */
    public static final int FIRST_RECHARGE_GET_GIFT = 3;

    /**
     * Read from the "data" argument; its uid becomes mAnchorId, and it stays null when no
     * arguments were given.
     */
    public HnLiveListModel.LiveListBean bean;
    /**
     * Sent as room_pwd only when not empty.
     */
    public String roomPwd = "";
    /**
     * An empty value makes enterRoom return at once, so the fragment never joins a room.
     */
    public String mAnchorId = "";
    /**
     * Set by onJoined and null until the join reply arrives; until then the game button opens an
     * empty list and anchorBean carries only the id.
     */
    public HnLiveRoomInfoBean mRoomInfo;
    /**
     * Set as soon as enterRoom starts, not on a successful reply, and cleared at the start of
     * leaveRoom, so each resume and pause cycle sends one join and one leave.
     */
    public boolean mJoined;
    /**
     * Once true it stays true for this fragment, and sendChat refuses to send.
     */
    public boolean mLiveEnd;
    /**
     * Kept as is when a room_users message has no count field.
     */
    public int mOnlineCount;

    public TextView mTvName;
    public TextView mTvOnline;
    public TextView mTvLiveEnd;
    public TextView mTvFollow;
    public EditText mEtMessage;
    public RecyclerView mRvMessage;
    public LiveMessageRecycleAdapter mMessageAdapter;
    /**
     * The same list object is given to mMessageAdapter; addMessage appends here and then notifies
     * the insert, so the list only grows.
     */
    public final ArrayList<HnReceiveSocketBean> mMessages = new ArrayList<>();
    /** 在线用户（room_users 的 users） */
    public final ArrayList<OnlineBean> mOnlineUsers = new ArrayList<>();
    /** 发弹幕（send_barrage）而不是公屏消息 */
    public CheckBox mCbDanmu;
    /** 被禁言 */
    public boolean mMuted;
    /** 自己是本房间的房管 */
    public boolean mIsAdmin;
    private final Gson mGson = new Gson();

    /**
     * The keys "data" and "roomPwd" are the ones initData reads back.
     */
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
        mCbDanmu = mRootView.findViewById(R.id.live_cb_danmu);
        mTvName.setOnClickListener(v -> showUserCard(mAnchorId));
        // The dialog gets a copy of mOnlineUsers, so a later room_users message that clears and
        // refills the list does not change a dialog already open.
        mTvOnline.setOnClickListener(v -> HnOnlineUserDialog.newInstance(new ArrayList<>(mOnlineUsers), false)
                .show(getChildFragmentManager(), "online"));
        mRootView.findViewById(R.id.live_btn_contribution).setOnClickListener(v ->
                HnContributionDialog.Companion.newInstance(mAnchorId, false).show(getChildFragmentManager(), "contribution"));
        mRootView.findViewById(R.id.live_btn_guard).setOnClickListener(v ->
                AudGuardDialog.Companion.newInstance(anchorBean()).show(getChildFragmentManager(), "guard"));
        mRootView.findViewById(R.id.live_btn_noble).setOnClickListener(v ->
                AudNobleDialog.Companion.newInstance(anchorBean()).show(getChildFragmentManager(), "noble"));
        mRootView.findViewById(R.id.live_btn_game).setOnClickListener(v -> {
            // A missing room info or game falls back to an empty GameBean with an empty list, so
            // the game dialog always receives a non-null list.
            GameBean games = mRoomInfo == null ? null : mRoomInfo.getGame();
            if (games == null) {
                games = new GameBean();
            }
            if (games.list == null) {
                games.list = new ArrayList<>();
            }
            GameSelectDialogFragment.newInstance(games).show(getChildFragmentManager(), "game");
        });
        mRootView.findViewById(R.id.live_btn_box).setOnClickListener(v -> showBox());
        mRootView.findViewById(R.id.live_btn_shop).setOnClickListener(v ->
                CommnewDialog.newInstance(CommnewDialog.Type_Audience, mAnchorId).show(getChildFragmentManager(), "shop"));
        mRootView.findViewById(R.id.live_btn_recharge).setOnClickListener(v ->
                HnRechargeDialog.newInstance().show(getChildFragmentManager(), "recharge"));
    }

    @Override
    public void initData() {
        if (getArguments() != null) {
            bean = getArguments().getParcelable("data");
            roomPwd = getArguments().getString("roomPwd", "");
        }
        // A missing bean or uid leaves the anchor id empty, which stops enterRoom from joining.
        mAnchorId = bean == null || bean.uid == null ? "" : bean.uid;
        HnLoginBean user = UserManager.getInstance().getUser();
        mMessageAdapter = new LiveMessageRecycleAdapter(mActivity, mMessages, user == null ? "" : user.getUser_id());
        mRvMessage.setLayoutManager(new LinearLayoutManager(mActivity));
        mRvMessage.setAdapter(mMessageAdapter);
        // Shows the starting count of 0 before any room_users message arrives.
        updateOnline();
    }

    @Override
    public void onResume() {
        super.onResume();
        // EventBus throws when the same subscriber registers twice, so registration is checked
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        enterRoom();
    }

    @Override
    public void onPause() {
        // Leaves before unregistering; paired with onResume, the room is joined only while the
        // fragment is resumed.
        leaveRoom();
        EventBus.getDefault().unregister(this);
        super.onPause();
    }

    /**
     * 在线列表、贡献榜或公屏消息里点了某个用户：打开他的名片
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveEvent(HnLiveEvent event) {
        // Events without a clicked user id are ignored here.
        if (event.clickedUserId() != null) {
            showUserCard(event.clickedUserId());
        }
    }

    // ------------------------------------------------------------------ 进出房间

    /**
     * 接收本房间的消息，并请求进入房间
     */
    public void enterRoom() {
        // A second call while mJoined is true, or a call with no anchor id, does nothing.
        if (mJoined || TextUtils.isEmpty(mAnchorId)) {
            return;
        }
        mJoined = true;
        // From here dispatch receives this room's messages; leaveRoom removes the listener only if
        // it is still this fragment.
        TCChatRoomMgr.getInstance().setMessageListener(this);
        HnWebSocketService.joinRoom(mAnchorId);
        RequestParams params = new RequestParams();
        params.put("anchor_user_id", mAnchorId);
        if (!TextUtils.isEmpty(roomPwd)) {
            params.put("room_pwd", roomPwd);
        }
        // The tag is JOIN_TAG plus the anchor id, e.g. anchor 1001 gives join_live_room1001.
        HnHttpUtils.postRequest(JOIN_ROOM_URL, params, JOIN_TAG + mAnchorId, new HnResponseHandler<HnLiveRoomInfoModel>(HnLiveRoomInfoModel.class) {
            @Override
            public void hnSuccess(String response) {
                // The handler fills model from the reply; the play URL is pulled from the raw
                // reply text by playUrl and passed along with the parsed room info.
                onJoined(model.getD(), playUrl(response));
            }

            @Override
            public void hnErr(int errCode, String msg) {
                // On failure only a toast shows; mJoined stays true, so another enterRoom before
                // the next leaveRoom does nothing.
                HnToastUtils.showToastShort(msg);
            }
        });
    }

    /**
     * 离开房间：停止接收消息
     */
    public void leaveRoom() {
        // Does nothing unless enterRoom set mJoined.
        if (!mJoined) {
            return;
        }
        mJoined = false;
        // The chat listener is removed only when it is still this fragment, so a listener set by
        // another screen is kept.
        if (TCChatRoomMgr.getInstance().mListener == this) {
            TCChatRoomMgr.getInstance().removeMsgListener();
        }
        HnWebSocketService.leaveRoom();
        RequestParams params = new RequestParams();
        params.put("anchor_user_id", mAnchorId);
        // The leave reply is ignored both on success and on error.
        HnHttpUtils.postRequest(LEAVE_ROOM_URL, params, LEAVE_ROOM_URL, new HnResponseHandler<com.hn.library.http.BaseResponseModel>(com.hn.library.http.BaseResponseModel.class) {
            @Override
            public void hnSuccess(String response) {
            }

            @Override
            public void hnErr(int errCode, String msg) {
            }
        });
    }

    /**
     * Returns d.play_url from the raw reply, or null when d or the key is missing or the text is
     * not JSON.
     */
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
        loadMyRole();
        loadFirstRecharge();
    }

    /**
     * 自己在本房间是否房管、是否被禁言（自己的名片）
     */
    private void loadMyRole() {
        HnLoginBean me = UserManager.getInstance().getUser();
        if (me == null) {
            return;
        }
        // Loads the user's own detail in this anchor's room; a value of Y gives true for each flag
        // and any other value false, while an empty reply leaves both as they were.
        com.peltabex.livelibrary.biz.HnUserDetailBiz.getUserDetail(me.getUser_id(), mAnchorId)
                .compose(com.hn.library.utils.RxHelper.io_main())
                .subscribe(new com.hn.library.http.NetObserver<com.peltabex.livelibrary.model.HnUserInfoDetailModel>() {
                    @Override
                    public void onSuccess(com.peltabex.livelibrary.model.HnUserInfoDetailModel t) {
                        if (t != null && t.getD() != null) {
                            mIsAdmin = "Y".equals(t.getD().is_anchor_admin);
                            mMuted = "Y".equals(t.getD().is_deny_speak);
                        }
                    }
                });
    }

    /**
     * The video fragment is a sibling: it sits in the parent fragment's child manager under the
     * live_framel container. Returns null when there is no parent or that slot holds another type.
     */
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

    /**
     * Every message goes through dispatch whatever its type argument; the type inside the JSON
     * decides what happens.
     */
    @Override
    public void onReceiveMsg(int type, String content) {
        dispatch(content);
    }

    /**
     * A deleted group is treated as the live ending, with the default end text.
     */
    @Override
    public void onGroupDelete(String roomId) {
        onLiveEnd(null);
    }

    /**
     * 分发一条直播间消息（JSON，type 决定种类）
     */
    public void dispatch(String content) {
        // An empty message is dropped; any exception while parsing or handling one message is
        // caught and logged instead of thrown, so later messages still arrive.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        try {
            JSONObject json = new JSONObject(content);
            // optString gives an empty string when type is missing, which falls to the default
            // branch and is logged.
            String type = json.optString("type");
            JSONObject data = json.optJSONObject("data");
            switch (type) {
                case "room_users":
                    if (data != null) {
                        // Example: {"count":12} sets the count to 12; without count the old value
                        // is kept.
                        mOnlineCount = data.optInt("count", mOnlineCount);
                        JSONArray users = data.optJSONArray("users");
                        // When users is present the list is replaced, not merged; without it the
                        // old list stays.
                        if (users != null) {
                            mOnlineUsers.clear();
                            for (int i = 0; i < users.length(); i++) {
                                mOnlineUsers.add(mGson.fromJson(users.getJSONObject(i).toString(), OnlineBean.class));
                            }
                        }
                        updateOnline();
                    }
                    break;
                case "live_end":
                case "kill_live":
                    // The text shown is the top-level msg, not one inside data; a missing msg
                    // gives the default end text.
                    onLiveEnd(json.optString("msg", null));
                    break;
                case "pk_start": {
                    // data is turned back into text for Gson, stored as the pending PK bean, and
                    // the screen switches to small mode.
                    AudLiveManager.getInstance().setmTempBean(mGson.fromJson(String.valueOf(data), PKGameStartBean.class));
                    republish("small");
                    break;
                }
                case "pk_info": {
                    // pk_info and pk_result parse the whole message, whose data field holds the
                    // payload.
                    HnPkGiftBean gift = mGson.fromJson(content, HnPkGiftBean.class);
                    // The gift score is stored only while an AudLiveManager listener is set.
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
                    // Both end types mark the state as no PK and return the screen to big mode.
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
                    // First checks whether a kick or mute targets this user, then adds the message
                    // to the list; for a kick the message is still added after the activity is
                    // asked to finish.
                    onRoomControl(type, data);
                    addMessage(mGson.fromJson(content, HnReceiveSocketBean.class));
                    break;
                case "game_draw":
                    onGameDraw(data);
                    break;
                case "bag_draw":
                    onBagDraw(data);
                    break;
                case "notice":
                case "system":
                case "addfollow":
                case "addadmin":
                case "send_guard":
                    // These types only show in the message list, with no room-control check.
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

    /**
     * Appends, notifies only the inserted row and scrolls to it; e.g. with 5 messages the new one
     * lands at index 5.
     */
    public void addMessage(HnReceiveSocketBean message) {
        if (message == null) {
            return;
        }
        mMessages.add(message);
        mMessageAdapter.notifyItemInserted(mMessages.size() - 1);
        mRvMessage.scrollToPosition(mMessages.size() - 1);
    }

    /**
     * Skipped before the view exists; otherwise fills mOnlineCount into the string resource.
     */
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
        // The checks run in order: empty text, ended live, muted; only the first one that fails
        // shows its toast.
        String text = mEtMessage.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            HnToastUtils.showToastShort(getString(R.string.live_input_empty));
            return;
        }
        if (mLiveEnd) {
            HnToastUtils.showToastShort(getString(R.string.live_end));
            return;
        }
        if (mMuted) {
            HnToastUtils.showToastShort(getString(R.string.aud_muted));
            return;
        }
        String json;
        try {
            // Builds {type, data: {chat: {content}}}; e.g. "hello" with the box unchecked gives
            // {"type":"send_room_chat","data":{"chat":{"content":"hello"}}}.
            json = new JSONObject().put("type", mCbDanmu != null && mCbDanmu.isChecked() ? "send_barrage" : "send_room_chat")
                    .put("data", new JSONObject().put("chat", new JSONObject().put("content", text))).toString();
        } catch (JSONException e) {
            return;
        }
        // The input is cleared only when the socket accepts the message, so a failed send keeps
        // the text for another try.
        if (HnWebSocketService.send(json)) {
            mEtMessage.setText("");
        } else {
            HnToastUtils.showToastShort(getString(R.string.live_send_fail));
        }
    }

    /**
     * Passes the cached balance, the anchor as receiver and scene "0"; with no logged-in user the
     * balance shown is "0".
     */
    private void showGift() {
        HnLoginBean user = UserManager.getInstance().getUser();
        GiftDialog.newInstance(user == null ? "0" : user.getUser_coin(), mAnchorId, "0").show(getChildFragmentManager(), "gift");
    }

    /**
     * 被踢出或禁言的是自己时：踢出则离开房间，禁言则不能再发言
     */
    private void onRoomControl(String type, JSONObject data) {
        // Acts only when data.user.user_id equals the logged-in user's id; messages about others,
        // or with no user, change nothing.
        HnLoginBean me = UserManager.getInstance().getUser();
        JSONObject user = data == null ? null : data.optJSONObject("user");
        if (me == null || user == null || !me.getUser_id().equals(user.optString("user_id"))) {
            return;
        }
        // Finishing the activity also pauses this fragment, so onPause runs leaveRoom.
        if ("kick".equals(type)) {
            HnToastUtils.showToastShort(getString(R.string.aud_kicked));
            if (mActivity != null) {
                mActivity.finish();
            }
        } else if ("prohibit_talk".equals(type)) {
            // No message here lifts the mute; mMuted is reset only by a later loadMyRole reply.
            mMuted = true;
        }
    }

    /**
     * 直播间里的主播（守护、贵族、名片用）
     */
    public HnStartLiveInfoModel.DBean anchorBean() {
        HnStartLiveInfoModel.DBean anchor = new HnStartLiveInfoModel.DBean();
        anchor.user_id = mAnchorId;
        if (mRoomInfo != null && mRoomInfo.getAnchor() != null) {
            anchor.user_nickname = mRoomInfo.getAnchor().getUser_nickname();
            anchor.user_avatar = mRoomInfo.getAnchor().getUser_avatar();
        }
        return anchor;
    }

    /**
     * 用户名片：查看主播或房间里的用户
     */
    public void showUserCard(String uid) {
        // Empty ids are ignored; the card gets the viewer's id, the anchor id, the viewer's admin
        // flag as Y or N, and whether the viewed user is the anchor.
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        HnLoginBean me = UserManager.getInstance().getUser();
        HnUserDetailDialog.Companion.newInstance(0, uid, me == null ? "" : me.getUser_id(), mAnchorId, mIsAdmin ? "Y" : "N",
                uid.equals(mAnchorId), false).show(getChildFragmentManager(), "user_card");
    }

    /**
     * 房间里还有宝箱就打开抢宝箱弹窗
     */
    public void showBox() {
        // Asks for this room's last gift box; a reply with no d or no last_box shows a toast
        // instead of the dialog, and isAdded is checked because the reply can arrive after the
        // fragment is gone.
        RequestParams params = new RequestParams();
        params.put("anchor_user_id", mAnchorId);
        HnHttpUtils.postRequest("/user/game/getLastGiftBox", params, "/user/game/getLastGiftBox", new HnResponseHandler<HnBoxingBean>(HnBoxingBean.class) {
            @Override
            public void hnSuccess(String response) {
                if (!isAdded()) {
                    return;
                }
                if (model.getD() == null || model.getD().getLast_box() == null) {
                    HnToastUtils.showToastShort(getString(R.string.aud_no_box));
                    return;
                }
                BoxQiangDialogFragment.newInstance(0, mAnchorId, model).show(getChildFragmentManager(), "box");
            }

            @Override
            public void hnErr(int errCode, String msg) {
                HnToastUtils.showToastShort(msg);
            }
        });
    }

    /**
     * 余额不足（c == 10024）：提示去充值
     */
    public static void showRecharge(android.content.Context context) {
        new CommDialog.Builder(context).setClickListen(new CommDialog.TwoSelDialog() {
            @Override
            public void leftClick() {
            }

            @Override
            public void rightClick() {
                ARouter.getInstance().build("/app/HnMyAccountActivity").navigation();
            }
        }).setTitle(context.getString(R.string.aud_tip)).setContent(context.getString(R.string.aud_not_enough))
                .setRightText(context.getString(R.string.aud_go_recharge)).build().show();
    }

    /**
     * 小游戏（盲盒）抽中的东西：弹出结果
     */
    private void onGameDraw(JSONObject data) {
        // Needs a non-empty data.list and an attached fragment; each entry becomes a GameDrawBean,
        // and a present user_coin updates the cached balance before the dialog opens.
        JSONArray list = data == null ? null : data.optJSONArray("list");
        if (list == null || list.length() == 0 || !isAdded()) {
            return;
        }
        ArrayList<GameDrawBean> items = new ArrayList<>();
        for (int i = 0; i < list.length(); i++) {
            items.add(mGson.fromJson(list.optJSONObject(i).toString(), GameDrawBean.class));
        }
        String coin = data.optString("user_coin", null);
        if (!TextUtils.isEmpty(coin)) {
            UserManager.getInstance().setCoin(coin);
        }
        BlindBoxDialogFragment.newInstance(items).show(getChildFragmentManager(), "blind_box");
    }

    /**
     * 主播的福袋开了：取自己抽到的结果并弹出
     */
    private void onBagDraw(JSONObject data) {
        // The message carries only bag_id, and the user's own result is fetched by that id; the
        // dialog opens only when the reply has an anchor, and a missing user list is first
        // replaced by an empty one.
        String bagId = data == null ? null : data.optString("bag_id", null);
        if (TextUtils.isEmpty(bagId)) {
            return;
        }
        RequestParams params = new RequestParams();
        params.put("bag_id", bagId);
        HnHttpUtils.postRequest(LUCK_BAG_RESULT_URL, params, LUCK_BAG_RESULT_URL, new HnResponseHandler<LuckBagResult>(LuckBagResult.class) {
            @Override
            public void hnSuccess(String response) {
                if (!isAdded() || model.getD() == null || model.getD().getAnchor() == null) {
                    return;
                }
                if (model.getD().getUser() == null) {
                    model.getD().setUser(new ArrayList<>());
                }
                LuckBagResultDialogFragment.newInstance(model, false).show(getChildFragmentManager(), "luck_bag");
            }

            @Override
            public void hnErr(int errCode, String msg) {
                HnToastUtils.showToastShort(msg);
            }
        });
    }

    /**
     * 首充：还没首充的用户弹首充优惠（每天最多 3 次），已首充未领礼包的弹领取（每天 1 次），已领过的不弹
     */
    private void loadFirstRecharge() {
        // Status 3 opens the get-gift dialog and 1 the recharge offer; any other value, and any
        // error, shows nothing.
        HnHttpUtils.postRequest(FIRST_RECHARGE_URL, null, FIRST_RECHARGE_URL, new HnResponseHandler<FirstRechargeModel>(FirstRechargeModel.class) {
            @Override
            public void hnSuccess(String response) {
                if (!isAdded() || model.getD() == null) {
                    return;
                }
                FirstRecharge tips = model.getD();
                if (tips.getIs_signin() == FIRST_RECHARGE_GET_GIFT) {
                    FirstRechargeDialog.Companion.newInstance(tips).toShowGetGift(getChildFragmentManager(), FIRST_RECHARGE_TAG);
                } else if (tips.getIs_signin() == FIRST_RECHARGE_OFFER) {
                    showFirstRechargeOffer(tips);
                }
            }

            @Override
            public void hnErr(int errCode, String msg) {
            }
        });
    }

    /**
     * 首充优惠要付 1 元档：先有充值档位（HnBaseApplication 的充值信息）再弹
     */
    private void showFirstRechargeOffer(FirstRecharge tips) {
        // Uses the profile cached on HnBaseApplication when present; otherwise loads the account,
        // caches it and then shows the offer, so later calls skip the request.
        if (HnBaseApplication.getHnProfileBean() != null) {
            FirstRechargeDialog.Companion.newInstance(tips).toShowRecharge(getChildFragmentManager(), FIRST_RECHARGE_TAG);
            return;
        }
        HnHttpUtils.getRequest(HnUserDetailBiz.MY_ACCOUNT_URL, new RequestParams(), HnUserDetailBiz.MY_ACCOUNT_URL, new HnResponseHandler<HnProfileMode>(HnProfileMode.class) {
            @Override
            public void hnSuccess(String response) {
                if (!isAdded() || model.getD() == null) {
                    return;
                }
                HnBaseApplication.setHnProfileBean(model.getD());
                FirstRechargeDialog.Companion.newInstance(tips).toShowRecharge(getChildFragmentManager(), FIRST_RECHARGE_TAG);
            }

            @Override
            public void hnErr(int errCode, String msg) {
            }
        });
    }

    private void follow() {
        // On success hides the follow button and posts HnFollowEvent with the returned uid so
        // other subscribers can update; on error shows the message.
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
