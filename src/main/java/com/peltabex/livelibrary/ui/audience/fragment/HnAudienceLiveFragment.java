/*
 * Plays the anchor's stream for one audience room and shows the PK status and score over it.
 * initData reads the room entry and password from the arguments and hides the PK overlay.
 * onRoomInfo picks the play URL, starts pulling, registers this fragment as the listener of the
 * shared AudLiveManager, seeds PK state from the room info and publishes "big" or "small".
 * AudLiveListener callbacks then set mScreen and update the score text. The pull manager is
 * created lazily on the first pull and released in onDestroyView.
 */
package com.peltabex.livelibrary.ui.audience.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.hn.library.base.BaseFragment;
import com.hn.library.utils.HnLogUtils;
import com.peltabex.livelibrary.R;
import com.peltabex.livelibrary.biz.tencent.pull.HnTXPullLiveObserver;
import com.peltabex.livelibrary.biz.tencent.pull.HnTxPullNewLiveManager;
import com.peltabex.livelibrary.manager.aud.AudLiveManager;
import com.peltabex.livelibrary.model.HnLiveListModel;
import com.peltabex.livelibrary.model.HnPkEndBean;
import com.peltabex.livelibrary.model.HnPkGiftBean;
import com.peltabex.livelibrary.model.PKGameStartBean;
import com.peltabex.livelibrary.model.bean.HnLiveRoomInfoBean;
import com.peltabex.livelibrary.ui.anchor.liveroom.interfaces.AudLiveListener;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * 观众端直播间的视频层：拉主播的流，并按 AudLiveManager 的 PK 状态切换全屏 / PK 分屏。
 * 房间信息由同一房间的 HnAudienceTopFragment 在进入房间后交给 onRoomInfo。
 */
public class HnAudienceLiveFragment extends BaseFragment implements AudLiveListener, HnTXPullLiveObserver {

    public static final String TAG = "HnAudienceLiveFragment";

    /** 全屏（无 PK） */
    public static final int SCREEN_FULL = 0;
    /** 分屏、无 PK */
    public static final int SCREEN_SMALL = 1;
    /** PK 中 */
    public static final int SCREEN_PK = 2;
    /** PK 惩罚阶段 */
    public static final int SCREEN_PUNISH = 3;

    /**
     * Room entry taken from the arguments. Its pullUrl is the fallback play URL.
     */
    public HnLiveListModel.LiveListBean bean;
    public String roomPwd = "";
    public TXCloudVideoView mVideoView;
    public TextView mTvPkInfo;
    public TextView mTvPkScore;
    /**
     * Set only by onRoomInfo. startPull does nothing while it is empty.
     */
    public String mPlayUrl;
    /**
     * True from a started pull until stopPull, so stopPull calls stop at most once per pull.
     */
    public boolean mPulling;
    /** 本房间的拉流管理（getInstance 每次新建一个） */
    public HnTxPullNewLiveManager mPullManager;
    /** 当前屏幕状态（SCREEN_ 常量） */
    public int mScreen = SCREEN_FULL;

    /**
     * Room entry and password are placed in the arguments and read back in initData.
     */
    public static HnAudienceLiveFragment newInstance(HnLiveListModel.LiveListBean bean, String roomPwd) {
        Bundle args = new Bundle();
        args.putParcelable("data", bean);
        args.putString("roomPwd", roomPwd);
        HnAudienceLiveFragment fragment = new HnAudienceLiveFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentViewId() {
        return R.layout.live_audience_live_fragment;
    }

    @Override
    public void initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mVideoView = mRootView.findViewById(R.id.live_video);
        mTvPkInfo = mRootView.findViewById(R.id.live_tv_pk_info);
        mTvPkScore = mRootView.findViewById(R.id.live_tv_pk_score);
    }

    @Override
    public void initData() {
        // Without arguments, bean stays null, so onRoomInfo can pull only when it is given a
        // non-empty playUrl.
        if (getArguments() != null) {
            bean = getArguments().getParcelable("data");
            roomPwd = getArguments().getString("roomPwd", "");
        }
        showScreen(SCREEN_FULL);
    }

    /**
     * 进入房间成功：拉流，按房间的 PK 状态设置界面
     */
    public void onRoomInfo(HnLiveRoomInfoBean info, String playUrl) {
        // A non-empty playUrl wins. With an empty one the entry's pullUrl is used, and with no
        // entry the URL is null, so startPull returns early.
        mPlayUrl = !TextUtils.isEmpty(playUrl) ? playUrl : (bean == null ? null : bean.pullUrl);
        startPull();
        AudLiveManager manager = AudLiveManager.getInstance();
        // The manager is one instance shared by every room page, so it is cleared before this
        // fragment registers itself as the listener.
        manager.clear();
        manager.setAudLiveListener(this);
        manager.changeScreenListener();
        // PK state is seeded only when the anchor reports a PK status.
        if (info != null && info.getAnchor() != null && info.getAnchor().getAnchor_pk_status() != null) {
            manager.setPkBean(info);
        }
        // A msg_status equal to MSG_NO_PK publishes "big" for full screen. Any other status,
        // including one just set from the room info, publishes "small".
        manager.publishFullScreenStream.onNext(AudLiveManager.MSG_NO_PK.equals(manager.msg_status) ? "big" : "small");
    }

    /**
     * Needs both a URL and the inflated video view. The manager is created and bound to mVideoView
     * only once, and later calls restart the pull with the current URL.
     */
    public void startPull() {
        if (TextUtils.isEmpty(mPlayUrl) || mVideoView == null) {
            return;
        }
        if (mPullManager == null) {
            mPullManager = HnTxPullNewLiveManager.getInstance();
            mPullManager.setHnTXPullLiveObserver(this);
            mPullManager.change(mVideoView);
        }
        mPullManager.startPullLive(mPlayUrl);
        mPulling = true;
    }

    public void stopPull() {
        // Only startPull sets the flag, and it does so after creating the manager, so the manager
        // is non-null here.
        if (mPulling) {
            mPulling = false;
            mPullManager.stop();
        }
    }

    /**
     * 直播结束
     */
    public void onLiveEnd() {
        // The pull manager is kept, so a later startPull reuses it.
        stopPull();
        AudLiveManager.getInstance().clear();
        showScreen(SCREEN_FULL);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The video view is null before initView, so lifecycle calls are forwarded only after it
        // exists.
        if (mVideoView != null) {
            mVideoView.onResume();
        }
    }

    @Override
    public void onPause() {
        if (mVideoView != null) {
            mVideoView.onPause();
        }
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Stop first, then release the manager and null it, so a recreated view gets a new manager
        // bound to its new video view.
        stopPull();
        if (mPullManager != null) {
            mPullManager.onPullDestory();
            mPullManager = null;
        }
        // A neighbouring room page may have registered since this one. The singleton is cleared
        // only while this fragment is still its listener, so the other page's state is not wiped.
        if (AudLiveManager.getInstance().audLiveListener == this) {
            AudLiveManager.getInstance().clear();
        }
        super.onDestroyView();
    }

    private void showScreen(int screen) {
        // mScreen is stored even before the views exist. Only the overlay update is skipped.
        mScreen = screen;
        if (mTvPkInfo == null) {
            return;
        }
        // SCREEN_FULL and SCREEN_SMALL both hide the PK text and score. Only SCREEN_PK and
        // SCREEN_PUNISH show them.
        switch (screen) {
            case SCREEN_PK:
                mTvPkInfo.setText(R.string.all_pking);
                mTvPkInfo.setVisibility(View.VISIBLE);
                mTvPkScore.setVisibility(View.VISIBLE);
                break;
            case SCREEN_PUNISH:
                mTvPkInfo.setText(R.string.pk_punishment);
                mTvPkInfo.setVisibility(View.VISIBLE);
                mTvPkScore.setVisibility(View.VISIBLE);
                break;
            default:
                mTvPkInfo.setVisibility(View.GONE);
                mTvPkScore.setVisibility(View.GONE);
                break;
        }
    }

    private void setScore(String red, String blue) {
        if (mTvPkScore != null) {
            // Empty sides show as 0: red "12" with blue "" gives "12 : 0".
            mTvPkScore.setText((TextUtils.isEmpty(red) ? "0" : red) + " : " + (TextUtils.isEmpty(blue) ? "0" : blue));
        }
    }

    // ------------------------------------------------------------------ AudLiveListener

    @Override
    public void fullScreenNoStatus() {
        showScreen(SCREEN_FULL);
    }

    @Override
    public void noFullNoPk() {
        showScreen(SCREEN_SMALL);
    }

    @Override
    public void pkPunishment(HnPkEndBean.DataBean endBean, boolean must_delay) {
        // A null end message leaves the previous score on screen, but the punishment overlay still
        // shows.
        if (endBean != null) {
            setScore(endBean.red_dot, endBean.blue_dot);
        }
        showScreen(SCREEN_PUNISH);
    }

    @Override
    public void pkGiftInfo(HnPkGiftBean.DataBean giftBean) {
        if (giftBean != null) {
            // Gift points are cast to long before display, so any fractional part is dropped.
            setScore(String.valueOf((long) giftBean.red_dot), String.valueOf((long) giftBean.blue_dot));
        }
    }

    @Override
    public void pkStart(PKGameStartBean gameStartBean, boolean must_delay) {
        if (gameStartBean != null) {
            setScore(gameStartBean.red_dot, gameStartBean.blue_dot);
        }
        // The PK overlay shows even when the start message is null.
        showScreen(SCREEN_PK);
    }

    // ------------------------------------------------------------------ HnTXPullLiveObserver

    @Override
    public void onPullSuccess(int code, String msg, Object obj) {
        HnLogUtils.e(TAG, "拉流成功");
    }

    @Override
    public void onPulliveFail(int code, String msg, Bundle bundle) {
        HnLogUtils.e(TAG, "拉流失败：" + msg);
    }

    @Override
    public void onNetWorkState(int state) {
    }

    @Override
    public void onNetSpeed(int speed) {
    }
}
