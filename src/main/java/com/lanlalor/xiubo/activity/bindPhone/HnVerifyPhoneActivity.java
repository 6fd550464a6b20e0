/*
 * First step of changing the bound phone: started through luncher with the current number, it
 * sends an SMS code to that number and posts number and code to /user/bind/verifyPhone, opening
 * HnChangeBindPhoneActivity on success. onCreateNew redirects to HnFirstBindPhoneActivity when the
 * extra is not an 11-digit number. The static checkPhone helper is shared with the first-bind
 * screen.
 */
package com.lanlalor.xiubo.activity.bindPhone;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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
import com.lanlalor.xiubo.biz.login.HnLoginBiz;

/**
 * 更换手机号的第一步：给当前绑定的号码发验证码并校验，通过后进入 HnChangeBindPhoneActivity。
 * 传入的不是手机号（还没绑定）时直接进入首次绑定。
 */
public class HnVerifyPhoneActivity extends BaseActivity {

    public TextView mTvPhone;
    public TextView mTvNext;
    public HnEditText mEtCode;
    public HnSendVerifyCodeButton mBtnSendCode;

    public String mPhone;
    public HnLoginBiz mHnLoginBiz;

    /**
     * Passes the number as the "phone" extra that onCreateNew reads back; a null or empty number
     * ends on the first-bind screen.
     */
    public static void luncher(Context context, String phone) {
        Intent intent = new Intent(context, HnVerifyPhoneActivity.class);
        intent.putExtra("phone", phone);
        context.startActivity(intent);
    }

    /**
     * 空号或不是 11 位时提示并返回 false
     */
    public static boolean checkPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            HnToastUtils.showToastShort("请输入手机号");
            return false;
        }
        // Only length is checked, not digits: "1381234567" with 10 characters gets this toast,
        // while eleven letters would pass.
        if (phone.length() != 11) {
            HnToastUtils.showToastShort("请输入正确手机号");
            return false;
        }
        return true;
    }

    @Override
    public int getContentViewId() {
        return R.layout.sub_activity_verify_phone;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowBack(true);
        setTitle("验证手机号");
        mHnLoginBiz = new HnLoginBiz(this);
        mPhone = getIntent().getStringExtra("phone");
        // Stricter than checkPhone: the whole extra must be exactly 11 digits, so "138 1234 567"
        // or a missing extra opens first binding.
        if (mPhone == null || !mPhone.matches("\\d{11}")) {
            openActivity(HnFirstBindPhoneActivity.class);
            finish();
        }
    }

    @Override
    public void getInitData() {
        mTvPhone.setText(mPhone);
    }

    public void onClick(View view) {
        int id = view.getId();
        if (id == com.luskk.jskg.R.id.mBtnSendCode) {
            // No number check here because onCreateNew already required 11 digits.
            mBtnSendCode.startCountDownTimer();
            mHnLoginBiz.getCode(mPhone);
        } else if (id == R.id.mTvNext) {
            String code = mEtCode.getText().toString().trim();
            if (TextUtils.isEmpty(code)) {
                HnToastUtils.showToastShort("请输入验证码");
                return;
            }
            verify(code);
        }
    }

    private void verify(String code) {
        RequestParams params = new RequestParams();
        params.put("phone", mPhone);
        params.put("code", code);
        showDoing("验证中...", null);
        HnHttpUtils.postRequest("/user/bind/verifyPhone", params, "/user/bind/verifyPhone",
                new HnResponseHandler<BaseResponseModel>(this, BaseResponseModel.class) {
                    @Override
                    public void hnSuccess(String response) {
                        if (isFinishing()) return;
                        done();
                        // Finishing after opening the next screen means back from the change
                        // screen skips this verification step.
                        openActivity(HnChangeBindPhoneActivity.class);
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
