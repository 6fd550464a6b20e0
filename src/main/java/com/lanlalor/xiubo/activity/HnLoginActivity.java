/*
 * Runs the login screen, which offers three ways in: a phone number with a six-digit code, an
 * account ID with a password, or third-party authorization for QQ, WeChat or Sina through the
 * UMeng share API. Each way ends in HnLoginBiz.executeLogin. Its outcome comes back through
 * requesting, requestSuccess and requestFail, or through onLoginDontBind when a third-party
 * account still needs a phone. After a successful login the activity signs in to the Tencent IM
 * service with the stored user's credentials, loads chat sessions, opens the teenager or normal
 * home screen and finishes. mIsPhoneLogin switches between the two forms, and the agreement
 * checkbox gates every login button.
 */
package com.lanlalor.xiubo.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanlalor.xiubo.HnMainActivity;
import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.activity.bindPhone.HnLoginBindPhoneActivity;
import com.lanlalor.xiubo.activity.teenager.TeenagerMainActivity;
import com.lanlalor.xiubo.biz.home.HnHomeCate;
import com.lanlalor.xiubo.biz.login.HnLoginBiz;
import com.lanlalor.xiubo.eventbus.HnMultiEvent;
import com.lanlalor.xiubo.model.BindRespEvent;
import com.lanlalor.xiubo.utils.HnUiUtils;
import com.lanlalor.xiubo.utils.HnUserUtil;
import com.lanlalor.xiubo.widget.HnButtonTextWatcher;
import com.hn.library.App;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.global.HnConstants;
import com.hn.library.model.AKeyLoginTokenModel;
import com.hn.library.model.HnLoginBean;
import com.hn.library.user.UserManager;
import com.hn.library.utils.HnPrefUtils;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.utils.HnUtils;
import com.hn.library.utils.SoftKeyBoardUtil;
import com.hn.library.view.HnEditText;
import com.hn.library.view.HnSendVerifyCodeButton;
import com.imlibrary.login.TCLoginMgr;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.qcloud.uikit.business.session.model.SessionInfo;
import com.tencent.qcloud.uikit.business.session.model.SessionManager;
import com.tencent.qcloud.uikit.business.session.model.SessionProvider;
import com.tencent.qcloud.uikit.common.IUIKitCallBack;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The ARouter path lets other modules open this screen by string instead of by class reference.
 */
@Route(path = "/main/HnLoginActivity", group = "app")
public class HnLoginActivity extends BaseActivity implements BaseRequestStateListener, HnLoginBiz.BindListner {
    /**
     * Key of the boolean extra that luncher puts on the starting intent.
     */
    public static final String LOGIN_FAILURE = "loginFailure";
    @BindView(R.id.img_passwor)
    public ImageView img_passwor;
    public UMShareAPI mUMShareAPI;
    public HnLoginBiz mHnLoginBiz;
    /**
     * True shows the phone-and-code form and false the account-ID-and-password form; only
     * changeLoginType flips it, and the back button, onBackPressed and mTvLogin all branch on it.
     */
    public boolean mIsPhoneLogin = true;
    public EditText[] mEts;
    public String mAndroidId;
    public String mPhoneStr;
    /**
     * Holds the verification code in phone mode, but in ID mode it is overwritten with the
     * password just before executeLogin, so its meaning depends on mIsPhoneLogin.
     */
    public String mCodeStr;
    public TCLoginMgr mTcLoginMgr;
    public AKeyLoginTokenModel model;
    public HnButtonTextWatcher mWatcher;
    /**
     * These three temp fields keep a third-party login's credentials from onLoginDontBind so that
     * onBindResp can repeat the login with the bound phone and code.
     */
    public String tempToken;
    public String tempOpenId;
    public String tempType;
    /**
     * Subscription to share_mediaPublishSubject, made in initData and disposed in onDestroy.
     */
    public Disposable shareDisposable;
    /**
     * False means the password is masked; each tap on img_passwor inverts it.
     */
    public boolean isKeyVis = false;

    @BindView(R.id.mLLContent)
    public LinearLayout mLLContent;
    @BindView(R.id.mEdCode)
    public HnEditText mEdCode;
    @BindView(R.id.mEdPassword)
    public HnEditText mEdPassword;
    @BindView(com.luskk.jskg.R.id.et_phone)
    public HnEditText mEtPhone;

    @BindView(com.luskk.jskg.R.id.iv_back)
    public ImageView iv_back;
    @BindView(R.id.iv_icon)
    public TextView iv_icon;
    @BindView(R.id.relative_code)
    public RelativeLayout relative_code;
    @BindView(R.id.rela_password)
    public RelativeLayout rela_password;


    @BindView(R.id.mTvLogin)
    public TextView mTvLogin;


    @BindView(com.luskk.jskg.R.id.ivAgree)
    public ImageView ivAgree;
    @BindView(com.luskk.jskg.R.id.mTvAgree)
    public TextView mTvAgree;

    @BindView(com.luskk.jskg.R.id.mTvGetCode)
    public HnSendVerifyCodeButton mTvGetCode;


    @BindView(R.id.lin_agree)
    public LinearLayout linAgree;

    @BindView(R.id.mLlRoot)
    public LinearLayout mLlRoot;

    @BindView(R.id.tvRegister)
    public TextView tvRegister;
    @BindView(R.id.tvAccountLogin)
    public TextView tvAccountLogin;


    @Override
    public int getContentViewId() {
        return R.layout.activity_login;
    }

    @Override
    public void getInitData() {
    }

    public static void luncher(Activity activity, boolean loginFailure) {
        activity.startActivity(new Intent(activity, HnLoginActivity.class).putExtra(LOGIN_FAILURE, loginFailure));
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        HnUiUtils.setImmersion(this);
        mUMShareAPI = UMShareAPI.get(this);
        showAnimation();
        // Home and video category data start loading here, before the user has logged in.
        HnHomeCate.getCateData();
        HnHomeCate.getVideoCateData();
        setShowBack(false);
        setShowTitleBar(false);
        initData();
        setListener();
        // The agreement box starts unchecked on every creation, so the user must tick it before
        // any login button works.
        ivAgree.setSelected(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        //重置上次选择的平台，使同一平台可再次授权
        if (share_mediaPublishSubject != null) {
            share_mediaPublishSubject.onNext("Refresh");
        }
    }

    private void initData() {
        // This registration is paired with the unregister in onDestroy; registering twice or
        // skipping the unregister would break EventBus delivery.
        EventBus.getDefault().register(this);
        mAndroidId = HnUserUtil.getUniqueid();
        mHnLoginBiz = new HnLoginBiz(this);
        // The activity registers itself as both listeners, so login progress and the
        // no-bound-phone case both come back to this class.
        mHnLoginBiz.setLoginListener(HnLoginActivity.this, HnLoginActivity.this);

        // distinctUntilChanged drops a platform name equal to the one before it, so tapping QQ
        // twice in a row authorizes only once. Because onResume emits "Refresh" in between, the
        // sequence QQ, return, QQ gives QQ, Refresh, QQ, and both QQ values pass through.
        shareDisposable = share_mediaPublishSubject.distinctUntilChanged().subscribe(new Consumer<String>() {
            @Override
            public void accept(String shareMedia) throws Exception {
                // Values are SHARE_MEDIA names sent by threeLogin; any other string, such as
                // "Refresh", matches no case and does nothing.
                switch (shareMedia) {
                    case "QQ":
                        mUMShareAPI.doOauthVerify(HnLoginActivity.this, SHARE_MEDIA.QQ, umAuthListener);
                        break;
                    case "WEIXIN":
                        mUMShareAPI.doOauthVerify(HnLoginActivity.this, SHARE_MEDIA.WEIXIN, umAuthListener);
                        break;
                    case "SINA":
                        mUMShareAPI.doOauthVerify(HnLoginActivity.this, SHARE_MEDIA.SINA, umAuthListener);
                        break;
                }
            }
        });
    }


    private void setListener() {
    }


    private void clearCacheData() {
        HnPrefUtils.setString("FINISH_FRIEND_INFO", null);
    }

    /**
     * The inputs are read again and the keyboards hidden on every click, so each branch validates
     * the text currently on screen.
     */
    @OnClick({R.id.mTvLogin, R.id.tvRegister, R.id.tvAccountLogin, com.luskk.jskg.R.id.ivAgree, com.luskk.jskg.R.id.mTvPrivacyPolicy, com.luskk.jskg.R.id.mTvAgree, R.id.lin_agree, com.luskk.jskg.R.id.mTvSina, com.luskk.jskg.R.id.mTvWx, com.luskk.jskg.R.id.mTvQQ, com.luskk.jskg.R.id.iv_back, com.luskk.jskg.R.id.mTvGetCode, R.id.img_passwor})
    public void onClick(View view) {
        //处理输入框
        mPhoneStr = mEtPhone.getText().toString().trim();
        mCodeStr = mEdCode.getText().toString().trim();
        SoftKeyBoardUtil.INSTANCE.hideSoftKeyboard(mEtPhone);
        SoftKeyBoardUtil.INSTANCE.hideSoftKeyboard(mEdCode);
        switch (view.getId()) {
            case com.luskk.jskg.R.id.iv_back:
                // In ID mode, back returns to the phone form instead of closing; onBackPressed
                // applies the same rule.
                if (mIsPhoneLogin) {
                    finish();
                } else {
                    changeLoginType();
                }
                break;
            // Tapping the whole agreement row or just the checkbox toggles the same selected
            // state.
            case R.id.lin_agree:
            case com.luskk.jskg.R.id.ivAgree:
                ivAgree.setSelected(!ivAgree.isSelected());
                break;
            case com.luskk.jskg.R.id.mTvPrivacyPolicy:
                HnWebActivity.luncher(mActivity, getResources().getString(R.string.log_privacy_policy), "https://www.livestream.example/document.html?id=37", "h5");
                break;
            case R.id.img_passwor:
                isKeyVis = !isKeyVis;
                // TYPE_CLASS_TEXT alone shows plain text, and adding TYPE_TEXT_VARIATION_PASSWORD
                // masks it.
                int selectionStart = mEdPassword.getSelectionStart();
                // Changing the input type moves the cursor, so the position is read before the
                // change and restored below.
                mEdPassword.setInputType(isKeyVis ? InputType.TYPE_CLASS_TEXT : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

                img_passwor.setImageResource(isKeyVis ? R.drawable.icon_password_visi : R.drawable.icon_password_gone);

                mEdPassword.setSelection(selectionStart);
                break;
            case com.luskk.jskg.R.id.mTvAgree:
                Intent intent = new Intent(this, PrivatyActivity.class);
                intent.putExtra("id", 2);
                startActivity(intent);
                break;
            case com.luskk.jskg.R.id.mTvGetCode:
                // verifyPhoneNum returns true when the number is invalid, so the countdown and the
                // code request start only for an 11-character number.
                if (verifyPhoneNum()) return;
                mTvGetCode.startCountDownTimer();
                mHnLoginBiz.getCode(mPhoneStr);
                break;
            case R.id.tvRegister:
                RegisterActivity.start(this);
                break;
            case R.id.tvAccountLogin:
                changeLoginType();
                break;

            case R.id.mTvLogin:
                if (mIsPhoneLogin) {
                    // Checks run in this order: number, code present, code at least six
                    // characters, agreement. Each failure shows one toast and stops, so "12345" as
                    // a code gets the length message.
                    if (verifyPhoneNum()) return;
                    if (TextUtils.isEmpty(mCodeStr)) {
                        HnToastUtils.showToastShort("请输入验证码");
                        return;
                    }
                    if (mCodeStr.length() < 6) {
                        HnToastUtils.showToastShort("验证码长度不够");
                        return;
                    }

                    if (!ivAgree.isSelected()) {
                        HnToastUtils.showToastShort(getResources().getString(R.string.please_agreement));
                        return;
                    }
                    mHnLoginBiz.executeLogin(mPhoneStr, mCodeStr, "phone", mAndroidId, null, null);
                } else {
                    if (TextUtils.isEmpty(mPhoneStr)) {
                        HnToastUtils.showToastShort("请输入账号ID");
                        return;
                    }
                    // Unlike the account ID, the password is not trimmed, so leading or trailing
                    // spaces are sent as typed.
                    mCodeStr = mEdPassword.getText().toString();
                    if (TextUtils.isEmpty(mCodeStr)) {
                        HnToastUtils.showToastShort("请输入密码");
                        return;
                    }
                    if (!ivAgree.isSelected()) {
                        HnToastUtils.showToastShort(getResources().getString(R.string.please_agreement));
                        return;
                    }
                    mHnLoginBiz.executeLogin(mPhoneStr, mCodeStr, "ID", mAndroidId, null, null);
                }
                break;
            case com.luskk.jskg.R.id.mTvSina:
                // Each third-party button first checks that the platform's app is installed; only
                // then does threeLogin check the agreement.
                if (!HnUtils.isSinaAvilible(App.getApplication())) {
                    HnToastUtils.showToastShort("您的手机未安装微博");
                    return;
                }
                threeLogin(SHARE_MEDIA.SINA.name());
                break;
            case com.luskk.jskg.R.id.mTvWx:
                if (!HnUtils.isWeixinAvilible(App.getApplication())) {
                    HnToastUtils.showToastShort("您的手机未安装微信");
                    return;
                }
                threeLogin(SHARE_MEDIA.WEIXIN.name());
                break;
            case com.luskk.jskg.R.id.mTvQQ:
                if (!HnUtils.isQQAvilible(App.getApplication())) {
                    HnToastUtils.showToastShort("您的手机未安装QQ");
                    return;
                }
                threeLogin(SHARE_MEDIA.QQ.name());
                break;
        }
    }

    /**
     * Returns true for invalid input, after showing a toast. Only emptiness and a length of
     * exactly 11 are checked, so a 10-character entry is rejected.
     */
    private boolean verifyPhoneNum() {
        if (TextUtils.isEmpty(mPhoneStr)) {
            HnToastUtils.showToastShort("请输入手机号");
            return true;
        }
        if (mPhoneStr.length() != 11) {
            HnToastUtils.showToastShort("请输入正确手机号");
            return true;
        }
        return false;
    }

    /**
     * Flips the mode and swaps the hints, labels and visible input rows. It clears the phone and
     * code text, while the password field keeps its content.
     */
    private void changeLoginType() {
        mIsPhoneLogin = !mIsPhoneLogin;

        mEtPhone.setHint(mIsPhoneLogin ? "请输入手机号" : "请输入账号ID");
        iv_icon.setText(mIsPhoneLogin ? "验证码登录" : "账号密码登录");
        relative_code.setVisibility(mIsPhoneLogin ? View.VISIBLE : View.GONE);
        rela_password.setVisibility(mIsPhoneLogin ? View.GONE : View.VISIBLE);
        mEtPhone.setText("");
        mEdCode.setText("");
        tvAccountLogin.setText(mIsPhoneLogin ? "账号密码登录" : "验证码登录");
        mTvGetCode.setVisibility(mIsPhoneLogin ? View.VISIBLE : View.GONE);

    }

    /**
     * Only emits the platform name after the agreement check; the subscriber set up in initData
     * starts the actual authorization.
     */
    private void threeLogin(String s) {
        if (!ivAgree.isSelected()) {
            HnToastUtils.showToastShort(getResources().getString(R.string.please_agreement));
            return;
        }
        share_mediaPublishSubject.onNext(s);

    }

    @Override
    public void requesting() {
        // Disabling the button blocks repeat submits while a request runs; requestFail, loginTcIm
        // and toHomeActivty enable it again.
        mTvLogin.setEnabled(false);
        showDoing(getResources().getString(R.string.loading), null);
    }

    @Override
    public void requestSuccess(String dataType, String msg, Object data) {
        SoftKeyBoardUtil.INSTANCE.hideSoftKeyboard(mEtPhone);
        SoftKeyBoardUtil.INSTANCE.hideSoftKeyboard(mEdCode);
        loginTcIm();
    }

    private void loginTcIm() {
        // Stops here if the activity is already closing, so no IM login or navigation starts from
        // a screen that is going away.
        if (isFinishing()) {
            return;
        }
        mTvLogin.setEnabled(true);
        if (null == mTcLoginMgr) {
            mTcLoginMgr = TCLoginMgr.getInstance();
        }
        // The callback is set on a shared singleton and removed after either outcome, so a later
        // login does not call into this activity.
        mTcLoginMgr.setTCLoginCallback(new TCLoginMgr.TCLoginCallback() {
            @Override
            public void onSuccess() {
                done();
                initSessions();
                mTcLoginMgr.removeTCLoginCallback();
                toHomeActivty();
            }

            // An IM failure takes the same steps as success, so the user still reaches the home
            // screen when the IM login fails.
            @Override
            public void onFailure(int code, final String msg) {
                done();
                initSessions();
                mTcLoginMgr.removeTCLoginCallback();
                toHomeActivty();
            }
        });
        // Reads the IM account, signature, app ID and account type from the user that the
        // successful login stored in UserManager.
        HnLoginBean.TimBean tim = UserManager.getInstance().getUser().getTim();
        mTcLoginMgr.imLogin(tim.getAccount(), tim.getSign(), tim.getApp_id(), tim.getAccount_type());
    }

    private void initSessions() {
        // Loads one-to-one chat sessions after the IM login; errors are ignored.
        SessionManager.getInstance().loadC2CSession(new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                SessionProvider provider = (SessionProvider) data;
                List<SessionInfo> list = provider.getDataSource();
                //获取用户昵称、头像啥的实时数据
                getUsersInfo(list);
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
            }
        });
    }


    /**
     * 获取会话对方的用户资料
     */
    private void getUsersInfo(List<SessionInfo> infos) {
        // Collects the peer ID of each session; an empty session list still sends a request with
        // an empty list.
        List<String> userIds = new ArrayList<String>();
        for (int i = 0; i < infos.size(); ++i) {
            userIds.add(infos.get(i).getPeer());
        }

        //获取好友资料
        TIMFriendshipManager.getInstance().getUsersProfile(userIds, true, new TIMValueCallBack<List<TIMUserProfile>>() {

            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess(List<TIMUserProfile> timUserProfiles) {
            }
        });
    }


    private void toHomeActivty() {
        mTvLogin.setEnabled(true);
        // A teen state of "Y" opens the teenager home, and any other value opens the normal home.
        if (UserManager.getInstance().getTeenState().equals("Y")) {
            openActivity(TeenagerMainActivity.class);
        } else {
            openActivity(HnMainActivity.class);
        }
        // Posts the plain string event "loginSucessPh" for other subscribers, then closes this
        // screen.
        EventBus.getDefault().post("loginSucessPh");
        finish();
    }

    @Override
    public void requestFail(String tag, int code, String msg) {
        // Closes the loading dialog opened in requesting, shows the server message and enables the
        // button again.
        done();
        HnToastUtils.showToastShort(msg);
        mTvLogin.setEnabled(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMultiLogin(HnMultiEvent event) {
        String platformName = HnPrefUtils.getString(HnConstants.LogInfo.PLATFORMNAME, "");
        String userphone = HnPrefUtils.getString(HnConstants.LogInfo.USER_PHONE, "");
        String userPassword = HnPrefUtils.getString(HnConstants.LogInfo.USER_PASSWORD, "");
        if ("phone".equalsIgnoreCase(platformName) && null != mEdCode && null != mEtPhone) {
            mEtPhone.setText(userphone);
            mEtPhone.setSelection(userphone.length());
            mEdCode.setText(userPassword);
            mEdCode.setSelection(userPassword.length());
        }
    }

    /**
     * Maps each platform to a login type and an ID key: QQ and WeChat send "openid" and Sina sends
     * "uid". The access token is the first argument and the second is empty.
     */
    public UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            if (platform == SHARE_MEDIA.QQ) {
                mHnLoginBiz.executeLogin(data.get("access_token"), "", "qq", data.get("openid"), null, null);
            } else if (platform == SHARE_MEDIA.WEIXIN) {
                mHnLoginBiz.executeLogin(data.get("access_token"), "", "weixin", data.get("openid"), null, null);
            } else if (platform == SHARE_MEDIA.SINA) {
                mHnLoginBiz.executeLogin(data.get("access_token"), "", "sina", data.get("uid"), null, null);
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            HnToastUtils.showToastShort("授权失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            HnToastUtils.showToastShort("登录取消");
        }
    };
    /**
     * Field initializers run before onCreateNew, so the subject already exists when initData
     * subscribes to it.
     */
    public PublishSubject<String> share_mediaPublishSubject = PublishSubject.create();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK with request code 9001 carries userId and passWord. The screen switches to
        // ID mode if needed and fills both fields, with the cursor at the end.
        if (resultCode == Activity.RESULT_OK && requestCode == 9001) {
            if (mIsPhoneLogin) {
                changeLoginType();
            }
            String userId = data.getStringExtra("userId");
            String passWord = data.getStringExtra("passWord");
            mEtPhone.setText(userId);
            mEdPassword.setText(passWord);
            mEtPhone.setSelection(userId.length());
            mEdPassword.setSelection(passWord.length());
        }
        // Every result is passed on to UMShareAPI, which needs it to finish third-party
        // authorization.
        mUMShareAPI.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing the subscription stops emissions after destruction from starting authorization
        // on a dead activity.
        if (shareDisposable != null) {
            shareDisposable.dispose();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onLoginDontBind(String bjToken, String accountType, String accountId) {
        HnToastUtils.showToastShort("跳转绑定手机");
        done();
        this.tempToken = bjToken;
        this.tempOpenId = accountId;
        this.tempType = accountType;
        startActivity(new Intent(this, HnLoginBindPhoneActivity.class));
    }

    @Subscribe
    public void onBindResp(BindRespEvent message) {
        // Repeats the third-party login only when onLoginDontBind has stored a token, adding the
        // bound phone and code.
        if (!TextUtils.isEmpty(tempToken))
            mHnLoginBiz.executeLogin(tempToken, "", tempType, tempOpenId, message.getPhone(), message.getCode());
    }

    @Override
    public void onBackPressed() {
        // Back leaves only from phone mode; from ID mode it switches back to the phone form.
        if (mIsPhoneLogin) {
            super.onBackPressed();
        } else {
            changeLoginType();
        }
    }
}
