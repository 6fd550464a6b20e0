// Stand-in for the Tencent IM SDK's TIMCallBack (the served imsdk needs native code that can't load here).
package com.tencent.imsdk;

public interface TIMCallBack {
    void onError(int code, String desc);

    void onSuccess();
}
