/*
 * Collects a phone number, an SMS code and a login password, checks them locally and posts them to
 * /user/bind/bindPhone. onClick dispatches on the clicked view id: the send-code button starts its
 * countdown and asks HnLoginBiz for a code, the eye icon toggles password masking, and the bind
 * button validates the fields and calls bind. On success the cached user in UserManager gets the
 * new number, and the plain phone String goes onto the default EventBus before the screen closes.
 * Phone checks reuse HnVerifyPhoneActivity.checkPhone, which shows its own toast.
 */
package com.lanlalor.xiubo.activity.bindPhone;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hn.library.base.BaseActivity;
import com.hn.library.http.BaseResponseModel;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.http.RequestParams;
import com.hn.library.model.HnLoginBean;
import com.hn.library.user.UserManager;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.view.HnEditText;
import com.hn.library.view.HnSendVerifyCodeButton;
import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.biz.login.HnLoginBiz;

import org.greenrobot.eventbus.EventBus;

/**
 * 首次绑定手机（提现、认证前要求）：手机号、短信验证码和登录密码，提交后把号码记到当前用户，
 * 并把新号码（String）发到 EventBus，绑定列表据此刷新。
 */
public class HnFirstBindPhoneActivity extends BaseActivity {

    public HnEditText mEtPhone;
    public HnSendVerifyCodeButton mBtnSendCode;
    public HnEditText mEtCode;
    public HnEditText mEtPwd;
    public ImageView mIvEye;
    public TextView mTvBindView;

    /**
     * Created in onCreateNew, so onClick must not run before it; here it is used only to request
     * SMS codes.
     */
    public HnLoginBiz mHnLoginBiz;
    /**
     * Starts false, matching the masked input type; each tap on the eye flips it, and the input
     * type and icon both follow it.
     */
    public boolean isPwdVisible;

    @Override
    public int getContentViewId() {
        return R.layout.activity_login_bind_phone;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        // The back icon only closes the screen, so no event is posted and listeners see no change.
        setShowTitleBar(false);
        mHnLoginBiz = new HnLoginBiz(this);
        findViewById(com.luskk.jskg.R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void getInitData() {
    }

    public void onClick(View view) {
        // Read before branching so the send-code and bind branches validate the same trimmed
        // value.
        String phone = mEtPhone.getText().toString().trim();
        int id = view.getId();
        if (id == com.luskk.jskg.R.id.mBtnSendCode) {
            if (!HnVerifyPhoneActivity.checkPhone(phone)) return;
            // The countdown starts before the request, so a failed request still leaves the button
            // counting down.
            mBtnSendCode.startCountDownTimer();
            mHnLoginBiz.getCode(phone);
        } else if (id == R.id.mIvEye) {
            isPwdVisible = !isPwdVisible;
            mEtPwd.setInputType(isPwdVisible ? InputType.TYPE_CLASS_TEXT
                    : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            mIvEye.setImageResource(isPwdVisible ? R.drawable.icon_password_visi : R.drawable.icon_password_gone);
            // Changing the input type moves the cursor to the start; this puts it back at the end
            // of the text.
            mEtPwd.setSelection(mEtPwd.getText().length());
        } else if (id == R.id.mEtBind) {
            if (!HnVerifyPhoneActivity.checkPhone(phone)) return;
            String code = mEtCode.getText().toString().trim();
            String pwd = mEtPwd.getText().toString().trim();
            if (TextUtils.isEmpty(code)) {
                HnToastUtils.showToastShort("请输入验证码");
                return;
            }
            // Length is checked after trimming: " 12345 " trims to 5 characters and is rejected,
            // while "123456" passes.
            if (pwd.length() < 6) {
                HnToastUtils.showToastShort("请输入6位以上的密码");
                return;
            }
            bind(phone, code, pwd);
        }
    }

    private void bind(final String phone, String code, String pwd) {
        RequestParams params = new RequestParams();
        params.put("phone", phone);
        params.put("code", code);
        params.put("password", pwd);
        showDoing("绑定中...", null);
        HnHttpUtils.postRequest("/user/bind/bindPhone", params, "/user/bind/bindPhone",
                new HnResponseHandler<BaseResponseModel>(this, BaseResponseModel.class) {
                    @Override
                    public void hnSuccess(String response) {
                        // A response that arrives after the screen has started closing is ignored,
                        // so no dialog or toast touches a closing window.
                        if (isFinishing()) return;
                        done();
                        // When no user is cached, the server binding still counts as done but the
                        // local copy is not updated; the toast and event still fire.
                        HnLoginBean user = UserManager.getInstance().getUser();
                        if (user != null) {
                            user.setUser_phone(phone);
                            UserManager.getInstance().setUser(user);
                        }
                        HnToastUtils.showToastShort("绑定成功");
                        // Posts the bare String, so only subscribers that accept a String receive
                        // the new number.
                        EventBus.getDefault().post(phone);
                        finish();
                    }

                    @Override
                    public void hnErr(int errCode, String msg) {
                        if (isFinishing()) return;
                        done();
                        HnToastUtils.showToastShort(msg);
                    }
                });
    }
}
