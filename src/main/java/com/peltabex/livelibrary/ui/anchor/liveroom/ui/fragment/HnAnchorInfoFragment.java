/*
 * Runs on the main thread throughout: room messages arrive as Handler messages on mHandler, and
 * the PK wait timeout and the one-second countdown are Runnables posted to the same handler, so
 * removing its callbacks stops them all together. PK progress is one state machine in mPKState.
 * Every change goes through setAnchorPkState, which also cancels the wait timer on return to idle,
 * closes the invite-waiting dialog and redraws. mPkId and mOpponentId identify the current PK for
 * most PK server calls and are cleared by stopPk. initData registers the listeners and starts room
 * messaging, and onDestroyView undoes that.
 */
package com.peltabex.livelibrary.ui.anchor.liveroom.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hn.library.base.BaseFragment;
import com.hn.library.model.HnLoginBean;
import com.hn.library.user.UserManager;
import com.hn.library.utils.HnLogUtils;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.view.CommDialog;
import com.peltabex.livelibrary.R;
import com.peltabex.livelibrary.adapter.LiveMessageRecycleAdapter;
import com.peltabex.livelibrary.manager.anchor.AnchorLiveHttpPkManager;
import com.peltabex.livelibrary.manager.anchor.AnchorLiveTimManager;
import com.peltabex.livelibrary.model.AllPkAnchorItem;
import com.peltabex.livelibrary.model.HnCommPkBean;
import com.peltabex.livelibrary.model.HnOnlineModel;
import com.peltabex.livelibrary.model.HnPKCancelBean;
import com.peltabex.livelibrary.model.HnPKOutBean;
import com.peltabex.livelibrary.model.HnPkEndBean;
import com.peltabex.livelibrary.model.HnPkGiftBean;
import com.peltabex.livelibrary.model.PKAllRequestModel;
import com.peltabex.livelibrary.model.PKEvent;
import com.peltabex.livelibrary.model.PKGameStartBean;
import com.peltabex.livelibrary.model.PKWaitTimeModel;
import com.peltabex.livelibrary.model.PkFinishModel;
import com.peltabex.livelibrary.model.PkStartSocketBean;
import com.peltabex.livelibrary.model.PullStreamBean;
import com.peltabex.livelibrary.model.bean.FriendBean;
import com.peltabex.livelibrary.model.bean.HnReceiveSocketBean;
import com.peltabex.livelibrary.model.bean.LMBean;
import com.peltabex.livelibrary.model.bean.OnlineBean;
import com.peltabex.livelibrary.model.event.HnLiveEvent;
import com.peltabex.livelibrary.config.HnLiveConstants;
import com.peltabex.livelibrary.ui.anchor.liveroom.interfaces.AllPkDialogListener;
import com.peltabex.livelibrary.ui.anchor.liveroom.interfaces.AllPkSearchDialogListener;
import com.peltabex.livelibrary.ui.anchor.liveroom.interfaces.AnchorLivePkListener;
import com.peltabex.livelibrary.ui.anchor.liveroom.interfaces.AnchorPkHttpListener;
import com.peltabex.livelibrary.ui.anchor.liveroom.interfaces.PkPlayCallBack;
import com.peltabex.livelibrary.ui.anchor.liveroom.pk.AllPkSearchDialog;
import com.peltabex.livelibrary.ui.anchor.liveroom.pk.PkAcceptDialog;
import com.peltabex.livelibrary.ui.anchor.liveroom.pk.PkAllAnchorsDialog;
import com.peltabex.livelibrary.ui.anchor.liveroom.pk.PkChooseDialog;
import com.peltabex.livelibrary.ui.anchor.liveroom.pk.PkContriDialogNew;
import com.peltabex.livelibrary.ui.anchor.liveroom.pk.PkHistoryDialog;
import com.peltabex.livelibrary.ui.anchor.liveroom.pk.PkInviteDialog;
import com.peltabex.livelibrary.ui.anchor.liveroom.pk.PkInviteWaitingDialog;
import com.peltabex.livelibrary.model.PKFirendsModel;
import com.peltabex.livelibrary.ui.anchor.liveroom.bean.LuckBag;
import com.peltabex.livelibrary.dialog.PublishBagFragment;
import com.peltabex.livelibrary.ui.fragment.CommodityDialogFragment;
import com.peltabex.livelibrary.widget.dialog.HNgiftDialogNew;
import com.peltabex.livelibrary.widget.dialog.HnConnectMicListDialog;
import com.peltabex.livelibrary.widget.dialog.HnOnlineUserDialog;
import com.peltabex.livelibrary.widget.dialog.HnUserDetailDialog;
import com.hn.library.http.BaseResponseModel;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 主播直播间的信息层：主播信息、在线人数、公屏消息和 PK。
 * 直播间消息由 AnchorLiveTimManager 解析后经 mHandler 送来（what 见 AnchorLiveTimManager），PK 推送直接回调
 * AnchorLivePkListener；PK 的网络请求经 AnchorLiveHttpPkManager，结果回调 AnchorPkHttpListener。两边共用
 * mPKState（BaseAnchorPkListener 的 STATE_ 常量）。
 * PK 计时：匹配/邀请成功后按等待时长计时，超时结束匹配；PK 开始后按 PK 时长倒计时，到时进入 STATE_PKING_END 并
 * 调用 /pk/pkv2/end；收到 PK 结果后进入惩罚（或平局）倒计时，到时调用 /pk/pkv2/finish；收到 pk_finish 后回到
 * STATE_PK_NOR。
 * 连麦：观众申请（apply_lm）/取消（cancel_apply_lm）时提示并刷新开着的申请列表 HnConnectMicListDialog；主播在
 * LiveRoomChatFragment 确认结束连麦（ANCHOR_CLOSE_LM）后告诉服务器 /live/lm/end。
 */
public class HnAnchorInfoFragment extends BaseFragment implements AnchorLivePkListener, AnchorPkHttpListener,
        AllPkDialogListener, AllPkSearchDialogListener, PkChooseDialog.OnPkChoose, PkAcceptDialog.PkAcceptDialogListener,
        PkPlayCallBack {

    public static final String TAG = "HnAnchorInfoFragment";
    /** 默认 PK 时长（秒） */
    public static final int DEFAULT_PK_TIME = 300;
    /** 默认惩罚时长（秒） */
    public static final int DEFAULT_PUNISH_TIME = 60;

    /**
     * Idle until a PK starts; written only by setAnchorPkState.
     */
    public int mPKState = STATE_PK_NOR;
    /**
     * Server id of the current PK, set by a match request reply, an invitation sent or received,
     * or a match push; cleared by stopPk.
     */
    public String mPkId = "";
    public String mOpponentId = "";
    /**
     * Only set by match_pk_success and used, together with mOpponentId, to open the PK
     * contribution list.
     */
    public String mPkLogId = "";
    /** 当前倒计时剩余秒数（PK 或惩罚阶段） */
    public int mPkCountDown;
    /** 本方 PK 结果：1 赢，2 输，0 平 */
    public int mPkResult;
    public String mUid;
    /**
     * Read from the live_type argument in initData and passed to AnchorLiveTimManager.
     */
    public String mLiveType = "0";

    public TextView mTvName;
    public TextView mTvOnline;
    public TextView mTvPkState;
    public TextView mTvPkTime;
    public TextView mTvPkScore;
    public RecyclerView mRvMessage;
    public LiveMessageRecycleAdapter mMessageAdapter;
    public final ArrayList<HnReceiveSocketBean> mMessages = new ArrayList<>();
    /**
     * Shown count; raised by one per join message and replaced by the user list size on
     * room_users.
     */
    public int mOnlineCount;
    /** 在线用户（room_users 的 users） */
    public final ArrayList<OnlineBean> mOnlineUsers = new ArrayList<>();

    public AnchorLiveTimManager mTimManager;
    /** 最近发布的红包 */
    public LuckBag mLuckBag;
    public PkAcceptDialog mAcceptDialog;
    /** 邀请好友 PK 后等待对方应答的弹窗（可取消邀请） */
    public PkInviteWaitingDialog mInviteWaiting;

    /**
     * Main-looper handler shared by room messages and the PK timers; onDestroyView clears
     * everything queued on it.
     */
    public final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            onRoomMessage(msg);
        }
    };

    /**
     * Kept as fields because removeCallbacks matches by instance; a new method reference on each
     * call would never be removed.
     */
    private final Runnable mWaitTimeout = this::endPk_Timeout;
    private final Runnable mTick = this::tick;

    /**
     * The live type travels in the arguments so it survives fragment recreation.
     */
    public static HnAnchorInfoFragment newInstance(String liveType) {
        Bundle args = new Bundle();
        args.putString("live_type", liveType);
        HnAnchorInfoFragment fragment = new HnAnchorInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentViewId() {
        return R.layout.live_anchor_info_fragment;
    }

    @Override
    public void initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mTvName = mRootView.findViewById(R.id.live_tv_anchor_name);
        mTvOnline = mRootView.findViewById(R.id.live_tv_online);
        mTvPkState = mRootView.findViewById(R.id.live_tv_pk_state);
        mTvPkTime = mRootView.findViewById(R.id.live_tv_pk_time);
        mTvPkScore = mRootView.findViewById(R.id.live_tv_pk_score);
        mRvMessage = mRootView.findViewById(R.id.live_rv_message);
        mTvPkScore.setOnClickListener(v -> onPkScoreClick());
        // The dialog gets a copy, so later room_users updates to mOnlineUsers do not change a list
        // it is already showing.
        mTvOnline.setOnClickListener(v -> HnOnlineUserDialog.newInstance(new ArrayList<>(mOnlineUsers), true)
                .show(getChildFragmentManager(), "online"));
        mRootView.findViewById(R.id.live_btn_pk).setOnClickListener(v -> onPkClick());
        mRootView.findViewById(R.id.live_btn_bag).setOnClickListener(v -> onBagClick());
        mRootView.findViewById(R.id.live_btn_goods).setOnClickListener(v ->
                CommodityDialogFragment.newInstance(CommodityDialogFragment.Type_Anchor, mUid).show(getChildFragmentManager(), "CommodityDialogFragment"));
        mRootView.findViewById(R.id.live_btn_gift).setOnClickListener(v ->
                HNgiftDialogNew.Companion.newInstance(mUid).show(getChildFragmentManager(), "HNgiftDialogNew"));
        mRootView.findViewById(R.id.live_btn_lm).setOnClickListener(v ->
                HnConnectMicListDialog.newInstance().show(getChildFragmentManager(), "HnConnectMicListDialog"));
        // Goes through the host activity's back handling so closing behaves like pressing back.
        mRootView.findViewById(R.id.live_btn_close).setOnClickListener(v -> {
            if (mActivity != null) {
                mActivity.onBackPressed();
            }
        });
    }

    @Override
    public void initData() {
        HnLoginBean user = UserManager.getInstance().getUser();
        mUid = user == null ? "" : user.getUser_id();
        if (getArguments() != null) {
            mLiveType = getArguments().getString("live_type", "0");
        }
        if (mTvName != null && user != null) {
            mTvName.setText(user.getUser_nickname());
        }
        // The adapter and layout manager are in place before the room manager starts delivering
        // messages that addMessage reports.
        mMessageAdapter = new LiveMessageRecycleAdapter(mActivity, mMessages, mUid);
        mRvMessage.setLayoutManager(new LinearLayoutManager(mActivity));
        mRvMessage.setAdapter(mMessageAdapter);
        updateOnline();
        updatePkViews();

        // Listeners are registered before initTcIm so pushes that arrive right after room
        // messaging starts already have a receiver.
        AnchorLiveHttpPkManager.getInstance().setPkListener(this);
        mTimManager = new AnchorLiveTimManager(mLiveType, mUid, mHandler);
        mTimManager.setPkListener(this);
        mTimManager.initTcIm();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        stopTimers();
        mHandler.removeCallbacksAndMessages(null);
        if (mTimManager != null) {
            mTimManager.clearTcIm();
        }
        // The HTTP PK manager is a shared singleton; its listener is cleared only if no newer
        // fragment has already replaced it.
        if (AnchorLiveHttpPkManager.getInstance().httpListener == this) {
            AnchorLiveHttpPkManager.getInstance().clearListener();
        }
        super.onDestroyView();
    }

    // ------------------------------------------------------------------ 直播间消息

    /**
     * AnchorLiveTimManager 发来的消息：公屏类加入消息列表，在线人数、直播结束等更新界面
     */
    public void onRoomMessage(Message msg) {
        switch (msg.what) {
            case 1:  // send_room_chat
            case 2:  // send_anchor
            case 4:  // send_gift
            case 5:  // send_barrage
            case 8:  // prohibit_talk
            case 9:  // kick
            case 10: // send_like
            case 13: // system
                if (msg.obj instanceof HnReceiveSocketBean) {
                    addMessage((HnReceiveSocketBean) msg.obj);
                }
                break;
            case 3:  // join
                // Counted locally so the number moves between room_users lists; e.g. 10 shown, two
                // joins make 12, and a following room_users with 8 users resets it to 8.
                mOnlineCount++;
                updateOnline();
                if (msg.obj instanceof HnReceiveSocketBean) {
                    addMessage((HnReceiveSocketBean) msg.obj);
                }
                break;
            case 7:  // room_users
                // A room_users message without data or users leaves the list and the count
                // untouched.
                if (msg.obj instanceof HnOnlineModel && ((HnOnlineModel) msg.obj).data != null && ((HnOnlineModel) msg.obj).data.users != null) {
                    mOnlineUsers.clear();
                    mOnlineUsers.addAll(((HnOnlineModel) msg.obj).data.users);
                    setOnlineCount(mOnlineUsers.size());
                }
                break;
            case 999:  // apply_lm：观众申请连麦
                if (msg.obj instanceof LMBean && ((LMBean) msg.obj).getData() != null) {
                    HnToastUtils.showToastShort(getString(R.string.live_lm_apply, ((LMBean) msg.obj).getData().getUser_nickname()));
                }
                // Refreshes even when the payload has no data, so an open list still picks up the
                // new application.
                refreshLmList();
                break;
            case 1003: // cancel_apply_lm：观众取消申请
            case 1002: // end_lm：连麦结束
                refreshLmList();
                break;
            case 6:  // live_end
                HnToastUtils.showToastShort("直播已结束");
                // Closing the host activity ends the room screen; for HnAnchorActivity, its
                // onDestroy also calls endLive when the broadcast had started.
                if (mActivity != null) {
                    mActivity.finish();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 在线列表、贡献榜或公屏消息里点了某个用户：打开他的名片（主播身份，更多里可设房管、踢人、禁言）。
     * 主播结束连麦（LiveRoomChatFragment 的关闭连麦确认后发出，画面由它关掉）：告诉服务器
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveEvent(HnLiveEvent event) {
        // A click event and ANCHOR_CLOSE_LM are handled independently; clickedUserId returns null
        // for the latter, so only one branch acts.
        if (event != null && event.clickedUserId() != null) {
            showUserCard(event.clickedUserId());
        }
        if (event == null || !HnLiveConstants.EventBus.ANCHOR_CLOSE_LM.equals(event.getType())) {
            return;
        }
        // Sent with no parameters; a success reply is ignored and a failure only shows the
        // server's message.
        HnHttpUtils.postRequest("/live/lm/end", null, "/live/lm/end", new HnResponseHandler<BaseResponseModel>(BaseResponseModel.class) {
            @Override
            public void hnSuccess(String response) {
            }

            @Override
            public void hnErr(int errCode, String msg) {
                HnToastUtils.showToastShort(msg);
            }
        });
    }

    /**
     * 用户名片：主播身份（更多里设房管、踢出房间、禁言、拉黑）
     */
    public void showUserCard(String uid) {
        // Empty ids are ignored; uid.equals(mUid) tells the dialog that the anchor tapped their
        // own entry.
        if (!TextUtils.isEmpty(uid)) {
            HnUserDetailDialog.Companion.newInstance(0, uid, mUid, mUid, "N", uid.equals(mUid), true).show(getChildFragmentManager(), "user_card");
        }
    }

    /**
     * 连麦申请列表开着时重新取
     */
    private void refreshLmList() {
        // getChildFragmentManager throws when the fragment is not attached, and room messages can
        // still arrive then.
        if (!isAdded()) {
            return;
        }
        Fragment f = getChildFragmentManager().findFragmentByTag("HnConnectMicListDialog");
        // Only a dialog shown under the tag HnConnectMicListDialog and still added is refreshed.
        if (f instanceof HnConnectMicListDialog && f.isAdded()) {
            ((HnConnectMicListDialog) f).refresh();
        }
    }

    public void addMessage(HnReceiveSocketBean bean) {
        // The list grows without limit; each new item is inserted at the end and the view scrolls
        // to it.
        mMessages.add(bean);
        if (mMessageAdapter != null) {
            mMessageAdapter.notifyItemInserted(mMessages.size() - 1);
        }
        if (mRvMessage != null) {
            mRvMessage.scrollToPosition(mMessages.size() - 1);
        }
    }

    /**
     * 在线人数（由 room_users 消息或进入人数更新）
     */
    public void setOnlineCount(int count) {
        mOnlineCount = count;
        updateOnline();
    }

    private void updateOnline() {
        if (mTvOnline != null) {
            mTvOnline.setText(getString(R.string.live_online_count, mOnlineCount));
        }
    }

    // ------------------------------------------------------------------ PK 入口

    private void onPkClick() {
        if (mPKState == STATE_PK_WAIT_All) {
            // 正在全民匹配：确认后结束匹配
            new CommDialog.Builder(mActivity).setContent(getString(R.string.live_pk_cancel_match))
                    .setRightText(getString(R.string.live_pk_end_match))
                    .setClickListen(new CommDialog.TwoSelDialog() {
                        /**
                         * The right button ends the PK only while mPKState is STATE_PK_WAIT_All. In any other state it just shows a toast.
                         * The left button does nothing.
                         */
                        @Override
                        public void rightClick() {
                            if (mPKState == STATE_PK_WAIT_All) {
                                endPk_Timeout();
                            } else {
                                HnToastUtils.showToastShort("您已不在PK匹配状态");
                            }
                        }

                        @Override
                        public void leftClick() {
                        }
                    }).build().show();
            return;
        }
        // Any other non-idle state, whether waiting for a friend, in a PK or in punishment, blocks
        // starting a new PK.
        if (mPKState != STATE_PK_NOR) {
            HnToastUtils.showToastShort(R.string.state_pk_prepare);
            return;
        }
        PkChooseDialog.newInstance(this).show(getChildFragmentManager(), "PkChooseDialog");
    }

    /**
     * PK 比分：本场 PK 的贡献榜（本方送礼的观众）
     */
    private void onPkScoreClick() {
        // Both ids are needed; stopPk clears mOpponentId, so after a PK ends the score tap does
        // nothing until the next match.
        if (TextUtils.isEmpty(mPkLogId) || TextUtils.isEmpty(mOpponentId)) {
            return;
        }
        PkContriDialogNew.Companion.newInstance(mUid, mOpponentId, mPkLogId, "my").show(getChildFragmentManager(), "PkContriDialogNew");
    }

    @Override
    public void onHis() {
        new PkHistoryDialog(mActivity).show();
    }

    @Override
    public void onIntro() {
        HnToastUtils.showToastShort(getString(R.string.live_pk_intro));
    }

    @Override
    public void onAllPk() {
        PkAllAnchorsDialog.Companion.newInstance().setAllPkClickListener(this).show(getChildFragmentManager(), "PkAllAnchorsDialog");
    }

    @Override
    public void onFirendPK() {
        PkInviteDialog dialog = PkInviteDialog.newInstance(mActivity);
        dialog.setDialogEvent(new PkInviteDialog.onDiologEvent() {
            @Override
            public void onBack() {
                // Going back from the friend list reopens the PK choice dialog.
                PkChooseDialog.newInstance(HnAnchorInfoFragment.this).show(getChildFragmentManager(), "PkChooseDialog");
            }

            @Override
            public void onSendAllPk() {
                randomPk();
            }

            @Override
            public void onItemClick(PKFirendsModel.DBean.ItemsBean item) {
                // A friend item is copied into the anchor item type that invitePk takes; only id,
                // nickname and avatar carry over.
                AllPkAnchorItem.DBean.ItemsBean anchor = new AllPkAnchorItem.DBean.ItemsBean();
                anchor.user_id = item.user_id;
                anchor.user_nickname = item.user_nickname;
                anchor.user_avatar = item.user_avatar;
                invitePk(anchor);
            }
        });
        dialog.show();
    }

    /**
     * 发红包：先取主播当前积分（资料的 user_dot），再打开发布红包弹窗
     */
    private void onBagClick() {
        HnHttpUtils.postRequest("/user/profile/index", null, "/user/profile/index", new HnResponseHandler<BaseResponseModel>(BaseResponseModel.class) {
            @Override
            public void hnSuccess(String response) {
                // The reply may come after the fragment was removed, and showing a dialog then
                // would fail.
                if (!isAdded()) {
                    return;
                }
                int point = 0;
                try {
                    // user_dot is read from d; a parse error leaves the points at 0 and the dialog
                    // still opens.
                    point = new JSONObject(response).getJSONObject("d").optInt("user_dot");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                PublishBagFragment.newInstance(0, point, new PublishBagFragment.OnLuckBagListener() {
                    @Override
                    public void setOnGetBagSuccess(LuckBag luckBag) {
                        // Keeps the latest published bag; the open callback does nothing here.
                        mLuckBag = luckBag;
                    }

                    @Override
                    public void setOnOpenBag() {
                    }
                }).show(getChildFragmentManager(), "PublishBagFragment");
            }

            @Override
            public void hnErr(int errCode, String msg) {
                HnToastUtils.showToastShort(msg);
            }
        });
    }

    @Override
    public void invitePk(AllPkAnchorItem.DBean.ItemsBean anchorBean) {
        // The PK length is sent as text: DEFAULT_PK_TIME gives "300".
        AnchorLiveHttpPkManager.getInstance().inviteFriend(anchorBean, "1", String.valueOf(DEFAULT_PK_TIME));
    }

    @Override
    public void randomPk() {
        // Matching starts with the default length; the state switches to waiting only in
        // requestAllPkSuccess.
        AnchorLiveHttpPkManager.getInstance().requestAllPk(String.valueOf(DEFAULT_PK_TIME));
    }

    @Override
    public void searchPk() {
        AllPkSearchDialog.Companion.newInstance().setAllSearchPkListener(this).show(getChildFragmentManager(), "AllPkSearchDialog");
    }

    @Override
    public void backAll() {
        // Going back from search returns to the all-anchors list.
        onAllPk();
    }

    // ------------------------------------------------------------------ BaseAnchorPkListener

    @Override
    public void setAnchorPkState(int state) {
        HnLogUtils.e(TAG, "PK状态 " + mPKState + " -> " + state);
        mPKState = state;
        if (state == STATE_PK_NOR) {
            // Returning to idle cancels any pending wait timeout so it cannot end a later match.
            mHandler.removeCallbacks(mWaitTimeout);
        }
        if (state != STATE_PK_WAIT_Friend && mInviteWaiting != null) {
            // 邀请有了结果（接受、拒绝、取消或超时）
            try {
                mInviteWaiting.dismissAllowingStateLoss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mInviteWaiting = null;
        }
        updatePkViews();
    }

    @Override
    public int getPkState() {
        return mPKState;
    }

    @Override
    public void toLogHttp(String strLog, String strKey, String strRequest, String strRespense) {
        HnLogUtils.e(TAG, strKey + " pk_id=" + strLog + " event_id=" + strRequest + " " + strRespense);
    }

    /**
     * 匹配/邀请的等待时长（秒）：到时仍在等待就结束匹配
     */
    @Override
    public void error_Timeout(int waitSeconds) {
        mHandler.removeCallbacks(mWaitTimeout);
        // Zero or negative means no timeout; e.g. 30 schedules endPk_Timeout 30000 ms later,
        // computed as a long to avoid int overflow.
        if (waitSeconds > 0) {
            mHandler.postDelayed(mWaitTimeout, waitSeconds * 1000L);
        }
    }

    /**
     * 结束等待中的匹配/邀请（等待超时或主播确认结束匹配）
     */
    public void endPk_Timeout() {
        mHandler.removeCallbacks(mWaitTimeout);
        // Only a pending match or invitation can time out; a PK that has already started is left
        // alone.
        if (mPKState != STATE_PK_WAIT_All && mPKState != STATE_PK_WAIT_Friend) {
            return;
        }
        // The server is told first, then the local state returns to idle, which also closes the
        // invite-waiting dialog.
        AnchorLiveHttpPkManager.getInstance().waitTimeout(mPkId);
        setAnchorPkState(STATE_PK_NOR);
        HnToastUtils.showToastShort(getString(R.string.live_pk_match_timeout));
    }

    // ------------------------------------------------------------------ AnchorPkHttpListener

    @Override
    public void requestAllPkSuccess(PKAllRequestModel bean) {
        if (mPKState != STATE_PK_NOR) {
            // 已匹配上（match_pk_success 先于应答到达）
            return;
        }
        if (bean != null && bean.getD() != null) {
            // The pk id from the reply is kept for a later waitTimeout call.
            mPkId = bean.getD().getPk_id();
        }
        setAnchorPkState(STATE_PK_WAIT_All);
    }

    @Override
    public void inviteFriendSuccess(AllPkAnchorItem.DBean.ItemsBean bean, PKWaitTimeModel waitTime) {
        if (waitTime != null && waitTime.getD() != null) {
            mPkId = waitTime.getD().getPk_id();
        }
        // Kept for the cancel button below, which reads mOpponentId and mPkId when pressed, not
        // when the dialog is built.
        mOpponentId = bean == null ? "" : bean.getUser_id();
        setAnchorPkState(STATE_PK_WAIT_Friend);
        if (bean != null && isAdded()) {
            // isAdded guards only the dialog, since the HTTP reply can arrive after detachment;
            // the state change above happens regardless.
            mInviteWaiting = PkInviteWaitingDialog.Companion.newInstance(text(bean.user_nickname), text(bean.anchor_live_onlines),
                    text(bean.anchor_local), text(bean.user_sex), text(bean.user_avatar))
                    .setPKInviteDialogListener(() -> AnchorLiveHttpPkManager.getInstance().cancelInvite(mOpponentId, mPkId));
            mInviteWaiting.show(getChildFragmentManager(), "PkInviteWaitingDialog");
        }
    }

    private static String text(String s) {
        return s == null ? "" : s;
    }

    @Override
    public void cancelInviteSuccess() {
        // Only cancels the wait timer and redraws; mPKState is not changed here.
        mHandler.removeCallbacks(mWaitTimeout);
        updatePkViews();
    }

    @Override
    public void refusePkSuccess() {
        mHandler.removeCallbacks(mWaitTimeout);
        updatePkViews();
    }

    // ------------------------------------------------------------------ AnchorLivePkListener（推送）

    @Override
    public void match_pk_success(PkStartSocketBean bean) {
        // A match ends any wait. The opponent is whichever side is not this anchor, e.g. mUid "7",
        // red "7", blue "9" gives "9".
        mHandler.removeCallbacks(mWaitTimeout);
        PKGameStartBean data = bean.data;
        mPkId = data.pk_id;
        mPkLogId = data.pk_log_id;
        mOpponentId = TextUtils.equals(mUid, data.red) ? data.blue : data.red;
        mPkResult = 0;
        setAnchorPkState(STATE_PK_PREPARE);
        EventBus.getDefault().post(new PKEvent(PKEvent.TYPE_ANCHOR_PK_START));
        // The length comes from pk_count_down if it is a positive integer, else from pk_time, else
        // 300; e.g. "x" and "180" give 180 seconds.
        startCountDown(seconds(data.pk_count_down, seconds(data.pk_time, DEFAULT_PK_TIME)));
        // The score restarts at 0 : 0 for the new PK.
        updateScore("0", "0");
    }

    @Override
    public void cancel_invite_pk(HnPKCancelBean bean) {
        // An invitation this anchor received was withdrawn, so the accept dialog is closed if it
        // is still shown.
        if (mAcceptDialog != null) {
            dismissAccept();
        }
        setAnchorPkState(STATE_PK_NOR);
        HnToastUtils.showToastShort(getString(R.string.live_pk_invite_canceled));
    }

    @Override
    public void wait_timeout() {
        setAnchorPkState(STATE_PK_NOR);
        HnToastUtils.showToastShort(getString(R.string.live_pk_match_timeout));
    }

    @Override
    public void pk_finish(PkFinishModel bean) {
        // A finish for another pk id is ignored; with no data or no current pk id, the PK is
        // stopped anyway.
        if (bean != null && bean.data != null && !TextUtils.isEmpty(mPkId) && !TextUtils.equals(mPkId, bean.data.pk_id)) {
            // 别的 PK 结束
            return;
        }
        stopPk();
    }

    @Override
    public void pk_result(HnPkEndBean bean) {
        HnPkEndBean.DataBean data = bean.data;
        // The PK countdown stops; the result then starts its own countdown for punishment or a
        // draw.
        stopTimers();
        // An empty winner or "0" is a draw; otherwise this anchor wins only if the winner id
        // equals mUid.
        if (TextUtils.isEmpty(data.winner) || "0".equals(data.winner)) {
            mPkResult = 0;
            setAnchorPkState(STATE_PK_END_DRAW);
        } else {
            mPkResult = TextUtils.equals(mUid, data.winner) ? 1 : 2;
            setAnchorPkState(STATE_PK_PUNISHMENT);
        }
        // Uses punish_time if it is a positive integer, else DEFAULT_PUNISH_TIME (60).
        startCountDown(seconds(data.punish_time, DEFAULT_PUNISH_TIME));
    }

    @Override
    public void invite_friend_pk(FriendBean bean) {
        if (bean == null || bean.data == null) {
            return;
        }
        // An invitation received from another anchor uses the same wait state as sending one, and
        // the wait timer runs for the sender's pk_wait_time.
        mPkId = bean.data.pk_id;
        mOpponentId = bean.data.user_id;
        setAnchorPkState(STATE_PK_WAIT_Friend);
        error_Timeout(bean.data.pk_wait_time);
        // Kept so a later cancel_invite_pk can close it.
        mAcceptDialog = PkAcceptDialog.Companion.newInstance(bean).setPkAcceptDialogListener(this);
        mAcceptDialog.show(getChildFragmentManager(), "PkAcceptDialog");
    }

    @Override
    public void pk_info(HnPkGiftBean bean) {
        if (bean == null || bean.data == null) {
            return;
        }
        // Our score goes first: when this anchor is blue, blue_dot is ours; e.g. blue 12.0 and red
        // 7.5 show "12 : 7.5".
        boolean blue = TextUtils.equals(mUid, bean.data.blue);
        updateScore(format(blue ? bean.data.blue_dot : bean.data.red_dot), format(blue ? bean.data.red_dot : bean.data.blue_dot));
    }

    @Override
    public void win_pk(HnPKOutBean bean) {
        HnToastUtils.showToastShort(getString(R.string.live_pk_opponent_quit));
        // The opponent left, so the PK ends at once without a result countdown.
        stopPk();
    }

    @Override
    public void start_pull_stream(PullStreamBean bean) {
        // Forwarded on EventBus; the pull itself is left to whoever handles PKEvent.
        EventBus.getDefault().post(new PKEvent(PKEvent.START_PULL_STREAM, bean));
    }

    @Override
    public void refuse_friend_pk(HnCommPkBean bean) {
        setAnchorPkState(STATE_PK_NOR);
        HnToastUtils.showToastShort(getString(R.string.live_pk_refused));
    }

    // ------------------------------------------------------------------ 收到邀请

    @Override
    public void accectPk(String user_id) {
        // Accepting or refusing also stops the wait timer; the dialog reference is dropped so
        // cancel_invite_pk will not try to close it.
        mHandler.removeCallbacks(mWaitTimeout);
        AnchorLiveHttpPkManager.getInstance().acceptPk(user_id, mPkId);
        mAcceptDialog = null;
    }

    @Override
    public void refusePk(String user_id) {
        mHandler.removeCallbacks(mWaitTimeout);
        AnchorLiveHttpPkManager.getInstance().refusePk(user_id, mPkId, getString(R.string.live_pk_refuse_reason));
        mAcceptDialog = null;
    }

    private void dismissAccept() {
        // Any exception from dismissing is logged and ignored, and the reference is cleared either
        // way.
        try {
            mAcceptDialog.dismissAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        mAcceptDialog = null;
    }

    // ------------------------------------------------------------------ 拉对方流

    @Override
    public void pkPlaySucess(PullStreamBean streamBean) {
        HnLogUtils.e(TAG, "PK拉流成功");
    }

    @Override
    public void pkPlayErrorToHttp(String errCode) {
        // Reports the failed pull to the server with the current opponent and pk id.
        AnchorLiveHttpPkManager.getInstance().pullStreamFinish(mOpponentId, mPkId, errCode);
    }

    @Override
    public void pkPlayError(String dataErr) {
        HnToastUtils.showToastShort(getString(R.string.live_pk_play_error));
    }

    @Override
    public void pkOnNetStatus(Bundle bundle) {
    }

    // ------------------------------------------------------------------ 计时

    private void startCountDown(int seconds) {
        // Only one tick chain runs: a pending tick is removed before the new count starts, and the
        // first decrement comes one second later.
        mHandler.removeCallbacks(mTick);
        mPkCountDown = seconds;
        updatePkViews();
        mHandler.postDelayed(mTick, 1000);
    }

    private void tick() {
        // Counts down once per second. Starting from 3, the view shows 2 and 1, and the third tick
        // reaches 0 and runs the end handling below without rescheduling.
        mPkCountDown--;
        if (mPkCountDown > 0) {
            updatePkViews();
            mHandler.postDelayed(mTick, 1000);
            return;
        }
        mPkCountDown = 0;
        if (mPKState == STATE_PK_PREPARE) {
            // PK 时间到：结束 PK，等待结果推送
            setAnchorPkState(STATE_PKING_END);
            // The state already reads STATE_PKING_END when the end request goes out, so the view
            // shows the ending text while pk_result is awaited.
            AnchorLiveHttpPkManager.getInstance().pkEnd(mPkId);
        } else if (mPKState == STATE_PK_PUNISHMENT || mPKState == STATE_PK_END_DRAW) {
            // 惩罚时间到：通知服务器 PK 完成，等待 pk_finish 推送
            AnchorLiveHttpPkManager.getInstance().pkFinish(mPkResult, mPkResult == 0 ? "" : getString(R.string.pk_punishment));
            // The state is left unchanged until pk_finish arrives, so this redraw only hides the
            // timer now that mPkCountDown is 0.
            updatePkViews();
        }
    }

    private void stopTimers() {
        mHandler.removeCallbacks(mTick);
        mHandler.removeCallbacks(mWaitTimeout);
    }

    /**
     * mPkLogId and mPkResult are not reset here; the next match_pk_success overwrites them.
     */
    private void stopPk() {
        stopTimers();
        mPkCountDown = 0;
        mPkId = "";
        mOpponentId = "";
        setAnchorPkState(STATE_PK_NOR);
        EventBus.getDefault().post(new PKEvent(PKEvent.TYPE_REQUEST_STOP));
    }

    private static int seconds(String value, int fallback) {
        try {
            // A null value throws inside the try and also falls back; e.g. " 45 " gives 45, while
            // "0", "-5" or "abc" give the fallback.
            int v = Integer.parseInt(value.trim());
            return v > 0 ? v : fallback;
        } catch (Exception e) {
            return fallback;
        }
    }

    private static String format(double dot) {
        // Whole numbers lose the decimal part: 12.0 shows "12", and 12.5 stays "12.5".
        return dot == Math.floor(dot) ? String.valueOf((long) dot) : String.valueOf(dot);
    }

    private void updateScore(String our, String other) {
        if (mTvPkScore != null) {
            mTvPkScore.setText(our + " : " + other);
        }
    }

    /**
     * PK 状态文字与倒计时
     */
    public void updatePkViews() {
        // Does nothing before initView or while detached.
        if (mTvPkState == null || mTvPkTime == null || !isAdded()) {
            return;
        }
        int text;
        switch (mPKState) {
            case STATE_PK_WAIT_Friend:
                text = R.string.all_invite_pk;
                break;
            case STATE_PK_WAIT_All:
                text = R.string.all_wait_pk;
                break;
            case STATE_PK_PREPARE:
                text = R.string.all_pking;
                break;
            case STATE_PKING_END:
                text = R.string.live_pk_ending;
                break;
            case STATE_PK_PUNISHMENT:
                text = R.string.pk_punishment;
                break;
            case STATE_PK_END_DRAW:
                text = R.string.pk_draw;
                break;
            default:
                text = R.string.live_pk_none;
                break;
        }
        mTvPkState.setText(text);
        // The timer shows only while counting down in a PK, punishment or draw; e.g. 125 seconds
        // reads "02:05".
        boolean counting = mPkCountDown > 0 && (mPKState == STATE_PK_PREPARE || mPKState == STATE_PK_PUNISHMENT || mPKState == STATE_PK_END_DRAW);
        mTvPkTime.setVisibility(counting ? View.VISIBLE : View.GONE);
        mTvPkTime.setText(String.format("%02d:%02d", mPkCountDown / 60, mPkCountDown % 60));
        // The score is hidden while idle or waiting and shown from the match on.
        mTvPkScore.setVisibility(mPKState == STATE_PK_NOR || mPKState == STATE_PK_WAIT_All || mPKState == STATE_PK_WAIT_Friend ? View.GONE : View.VISIBLE);
    }
}
