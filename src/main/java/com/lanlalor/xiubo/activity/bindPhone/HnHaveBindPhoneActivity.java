/*
 * Shows the cached user's phone with the middle digits hidden, reading it again in onResume so a
 * number changed on a later screen appears on return; onClick passes that same value to
 * HnVerifyPhoneActivity.
 */
package com.lanlalor.xiubo.activity.bindPhone;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.hn.library.base.BaseActivity;
import com.hn.library.model.HnLoginBean;
import com.hn.library.user.UserManager;
import com.lanlalor.xiubo.R;

/**
 * 已绑定手机：显示当前号码（中间四位隐去），“更换”进入原号码验证。
 */
public class HnHaveBindPhoneActivity extends BaseActivity {

    public TextView mTvPhone;

    public String mPhone;

    @Override
    public int getContentViewId() {
        return R.layout.sub_activity_have_bind_phone;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowBack(true);
        setTitle("绑定手机");
    }

    @Override
    public void getInitData() {
    }

    /**
     * “更换手机号”：先验证当前号码
     */
    public void onClick() {
        // mPhone is whatever onResume last read; an empty or non-11-digit value makes
        // HnVerifyPhoneActivity open first binding instead.
        HnVerifyPhoneActivity.luncher(this, mPhone);
    }

    @Override
    protected void onResume() {
        super.onResume();
        HnLoginBean user = UserManager.getInstance().getUser();
        mPhone = user == null ? "" : user.getUser_phone();
        // Masking happens only for exactly 11 characters: "13812345678" becomes "138****5678";
        // null, empty or any other length shows as unbound.
        if (!TextUtils.isEmpty(mPhone) && mPhone.length() == 11) {
            mTvPhone.setText("已绑定手机：" + mPhone.substring(0, 3) + "****" + mPhone.substring(7));
        } else {
            mTvPhone.setText("未绑定手机");
        }
    }
}
