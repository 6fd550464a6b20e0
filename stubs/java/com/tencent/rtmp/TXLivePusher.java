// Stand-in for LiteAV's TXLivePusher (camera capture and stream push). Nothing is captured or sent:
// startPusher reports connect and push begin to the listener, posted on the main Looper; the
// settings are accepted and have no effect.
package com.tencent.rtmp;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePusher {
    public interface OnBGMNotify {
        void onBGMStart();

        void onBGMProgress(long progress, long duration);

        void onBGMComplete(int err);
    }

    public interface VideoCustomProcessListener {
        int onTextureCustomProcess(int textureId, int width, int height);
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private TXLivePushConfig config = new TXLivePushConfig();
    private ITXLivePushListener listener;
    private OnBGMNotify bgmNotify;
    private boolean pushing;
    private boolean bgmPlaying;

    public TXLivePusher(Context context) {
    }

    public void setConfig(TXLivePushConfig config) {
        if (config != null) this.config = config;
    }

    public TXLivePushConfig getConfig() {
        return config;
    }

    public void setPushListener(ITXLivePushListener listener) {
        this.listener = listener;
    }

    public void setVideoProcessListener(VideoCustomProcessListener listener) {
    }

    public void setVideoQuality(int quality, boolean adjustBitrate, boolean adjustResolution) {
    }

    /**
     * No preview starts here and the view stays empty, whereas LiteAV opens the camera and shows
     * its picture in this view.
     */
    public void startCameraPreview(TXCloudVideoView view) {
    }

    public void stopCameraPreview(boolean clearLastFrame) {
    }

    /** Returns 0, or -1 for an empty URL. */
    public int startPusher(String url) {
        if (TextUtils.isEmpty(url)) return -1;
        pushing = true;
        for (int event : new int[]{TXLiveConstants.PUSH_EVT_CONNECT_SUCC, TXLiveConstants.PUSH_EVT_PUSH_BEGIN}) {
            main.post(() -> {
                if (pushing && listener != null) listener.onPushEvent(event, new Bundle());
            });
        }
        return 0;
    }

    public void stopPusher() {
        pushing = false;
    }

    /**
     * This does nothing here, whereas LiteAV stops sending camera frames and pushes the pause
     * image from the config instead.
     */
    public void pausePusher() {
    }

    public void resumePusher() {
    }

    public boolean isPushing() {
        return pushing;
    }

    /**
     * This has no effect here, unlike LiteAV, which switches between the front and back cameras.
     */
    public void switchCamera() {
    }

    /** The stand-in camera has no flash light. */
    public boolean turnOnFlashLight(boolean enable) {
        return false;
    }

    public void setMute(boolean mute) {
    }

    public boolean setZoom(int value) {
        return true;
    }

    public boolean setMirror(boolean enable) {
        return true;
    }

    public void setExposureCompensation(float value) {
    }

    public boolean setMicVolume(float volume) {
        return true;
    }

    public boolean setBGMVolume(float volume) {
        return true;
    }

    public void setBGMPitch(float pitch) {
    }

    public void setBGMNofify(OnBGMNotify notify) {
        bgmNotify = notify;
    }

    /** Duration in ms read from the file, 0 when it can't be read. */
    public int getMusicDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String ms = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return ms == null ? 0 : Integer.parseInt(ms);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    /** Reports the start; no sound is mixed, so progress and completion are not reported. */
    public boolean playBGM(String path) {
        if (TextUtils.isEmpty(path)) return false;
        bgmPlaying = true;
        main.post(() -> {
            if (bgmPlaying && bgmNotify != null) bgmNotify.onBGMStart();
        });
        return true;
    }

    public boolean stopBGM() {
        bgmPlaying = false;
        return true;
    }

    public boolean pauseBGM() {
        // Nothing is paused here: the result only tells whether playBGM was called since the last
        // stopBGM.
        return bgmPlaying;
    }

    public boolean resumeBGM() {
        return bgmPlaying;
    }

    public void setReverb(int reverbType) {
    }

    public void setVoiceChangerType(int voiceChangerType) {
    }
}
