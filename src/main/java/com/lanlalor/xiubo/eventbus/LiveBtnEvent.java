package com.lanlalor.xiubo.eventbus;

//im 音视频  按钮禁用恢复
public class LiveBtnEvent {
    /**
     * Carries no fields. The event type alone is the signal.
     */
    public LiveBtnEvent() {
    }

}
