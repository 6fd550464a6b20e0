/*
 * Runs the third-party, phone, sub-account and one-key logins of a floating login screen, and also
 * requests SMS codes and shows the forced-logout dialog. executeLogin and aKeyLogin both call
 * requesting() on the listener and post to an account endpoint. A response code c of 0 with a
 * non-null d counts as a login: the user is stored in UserManager and requestSuccess is called
 * with the key "login". Only executeLogin can instead pass the third-party credentials to the
 * BindListner, when the server answers with action "bind". Failures from either method reach
 * requestFail under the same "login" key.
 */
package com.lanlalor.xiubo.biz.login;

import android.os.Build;
import android.text.TextUtils;

import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.activity.FoltatingThreeActivity;
import com.lanlalor.xiubo.utils.HnUiUtils;
import com.hn.library.HnBaseApplication;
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
import com.hn.library.view.CommDialog;

public class HnThreeBiz {
    /**
     * These strings are compared with the authtype argument of executeLogin to choose the endpoint
     * and parameters. Any other value, including "phone", falls through to the phone-code login.
     */
    public static final String QQ = "qq";
    public static final String SINA = "sina";
    public static final String WX = "weixin";
    public static final String ID = "ID";
    /**
     * Used to read string resources, to build the response handlers and to own the logout dialog.
     */
    public FoltatingThreeActivity context;
    public String TAG = "HnLoginBiz";
    /**
     * Receives requesting, success and failure calls from both login methods. It may be null.
     */
    public BaseRequestStateListener listener;
    /**
     * Called instead of listener when the server answers a third-party login with "bind". In that
     * case listener gets no result callback.
     */
    public BindListner bindListner;

    public HnThreeBiz(FoltatingThreeActivity context) {
        this.context = context;
    }

    /**
     * Either argument may be null. Each callback is called only when it is set.
     */
    public void setLoginListener(BaseRequestStateListener listener, BindListner bindListner) {
        this.listener = listener;
        this.bindListner = bindListner;
    }


    /**
     * What authtoken holds depends on authtype: the phone number, the third-party access token or
     * the sub-account id. code holds the SMS code or the password. phone and smsCode are extra
     * fields used by the third-party and phone paths. authtype must not be null, because a switch
     * on a null String throws NullPointerException.
     */
    public void executeLogin(final String authtoken, String code, final String authtype, final String open_id, String phone, String smsCode) {
        // A wrong or empty phone number fails with code 0 before any request starts, so
        // requesting() is never called.
        if ("phone".equals(authtype)) {
            if (TextUtils.isEmpty(authtoken) || !HnRegexUtils.isMobileExact(authtoken)) {
                if (listener != null) {
                    // Only the phone path checks its input here, and whether the number is empty
                    // picks which message is shown.
                    if (!TextUtils.isEmpty(authtoken)) {
                        listener.requestFail("login", 0, context.getResources().getString(R.string.phone_account_true));

                    } else {
                        listener.requestFail("login", 0, context.getResources().getString(R.string.phone_account));

                    }
                }

                return;
            }

            // An empty code ends the call silently, with no request and no callback.
            if (TextUtils.isEmpty(code)) {
                return;
            }
        }

        String url = "";
        final RequestParams params = new RequestParams();
        if (listener != null) {
            listener.requesting();
        }

        // The channel name is sent for every login type.
        params.put("c", HnBaseApplication.getChannelName());
        switch (authtype) {
            case QQ:
                url = "/account/qqoauth/index";
                params.put("auth_access_token", authtoken);
                params.put("open_id", open_id);
                params.put("phoneModle", android.os.Build.MODEL);

                // Both checks test phone, not smsCode. When phone is set, smsCode is sent as code
                // even if it is empty; when phone is empty, neither is sent. For example, authtype
                // "weixin" with an empty phone sends only c, auth_access_token, open_id and
                // phoneModle.
                if (!TextUtils.isEmpty(phone)) {
                    params.put("phone", phone);
                }
                if (!TextUtils.isEmpty(phone)) {
                    params.put("code", smsCode);
                }
                break;
            case WX:
                url = "/account/wxoauth/index";
                params.put("auth_access_token", authtoken);
                params.put("open_id", open_id);
                params.put("phoneModle", android.os.Build.MODEL);

                if (!TextUtils.isEmpty(phone)) {
                    params.put("phone", phone);
                }
                if (!TextUtils.isEmpty(phone)) {
                    params.put("code", smsCode);
                }
                break;
            case SINA:
                url = "/account/wboauth/index";
                params.put("auth_access_token", authtoken);
                params.put("open_id", open_id);
                params.put("phoneModle", android.os.Build.MODEL);

                if (!TextUtils.isEmpty(phone)) {
                    params.put("phone", phone);
                }
                if (!TextUtils.isEmpty(phone)) {
                    params.put("code", smsCode);
                }
                break;
            // Sub-account login sends authtoken as user_id and code as password, and sends no
            // phone model.
            case ID:
                url = "/account/login/subAccount";
                params.put("user_id", authtoken);
                params.put("password", code);
                break;
            // Reached for "phone" and for any unknown authtype. After authtoken and code are put,
            // a non-empty phone and its smsCode are put again under the same keys, phone and code.
            default:
                url = "/account/login/index";
                params.put("phone", authtoken);
                params.put("code", code);
                params.put("phoneModle", android.os.Build.MODEL);

                if (!TextUtils.isEmpty(phone)) {
                    params.put("phone", phone);
                }
                if (!TextUtils.isEmpty(phone)) {
                    params.put("code", smsCode);
                }
                break;
        }

        HnHttpUtils.postRequest(url, params, "HnLoginActivity", new HnResponseHandler<HnLoginModel>(context, HnLoginModel.class) {
            @Override
            public void hnSuccess(String responseString) {
                // Success needs both c equal to 0 and a non-null d. A null d fails with the
                // server's c, which is 0 here, and a fixed message.
                if (model.getC() == 0) {
                    final HnLoginBean d = model.getD();
                    if (d == null) {
                        if (listener != null) {
                            listener.requestFail("login", model.getC(), "用户数据为空，请联系技术人员");
                        }
                        return;
                    }
                    String action = d.getAction();
                    // An action of "bind" means the server did not log the user in. Nothing is
                    // stored, and the original authtoken, authtype and open_id go to the
                    // BindListner.
                    if (TextUtils.equals(action, "bind")) {
                        if (bindListner != null) {

                            bindListner.onLoginDontBind(authtoken, authtype, open_id);
                        }
                    } else {
                        // The user is stored before requestSuccess runs, so the listener can
                        // already read it from UserManager.
                        UserManager.getInstance().setUser(d);
                        if (listener != null) {
                            listener.requestSuccess("login", responseString, model);
                        }
                    }


                } else {
                    if (listener != null) {
                        listener.requestFail("login", model.getC(), model.getM());
                    }
                }
            }

            @Override
            public void hnErr(int statusCode, String errString) {
                // Errors raised by the handler report its status code and message under the
                // "login" key.
                if (listener != null) {
                    listener.requestFail("login", statusCode, errString);
                }
            }
        });
    }

    /**
     * Requests a verification code for phone and reports the outcome only as a toast. The listener
     * is not called.
     */
    public void getCode(String phone) {
        String url = "/account/verifycode/register";
        RequestParams params = new RequestParams();
        // An empty number returns before any request is sent, and no toast is shown.
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        params.put("phone", phone);
        HnHttpUtils.postRequest(url, params, "getCode", new HnResponseHandler<BaseResponseModel>(context, BaseResponseModel.class) {
            @Override
            public void hnSuccess(String responseString) {
                    // Shown for any response the handler delivers as success. The response code c
                    // is not read here.
                    HnToastUtils.showToastShort("发送成功");
            }

            @Override
            public void hnErr(int errorCode, String msg) {
                HnToastUtils.showToastShort("发送失败");
            }
        });
    }

    /**
     * One-key login with a token. It sends the same channel and phone model as executeLogin but
     * has no bind branch, so every c == 0 response that carries data is stored as the logged-in
     * user.
     */
    public void aKeyLogin(String token) {
        final String url = "/account/login/flash";
        RequestParams params = new RequestParams();
        if (listener != null) {
            listener.requesting();
        }
        params.put("token", token);
        params.put("c", HnBaseApplication.getChannelName());
        params.put("phoneModle", Build.MODEL);
        HnHttpUtils.postRequest(url, params, "/account/login/flash", new HnResponseHandler<HnLoginModel>(context, HnLoginModel.class) {
            @Override
            public void hnSuccess(String responseString) {
                if (model.getC() == 0) {
                    final HnLoginBean d = model.getD();
                    if (d == null) {
                        if (listener != null) {
                            listener.requestFail("login", model.getC(), "用户数据为空，请联系技术人员");
                        }
                        return;
                    }

                    UserManager.getInstance().setUser(d);
                    if (listener != null) {
                        listener.requestSuccess("login", responseString, model);
                    }

                } else {
                    if (listener != null) {
                        listener.requestFail("login", model.getC(), model.getM());
                    }
                }
            }

            @Override
            public void hnErr(int statusCode, String errString) {
                if (listener != null) {
                    listener.requestFail("login", statusCode, errString);
                }
            }
        });
    }


    /**
     * Clears the stored user at once, then shows a one-button dialog with content as its message.
     * Its sure callback is empty, and tapping outside does not close it.
     */
    public void executeExit(String content) {
        UserManager.getInstance().clear();

        CommDialog.Builder dialog = new CommDialog.Builder(context)
                .setClickListen(new CommDialog.OneSelDialog() {
                    @Override
                    public void sureClick() {

                    }
                })
                .setTitle(HnUiUtils.getString(R.string.log_out_nitify))
                .setContent(content)
                .setCanceledOnOutside(false);

        dialog.build().show();

    }

    /**
     * Implemented by the caller to continue a third-party login that the server answered with
     * action "bind". The channel parameter receives the authtype value.
     */
    public interface BindListner {
        void onLoginDontBind(String authaccesstoken, String channel, String openid);
    }
}
