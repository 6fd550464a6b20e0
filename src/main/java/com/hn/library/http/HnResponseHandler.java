/*
 * Turns a raw response string into a typed model and routes it. onSuccess parses the envelope and
 * cls, then calls hnSuccess when c is 0. Otherwise it posts events for two codes and calls hnErr.
 * Parse errors and onFailure go through fail, which replaces model with a bare c/m instance before
 * calling hnErr.
 */
package com.hn.library.http;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;

import com.hn.library.base.EventBusBean;
import com.hn.library.utils.HnLogUtils;
import com.hn.library.utils.HnUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 网络请求回调：把服务器返回的 {c, m, d} 解析成 T，c == 0 时走 hnSuccess，否则走 hnErr
 */
public abstract class HnResponseHandler<T extends BaseResponseModel> {
    public static final String TAG = "HnResponseHandler";
    /** 解析失败 */
    public static final int ERR_PARSE = 5;
    /** 网络请求失败 */
    public static final int ERR_NET = 1;

    public Context context;
    public Class<? extends T> cls;
    /**
     * 本次的结果，在 hnSuccess/hnErr 里可用：服务器的返回；解析失败或网络失败时是只带 c、m 的空结果
     */
    @NonNull
    public T model;

    public HnResponseHandler(Class<? extends T> cls) {
        this(null, cls);
    }

    public HnResponseHandler(Context context, Class<? extends T> cls) {
        this.context = context;
        this.cls = cls;
    }

    public void onSuccess(String response, String tag) {
        BaseResponseModel base;
        try {
            // The response is parsed twice: the base envelope supplies c and m, and cls fills
            // model for the callbacks.
            base = HnUtils.gson.fromJson(response, BaseResponseModel.class);
            model = HnUtils.gson.fromJson(response, cls);
        } catch (Exception e) {
            HnLogUtils.e(TAG, "parse error: " + e.getMessage());
            fail(ERR_PARSE, "开发人员紧急维护中");
            return;
        }
        // Gson returns null for an empty body, so that case ends here rather than in the catch.
        if (base == null || model == null) {
            fail(ERR_PARSE, "开发人员紧急维护中");
            return;
        }
        int c = base.getC();
        if (c == 0) {
            hnSuccess(response);
            return;
        }
        // 表示token过期
        if (c == 10001) {
            // This event carries the parsed model, while the 10077 event carries only the message;
            // neither event stops hnErr from running.
            EventBus.getDefault().post(new EventBusBean(0, "LoginFailure", model));
        }
        // 用户状态异常
        if (c == 10077) {
            EventBus.getDefault().post(new EventBusBean(0, "UserUnRegister", base.getM()));
        }
        // A blank m is replaced with a generic text, so hnErr never gets an empty message for
        // server errors.
        hnErr(c, TextUtils.isEmpty(base.getM()) ? "请求失败" : base.getM());
    }

    public void onFailure(Throwable e) {
        HnLogUtils.e(TAG, "request failed: " + (e == null ? "" : e.getMessage()));
        fail(ERR_NET, "网络请求失败，请稍后重试");
    }

    /**
     * model 换成只带错误码和提示的结果，再回调 hnErr
     */
    private void fail(int code, String msg) {
        JsonObject json = new JsonObject();
        json.addProperty("c", code);
        json.addProperty("m", msg);
        try {
            // Building the model through Gson works for any cls, because the envelope fields c and
            // m come from the base class.
            model = HnUtils.gson.fromJson(json, cls);
        } catch (Exception ignored) {
            model = null;
        }
        hnErr(code, msg);
    }

    public abstract void hnSuccess(String response);

    public abstract void hnErr(int errCode, String msg);
}
