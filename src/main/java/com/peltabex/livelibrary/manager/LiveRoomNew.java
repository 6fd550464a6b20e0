/*
 * Drives an anchor's live session on the Tencent live SDK. It starts the anchor's own push stream,
 * plays one remote anchor's stream for PK and one co-host stream for mic linking, and tears them
 * down again. Player events from both streams become calls on the PK or LM callbacks given through
 * the setters, so those callbacks must be set before playback starts, because the listeners call
 * them without null checks. Push state, the PK player item, the mute flag and the room ID live in
 * BaseRoom and are shared with it, while the LM player is held here. Echo cancellation on the
 * pusher is switched on and off as remote audio starts and stops.
 */
package com.peltabex.livelibrary.manager;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;

import com.hn.library.App;
import com.hn.library.utils.HnLogUtils;
import com.hn.library.utils.HnToastUtils;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.peltabex.livelibrary.model.PullStreamBean;
import com.peltabex.livelibrary.ui.anchor.liveroom.bean.PlayerItem;
import com.peltabex.livelibrary.ui.anchor.liveroom.interfaces.LmPlayCallBack;
import com.peltabex.livelibrary.ui.anchor.liveroom.interfaces.LmStreamCallBack;
import com.peltabex.livelibrary.ui.anchor.liveroom.interfaces.PkPlayCallBack;
import com.peltabex.livelibrary.ui.anchor.liveroom.interfaces.RoomInfoListener;

import io.reactivex.disposables.Disposable;

/**
 * Also receives the mix results of LmStreamCallBack and supplies the anchor's identity to
 * RoomInfoListener callers.
 */
public class LiveRoomNew extends BaseRoom implements RoomInfoListener, LmStreamCallBack {

    public String playCMICUrl;
    public String myId;
    public String myName;
    public String myIcon;
    /**
     * Player for the current mic-link stream; it is null when none plays and is replaced on each
     * startPlayMicStream.
     */
    private TXLivePlayer lmPlayer;

    /**
     * 设置主播信息
     *
     * @param myId
     * @param myName
     * @param myIcon
     */
    public LiveRoomNew(String myId, String myName, String myIcon) {
        this.myId = myId;
        this.myName = myName;
        this.myIcon = myIcon;
    }

    //pk拉流回调
    public void setpkPlayListener(PkPlayCallBack pkPlayCallBack) {
        this.pkPlayCallBack = pkPlayCallBack;
    }

    //lm拉流回调
    public void setlmPlayListener(LmPlayCallBack lmPlayCallBack) {
        this.lmPlayCallBack = lmPlayCallBack;
    }

    public boolean mOnFirstCreate = true;

    /**
     * 开始直播
     *
     * @param userName
     * @param pushUrl
     */
    public void startLive(String userName, String pushUrl) {
        // The push starts only when the base pusher already exists; otherwise the URL is not
        // stored and only the room ID step runs.
        if (mTXLivePusher != null) {

            mSelfPushUrl = pushUrl;
            HnLogUtils.e("本地推流地址" , pushUrl);
            int ret = mTXLivePusher.startPusher(mSelfPushUrl);
            Log.e("LiveRoomNew", "ret==>>>" + ret);
            mTXLivePusher.setMirror(true);
        }

        // The room ID is set only once: after startLive("a", url), a later startLive("b", url2)
        // restarts the push to url2, but mCurrRoomID stays "a".
        if (mCurrRoomID != null && mCurrRoomID.length() > 0) {
            return;
        }
        mCurrRoomID = userName;

    }

    /**
     * 设置拉流界面
     *
     * @param pullStreamBean
     */
    public void addRemoteView(@NonNull TXCloudVideoView videoView, final PullStreamBean pullStreamBean) {
        // A missing bean, data or anchor id shows a toast and returns before any existing player
        // is touched.
        if (pullStreamBean == null || pullStreamBean.getData() == null || pullStreamBean.getData().getAnchor_user_id() == null) {
            HnToastUtils.showCenterToast("拉流数据不存在");
            return;
        }
        // Calls removeAllPlayMap before creating the new player, as the end and error paths below
        // also do.
        removeAllPlayMap();
        if (mTXLivePusher != null && mTXLivePusher.isPushing()) {
            // Echo cancellation stays off until playback begins; setpkMute turns it back on at
            // PLAY_EVT_PLAY_BEGIN.
            mTXLivePusher.getConfig().enableAEC(false);
        }
        final TXLivePlayer player = new TXLivePlayer(App.getApplication());

        videoView.setVisibility(View.VISIBLE);
        player.setPlayerView(videoView);
        player.enableHardwareDecode(true);
        player.setRenderMode(TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN);
        // pusherPlayer keeps the view, URL and player so that setpkMute can reach this player
        // later.
        pusherPlayer = new PlayerItem(videoView, pullStreamBean.getData().getPlay_url(), player);
        player.startPlay(pullStreamBean.getData().getPlay_url(), TXLivePlayer.PLAY_TYPE_LIVE_RTMP_ACC);

        player.setPlayListener(new ITXLivePlayListener() {
            @Override
            public void onPlayEvent(int event, Bundle bundle) {
                HnLogUtils.e("播放对方流---》" + event);
                if (event == TXLiveConstants.PLAY_EVT_PLAY_BEGIN) {
                    // Playback begin mutes the PK audio and, through setpkMute, turns echo
                    // cancellation back on before success is reported.
                    setpkMute(true);
                    pkPlayCallBack.pkPlaySucess(pullStreamBean);
                } else if (event == TXLiveConstants.PLAY_EVT_PLAY_END) {
                    // Each end or labelled error code clears the players and reports a name
                    // string; codes not listed report nothing in this chain.
                    removeAllPlayMap();
                    pkPlayCallBack.pkPlayError("PLAY_EVT_PLAY_END");
                } else if (event == -2301) {
                    removeAllPlayMap();
                    pkPlayCallBack.pkPlayError("PLAY_ERR_NET_DISCONNECT");
                } else if (event == 2103) {
                    removeAllPlayMap();
                    pkPlayCallBack.pkPlayError("PLAY_WARNING_RECONNECT");
                } else if (event == -2302) {
                    removeAllPlayMap();
                    pkPlayCallBack.pkPlayError("PLAY_ERR_GET_RTMP_ACC_URL_FAIL");
                }
                // Separately from the branches above, codes above 2014 or below zero are also sent
                // as decimal text, so -2301 gives pkPlayError("PLAY_ERR_NET_DISCONNECT") and then
                // pkPlayErrorToHttp("-2301").
                if (event > 2014 || event < 0) {
                    pkPlayCallBack.pkPlayErrorToHttp(event + "");
                }

            }

            @Override
            public void onNetStatus(Bundle bundle) {
                pkPlayCallBack.pkOnNetStatus(bundle);
            }
        });
    }

    /**
     * PK静音
     *
     * @param mute
     */
    public void setpkMute(boolean mute) {
        // isMute is stored even when no PK player exists.
        isMute = mute;
        if (pusherPlayer != null) {
            TXLivePlayer player = pusherPlayer.player;
            if (player != null) {
                player.setMute(mute);
            }
        }
        // Echo cancellation is enabled for both true and false whenever the pusher is live.
        if (mTXLivePusher != null && mTXLivePusher.isPushing()) {
            mTXLivePusher.getConfig().enableAEC(true);
        }
    }

    /**
     * 开始播放LM流
     *
     * @param playCDNUrl
     * @param playCMICUrl
     */
    public void startPlayMicStream(String playCDNUrl, String playCMICUrl, TXCloudVideoView videoView) {
        // Only stored here; playback below uses playCDNUrl.
        this.playCMICUrl = playCMICUrl;

        HnLogUtils.e("直播间LM：", "开始连麦==：" + playCDNUrl);
        HnLogUtils.e("直播间LM：", "开始连麦==：" + playCMICUrl);
        if (mTXLivePusher != null && mTXLivePusher.isPushing()) {
            mTXLivePusher.getConfig().enableAEC(true); //开启回声消除
        }
        // Stops any previous LM player first, so at most one LM stream plays.
        releaseLmPlayer();
        TXLivePlayer player = new TXLivePlayer(App.getApplication());
        lmPlayer = player;
        player.setPlayerView(videoView);
        player.enableHardwareDecode(true);
        player.setRenderMode(TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN);
        player.startPlay(playCDNUrl, TXLivePlayer.PLAY_TYPE_LIVE_RTMP_ACC);
        player.setPlayListener(new ITXLivePlayListener() {
            @Override
            public void onPlayEvent(int event, Bundle bundle) {
                // Success is reported on RTMP stream begin here, unlike PK, which waits for
                // PLAY_EVT_PLAY_BEGIN; every failure gives the same LM_PLAY_ERROR text and
                // releases no player.
                if (event == TXLiveConstants.PLAY_EVT_RTMP_STREAM_BEGIN) {
                    lmPlayCallBack.lmPlaySucess();
                } else if (event == TXLiveConstants.PLAY_EVT_PLAY_END) { //视频播放结束
                    lmPlayCallBack.lmPlayError("LM_PLAY_ERROR");
                } else if (event == -2301) { //网络断连， 且经多次重连亦不能恢复，更多重试请自行重启播放.
                    lmPlayCallBack.lmPlayError("LM_PLAY_ERROR");
                } else if (event == -2302) {
                    lmPlayCallBack.lmPlayError("LM_PLAY_ERROR");
                }
            }

            @Override
            public void onNetStatus(Bundle bundle) {
                lmPlayCallBack.lmOnNetStatus(bundle);
            }
        });
    }

    //添加连麦
    @Override
    public void addSuccess() {
        // Mix results are passed on to the LM callback; a failed add reuses lmPlayError with
        // LM_MIX_ERROR.
        lmPlayCallBack.lmMixSucess();
    }

    @Override
    public void addFail() {
        lmPlayCallBack.lmPlayError("LM_MIX_ERROR");
    }

    //删除连麦
    @Override
    public void deleteSuccess() {
        lmPlayCallBack.lmDelSuccess();
    }

    @Override
    public void deleteFail() {
        lmPlayCallBack.lmDelFail();
    }

    /**
     * 停止推流PK
     */
    public void stopPlayPKStream() {
        if (mTXLivePusher != null && mTXLivePusher.isPushing()) {
            mTXLivePusher.getConfig().enableAEC(false); //关闭回声消除
        }
        removeAllPlayMap();
    }

    /**
     * 停止连麦
     */
    public void stopPlayLMStream() {
        if (mTXLivePusher != null && mTXLivePusher.isPushing()) {
            mTXLivePusher.getConfig().enableAEC(false); //关闭回声消除
        }
        releaseLmPlayer();
    }

    private void releaseLmPlayer() {
        if (lmPlayer != null) {
            // The listener is detached before stopping so that events from the stopping player
            // don't reach lmPlayCallBack.
            lmPlayer.setPlayListener(null);
            lmPlayer.stopPlay(true);
            lmPlayer = null;
        }
    }

    /**
     * 停止预览
     */
    public void stopLocalPreview() {
        // Remote streams stop first, then the subscription, then the pusher, so no player is left
        // when the push and camera stop.
        removeAllPlayMap();
        stopPlayLMStream();
        if (disposable != null) {
            disposable.dispose();
        }
        if (mTXLivePusher != null) {
            // mSelfPushUrl resets to empty here; startLive sets it again.
            mSelfPushUrl = "";//自定义推流链接
            mTXLivePusher.stopBGM();
            mTXLivePusher.stopPusher();
            // Both the stored listener and the pusher's own registration are cleared.
            itxLivePushListener = null;
            mTXLivePusher.setPushListener(null);
            mTXLivePusher.stopCameraPreview(true);
            mTXLivePushConfig.setPauseImg(null);
            HnLogUtils.e("推流状态--》" , "stopPusher");
        }
    }


    @Override
    public void switchToBackground() {
        // The video process listener is removed before the base class handles going to the
        // background.
        mTXLivePusher.setVideoProcessListener(null);
        super.switchToBackground();
    }

    @Override
    public void switchToForeground() {
        super.switchToForeground();
    }

    /**
     * These getters answer RoomInfoListener from the constructor's anchor fields and the base room
     * state; getAnchorId returns myId.
     */
    @Override
    public long getAppid() {
        return mAppID;
    }

    @Override
    public String getCurrRoomID() {
        return mCurrRoomID;
    }

    @Override
    public String getAnchorId() {
        return myId;
    }

    @Override
    public String getUserName() {
        return myName;
    }

    @Override
    public String getUserIcon() {
        return myIcon;
    }
}
