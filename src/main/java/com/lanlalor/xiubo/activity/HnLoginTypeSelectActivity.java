/*
 * Runs the login chooser screen: a looping background video, a hidden panel of login options,
 * one-key SIM login and third-party OAuth. After a server login succeeds it also logs into IM,
 * then routes to the teenager or normal home. Setup happens in two stages: only the version
 * check's callback reaches doOther and initData, which register for EventBus, build HnLoginBiz and
 * subscribe the platform subject, so those exist only after that callback fires. Server results
 * come back through the BaseRequestStateListener methods, and an account with no phone detours
 * through the bind-phone screen and returns as a BindRespEvent. The IM success posts
 * "loginSucessPh", which this same activity receives to finish itself.
 */
package com.lanlalor.xiubo.activity;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.carrier.onekey.OneKeyLogin;
import com.lanlalor.xiubo.HnMainActivity;
import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.activity.bindPhone.HnLoginBindPhoneActivity;
import com.lanlalor.xiubo.activity.teenager.TeenagerMainActivity;
import com.lanlalor.xiubo.biz.home.HnHomeCate;
import com.lanlalor.xiubo.biz.login.HnLoginBiz;
import com.lanlalor.xiubo.model.BindRespEvent;
import com.lanlalor.xiubo.utils.HnUiUtils;
import com.lanlalor.xiubo.utils.HnVersionManager;
import com.lanlalor.xiubo.videocache.CustomerVideoView;
import com.hn.library.App;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.manager.HnAppManager;
import com.hn.library.model.AKeyLoginTokenModel;
import com.hn.library.user.UserManager;
import com.hn.library.utils.HnNetUtil;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.utils.HnUtils;
import com.hn.library.view.ExitItxDialog;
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

@Route(group = "app", path = "/main/HnLoginTypeSelectActivity")
public class HnLoginTypeSelectActivity extends BaseActivity implements BaseRequestStateListener, HnLoginBiz.BindListner {

    /**
     * OAuth entry point for third-party login; onActivityResult forwards results to it so that
     * umAuthListener is called back.
     */
    public UMShareAPI mUMShareAPI;

    public HnLoginBiz mHnLoginBiz;

    public AKeyLoginTokenModel model;

    @BindView(R.id.mLlRoot)
    public RelativeLayout mLlRoot;
    /**
     * Carries platform names from threeLogin to the subscription made in initData; onResume also
     * pushes "Refresh" into it.
     */
    public PublishSubject<String> share_mediaPublishSubject = PublishSubject.create();
    public Disposable shareDisposable;
    /**
     * Third-party credentials kept by onLoginDontBind so that onBindResp can resend the same login
     * with the phone and code from the binding screen.
     */
    public String tempToken, tempType, tempOpenId;
    /**
     * Intent extra key read by permissionCheck; when true, a "登录状态失效" dialog must be confirmed
     * before the login panel is shown.
     */
    public static final String LOGIN_FAILURE = "loginFailure";
    public static final String Toast_Message = "msg";

    @Override
    public int getContentViewId() {
        return R.layout.activity_login_type;
    }

    /**
     * Maps each platform's auth result to executeLogin with the type "qq", "weixin" or "sina". The
     * id comes from "openid" for QQ and WEIXIN but from "uid" for SINA, and phone and code stay
     * null until a bind is required. Any other platform falls through without a login.
     */
    public UMAuthListener umAuthListener = new UMAuthListener() {
        /**
         * @desc 授权成功的回调
         * @param share_media 平台名称
         * @param i 行为序号，开发者用不上
         * @param map 数据
         */
        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            if (share_media == SHARE_MEDIA.QQ) {

                mHnLoginBiz.executeLogin(map.get("access_token"), "", "qq", map.get("openid"), null, null);

            } else if (share_media == SHARE_MEDIA.WEIXIN) {

                mHnLoginBiz.executeLogin(map.get("access_token"), "", "weixin", map.get("openid"), null, null);

            } else if (share_media == SHARE_MEDIA.SINA) {

                mHnLoginBiz.executeLogin(map.get("access_token"), "", "sina", map.get("uid"), null, null);

            }
        }

        /**
         * @desc 授权失败的回调
         * @param share_media 平台名称
         * @param i 行为序号，开发者用不上
         * @param throwable 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            HnToastUtils.showToastShort("授权失败");
        }

        /**
         * @desc 授权取消的回调
         * @param share_media 平台名称
         * @param i 行为序号，开发者用不上
         */
        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            HnToastUtils.showToastShort("登录取消");
        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }
    };

    public TCLoginMgr mTcLoginMgr;

    /**
     * True from onCreateNew until onDestroy, so other code can tell that a login chooser is alive.
     */
    public static boolean isShowLoginType;

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        HnUiUtils.setImmersion(this);
        mUMShareAPI = UMShareAPI.get(this);
        isShowLoginType = true;


// 检查更新  
        HnVersionManager hnVersionManager = new HnVersionManager(this);
        // doOther, and through it initData, runs only when the version manager calls this method;
        // until then mHnLoginBiz and the subject subscription do not exist.
        hnVersionManager.setListener(new HnVersionManager.VersionListener() {
            @Override
            public void showTeenagerDialog() {
                doOther();
            }
        });
        hnVersionManager.checkVersion();

    }

    /**
     * Finishes the video-detail, playback and main activities, then every other activity except
     * this class, so the login chooser is the only screen left before initData wires up login.
     */
    private void doOther() {
        HnHomeCate.getCateData();
        HnHomeCate.getVideoCateData();
        setShowBack(false);
        setShowTitleBar(false);
        HnAppManager.getInstance().finishActivity(HnVideoDetailActivity.class);
        HnAppManager.getInstance().finishActivity(HnPlayBackVideoActivity.class);
        HnAppManager.getInstance().finishActivity(HnMainActivity.class);
        HnAppManager.getInstance().finishOthersActivity(HnLoginTypeSelectActivity.class);
        initData();
    }

    @BindView(R.id.video_view)
    public CustomerVideoView video_view;
    private void setupVideo() {
        video_view.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                video_view.start();
            }
        });
        video_view.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Rewinding to 1 ms and starting again makes the background clip loop.
                video_view.seekTo(1);
                video_view.start();
            }
        });
        video_view.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // On a playback error the video is stopped and hidden. Returning true marks the
                // error as handled, so MediaPlayer does not go on to call the completion listener,
                // which would restart the clip.
                stopPlaybackVideo();
                video_view.setVisibility(View.GONE);
                return true;
            }
        });
        try {
            // The raw resource is addressed by its numeric id in an android.resource URI; a
            // failure here is only logged and leaves the view with no source.
            Uri uri = Uri.parse("android.resource://" + getPackageName() + "/raw/2131755010");
            video_view.setVideoURI(uri);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void stopPlaybackVideo() {
        // Called from the error listener and from onDestroy; the null check and the catch let it
        // run even when the view or its player is already in a bad state.
        try {
            if (video_view != null) {
                video_view.stopPlayback();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getInitData() {
        setupVideo();
    }

    private void initData() {
        // Registration comes before any login so that onBindResp and onLoginSucess can receive
        // their events; onDestroy unregisters.
        EventBus.getDefault().register(this);
        mHnLoginBiz = new HnLoginBiz(this);
        mHnLoginBiz.setLoginListener(this, this);

        // Logs out of IM and empties UserManager so the next login starts without an earlier
        // session.
        TCLoginMgr.imLogout();

        clearCacheData();

        permissionCheck();

        // distinctUntilChanged drops a repeat of the last value, so repeated taps on one platform
        // start only one auth. The "Refresh" sent in onResume resets this: "QQ", then "Refresh" on
        // return, then "QQ" again starts a new auth. "Refresh" and any other unknown value match
        // no case and do nothing.
        shareDisposable = share_mediaPublishSubject.distinctUntilChanged().subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                switch (s) {
                    case "QQ":
                        mUMShareAPI.doOauthVerify(HnLoginTypeSelectActivity.this, SHARE_MEDIA.QQ, umAuthListener);
                        break;
                    case "WEIXIN":
                        mUMShareAPI.doOauthVerify(HnLoginTypeSelectActivity.this, SHARE_MEDIA.WEIXIN, umAuthListener);
                        break;
                    case "SINA":
                        mUMShareAPI.doOauthVerify(HnLoginTypeSelectActivity.this, SHARE_MEDIA.SINA, umAuthListener);
                        break;
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (share_mediaPublishSubject != null) {
            share_mediaPublishSubject.onNext("Refresh");
        }
    }

    @Subscribe
    public void onBindResp(BindRespEvent event) {
        // Acts only after onLoginDontBind has stored a token; without one, a bind event is
        // ignored.
        if (TextUtils.isEmpty(tempToken)) return;
        mHnLoginBiz.executeLogin(tempToken, "", tempType, tempOpenId, event.getPhone(), event.getCode());
    }

    /**
     * 定制化清除部分数据
     */
    private void clearCacheData() {
        UserManager.getInstance().clear();
    }

    @Override
    public void requesting() {
        showDoing(getResources().getString(R.string.loading), null);
    }

    @Override
    public void requestSuccess(String tag, String msg, Object obj) {
        // The server login has put the user's IM credentials in UserManager. The loading dialog
        // from requesting() stays up until the IM callback calls done().
        loginTcIm();
    }

    private void loginTcIm() {
        // No IM callback is attached when the screen is already closing.
        if (isFinishing()) {
            return;
        }
        if (mTcLoginMgr == null) {
            mTcLoginMgr = TCLoginMgr.getInstance();
        }
        // The callback is removed on both outcomes so TCLoginMgr keeps no reference to this
        // activity. On success the order is: close the dialog, load sessions, route home, then
        // post "loginSucessPh", which onLoginSucess receives to finish this screen.
        mTcLoginMgr.setTCLoginCallback(new TCLoginMgr.TCLoginCallback() {
            @Override
            public void onSuccess() {
                done();
                initSessions();
                mTcLoginMgr.removeTCLoginCallback();
                toHomeActivty();
                EventBus.getDefault().post("loginSucessPh");
            }

            @Override
            public void onFailure(int code, String msg) {
                done();
                mTcLoginMgr.removeTCLoginCallback();
                HnToastUtils.showToastShort(msg);
            }
        });
        mTcLoginMgr.imLogin(UserManager.getInstance().getUser().getTim().getAccount(),
                UserManager.getInstance().getUser().getTim().getSign(), UserManager.getInstance().getUser().getTim().getApp_id(),
                UserManager.getInstance().getUser().getTim().getAccount_type());
    }

    private void initSessions() {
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
     * Collects the peer id of every loaded C2C session and asks for all their profiles in one
     * call; an empty session list gives an empty id list.
     */
    private void getUsersInfo(List<SessionInfo> list) {
        ArrayList<String> ids = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            ids.add(list.get(i).getPeer());
        }
        TIMFriendshipManager.getInstance().getUsersProfile(ids, true, new TIMValueCallBack<List<TIMUserProfile>>() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess(List<TIMUserProfile> result) {
            }
        });
    }

    private void toHomeActivty() {
        // Teen mode applies only when getTeenState() is exactly "Y"; any other value opens the
        // normal main activity.
        if (UserManager.getInstance().getTeenState().equals("Y")) {
            openActivity(TeenagerMainActivity.class);
        } else {
            openActivity(HnMainActivity.class);
        }
    }

    @Override
    public void requestFail(String tag, int code, String msg) {
        // Closes the loading dialog opened in requesting() and shows the server's message.
        done();
        HnToastUtils.showToastShort(msg);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mUMShareAPI.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        isShowLoginType = false;
        if (shareDisposable != null) {
            shareDisposable.dispose();
        }
        EventBus.getDefault().unregister(this);


        stopPlaybackVideo();
    }

    @Override
    public void onLoginDontBind(String token, String type, String openId) {
        done();
        tempToken = token;
        tempOpenId = openId;
        tempType = type;
        startActivity(new Intent(this, HnLoginBindPhoneActivity.class));
    }

    @Subscribe
    public void onLoginSucess(String msg) {
        // As a String subscriber this receives every String posted on the bus, but only
        // "loginSucessPh" finishes the activity.
        if (msg.equals("loginSucessPh")) {
            finish();
        }
    }

    public void permissionCheck() {
        // There are three outcomes. With "isMulLogin" true, the session is exited with the message
        // and a modal dialog reveals the panel only once confirmed. With LOGIN_FAILURE true, the
        // same dialog appears with fixed text. Otherwise, or with no extras, the panel is shown at
        // once.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.getBoolean("isMulLogin", false)) {
                String mesg = getIntent().getStringExtra(Toast_Message);
                mHnLoginBiz.executeExit(mesg);
                new ExitItxDialog.Builder(this).setClickListen(new ExitItxDialog.OneSelDialog() {
                    @Override
                    public void sureClick() {
                        openLoginActivity();
                    }
                }).setTitle(HnUiUtils.getString(R.string.log_out_nitify)).setContent(mesg).setCanceledOnOutside(false).build().show();
                return;
            }
            if (getIntent().getBooleanExtra(LOGIN_FAILURE, false)) {
                new ExitItxDialog.Builder(this).setClickListen(new ExitItxDialog.OneSelDialog() {
                    @Override
                    public void sureClick() {
                        openLoginActivity();
                    }
                }).setTitle(HnUiUtils.getString(R.string.log_out_nitify)).setContent("登录状态失效").setCanceledOnOutside(false).build().show();
            } else {
                openLoginActivity();
            }
        } else {
            openLoginActivity();
        }

    }

    private void threeLogin(String flag) {
        share_mediaPublishSubject.onNext(flag);
    }

    private void checkNetWork() {
        int state = HnNetUtil.getNetWorkState(this);
        if (state == HnNetUtil.NETWORK_WIFI) {
            openLoginActivity();
        } else if (state == HnNetUtil.NETWORK_MOBILE) {
            openLoginActivity();
        } else if (state == HnNetUtil.NETWORK_NONE) {
            HnToastUtils.showToastShort("请打开数据流量");
        }
    }


    private void openLoginActivity() {
        // Showing layMiddle is all this does; every path in permissionCheck ends here, either
        // directly or after the dialog is confirmed.
        layMiddle.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        // Back does not return to an earlier screen: it closes this one and asks HnAppManager to
        // exit the app.
        finish();
        HnAppManager.getInstance().exit();
    }

    @BindView(R.id.tv_akey_login)
    public TextView tvAkeyLogin;
    @BindView(R.id.lay_middle)
    public LinearLayout layMiddle;

    @OnClick({R.id.tv_akey_login, com.luskk.jskg.R.id.mTvAgree, com.luskk.jskg.R.id.mTvPrivacyPolicy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_akey_login:
                // one-key login with the SIM's number; without one, the phone login screen
                OneKeyLogin.getToken(this, new OneKeyLogin.TokenListener() {
                    @Override
                    public void onToken(String token) {
                        // The token goes to HnLoginBiz, and its result arrives in requestSuccess
                        // or requestFail like the other logins.
                        mHnLoginBiz.aKeyLogin(token);
                    }

                    @Override
                    public void onError(String msg) {
                        openActivity(HnLoginActivity.class);
                    }
                });
                break;
            case com.luskk.jskg.R.id.mTvQQ:
                if (!HnUtils.isQQAvilible(App.getApplication())) {
                    HnToastUtils.showToastShort("您的手机未安装QQ");
                    return;
                }
                threeLogin("QQ");
                break;

            case com.luskk.jskg.R.id.mTvAgree:
                Intent intent = new Intent(mActivity, PrivatyActivity.class);
                intent.putExtra("id", 2);
                startActivity(intent);
                break;

            case com.luskk.jskg.R.id.mTvPrivacyPolicy:
                HnWebActivity.luncher(mActivity,getResources().getString(R.string.log_privacy_policy), "https://www.live-docs.example/document.html?id=37", "h5");
                break;
        }
    }
    @BindView(com.luskk.jskg.R.id.mTvAgree)
    public TextView mTvAgree;
    @BindView(com.luskk.jskg.R.id.mTvPrivacyPolicy)
    public TextView mTvPrivacyPolicy;
    /**
     *
     * @param mActivity activity
     * @param isMulLogin 是否显示登录状态失效的提示
     * @param msg        提示的内容
     */
    public static void luncher(Activity mActivity, boolean isMulLogin, String msg) {
        // permissionCheck reads the flag as "isMulLogin" and shows msg.
        mActivity.startActivity(new Intent(mActivity, HnLoginTypeSelectActivity.class).putExtra("isMulLogin", isMulLogin).putExtra(Toast_Message,msg));
    }
}
