/*
 * Logs a user in by turning one of several credential kinds into a form POST, then reports the
 * outcome through callbacks. The owning screen builds it with its activity, registers listeners
 * with setLoginListener, and then calls executeLogin, aKeyLogin or getCode. The login paths share
 * one pattern: a reply code of 0 with user data stores the user in UserManager and reports
 * success. Any other reply code, empty data or transport error goes to requestFail. For a
 * third-party login whose reply asks to bind, the call is handed to BindListner instead of
 * finishing.
 */
package com.lanlalor.xiubo.biz.login;

import android.os.Build;
import android.text.TextUtils;

import com.lanlalor.xiubo.R;
import com.hn.library.HnBaseApplication;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.http.BaseResponseModel;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.http.RequestParams;
import com.hn.library.model.HnLoginBean;
import com.hn.library.model.HnLoginModel;
import com.hn.library.user.UserManager;
import com.hn.library.utils.HnRegexUtils;
import com.hn.library.utils.HnToastUtils;

public class HnLoginBiz {

    public String TAG = HnLoginBiz.class.getSimpleName();

    /**
     * 登录成功监听
     */
    public BaseRequestStateListener listener;
    /**
     * Receives third-party logins the server wants bound first; may be null, in which case such
     * logins end with no callback at all.
     */
    public BindListner bindListner;
    /**
     * Used to read string resources for validation messages and passed to every response handler.
     */
    public BaseActivity context;


    /**
     * Values matched against authtype in executeLogin's switch; any other value, including
     * "phone", takes the default phone-login branch.
     */
    public static final String QQ    = "qq";
    public static final String SINA  = "sina";
    public static final String WX    = "weixin";
    public static final String ID    = "ID";

    public HnLoginBiz(BaseActivity context){
        this.context = context;
    }

    /**
     * 登录成功回调
     */
    public void setLoginListener(BaseRequestStateListener listener,BindListner bindListner) {
        // Either argument may be null; every callback site checks the field before calling it.
        this.listener = listener;
        this.bindListner = bindListner;
    }

    /**
     * 执行登录
     *
     * @param authtoken qq sina openid  phone手机号
     */
    public void executeLogin(String authtoken, String code, String authtype, String open_id, String phone,String smsCode) {



        // Only the "phone" type is validated locally; third-party and ID logins go straight to the
        // server.
        if ("phone".equals(authtype)) {
            if (TextUtils.isEmpty(authtoken)   || !HnRegexUtils.isMobileExact(authtoken) ) {
                if (listener != null){
                    // Picks the message by what failed: a blank number gets phone_account, while
                    // something like "12345" is non-blank but fails isMobileExact and gets
                    // phone_account_true.
                    if (!TextUtils.isEmpty(authtoken)){
                        listener.requestFail("login",0,context.getResources().getString(R.string.phone_account_true));
                    }else {
                        listener.requestFail("login",0,context.getResources().getString(R.string.phone_account));
                    }
                }
                return;
            }
            // A missing code ends the call without any listener callback, and requesting() has not
            // yet been signalled.
            if (TextUtils.isEmpty(code)){
                return;
            }

        }

        RequestParams params = new RequestParams();
        // Signalled only after validation passes, so rejected input never shows a requesting
        // state.
        if (listener != null) listener.requesting();
        params.put("c", HnBaseApplication.getChannelName());

        String url = null;
        // authtype must be non-null, since switching on a null String throws NullPointerException.
        switch (authtype) {
            case QQ:
                params.put("auth_access_token", authtoken);
                params.put("open_id", open_id);
                params.put("phoneModle", Build.MODEL);
                // The phone and smsCode pair is added only when a phone is supplied, letting a
                // third-party login carry a phone number with its SMS code.
                if (!TextUtils.isEmpty(phone)) {
                    params.put("phone", phone);
                }
                if (!TextUtils.isEmpty(phone)) {
                    params.put("code", smsCode);
                }
                url = "/account/qqoauth/index";
                break;
            case WX:
                params.put("auth_access_token", authtoken);
                params.put("open_id", open_id);
                params.put("phoneModle", Build.MODEL);
                if (!TextUtils.isEmpty(phone)) {
                    params.put("phone", phone);
                }
                if (!TextUtils.isEmpty(phone)) {
                    params.put("code", smsCode);
                }
                url = "/account/wxoauth/index";
                break;
            case SINA:
                params.put("auth_access_token", authtoken);
                params.put("open_id", open_id);
                params.put("phoneModle", Build.MODEL);
                if (!TextUtils.isEmpty(phone)) {
                    params.put("phone", phone);
                }
                if (!TextUtils.isEmpty(phone)) {
                    params.put("code", smsCode);
                }
                url = "/account/wboauth/index";
                break;
            // For ID logins authtoken carries the user id and code carries the password; channel
            // is sent but no phone model.
            case ID:
                params.put("user_id", authtoken);
                params.put("password", code);
                url = "/account/login/subAccount";
                break;
            // Reached by "phone" and by any unrecognised type. For example, authtype "phone",
            // authtoken "13800000000" and code "1234" post phone=13800000000 and code=1234 to
            // /account/login/index.
            default:
                params.put("phone", authtoken);
                params.put("code", code);
                params.put("phoneModle", Build.MODEL);
                // When phone is non-empty, the keys phone and code are put a second time, with
                // phone and smsCode as values.
                if (!TextUtils.isEmpty(phone)) {
                    params.put("phone", phone);
                }
                if (!TextUtils.isEmpty(phone)) {
                    params.put("code", smsCode);
                }
                url = "/account/login/index";

        }


        HnHttpUtils.postRequest(url, params, "HnLoginActivity",
                new HnResponseHandler<HnLoginModel>(context,HnLoginModel.class) {
            @Override
            public void hnSuccess(String responseString) {

                // A reply code of 0 means the server accepted the credentials; the user data is
                // then checked before use.
                if (model.getC() == 0) {

                    HnLoginBean loginInfo = model.getD();
                    // An accepted reply with no user data is reported as a failure carrying code 0
                    // and a fixed message.
                    if (loginInfo == null){
                        if (HnLoginBiz.this.listener != null)
                            listener.requestFail("login", model.getC(), "用户数据为空，请联系技术人员");
                        return;
                    }
                    // A "bind" action does not store the user or report success; the original
                    // token, type and open id go to bindListner so the screen can continue the
                    // binding.
                    if (TextUtils.equals(loginInfo.getAction(), "bind")) {

                        if (HnLoginBiz.this.bindListner != null) {
                            //等待绑定
                            bindListner
                                    .onLoginDontBind(authtoken, authtype, open_id);
                        }

                    } else {
                        // The user is stored before the listener is told, so success handlers can
                        // already read it from UserManager.
                        UserManager.getInstance().setUser(loginInfo);
                        if (HnLoginBiz.this.listener != null) {
                            //登录成功
                            listener.requestSuccess("login", responseString, model);
                        }
                    }

                } else {
                    // A non-zero reply code passes the server's own code and message to the
                    // listener.
                    if (HnLoginBiz.this.listener != null)
                        listener.requestFail("login", model.getC(), model.getM());
                }
            }

            @Override
            public void hnErr(int errorCode, String errorString) {
                // Transport or parse failures reach the listener with the handler's error code and
                // text.
                if (HnLoginBiz.this.listener != null)
                    listener.requestFail("login", errorCode, errorString);
            }
        });
    }

    /**
     * 退出登录
     */
    public void executeExit(String authtoken) {
        // Clears only the locally held user; no request is sent to the server.
        UserManager.getInstance().clear();
    }

    /**
     * 获取验证码
     */
    public void getCode(String phone) {
        RequestParams params = new RequestParams();
        // A blank number returns silently: no request is sent and no toast is shown.
        if (TextUtils.isEmpty(phone)) {
            return;
        }

        params.put("phone", phone);
        HnHttpUtils.postRequest("/account/verifycode/register", params, "getCode",
                new HnResponseHandler<BaseResponseModel>(context,BaseResponseModel.class) {
                    @Override public void hnSuccess(String responseString) {
                        // The result is shown only as a short toast; no listener is told.
                        HnToastUtils.showToastShort("发送成功");
                    }

                    @Override public void hnErr(int errorCode, String errorString) {
                        HnToastUtils.showToastShort("发送失败");
                    }
                });

    }

    /**
     * 秒登
     */
    public void aKeyLogin(String authtoken) {

        // Logs in with a one-tap token. Unlike executeLogin, it has no local validation and no
        // bind step, so any accepted reply with user data is stored and reported as success.
        RequestParams params = new RequestParams();
        if (listener!=null) listener.requesting();

        params.put("token", authtoken);
        params.put("c", HnBaseApplication.getChannelName());
        params.put("phoneModle", Build.MODEL);
        String url = "/account/login/flash";
        HnHttpUtils.postRequest(url, params, "/account/login/flash",
                new HnResponseHandler<HnLoginModel>(context,HnLoginModel.class) {
            @Override
            public void hnSuccess(String responseString) {

                if (model.getC() == 0) {

                    HnLoginBean loginInfo = model.getD();
                    if (loginInfo == null){
                        if (HnLoginBiz.this.listener != null)
                            listener.requestFail("login", model.getC(), "用户数据为空，请联系技术人员");
                        return;
                    }
                    UserManager.getInstance().setUser(loginInfo);
                    if (HnLoginBiz.this.listener != null) {
                        listener.requestSuccess("login", responseString, model);
                    }

                } else {
                    if (HnLoginBiz.this.listener != null)
                        listener.requestFail("login", model.getC(), model.getM());
                }
            }

            @Override
            public void hnErr(final int errorCode, final String errorString) {
                if (HnLoginBiz.this.listener != null) {
                    listener.requestFail("login", errorCode, errorString);
                }
            }
        });
    }


    /**
     * Implemented by the login screen to continue a third-party login that the server says must
     * first be bound to an account.
     */
    public interface BindListner {

        void onLoginDontBind(String token, String authtype, String open_id);
    }
}
