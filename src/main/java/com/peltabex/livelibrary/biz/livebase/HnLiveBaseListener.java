/*
 * Results arrive tagged with the request path, as HnGiftBiz passes GIFT_LIST.
 */
package com.peltabex.livelibrary.biz.livebase;

/**
 * 直播相关业务请求的结果回调：成功（带解析后的 model）、失败
 */
public interface HnLiveBaseListener {
    void requestSuccess(String type, String response, Object obj);

    void requestFail(String type, int code, String msg);
}
