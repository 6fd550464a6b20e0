/*
 * Carries one float, nowPos, set by the constructor and replaceable through setNowPos.
 */
package com.lanlalor.xiubo.eventbus;

public class LoadStateEvent {
    public float nowPos;
    public float getNowPos() {
        return nowPos;
    }

    public void setNowPos(float nowPos) {
        this.nowPos = nowPos;
    }

    public LoadStateEvent(float nowPos){
        this.nowPos = nowPos;
    }
}
