/*
 * Resets a forgotten password in two server calls. sendCode posts the trimmed phone number to get
 * an SMS code. reset posts the phone, code and new password after local checks, and closes the
 * screen on success. onClick routes the three bound views; the eye icon flips mShowPassword to
 * show the password field masked or as plain text. text() turns every field into a trimmed string
 * that is never null, and each network callback returns early once the activity is finishing, so
 * late replies touch no views.
 */
package com.lanlalor.xiubo.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hn.library.base.BaseActivity;
import com.hn.library.http.BaseResponseModel;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.http.RequestParams;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.view.HnEditText;
import com.hn.library.view.HnSendVerifyCodeButton;
import com.lanlalor.xiubo.R;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 忘记密码：手机号收短信验证码，填新密码后重置
 */
public class HnForgetPasswordActivity extends BaseActivity {

    public static final String URL_SEND_CODE = "/account/verifycode/forget";
    public static final String URL_RESET = "/account/password/reset";

    @BindView(R.id.for_phone_et)
    public HnEditText mForPhoneEt;
    @BindView(R.id.for_code_et)
    public HnEditText mForCodeEt;
    @BindView(R.id.for_password_et)
    public HnEditText mForPasswordEt;
    @BindView(R.id.iv_check)
    public ImageView mIvCheck;
    @BindView(R.id.for_longin_btn)
    public TextView mForLonginBtn;
    @BindView(com.luskk.jskg.R.id.mBtnSendCode)
    public HnSendVerifyCodeButton mBtnSendCode;

    /** 新密码是否明文显示 */
    public boolean mShowPassword = false;

    @Override
    public int getContentViewId() {
        return R.layout.activity_forget_password;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setImmersionTitle("忘记密码", true);
        // The icon starts unselected to match mShowPassword starting as false.
        mIvCheck.setSelected(false);
    }

    @Override
    public void getInitData() {
    }

    @OnClick({R.id.iv_check, R.id.for_longin_btn, com.luskk.jskg.R.id.mBtnSendCode})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_check) {
            mShowPassword = !mShowPassword;
            mIvCheck.setSelected(mShowPassword);
            mForPasswordEt.setTransformationMethod(mShowPassword
                    ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
            // Puts the cursor after the last character so typing continues at the end after the
            // switch; null text counts as length 0.
            mForPasswordEt.setSelection(mForPasswordEt.getText() == null ? 0 : mForPasswordEt.getText().length());
        } else if (id == com.luskk.jskg.R.id.mBtnSendCode) {
            sendCode();
        } else if (id == R.id.for_longin_btn) {
            reset();
        }
    }

    public String text(HnEditText et) {
        // Null text becomes "" and surrounding spaces are stripped, so callers can test length
        // directly; for example "  abc " gives "abc".
        return et.getText() == null ? "" : et.getText().toString().trim();
    }

    public void sendCode() {
        String phone = text(mForPhoneEt);
        // Only the length is checked, so any 11-character input passes; the characters themselves
        // are not validated here.
        if (phone.length() != 11) {
            HnToastUtils.showToastShort("请输入正确的手机号");
            return;
        }
        RequestParams params = new RequestParams();
        params.put("phone", phone);
        // The button is disabled before the request so repeated taps send nothing more; it stays
        // disabled until hnErr re-enables it or the countdown starts on success.
        mBtnSendCode.setEnabled(false);
        // The URL also serves as the request tag.
        HnHttpUtils.postRequest(URL_SEND_CODE, params, URL_SEND_CODE, new HnResponseHandler<BaseResponseModel>(BaseResponseModel.class) {
            @Override
            public void hnSuccess(String response) {
                // A reply can arrive after the user has left the screen; returning here avoids
                // updating views of a finishing activity.
                if (isFinishing()) return;
                HnToastUtils.showToastShort("验证码已发送");
                mBtnSendCode.startCountDownTimer();
            }

            @Override
            public void hnErr(int errCode, String msg) {
                if (isFinishing()) return;
                mBtnSendCode.setEnabled(true);
                HnToastUtils.showToastShort(msg);
            }
        });
    }

    public void reset() {
        String phone = text(mForPhoneEt);
        String code = text(mForCodeEt);
        String password = text(mForPasswordEt);
        if (phone.length() != 11) {
            HnToastUtils.showToastShort("请输入正确的手机号");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            HnToastUtils.showToastShort("请输入验证码");
            return;
        }
        // Length must be 6 to 16 inclusive after trimming: 5 or 17 characters are rejected, 6 and
        // 16 pass.
        if (password.length() < 6 || password.length() > 16) {
            HnToastUtils.showToastShort("请输入6-16位新密码");
            return;
        }
        RequestParams params = new RequestParams();
        params.put("phone", phone);
        params.put("code", code);
        params.put("password", password);
        // The progress indicator opened here is closed with done() in both callbacks before the
        // result is shown.
        showDoing("提交中...", null);
        HnHttpUtils.postRequest(URL_RESET, params, URL_RESET, new HnResponseHandler<BaseResponseModel>(BaseResponseModel.class) {
            @Override
            public void hnSuccess(String response) {
                if (isFinishing()) return;
                done();
                HnToastUtils.showToastShort("密码已重置，请重新登录");
                // Closing the screen returns the user to the previous one to log in with the new
                // password.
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
