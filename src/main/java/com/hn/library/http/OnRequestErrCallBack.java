/*
 * Callback reporting a login request's error code and message.
 */
package com.hn.library.http;

/**
 * 登录请求出错的回调
 */
public interface OnRequestErrCallBack {
    void loginErr(int code, String errMsg);
}
