/*
 * Checked exception carrying a numeric code beside its message; NetObserver passes both to
 * onErrorMsg.
 */
package com.hn.library.http;

/**
 * 接口返回的业务错误：code 为服务器的 c（或本地约定的错误码），message 为提示
 */
public class NetException extends Exception {
    private final int code;

    public NetException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
