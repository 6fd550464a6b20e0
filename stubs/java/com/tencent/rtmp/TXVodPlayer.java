// Stand-in for LiteAV's TXVodPlayer (video-on-demand player). Nothing is decoded: a started video
// "plays" for DURATION_SECONDS, reporting first frame, play begin, a progress event each second and
// play end to the listener, posted on the main Looper. resume() after the end plays it again.
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXVodPlayer {
    private static final int DURATION_SECONDS = 10;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Runnable tick = this::tick;
    private ITXVodPlayListener listener;
    private boolean autoPlay = true;
    private boolean started;
    private boolean playing;
    private int position;

    public TXVodPlayer(Context context) {
    }

    public void setRenderMode(int mode) {
    }

    public void setPlayerView(TXCloudVideoView view) {
    }

    public void setVodListener(ITXVodPlayListener listener) {
        this.listener = listener;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    /** Returns 0, or -1 for an empty URL. Without auto play it waits for resume(). */
    public int startPlay(String url) {
        if (TextUtils.isEmpty(url)) return -1;
        main.removeCallbacks(tick);
        started = true;
        playing = false;
        position = 0;
        report(TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME, new Bundle());
        if (autoPlay) begin();
        return 0;
    }

    public void pause() {
        playing = false;
        main.removeCallbacks(tick);
    }

    public void resume() {
        if (!started || playing) return;
        if (position >= DURATION_SECONDS) position = 0;
        begin();
    }

    public int stopPlay(boolean clearLastFrame) {
        main.removeCallbacksAndMessages(null);
        started = false;
        playing = false;
        position = 0;
        return 0;
    }

    public boolean isPlaying() {
        return playing;
    }

    private void begin() {
        playing = true;
        report(TXLiveConstants.PLAY_EVT_PLAY_BEGIN, new Bundle());
        main.postDelayed(tick, 1000);
    }

    private void tick() {
        if (!playing) return;
        position++;
        Bundle progress = new Bundle();
        progress.putInt(TXLiveConstants.EVT_PLAY_PROGRESS, position);
        progress.putInt(TXLiveConstants.EVT_PLAY_DURATION, DURATION_SECONDS);
        report(TXLiveConstants.PLAY_EVT_PLAY_PROGRESS, progress);
        if (position < DURATION_SECONDS) {
            main.postDelayed(tick, 1000);
        } else {
            playing = false;
            report(TXLiveConstants.PLAY_EVT_PLAY_END, new Bundle());
        }
    }

    private void report(int event, Bundle param) {
        main.post(() -> {
            if (listener != null) listener.onPlayEvent(this, event, param);
        });
    }
}
