/*
 * Runs a full-screen third-party sign-in screen: tapping QQ or WeChat pushes a platform name into
 * a PublishSubject, whose subscriber starts Umeng OAuth. The returned token and open id go to
 * HnThreeBiz for the app's own login, which reports back through this class's listener methods.
 * requesting shows a loading dialog, and requestSuccess continues to the Tencent IM login.
 * onLoginDontBind saves the token and opens phone binding, after which a BindRespEvent retries the
 * login with phone and code. On IM success it opens a home screen and posts "loginSucessPh", which
 * its own EventBus subscriber turns into finish().
 */
package com.lanlalor.xiubo.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lanlalor.xiubo.HnMainActivity;
import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.activity.bindPhone.HnLoginBindPhoneActivity;
import com.lanlalor.xiubo.activity.teenager.TeenagerMainActivity;
import com.lanlalor.xiubo.biz.login.HnThreeBiz;
import com.lanlalor.xiubo.model.BindRespEvent;
import com.hn.library.App;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.http.OnRequestErrCallBack;
import com.hn.library.user.UserManager;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.utils.HnUtils;
import com.hn.library.view.HnLoadingDialog;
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

/**
 * Acts as click listener, request-state listener, bind listener and request-error callback at
 * once, so HnThreeBiz drives the dialog and navigation through these overrides.
 */
public class FoltatingThreeActivity extends Activity implements View.OnClickListener, BaseRequestStateListener, HnThreeBiz.BindListner, OnRequestErrCallBack {

    //获取到服务器返回后,若未绑定,则存储下来有用
    public String tempToken, tempType, tempOpenId;
    /**
     * Created in onCreateNew with this activity as both listeners; used for the first login call
     * and again for the retry after phone binding.
     */
    public HnThreeBiz mHnThreeBiz;
    public UMShareAPI mUMShareAPI;

    /**
     * Carries each tapped platform name to the subscriber set up in getInitData; a PublishSubject
     * drops values sent before anyone subscribes, so that subscription must exist before the first
     * tap.
     */
    public PublishSubject<String> share_mediaPublishSubject = PublishSubject.create();
    /**
     * Obtained lazily in loginTcIm, so it stays null until the app login succeeds; onDestroy
     * checks for that.
     */
    public TCLoginMgr mTcLoginMgr;
    public Disposable shareDisposable;
    /**
     * One dialog shared by showDoing and done.
     */
    public HnLoadingDialog loading;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置全屏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Comes after the no-title request, because Android rejects window feature requests once
        // content has been set.
        setContentView(R.layout.activity_foltating_three);
        onCreateNew();
        getInitData();
    }

    public void onCreateNew() {
        // 隐藏导航栏
        WindowManager.LayoutParams attributes = getWindow().getAttributes();

        // Hides the navigation bar through the window attributes, on top of the full-screen flags
        // set in onCreate.
        attributes.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        getWindow().setAttributes(attributes);
        // These ids come from com.luskk.jskg.R, and onClick compares against the same ids.
        TextView bt_QQLogin = (TextView) findViewById(com.luskk.jskg.R.id.mTvQQ);
        TextView bt_WXLogin = (TextView) findViewById(com.luskk.jskg.R.id.mTvWx);

        bt_QQLogin.setOnClickListener(this);
        bt_WXLogin.setOnClickListener(this);
        // Pairs with the unregister in onDestroy; while registered this activity receives both
        // String events and BindRespEvent.
        EventBus.getDefault().register(this);

        mUMShareAPI = UMShareAPI.get(this);
        mHnThreeBiz = new HnThreeBiz(this);
        mHnThreeBiz.setLoginListener(this, this);

    }

    public void showDoing(String doingMsg, DialogInterface.OnCancelListener onCancel) {
        // Nothing is shown on a window that is going away.
        if (isFinishing())
            return;

        // The first call builds the dialog with the message and cancel listener. Later calls reuse
        // it: they hide it if it is still up, pass the new message through setTag and swap the
        // listener before showing it again.
        if (loading == null) {
            loading = HnUtils.progressLoading(this, doingMsg, onCancel);
        } else {
            if (loading.isShowing()) {
                loading.cancel();
            }
            loading.setTag(doingMsg);
            loading.setOnCancelListener(onCancel);
        }
        loading.show();
    }

    public void getInitData() {
        // Every tap starts a new authorization, including a repeat of the same platform.
        shareDisposable = share_mediaPublishSubject.
                subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String media) throws Exception {
                        // Only the uppercase names sent through threeLogin match; any other string
                        // starts nothing.
                        switch (media) {
                            case "QQ":
                                mUMShareAPI.doOauthVerify(FoltatingThreeActivity.this, SHARE_MEDIA.QQ, umAuthListener);
                                break;
                            case "WEIXIN":
                                mUMShareAPI.doOauthVerify(FoltatingThreeActivity.this, SHARE_MEDIA.WEIXIN, umAuthListener);
                                break;
                            case "SINA":
                                mUMShareAPI.doOauthVerify(FoltatingThreeActivity.this, SHARE_MEDIA.SINA, umAuthListener);
                                break;
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Each platform is checked for an installed client first; if the client is missing, a
        // toast is shown and no authorization starts.
        if (id == com.luskk.jskg.R.id.mTvQQ) {
            if (!HnUtils.isQQAvilible(App.getApplication())) {
                HnToastUtils.showToastShort("您的手机未安装QQ");
                return;
            }
            threeLogin("QQ");
        } else if (id == com.luskk.jskg.R.id.mTvWx) {
            if (!HnUtils.isWeixinAvilible(App.getApplication())) {
                HnToastUtils.showToastShort("您的手机未安装微信");
                return;
            }
            threeLogin("WEIXIN");
        }
    }

    /**
     * 三方授权
     *
     * @param type
     */
    private void threeLogin(String type) {
        share_mediaPublishSubject.onNext(type);
    }

    @Subscribe
    public void onLoginSucess(final String loginSucess) {
        // Every String posted on the default EventBus reaches this method, so the text is
        // compared; only "loginSucessPh", which loginTcIm posts after opening the home screen,
        // closes this screen.
        if (loginSucess.equals("loginSucessPh")) {
            finish();
        }
    }

    @Subscribe
    public void onBindResp(BindRespEvent event) {
        // A bind result only triggers a login when onLoginDontBind stored a token earlier; the
        // saved type and open id are sent with the phone and code from the event.
        if (!TextUtils.isEmpty(tempToken)) {
            mHnThreeBiz.executeLogin(tempToken, "", tempType, tempOpenId, event.getPhone(), event.getCode());
        }
    }

    public UMAuthListener umAuthListener = new UMAuthListener() {


        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {

            // Each platform gets a lowercase type name; QQ and WeChat supply the user key as
            // "openid", while Sina supplies it as "uid".
            if (share_media == SHARE_MEDIA.QQ) {
                mHnThreeBiz.executeLogin(map.get("access_token"), "", "qq", map.get("openid"), null, null);
            } else if (share_media == SHARE_MEDIA.WEIXIN) {
                mHnThreeBiz.executeLogin(map.get("access_token"), "", "weixin", map.get("openid"), null, null);

            } else if (share_media == SHARE_MEDIA.SINA) {
                mHnThreeBiz.executeLogin(map.get("access_token"), "", "sina", map.get("uid"), null, null);

            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

            HnToastUtils.showToastShort("授权失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            HnToastUtils.showToastShort("登录取消");

        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to UMShareAPI so the SDK receives the outcome of authorizations started
        // from this activity.
        mUMShareAPI.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The IM callback is removed here only if loginTcIm ever ran.
        EventBus.getDefault().unregister(this);
        if (mTcLoginMgr != null) {
            mTcLoginMgr.removeTCLoginCallback();
        }
    }

    @Override
    public void onLoginDontBind(String token, String type, String openId) {

        // Hides the dialog, then keeps token, type and open id so onBindResp can repeat the login
        // once the bind screen sends a phone and code.
        done();
        tempToken = token;
        tempOpenId = openId;
        tempType = type;
        startActivity(new Intent(this, HnLoginBindPhoneActivity.class));
    }

    @Override
    public void requesting() {
        showDoing(getResources().getString(R.string.loading), null);
    }

    /**
     * The loading dialog stays up here; the IM login callback dismisses it through done.
     */
    @Override
    public void requestSuccess(String tag, String msg, Object object) {
        //登录成功
        loginTcIm();
    }

    @Override
    public void requestFail(String tag, int errCode, String errMsg) {
        done();
        HnToastUtils.showToastShort(errMsg);
    }

    @Override
    public void loginErr(int code, String errMsg) {
        // Any login error from the request layer sends the user, through ARouter, to path
        // "/main/HnLoginTypeSelectActivity" in group "app".
        ARouter.getInstance().build("/main/HnLoginTypeSelectActivity", "app").navigation();
    }

    public void done() {
        // Does nothing when the dialog was never created or is already hidden, so callbacks may
        // call it more than once.
        if (loading != null && loading.isShowing())
            loading.dismiss();
    }

    private void loginTcIm() {
        if (isFinishing()) return;
        if (mTcLoginMgr == null) {
            mTcLoginMgr = TCLoginMgr.getInstance();
        }

        // The callback is registered before imLogin so the result of this attempt reaches it.
        mTcLoginMgr.setTCLoginCallback(new TCLoginMgr.TCLoginCallback() {
            @Override
            public void onSuccess() {
                // On success the order is: dismiss the dialog, load sessions, drop the callback,
                // open the home screen, then post the event that finishes this activity.
                done();
                initSessions();
                // The callback is removed here on success, and in onDestroy otherwise.
                mTcLoginMgr.removeTCLoginCallback();
                toHomeActivty();
                EventBus.getDefault().post("loginSucessPh");
            }

            @Override
            public void onFailure(int code, String des) {
                done();
                // On failure the IM error text is shown and the user stays on this screen.
                HnToastUtils.showToastShort(des);
            }
        });

        // All four IM credentials (account, sign, app id and account type) are read from the
        // current user's Tim record.
        mTcLoginMgr.imLogin(UserManager.getInstance().getUser().getTim().getAccount(),
                UserManager.getInstance().getUser().getTim().getSign(), UserManager.getInstance().
                        getUser().getTim().getApp_id(), UserManager.getInstance().
                        getUser().getTim().getAccount_type());

    }

    /**
     * 初始化数据
     */
    private void initSessions() {
        // Loads the one-to-one sessions and passes their list to getUsersInfo; an error ends the
        // chain with no message.
        SessionManager.getInstance().loadC2CSession(new IUIKitCallBack() {

            @Override
            public void onSuccess(Object data) {
                SessionProvider provider = (SessionProvider) data;
                List<SessionInfo> list = provider.getDataSource();
                getUsersInfo(list);
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {

            }
        });
    }

    /**
     * 查询会话用户的详细资料
     */
    private void getUsersInfo(List<SessionInfo> info) {
        final ArrayList<String> userId = new ArrayList<>();
        // Collects each session's peer id in list order; an empty session list gives an empty id
        // list.
        for (int i = 0; i < info.size(); i++) {
            String peer = info.get(i).getPeer();
            userId.add(peer);
        }


        TIMFriendshipManager.getInstance().getUsersProfile(userId, true, new TIMValueCallBack<List<TIMUserProfile>>() {
            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onSuccess(List<TIMUserProfile> timUserProfiles) {

            }
        });
    }

    /**
     * 根据状态跳转到指定的首页
     */
    private void toHomeActivty() {

        // Example: a teen state of "Y" opens TeenagerMainActivity; any other value, such as "N",
        // opens HnMainActivity. This method does not finish the activity; the event posted
        // afterwards does.
        if (UserManager.getInstance().getTeenState().equals("Y")) {
            Intent intent = new Intent();
            intent.setClass(this, TeenagerMainActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent();
            intent.setClass(this, HnMainActivity.class);
            startActivity(intent);
        }


    }
}
