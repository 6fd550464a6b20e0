package com.peltabex.livelibrary.biz.tencent.pull;

import android.os.Bundle;

/**
 * 拉流（播放）状态回调
 */
public interface HnTXPullLiveObserver {
    /** 拉流成功（开始播放） */
    void onPullSuccess(int code, String msg, Object obj);

    /** 拉流失败 */
    void onPulliveFail(int code, String msg, Bundle bundle);

    /** 网络状态：0 正常，其他为错误码 */
    void onNetWorkState(int state);

    /** 网速（kbps） */
    void onNetSpeed(int speed);
}
