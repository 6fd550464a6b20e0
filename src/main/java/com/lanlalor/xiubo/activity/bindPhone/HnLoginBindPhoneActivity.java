/*
 * Validates a phone number and SMS code, then hands them off by posting a BindRespEvent on the
 * default EventBus and closing, leaving the actual request to whoever subscribes. It shares its
 * layout with HnFirstBindPhoneActivity but never reads the password field; the eye icon only
 * toggles its masking. Every click, including back, goes through the single onClick dispatch on
 * view id.
 */
package com.lanlalor.xiubo.activity.bindPhone;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hn.library.base.BaseActivity;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.view.HnEditText;
import com.hn.library.view.HnSendVerifyCodeButton;
import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.biz.login.HnLoginBiz;
import com.lanlalor.xiubo.model.BindRespEvent;
import com.lanlalor.xiubo.utils.HnUiUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Asked for after a third-party login whose account has no phone yet: the phone and its SMS code
 * are posted as a BindRespEvent, and the login screen repeats the login with them.
 */
public class HnLoginBindPhoneActivity extends BaseActivity {

    public HnEditText mEtPhone;
    public HnSendVerifyCodeButton mBtnSendCode;
    public HnEditText mEtCode;
    public HnEditText mEtPwd;
    public ImageView mIvEye;
    public TextView mTvBindView;

    public HnLoginBiz mHnLoginBiz;
    public boolean isPwdVisible;

    @Override
    public int getContentViewId() {
        return R.layout.activity_login_bind_phone;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        HnUiUtils.setImmersion(this);
        setShowTitleBar(false);
        mHnLoginBiz = new HnLoginBiz(this);
    }

    @Override
    public void getInitData() {
    }

    public void onClick(View view) {
        String phone = mEtPhone.getText().toString().trim();
        int id = view.getId();
        // Back closes without posting, so no subscriber gets an event and nothing is bound.
        if (id == com.luskk.jskg.R.id.iv_back) {
            finish();
        } else if (id == com.luskk.jskg.R.id.mBtnSendCode) {
            // verifyPhoneNum returns true when the number is rejected, the opposite sense of
            // HnVerifyPhoneActivity.checkPhone, hence the return on true.
            if (verifyPhoneNum(phone)) return;
            mBtnSendCode.startCountDownTimer();
            mHnLoginBiz.getCode(phone);
        } else if (id == R.id.mIvEye) {
            isPwdVisible = !isPwdVisible;
            mEtPwd.setInputType(isPwdVisible ? InputType.TYPE_CLASS_TEXT
                    : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            mIvEye.setImageResource(isPwdVisible ? R.drawable.icon_password_visi : R.drawable.icon_password_gone);
            mEtPwd.setSelection(mEtPwd.getText().length());
        } else if (id == R.id.mEtBind) {
            if (verifyPhoneNum(phone)) return;
            String code = mEtCode.getText().toString().trim();
            if (TextUtils.isEmpty(code)) {
                HnToastUtils.showToastShort("请输入验证码");
                return;
            }
            // The event carries only phone and code; the password typed on this screen is not sent
            // anywhere.
            EventBus.getDefault().post(new BindRespEvent(phone, code));
            finish();
        }
    }

    /**
     * Returns true after showing the reason: empty gives one toast, any length other than 11
     * another; characters are not checked, so eleven letters pass.
     */
    private boolean verifyPhoneNum(String phone) {
        if (TextUtils.isEmpty(phone)) {
            HnToastUtils.showToastShort("请输入手机号");
            return true;
        }
        if (phone.length() != 11) {
            HnToastUtils.showToastShort("请输入正确手机号");
            return true;
        }
        return false;
    }
}
