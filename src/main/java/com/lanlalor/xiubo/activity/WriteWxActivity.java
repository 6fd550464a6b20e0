/*
 * Screen where the user enters or edits their WeChat ID and submits it. An existing ID arrives
 * through the "wx" intent extra and prefills the field. A button copies the logged-in user's phone
 * number into the field. Confirm checks the input and sends it through NearAppointmentBiz, which
 * is created in getInitData. On success an UPDATE_WX event is posted on the EventBus with the
 * reply object, and the screen closes.
 */
package com.lanlalor.xiubo.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.biz.nearappointment.NearAppointmentBiz;
import com.lanlalor.xiubo.utils.HnUiUtils;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.base.EventBusBean;
import com.hn.library.user.UserManager;
import com.hn.library.utils.HnRegexUtils;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.view.HnEditText;

import org.greenrobot.eventbus.EventBus;

public class WriteWxActivity extends BaseActivity implements BaseRequestStateListener {
    @BindView(R.id.etWx)
    public HnEditText etWx;
    @BindView(R.id.tvPhoneInfo)
    public TextView tvPhoneInfo;
    @BindView(R.id.btn)
    public Button btnWritePhone;
    @BindView(com.imlibrary.R.id.tvConfirm)
    public TextView tvConfirm;

    public NearAppointmentBiz nearAppointmentBiz;
    public String phone;


    /**
     * Passing a null or empty wx opens the screen in "fill in" mode. A non-empty value switches
     * the confirm label and prefills the field.
     */
    public static void launcher(Activity activity, String wx) {
        Intent intent = new Intent(activity, WriteWxActivity.class);
        intent.putExtra("wx", wx);
        activity.startActivity(intent);
    }


    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        HnUiUtils.setImmersion(this);
        setImmersionTitle("填写微信号", true);
        String wx = getIntent().getStringExtra("wx");
        if (!TextUtils.isEmpty(wx)) {
            tvConfirm.setText("修改");
            etWx.setText(wx);
        }
    }

    @OnClick({com.imlibrary.R.id.tvConfirm, R.id.btn})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.btn:
                // phone stays null when getInitData found no logged-in user, so the button then
                // does nothing.
                if (!TextUtils.isEmpty(phone)) {
                    etWx.setText(phone);
                }
                break;
            case com.imlibrary.R.id.tvConfirm:
                // Input is checked in two steps, first for emptiness and then with
                // HnRegexUtils.isWECHAT. Only input that passes both reaches writeWX, and each
                // failure has its own toast.
                if (!TextUtils.isEmpty(etWx.getText().toString())) {
                    if (HnRegexUtils.isWECHAT(etWx.getText().toString())) {
                        nearAppointmentBiz.writeWX(etWx.getText().toString());
                    } else {
                        HnToastUtils.showToastShort("请填写真实微信号");
                    }
                } else {
                    HnToastUtils.showToastShort("请填写微信号");
                }
                break;
        }
    }

    @Override
    public void getInitData() {
        // Without a user, phone and the info text are left unset. The biz object is still created,
        // so confirm keeps working.
        if (UserManager.getInstance().getUser() != null) {
            phone = UserManager.getInstance().getUser().getUser_phone();
            tvPhoneInfo.setText(String.format("您的微信号是当前登录的手机号:%s", phone));
        }
        nearAppointmentBiz = new NearAppointmentBiz(this);
        nearAppointmentBiz.setBaseRequestStateListener(this);

    }

    @Override
    public void requesting() {
        // Shows a progress dialog. It is closed by done() in both requestSuccess and requestFail.
        showDoing(getResources().getString(R.string.please_wait_time), null);
    }

    @Override
    public void requestSuccess(String apiName, String info, Object object) {
        done();
        // writeWX is the only request this activity issues, so any success is treated as a saved
        // ID. The raw reply object travels in the event for screens that listen for UPDATE_WX.
        EventBus.getDefault().post(new EventBusBean(0, "UPDATE_WX", object));
        HnToastUtils.showToastShort("填写成功");
        finish();
    }


    @Override
    public void requestFail(String apiName, int code, String errorInfo) {
        done();
        HnToastUtils.showToastShort(errorInfo);
    }

    @Override
    public int getContentViewId() {
        return R.layout.act_wx_count;
    }
}
