/*
 * Callbacks for a request's start, its success with type, raw response and parsed object, or its
 * failure with code and message.
 */
package com.hn.library.base;

/**
 * 业务请求的状态回调：开始请求、成功、失败
 */
public interface BaseRequestStateListener {
    void requesting();

    void requestSuccess(String type, String response, Object obj);

    void requestFail(String type, int code, String msg);
}
