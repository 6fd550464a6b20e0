// Stand-in for LiteAV's TXLivePlayer (live stream player). Nothing is decoded: startPlay reports
// connect, stream begin, first frame and play begin to the listener, posted on the main Looper.
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePlayer {
    public static final int PLAY_TYPE_LIVE_RTMP = 0;
    public static final int PLAY_TYPE_LIVE_FLV = 1;
    public static final int PLAY_TYPE_VOD_FLV = 2;
    public static final int PLAY_TYPE_VOD_HLS = 3;
    public static final int PLAY_TYPE_VOD_MP4 = 4;
    public static final int PLAY_TYPE_LIVE_RTMP_ACC = 5;

    private static final int[] START_EVENTS = {TXLiveConstants.PLAY_EVT_CONNECT_SUCC,
            TXLiveConstants.PLAY_EVT_RTMP_STREAM_BEGIN, TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME,
            TXLiveConstants.PLAY_EVT_PLAY_BEGIN};

    private final Handler main = new Handler(Looper.getMainLooper());
    private ITXLivePlayListener listener;
    private boolean playing;
    private boolean paused;

    public TXLivePlayer(Context context) {
    }

    public void setConfig(TXLivePlayConfig config) {
    }

    public void setPlayListener(ITXLivePlayListener listener) {
        this.listener = listener;
    }

    /**
     * The view is ignored here and nothing is drawn in it, whereas LiteAV renders the played
     * stream into it.
     */
    public void setPlayerView(TXCloudVideoView view) {
    }

    public boolean enableHardwareDecode(boolean enable) {
        return true;
    }

    public void setRenderMode(int mode) {
    }

    /** Returns 0, or -1 for an empty URL or an unknown play type. */
    public int startPlay(String url, int playType) {
        if (TextUtils.isEmpty(url) || playType < PLAY_TYPE_LIVE_RTMP || playType > PLAY_TYPE_LIVE_RTMP_ACC) return -1;
        main.removeCallbacksAndMessages(null);
        playing = true;
        paused = false;
        for (int event : START_EVENTS) {
            main.post(() -> {
                if (listener != null) listener.onPlayEvent(event, new Bundle());
            });
        }
        return 0;
    }

    public int stopPlay(boolean clearLastFrame) {
        main.removeCallbacksAndMessages(null);
        playing = false;
        paused = false;
        return 0;
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public boolean isPlaying() {
        return playing && !paused;
    }

    /**
     * This has no effect here, unlike LiteAV, which silences the stream's sound.
     */
    public void setMute(boolean mute) {
    }

    public void setVolume(int volume) {
    }

    /** Nothing is recorded by the stand-in. */
    public int stopRecord() {
        return 0;
    }
}
