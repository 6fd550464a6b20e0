/*
 * Confirms a withdrawal with an SMS code before it is sent to the server. luncher passes the
 * amount, account, payee name and method as extras, and onCreateNew copies them into fields.
 * getInitData adds the logged-in user's phone and fills the labels. onClick either requests a code
 * for that phone or hands the typed code to submit. submit posts all six values to
 * /user/withdraw/apply. On success it posts a BalanceRefreshEvent, closes HnWithDrawWriteActivity
 * and finishes this screen; on error it only shows the server message and stays open.
 */
package com.lanlalor.xiubo.activity.withdraw;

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
import com.hn.library.manager.HnAppManager;
import com.hn.library.model.HnLoginBean;
import com.hn.library.user.UserManager;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.view.HnEditText;
import com.hn.library.view.HnSendVerifyCodeButton;
import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.biz.login.HnLoginBiz;
import com.lanlalor.xiubo.eventbus.BalanceRefreshEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 提现确认：显示收款人和绑定的手机号，给该手机发验证码，填码后提交提现申请；成功后通知提现记录刷新，
 * 关闭填写页和本页。
 */
public class HnWithDrawVerificationActivity extends BaseActivity {

    public TextView mTvSubmit;
    public TextView mTvPhone;
    public TextView mTvName;
    public HnEditText mEtCode;
    public HnSendVerifyCodeButton mBtnSendCode;

    /**
     * Copied from the launch extras in onCreateNew and sent unchanged in submit; mCash is only
     * displayed as text and is never parsed.
     */
    public String mCash;
    public String mAccount;
    public String mName;
    public String mPay;
    /**
     * Set in getInitData and empty when no user is logged in; both the send-code check and the
     * submit request read it.
     */
    public String mPhone;
    public HnLoginBiz mHnLoginBiz;

    /**
     * @param cash    提现金额
     * @param account 收款账号
     * @param name    收款人姓名
     * @param pay     提现方式
     */
    public static void luncher(BaseActivity activity, String cash, String account, String name, String pay) {
        Intent intent = new Intent(activity, HnWithDrawVerificationActivity.class);
        intent.putExtra("cash", cash);
        intent.putExtra("account", account);
        intent.putExtra("name", name);
        intent.putExtra("pay", pay);
        activity.startActivity(intent);
    }

    @Override
    public int getContentViewId() {
        return R.layout.sub_activity_withdraw_verification;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowBack(true);
        setTitle("提现验证");
        // Created before any click can happen, so onClick can request codes through it.
        mHnLoginBiz = new HnLoginBiz(this);
        mCash = getIntent().getStringExtra("cash");
        mAccount = getIntent().getStringExtra("account");
        mName = getIntent().getStringExtra("name");
        mPay = getIntent().getStringExtra("pay");
    }

    @Override
    public void getInitData() {
        HnLoginBean user = UserManager.getInstance().getUser();
        // A null user gives an empty phone, which later blocks sending a code.
        mPhone = user == null ? "" : user.getUser_phone();
        mTvPhone.setText(mPhone);
        // With no name, only the account is shown; otherwise name A and account 123 render as
        // A（123）.
        mTvName.setText(TextUtils.isEmpty(mName) ? mAccount : mName + "（" + mAccount + "）");
        mTvSubmit.setText("确认提现 ￥" + mCash);
    }

    public void onClick(View view) {
        int id = view.getId();
        if (id == com.luskk.jskg.R.id.mBtnSendCode) {
            // Checked before the countdown, so the button is not locked when there is no phone to
            // send to.
            if (TextUtils.isEmpty(mPhone)) {
                HnToastUtils.showToastShort("请先绑定手机号");
                return;
            }
            // The countdown is started on the button before the code request is made.
            mBtnSendCode.startCountDownTimer();
            mHnLoginBiz.getCode(mPhone);
        } else if (id == R.id.mTvSubmit) {
            // Only emptiness is checked here; the format and correctness of the code are left to
            // the server.
            String code = mEtCode.getText().toString().trim();
            if (TextUtils.isEmpty(code)) {
                HnToastUtils.showToastShort("请输入验证码");
                return;
            }
            submit(code);
        }
    }

    private void submit(String code) {
        RequestParams params = new RequestParams();
        params.put("cash", mCash);
        params.put("account", mAccount);
        params.put("name", mName);
        params.put("pay", mPay);
        params.put("phone", mPhone);
        params.put("code", code);
        // The progress dialog opened here is closed by done() in both callbacks below.
        showDoing("提交中...", null);
        HnHttpUtils.postRequest("/user/withdraw/apply", params, "/user/withdraw/apply",
                new HnResponseHandler<BaseResponseModel>(this, BaseResponseModel.class) {
                    @Override
                    public void hnSuccess(String response) {
                        // A response that arrives after the screen has begun closing is ignored,
                        // so no toast or event comes from a finishing activity.
                        if (isFinishing()) return;
                        done();
                        HnToastUtils.showToastShort("提现申请已提交");
                        // Posted before either screen closes, so subscribers can refresh the
                        // balance while the user goes back.
                        EventBus.getDefault().post(new BalanceRefreshEvent());
                        // Closes the form page that opened this one, so going back does not return
                        // to the filled-in form.
                        HnAppManager.getInstance().finishActivity(HnWithDrawWriteActivity.class);
                        finish();
                    }

                    @Override
                    public void hnErr(int errCode, String msg) {
                        if (isFinishing()) return;
                        done();
                        // The screen stays open with the entered code, so the user can correct it
                        // or resend and submit again.
                        HnToastUtils.showToastShort(msg);
                    }
                });
    }
}
