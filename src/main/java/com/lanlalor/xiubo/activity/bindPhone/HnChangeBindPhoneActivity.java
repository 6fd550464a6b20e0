/*
 * Replaces the user's bound phone number after an SMS code check. onClick(View) handles both the
 * send-code button and the bind button, and checks the number with
 * HnVerifyPhoneActivity.checkPhone first. change() posts the number and code. On success it writes
 * the new number into the cached user, posts it on the EventBus as a plain String and closes the
 * screen.
 */
package com.lanlalor.xiubo.activity.bindPhone;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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
 * 更换绑定手机（原号码已在 HnVerifyPhoneActivity 验证过）：新号码和它的短信验证码，
 * 提交后记到当前用户，并把新号码（String）发到 EventBus。
 */
public class HnChangeBindPhoneActivity extends BaseActivity {

    public HnEditText mEtPhone;
    public HnSendVerifyCodeButton mBtnSendCode;
    public HnEditText mEtCode;
    public TextView mTvBindView;

    /**
     * Created in onCreateNew and used here only to request the SMS code for the new number.
     */
    public HnLoginBiz mHnLoginBiz;

    @Override
    public int getContentViewId() {
        return R.layout.sub_activity_change_bind_phone;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowBack(true);
        setTitle("更换手机号");
        mHnLoginBiz = new HnLoginBiz(this);
    }

    @Override
    public void getInitData() {
    }

    public void onClick(View view) {
        String phone = mEtPhone.getText().toString().trim();
        int id = view.getId();
        // The send-code id comes from the com.luskk.jskg R class, while the bind id comes from the
        // app's own R.
        if (id == com.luskk.jskg.R.id.mBtnSendCode) {
            if (!HnVerifyPhoneActivity.checkPhone(phone)) return;
            // The countdown starts before getCode is called and does not depend on the result of
            // that request here.
            mBtnSendCode.startCountDownTimer();
            mHnLoginBiz.getCode(phone);
        } else if (id == R.id.mTvBind) {
            if (!HnVerifyPhoneActivity.checkPhone(phone)) return;
            String code = mEtCode.getText().toString().trim();
            // Only emptiness is checked locally; the server decides whether the code is correct.
            if (TextUtils.isEmpty(code)) {
                HnToastUtils.showToastShort("请输入验证码");
                return;
            }
            change(phone, code);
        }
    }

    /**
     * phone is final because the success callback writes it into the user and posts it.
     */
    private void change(final String phone, String code) {
        RequestParams params = new RequestParams();
        params.put("phone", phone);
        params.put("code", code);
        showDoing("提交中...", null);
        HnHttpUtils.postRequest("/user/bind/changePhone", params, "/user/bind/changePhone",
                new HnResponseHandler<BaseResponseModel>(this, BaseResponseModel.class) {
                    @Override
                    public void hnSuccess(String response) {
                        if (isFinishing()) return;
                        done();
                        HnLoginBean user = UserManager.getInstance().getUser();
                        // Without a cached user, the server-side change still stands but nothing
                        // is updated locally; the event is posted in either case.
                        if (user != null) {
                            user.setUser_phone(phone);
                            UserManager.getInstance().setUser(user);
                        }
                        HnToastUtils.showToastShort("更换成功");
                        // Subscribers receive a bare String; any String posted elsewhere on the
                        // default bus reaches the same subscribers.
                        EventBus.getDefault().post(phone);
                        finish();
                    }

                    @Override
                    public void hnErr(int errCode, String msg) {
                        // On error the screen stays open and shows the server's message, so the
                        // user can try again.
                        if (isFinishing()) return;
                        done();
                        HnToastUtils.showToastShort(msg);
                    }
                });
    }
}
