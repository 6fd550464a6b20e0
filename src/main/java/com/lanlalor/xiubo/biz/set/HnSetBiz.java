/*
 * Mixes local work and server calls behind the same listener. Cache size and cache clearing run
 * synchronously through HnCacheDealUtils, and their result is reported before the method returns.
 * The other methods post to the server, and the inner Handler forwards the parsed model under a
 * tag. For binding and unbinding, that tag is derived from the account type, so one listener can
 * tell "wx" from "qq" results. Logout ends the IM session locally before the server request goes
 * out.
 */
package com.lanlalor.xiubo.biz.set;

import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.http.BaseResponseModel;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.http.RequestParams;
import com.imlibrary.login.TCLoginMgr;
import com.lanlalor.xiubo.model.CancellAccountModel;
import com.lanlalor.xiubo.model.HnBindListMode;

/**
 * Settings requests: cache size and clearing ("app_cache", "app_cache_cear_success"), logout
 * ("logout"), bound third-party accounts ("BindList", "wx"/"qq", "removewx"/"removeqq") and
 * account cancellation ("/account/logout/index" state, "/account/logout/apply").
 */
public class HnSetBiz {

    public String TAG = "HnSetBiz";
    public static final String URL_LOGOUT = "/account/login/logout";
    public static final String URL_BIND_LIST = "/user/bind/index";
    public static final String URL_BIND_THIRD = "/user/bind/bindThird";
    public static final String URL_UNBIND_THIRD = "/user/bind/unbindThird";
    public static final String URL_CANCEL_STATE = "/account/logout/index";
    public static final String URL_CANCEL_APPLY = "/account/logout/apply";

    public BaseActivity context;
    public BaseRequestStateListener listener;

    public HnSetBiz(BaseActivity context) {
        this.context = context;
    }

    public void setBaseRequestStateListener(BaseRequestStateListener listener) {
        this.listener = listener;
    }

    /**
     * 缓存大小，结果是 "1.25M" 这样的文字
     */
    public void getAppCache() {
        // A new HnCacheDealUtils per call; the size text is computed on the caller's thread.
        String size = new HnCacheDealUtils(context).getCacheSize();
        if (listener != null) {
            // The same size text fills both the response and the object positions.
            listener.requestSuccess("app_cache", size, size);
        }
    }

    /**
     * 清除缓存
     */
    public void cleanCache() {
        if (listener != null) {
            listener.requesting();
        }
        // Runs synchronously and has no failure path here, so success below is always reported
        // once clearing returns.
        new HnCacheDealUtils(context).clearCache();
        if (listener != null) {
            // Sends an empty response and a null object; the tag is spelled "cear".
            listener.requestSuccess("app_cache_cear_success", "", null);
        }
    }

    /**
     * 退出登录：先退出 IM，再通知服务器
     */
    public void executeExit() {
        if (listener != null) {
            listener.requesting();
        }
        // The IM session ends first, whatever the server later answers.
        TCLoginMgr.imLogout();
        HnHttpUtils.postRequest(URL_LOGOUT, new RequestParams(), TAG + URL_LOGOUT,
                new Handler<BaseResponseModel>("logout", BaseResponseModel.class));
    }

    /**
     * 已绑定的账号
     */
    public void getBindList() {
        if (listener != null) {
            listener.requesting();
        }
        HnHttpUtils.postRequest(URL_BIND_LIST, new RequestParams(), TAG + URL_BIND_LIST,
                new Handler<HnBindListMode>("BindList", HnBindListMode.class));
    }

    /**
     * 绑定第三方账号
     *
     * @param type "qq" / "wx"，也是结果的 tag
     */
    public void bindThird(String openId, String accessToken, String type) {
        if (listener != null) {
            listener.requesting();
        }
        RequestParams params = new RequestParams();
        params.put("open_id", openId);
        params.put("auth_access_token", accessToken);
        params.put("type", type);
        HnHttpUtils.postRequest(URL_BIND_THIRD, params, TAG + URL_BIND_THIRD,
                new Handler<BaseResponseModel>(type, BaseResponseModel.class));
    }

    /**
     * 解绑第三方账号，结果 tag 为 "remove" + type
     */
    public void removeBindThird(String type) {
        if (listener != null) {
            listener.requesting();
        }
        RequestParams params = new RequestParams();
        params.put("type", type);
        HnHttpUtils.postRequest(URL_UNBIND_THIRD, params, TAG + URL_UNBIND_THIRD,
                new Handler<BaseResponseModel>("remove" + type, BaseResponseModel.class));
    }

    /**
     * 注销申请的状态
     */
    public void getCancelAccountState() {
        // No requesting signal; the request tag and listener tag are both the bare URL.
        HnHttpUtils.postRequest(URL_CANCEL_STATE, new RequestParams(), URL_CANCEL_STATE,
                new Handler<CancellAccountModel>(URL_CANCEL_STATE, CancellAccountModel.class));
    }

    /**
     * 申请注销账号
     */
    public void applyCancelAccount(String reason) {
        RequestParams params = new RequestParams();
        // The reason is sent as given, even when empty.
        params.put("reason", reason);
        HnHttpUtils.postRequest(URL_CANCEL_APPLY, params, URL_CANCEL_APPLY,
                new Handler<BaseResponseModel>(URL_CANCEL_APPLY, BaseResponseModel.class));
    }

    private class Handler<T extends BaseResponseModel> extends HnResponseHandler<T> {
        private final String tag;

        Handler(String tag, Class<T> cls) {
            super(HnSetBiz.this.context, cls);
            this.tag = tag;
        }

        @Override
        public void hnSuccess(String response) {
            if (listener != null) {
                listener.requestSuccess(tag, response, model);
            }
        }

        @Override
        public void hnErr(int errCode, String msg) {
            if (listener != null) {
                listener.requestFail(tag, errCode, msg);
            }
        }
    }
}
