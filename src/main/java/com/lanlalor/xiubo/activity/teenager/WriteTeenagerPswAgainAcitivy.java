/*
 * Second password-entry screen for turning on teen mode: the first password arrives as the "psw"
 * Intent extra and the user must type it again. The input widget reports every change; when the
 * text reaches the widget's full length it is compared with psw, and a match calls
 * TeenagerBiz.openTeenMode, whose result comes back through requestSuccess or requestFail. The
 * tvNext button repeats the same comparison on demand. Both paths share lastClickTime, so only one
 * submission goes out per second.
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
import com.lanlalor.xiubo.activity.HnSettingActivity;
import com.lanlalor.xiubo.biz.teenager.TeenagerBiz;
import com.lanlalor.xiubo.widget.PwdEditText;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.manager.HnAppManager;
import com.hn.library.user.UserManager;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.utils.HnUiUtils;

public class WriteTeenagerPswAgainAcitivy extends BaseActivity implements View.OnClickListener,BaseRequestStateListener {
    /**
     * Minimum gap in milliseconds between two submissions; because the auto-submit and the tvNext
     * click update the same lastClickTime, a click less than one second after an auto-submit is
     * ignored.
     */
    public static final int FAST_CLICK_DELAY_TIME = 1000;
    /**
     * Passes the first-entered password under the key "psw", which getInitData reads back into the
     * psw field.
     */
    public static void launcher(Activity activity, String psw) {
        Intent intent = new Intent(activity, WriteTeenagerPswAgainAcitivy.class);
        intent.putExtra("psw",psw);
        activity.startActivity(intent);
    }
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
    public String psw;
    public String againPsw;
    public long lastClickTime = 0;
    public TeenagerBiz teenagerBiz;

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        HnUiUtils.setImmersion(this);
        setImmersionTitle(getResources().getString(R.string.teens_open), getResources().getColor(R.color.bg_page_main),true);
        teenagerBiz = new TeenagerBiz(mActivity);
        teenagerBiz.setBaseRequestStateListener(this);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_teenager_psw;
    }

    @Override
    public void getInitData() {
        psw = getIntent().getStringExtra("psw");
        // The listener keeps againPsw equal to the current input, so the tvNext click always
        // compares the latest text.
        etPsw.setOnTextChangeListener(new PwdEditText.OnTextChangeListener() {
            @Override
            public void onTextChange(String text) {
                againPsw = text;
                // The comparison runs only at full length; with a six-digit widget, typing the
                // sixth digit submits, while deleting back to five disables tvNext again.
                if (text.length() == etPsw.getTextLength()) {
                    if (System.currentTimeMillis() - lastClickTime < FAST_CLICK_DELAY_TIME) {
                        return;
                    }
                    lastClickTime = System.currentTimeMillis();

                    // On a match the request is sent and tvNext is enabled; on a mismatch only a
                    // toast is shown and the input is left as typed.
                    if (psw.equals(text)) {
                        tvNext.setEnabled(true);
                        teenagerBiz.openTeenMode(psw);
                    } else {
                        HnToastUtils.showToastShort("密码不一致");
                    }
                } else if (text.length() < etPsw.getTextLength()) {
                    tvNext.setEnabled(false);
                }
            }
        });

        // This screen reuses the shared password layout but has no forgotten-password path, so
        // that link is hidden.
        tvForget.setVisibility(View.GONE);
        tvNext.setOnClickListener(this);
    }

    @Override
    public void onDestroy() {
        // Asks the app manager to finish any instance of this class it tracks before the base
        // class tears down.
        HnAppManager.getInstance().finishActivity(WriteTeenagerPswAgainAcitivy.class);
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvNext:
                if (System.currentTimeMillis() - lastClickTime < FAST_CLICK_DELAY_TIME) {
                    return;
                }
                lastClickTime = System.currentTimeMillis();
                // A click with partial input compares a shorter string than psw and so shows the
                // mismatch toast.
                if (psw.equals(againPsw)) {
                    tvNext.setEnabled(true);
                    teenagerBiz.openTeenMode(psw);
                } else {
                    HnToastUtils.showToastShort("密码不一致");
                }
                break;
        }
    }

    @Override
    public void requestSuccess(String tag, String result,Object o) {
        // A successful open finishes the settings, main, first-entry and teen intro screens,
        // stores the teen state as "Y", and then opens TeenagerMainActivity before closing this
        // screen.
        HnAppManager.getInstance().finishActivity(HnSettingActivity.class);
        HnAppManager.getInstance().finishActivity(HnMainActivity.class);
        HnAppManager.getInstance().finishActivity(WriteTeenagerPswAcitivy.class);
        HnAppManager.getInstance().finishActivity(TeenagerActivity.class);
        UserManager.getInstance().setTeenState("Y");
        openActivity(TeenagerMainActivity.class);
        finish();
    }

    @Override
    public void requestFail(String tag, int code, String msg) {
        // On failure the server message is shown, and the input and button state stay as they
        // were.
        HnToastUtils.showToastShort(msg);
    }

    @Override
    public void requesting() {

    }
}
