/*
 * Keeps one public listener, null until setLiveBaseListener is called and replaced by each later
 * call.
 */
package com.peltabex.livelibrary.biz.livebase;

/**
 * 直播业务请求的基类：保存回调监听，由子类发起请求
 */
public class HnLiveBaseRequestBiz {

    public HnLiveBaseListener mListener;

    public HnLiveBaseRequestBiz() {
    }

    public void setLiveBaseListener(HnLiveBaseListener listener) {
        this.mListener = listener;
    }
}
