// Stand-in for LiteAV's TXLivePushConfig: holds the settings; the stand-in pusher does not use them.
package com.tencent.rtmp;

import android.graphics.Bitmap;

public class TXLivePushConfig {
    Bitmap pauseImg;
    int pauseImgTime;
    int pauseImgFps;
    int pauseFlag;
    boolean touchFocus = true;
    int videoEncodeGop;
    int volumeType;
    boolean autoAdjustBitrate;
    int videoResolution;
    boolean enableAEC;
    boolean screenCaptureAutoRotate;

    public void setPauseImg(Bitmap bitmap) {
        pauseImg = bitmap;
    }

    public void setPauseImg(int time, int fps) {
        pauseImgTime = time;
        pauseImgFps = fps;
    }

    public void setPauseFlag(int flag) {
        pauseFlag = flag;
    }

    public void setTouchFocus(boolean value) {
        touchFocus = value;
    }

    public void setVideoEncodeGop(int seconds) {
        videoEncodeGop = seconds;
    }

    public void setVolumeType(int type) {
        volumeType = type;
    }

    public void setAutoAdjustBitrate(boolean value) {
        autoAdjustBitrate = value;
    }

    public void setVideoResolution(int resolution) {
        videoResolution = resolution;
    }

    public void enableAEC(boolean value) {
        enableAEC = value;
    }

    public void enableScreenCaptureAutoRotate(boolean value) {
        screenCaptureAutoRotate = value;
    }
}
