// Stand-in for the Tencent IM SDK's TIMValueCallBack (the served imsdk needs native code that can't load here).
package com.tencent.imsdk;

public interface TIMValueCallBack<T> {
    void onError(int code, String desc);

    void onSuccess(T t);
}
