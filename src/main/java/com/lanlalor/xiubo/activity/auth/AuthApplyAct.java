/*
 * Submits a real-name verification request. The phone number comes in through the intent and is
 * only displayed, while the name and ID number are typed in. submit() checks the inputs locally
 * and posts all three fields. On success it announces the submission on the EventBus before
 * closing; on failure it shows the server's message and the screen stays open.
 */
package com.lanlalor.xiubo.activity.auth;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.hn.library.base.BaseActivity;
import com.hn.library.base.EventBusBean;
import com.hn.library.http.BaseResponseModel;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.http.RequestParams;
import com.hn.library.utils.HnToastUtils;
import com.lanlalor.xiubo.R;

import org.greenrobot.eventbus.EventBus;

/**
 * 实名认证申请：已绑定的手机号（由 AuthStateAct 传入 "phone"）、真实姓名和身份证号，
 * 提交到 /user/certification/apply；成功后提示等待审核并发出 "AUTH_SUBMIT"。
 */
public class AuthApplyAct extends BaseActivity {

    public TextView mTvAuthApplyPhone;
    public EditText mEtAuthApplyName;
    public EditText mEtAuthApplyIdCard;
    public TextView mTvAuthApplySubmit;

    /**
     * Null when the caller passes no "phone" extra; it is then shown as empty and handed to the
     * request as it is.
     */
    public String mPhone;

    @Override
    public int getContentViewId() {
        return R.layout.sub_activity_auth_apply;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowBack(true);
        setTitle("实名认证");
        mTvAuthApplyPhone = findViewById(R.id.mTvAuthApplyPhone);
        mEtAuthApplyName = findViewById(R.id.mEtAuthApplyName);
        mEtAuthApplyIdCard = findViewById(R.id.mEtAuthApplyIdCard);
        mTvAuthApplySubmit = findViewById(R.id.mTvAuthApplySubmit);
        mPhone = getIntent().getStringExtra("phone");
        mTvAuthApplySubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    @Override
    public void getInitData() {
        mTvAuthApplyPhone.setText(mPhone == null ? "" : mPhone);
    }

    private void submit() {
        String name = mEtAuthApplyName.getText().toString().trim();
        String idCard = mEtAuthApplyIdCard.getText().toString().trim();
        // The name is checked only for being non-empty after trimming.
        if (TextUtils.isEmpty(name)) {
            HnToastUtils.showToastShort("请输入真实姓名");
            return;
        }
        // Accepts exactly 18 characters, 17 digits followed by a digit or X/x; a 15-digit number
        // fails, and only the shape is checked, not the check digit.
        if (!idCard.matches("\\d{17}[\\dXx]")) {
            HnToastUtils.showToastShort("请输入正确的身份证号");
            return;
        }
        RequestParams params = new RequestParams();
        params.put("real_name", name);
        params.put("id_card", idCard);
        params.put("phone", mPhone);
        showDoing("提交中...", null);
        HnHttpUtils.postRequest("/user/certification/apply", params, TAG,
                new HnResponseHandler<BaseResponseModel>(this, BaseResponseModel.class) {
                    @Override
                    public void hnSuccess(String response) {
                        // A reply that arrives while the screen is closing is ignored, so no toast
                        // or event fires then.
                        if (isFinishing()) return;
                        done();
                        HnToastUtils.showToastShort("提交成功，请等待审核");
                        // Posted before finish(); receivers get code 0, the AUTH_SUBMIT key and a
                        // null payload.
                        EventBus.getDefault().post(new EventBusBean(0, "AUTH_SUBMIT", null));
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
