/*
 * Lets the user change their rent nickname, starting from the value passed in the "nickName"
 * extra. The Save button rejects blank input, then calls checkNickName. If the server answers code
 * 0, the trimmed text goes straight to modifyNickName. Any other code shows a dialog whose left
 * button restores the old nickname and whose right button saves anyway. When modifyNickName
 * succeeds, it updates the cached user, posts a "RENT_NICK" EventBus event with the new nickname,
 * and closes the screen. Code 4 offers a recharge dialog, and other codes show a toast. The
 * HnRentBiz listener callbacks close or toast in the same way.
 */
package com.lanlalor.xiubo.activity.rentme;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.activity.account.HnMyAccountActivity;
import com.lanlalor.xiubo.biz.user.rent.HnRentBiz;
import com.lanlalor.xiubo.biz.user.userinfo.HnMineBiz;
import com.lanlalor.xiubo.utils.HnUiUtils;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.base.EventBusBean;
import com.hn.library.http.CommResponModel;
import com.hn.library.http.NetObserver;
import com.hn.library.user.UserManager;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.view.CommDialog;
import com.hn.library.view.HnEditText;

import org.greenrobot.eventbus.EventBus;

/**
 * 租约修改昵称界面
 */
public class HnRentEditNickActivity extends BaseActivity implements BaseRequestStateListener {

    /**
     * Filled by HnRentEditNickActivity_ViewBinding and nulled again when that binding is unbound.
     */
    @BindView(R.id.etNick)
    public HnEditText etNick;

    /**
     * Created in getInitData with this activity registered as its listener, so its requests report
     * through requesting, requestSuccess and requestFail.
     */
    public HnRentBiz hnRentBiz;
    /**
     * 老昵称
     */
    public String oldNick;

    @Override
    public int getContentViewId() {
        return R.layout.act_rent_edit_nick;
    }

    /**
     * Left empty; all setup runs in getInitData.
     */
    @Override
    public void onCreateNew(Bundle savedInstanceState) {

    }

    @Override
    public void getInitData() {
        HnUiUtils.setImmersion(this);
        setImmersionTitle(R.string.edit_user_nick, true);

        // The title bar's right text becomes the Save button.
        tvImmersionRight.setText(R.string.save);
        tvImmersionRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The raw-text check is followed by a trimmed check. For example, "   " passes the
                // first check and is rejected by the second.
                if (TextUtils.isEmpty(etNick.getText().toString())) {
                    HnToastUtils.showToastShort("请填写昵称");
                    return;
                }

                if (TextUtils.isEmpty(etNick.getText().toString().trim())) {
                    HnToastUtils.showToastShort("请填写昵称");
                    return;
                }

                checkNickName();
            }
        });

        hnRentBiz = new HnRentBiz(this);
        hnRentBiz.setRegisterListener(this);

        // getStringExtra returns null if the activity was started without the extra; reSetNick
        // handles that through TextUtils.isEmpty.
        oldNick = getIntent().getStringExtra("nickName");
        reSetNick();
    }

    /**
     * 重置nick
     */
    private void reSetNick() {
        // With oldNick "Tom", the field shows "Tom" and the cursor sits at index 3, the end. A
        // null or empty oldNick clears the field.
        if (!TextUtils.isEmpty(oldNick)) {
            etNick.setText(oldNick);
            etNick.setSelection(oldNick.length());
        } else {
            etNick.setText("");
        }
    }

    @Override
    public void requesting() {
        // Shows the progress dialog; done() in requestSuccess and requestFail hides it.
        showDoing(getResources().getString(R.string.please_wait_time), null);
    }

    @Override
    public void requestSuccess(String url, String msg, Object obj) {
        // If the activity is already finishing, the callback returns before done(), the event post
        // and finish().
        if (isFinishing()) {
            return;
        }
        done();
        // Here the event payload is whatever object HnRentBiz returned, while modifyNickName posts
        // the nickname String under the same "RENT_NICK" key.
        EventBus.getDefault().post(new EventBusBean(0, "RENT_NICK", obj));
        finish();
    }

    @Override
    public void requestFail(String url, int errorType, String errorMsg) {
        if (isFinishing()) {
            return;
        }
        done();
        HnToastUtils.showToastShort(errorMsg);
    }

    /**
     * Reads the field at call time and trims it, so " Tom " is saved as "Tom". The dialog's right
     * button therefore saves whatever text is in the field when it is tapped.
     */
    private void saveNickName() {
        modifyNickName(etNick.getText().toString().trim());
    }

    /**
     * The caller's current nickname is passed as the "nickName" extra, which getInitData reads
     * into oldNick.
     */
    public static void launcher(Activity mActivity, String nickName) {
        Intent intent = new Intent(mActivity, HnRentEditNickActivity.class);
        intent.putExtra("nickName", nickName);
        mActivity.startActivity(intent);
    }

    /**
     * 检查昵称
     */
    private void checkNickName() {
        // The request is composed with BaseActivity's bindUntilEvent so the subscription follows
        // this activity's lifecycle.
        HnMineBiz.checkUserNickName()
                .compose(this.<CommResponModel>bindUntilEvent())
                .subscribe(new NetObserver<CommResponModel>() {
                    @Override
                    public void onSuccess(CommResponModel responModel) {
                        super.onSuccess(responModel);
                        // A response without a D body returns silently: there is no toast and
                        // nothing is saved.
                        if (responModel.getD() == null) {
                            return;
                        }
                        if (responModel.getD().getCode() == 0) {
                            // 可以使用
                            saveNickName();
                        } else {
                            // A non-zero code shows a two-button dialog carrying the server's
                            // message. The left button puts oldNick back into the field and
                            // discards the edit.
                            new CommDialog.Builder(mActivity)
                                    .setClickListen(new CommDialog.TwoSelDialog() {
                                        @Override
                                        public void leftClick() {
                                            reSetNick();
                                        }

                                        @Override
                                        public void rightClick() {
                                            // 强制使用此昵称
                                            saveNickName();
                                        }
                                    })
                                    .setTitle(HnUiUtils.getString(R.string.edit_user_nick))
                                    .setContent(responModel.getD().getMsg())
                                    .build()
                                    .show();
                        }
                    }
                });
    }

    /**
     * 修改昵称
     *
     * @param nickName 昵称
     */
    private void modifyNickName(final String nickName) {
        // nickName is final so the success callback caches and posts exactly the value that was
        // sent, not the field's later text.
        HnMineBiz.modifyUserNickName(nickName)
                .compose(this.<CommResponModel>bindUntilEvent())
                .subscribe(new NetObserver<CommResponModel>() {
                    @Override
                    public void onSuccess(CommResponModel responModel) {
                        super.onSuccess(responModel);
                        if (responModel.getD() == null) {
                            return;
                        }
                        if (responModel.getD().getCode() == 0) {
                            // 可以使用
                            UserManager.getInstance().getUser().setUser_nickname(nickName);

                            if (isFinishing()) {
                                return;
                            }
                            done();
                            EventBus.getDefault().post(new EventBusBean(0, "RENT_NICK", nickName));
                            finish();
                        } else if (responModel.getD().getCode() == 4) {
                            new CommDialog.Builder(mActivity)
                                    .setClickListen(new CommDialog.TwoSelDialog() {
                                        @Override
                                        public void leftClick() {
                                        }

                                        @Override
                                        public void rightClick() {
                                            openActivity(HnMyAccountActivity.class);
                                        }
                                    })
                                    .setTitle("提示")
                                    .setContent("余额不足支付失败，请充值")
                                    .setRightText("去充值")
                                    .build()
                                    .show();
                        } else {
                            // Any other code only shows the server message as a toast; the screen
                            // stays open so the user can try again.
                            HnToastUtils.showToastShort(responModel.getD().getMsg());
                        }
                    }
                });
    }
}
