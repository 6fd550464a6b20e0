/*
 * Takes a teen-mode password and either starts setting it or uses it to close the mode, depending
 * on the "isOpen" extra. Input arrives through the PwdEditText listener, which acts as soon as the
 * text reaches the field's full length, and through the Next button. Both paths share
 * lastClickTime, so a trigger within a second of an accepted one is ignored. Setting a password
 * hands it to WriteTeenagerPswAgainAcitivy, while closing goes through TeenagerBiz, whose result
 * comes back through the BaseRequestStateListener callbacks below.
 */
package com.lanlalor.xiubo.activity.teenager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.lanlalor.xiubo.HnMainActivity;
import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.activity.HnFeedBackActivity;
import com.lanlalor.xiubo.biz.teenager.TeenagerBiz;
import com.lanlalor.xiubo.widget.PwdEditText;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.manager.HnAppManager;
import com.hn.library.user.UserManager;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.utils.HnUiUtils;

public class WriteTeenagerPswAcitivy extends BaseActivity
        implements View.OnClickListener, BaseRequestStateListener {

    @BindView(R.id.tvPswTitle)
    public TextView tvPswTitle;
    @BindView(R.id.tvPswTitleHint)
    public TextView tvPswTitleHint;
    @BindView(R.id.etPsw)
    public PwdEditText etPsw;
    @BindView(R.id.tvNext)
    public TextView tvNext;
    @BindView(R.id.tvForget)
    public TextView tvForget;

    /**
     * True means the mode is on and this screen closes it; false means a new password is being
     * set.
     */
    public boolean isOpen;
    /**
     * Latest text from the password field, updated on every change; null until the first change.
     */
    public String psw;
    public TeenagerBiz teenagerBiz;
    /**
     * Time in ms of the last accepted submit; starting at 0 lets the first attempt through.
     */
    public long lastClickTime = 0;
    public static final int FAST_CLICK_DELAY_TIME = 1000; // 快速点击间隔

    public static void launcher(Activity activity, boolean isOpen) {
        Intent intent = new Intent(activity, WriteTeenagerPswAcitivy.class);
        intent.putExtra("isOpen", isOpen);
        activity.startActivity(intent);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_teenager_psw;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {

        HnUiUtils.setImmersion(this);
    }

    @Override
    public void getInitData() {

        teenagerBiz = new TeenagerBiz(mActivity);
        // Registers this activity for the requesting, success and failure callbacks before any
        // request can be made.
        teenagerBiz.setBaseRequestStateListener(this);
        isOpen = getIntent().getBooleanExtra("isOpen", false);
        tvNext.setOnClickListener(this);
        // In the set-password case the forget link is hidden and gets no listener, so only the
        // close case can reach the feedback screen.
        if (!isOpen) {
            setImmersionTitle(getResources().getString(R.string.teens_open),
                    getResources().getColor(R.color.bg_page_main), true);
            tvPswTitle.setText("设置密码");
            tvForget.setVisibility(View.GONE);
        } else {
            setImmersionTitle(getResources().getString(R.string.teens_close),
                    getResources().getColor(R.color.bg_page_main), true);
            tvPswTitle.setText("输入监护密码");
            tvForget.setOnClickListener(this);
        }
        etPsw.setOnTextChangeListener(new PwdEditText.OnTextChangeListener() {

            @Override
            public void onTextChange(String text) {

                psw = text;
                // Submits automatically once every box is filled, for example when the last digit
                // is typed.
                if (text.length() == etPsw.getTextLength()) {
                    //判断快速点击
                    if (System.currentTimeMillis() - lastClickTime < FAST_CLICK_DELAY_TIME) {
                        // Example: a submit accepted at t=5000 ms and the full text again at
                        // t=5600 ms gives 600 < 1000, so this change is dropped; at t=6200 ms it
                        // goes through and moves the mark to 6200.
                        return;
                    }
                    lastClickTime = System.currentTimeMillis();
                    //不是关闭跟新老用户可以设置密码
                    if (!isOpen) {
                        WriteTeenagerPswAgainAcitivy.launcher(mActivity, psw);
                    } else {

                        teenagerBiz.closeTeenMode(psw);
                        tvNext.setEnabled(true);
                    }
                } else {
                    // Deleting below full length disables Next; a length above it changes nothing
                    // here.
                    if (text.length() < etPsw.getTextLength()) {

                        tvNext.setEnabled(false);
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tvNext:
                // Nothing to submit until the whole password is typed.
                if (psw == null || psw.length() < etPsw.getTextLength()) {
                    return;
                }
                //判断快速点击
                if (System.currentTimeMillis() - lastClickTime < FAST_CLICK_DELAY_TIME) {
                    return;
                }
                lastClickTime = System.currentTimeMillis();
                // The close path returns here so that it never also starts the confirm screen.
                if (isOpen) {
                    //关闭
                    teenagerBiz.closeTeenMode(psw);
                    return;
                }
                WriteTeenagerPswAgainAcitivy.launcher(mActivity, psw);
                break;
            case R.id.tvForget:
                // Only reachable in the close case, since this listener is set only there.
                mActivity.openActivity(HnFeedBackActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {

        // Calls done(), the same step requestFail() takes, before the activity is torn down.
        done();
        super.onDestroy();
    }

    @Override
    public void requesting() {

        showDoing("正在处理...", null);
    }

    @Override
    public void requestSuccess(String action, String message, Object object) {

        //青少年模式关闭
        HnAppManager.getInstance().finishActivity(TeenagerActivity.class);
        UserManager.getInstance().setTeenState("N");
        HnAppManager.getInstance().finishActivity(TeenagerMainActivity.class);
        mActivity.openActivity(HnMainActivity.class);
        finish();
    }

    @Override
    public void requestFail(String action, int errorcode, String message) {

        done();
        // Shows the message from the failed request as a short toast, and the screen stays open.
        HnToastUtils.showToastShort(message);
    }
}
