/*
 * RxJava observer that hands each emitted model to onSuccess and turns any error into a code and
 * text for onErrorMsg, which shows a toast by default. Subscription and completion are ignored, so
 * the Disposable is not kept.
 */
package com.hn.library.http;

import com.hn.library.utils.HnLogUtils;
import com.hn.library.utils.HnToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 配合 NetMap 使用的观察者：结果交给 onSuccess，出错时换成错误码和提示交给 onErrorMsg
 */
public abstract class NetObserver<T extends BaseResponseModel> implements Observer<T> {
    public static final String TAG = "NetObserver";

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        HnLogUtils.e(TAG, "request error: " + e);
        // Only NetException keeps its own code and message; any other throwable becomes ERR_NET
        // with a fixed text.
        if (e instanceof NetException) {
            onErrorMsg(((NetException) e).getCode(), e.getMessage());
        } else {
            onErrorMsg(HnResponseHandler.ERR_NET, "网络请求失败，请稍后重试");
        }
    }

    @Override
    public void onComplete() {
    }

    public void onSuccess(T t) {
    }

    /**
     * 默认弹出提示
     */
    public void onErrorMsg(int code, String msg) {
        HnToastUtils.showToastShort(msg);
    }
}
