/*
 * Settings screen that routes taps on its rows to other screens and dialogs, and hands cache-size
 * lookup, cache clearing and logout to HnSetBiz. HnSetBiz reports back through requesting,
 * requestSuccess and requestFail, and a type string ("app_cache", "app_cache_cear_success",
 * "logout") selects the reaction. Account switching starts in SubAccountDialog, which calls
 * login(account). After a confirmation dialog and a POST to the switch endpoint, the stored user
 * is replaced and loginTcIm signs into IM with that user's credentials. Only when the IM login
 * succeeds does the main screen restart. mHnSetBiz is created in onCreateNew, and the cache and
 * logout rows depend on it.
 */
package com.lanlalor.xiubo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanlalor.xiubo.HnMainActivity;
import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.activity.teenager.TeenagerActivity;
import com.lanlalor.xiubo.biz.set.HnSetBiz;
import com.lanlalor.xiubo.dialog.SubAccountDialog;
import com.lanlalor.xiubo.utils.HnUiUtils;
import com.lanlalor.xiubo.utils.HnUserUtil;
import com.hn.library.HnBaseApplication;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.global.HnConstants;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.http.RequestParams;
import com.hn.library.manager.HnAppManager;
import com.hn.library.model.HnLoginBean;
import com.hn.library.model.HnLoginModel;
import com.hn.library.update.HnAppUpdateService;
import com.hn.library.user.UserManager;
import com.hn.library.utils.HnPrefUtils;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.utils.HnUtils;
import com.hn.library.view.CommDialog;
import com.imlibrary.login.TCLoginMgr;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.qcloud.uikit.business.session.model.SessionInfo;
import com.tencent.qcloud.uikit.business.session.model.SessionManager;
import com.tencent.qcloud.uikit.business.session.model.SessionProvider;
import com.tencent.qcloud.uikit.common.IUIKitCallBack;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class HnSettingActivity extends BaseActivity implements BaseRequestStateListener, SubAccountDialog.OnLoginListener {

    /**
     * Created in onCreateNew with this activity as its request-state listener, so each result it
     * reports lands in requesting, requestSuccess or requestFail below.
     */
    public HnSetBiz mHnSetBiz;
    /**
     * Built on the first switch-account tap and reused on later taps; the reference is dropped in
     * onDestroy.
     */
    public SubAccountDialog mSubAccountDialog;
    @BindView(R.id.rlRemind)
    public RelativeLayout rlRemind;//直播提醒
    @BindView(R.id.rlAccountBind)
    public RelativeLayout rlAccountBind;//账号绑定
    @BindView(R.id.rlChangePw)
    public RelativeLayout rlChangePw;//修改密码
    @BindView(R.id.rlBlackList)
    public RelativeLayout rlBlackList;//黑名单
    /**
     * Shows the size string from the "app_cache" result and is set to "0.0M" after a successful
     * clear.
     */
    @BindView(R.id.tvCache)
    public TextView tvCache;
    @BindView(R.id.rlClearCache)
    public RelativeLayout rlClearCache;//清除缓存
    @BindView(R.id.rlAboutus)
    public RelativeLayout rlAboutus;//关于我们
    /**
     * Filled once in onCreateNew with the installed version name.
     */
    @BindView(R.id.tvVersion)
    public TextView tvVersion;
    @BindView(R.id.rlVersionUpdate)
    public RelativeLayout rlVersionUpdate;
    @BindView(R.id.rlLoginOut)
    public RelativeLayout rlLoginOut;//退出登录
    @BindView(R.id.rlService)
    public RelativeLayout rlService;//客服
    @BindView(R.id.rlDebug)
    public RelativeLayout rlDebug;
    @BindView(R.id.rlXiaofei)
    public RelativeLayout rlXiaofei;

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        HnUiUtils.setImmersion(this);
        setImmersionTitle("设置", getResources().getColor(R.color.bg_page_main), true);

        // The listener is registered before getAppCache so that the cache-size result reaches
        // requestSuccess and fills tvCache.
        mHnSetBiz = new HnSetBiz(this);
        mHnSetBiz.setBaseRequestStateListener(this);
        mHnSetBiz.getAppCache();
        tvVersion.setText(HnUtils.getVersionName(this));
    }

    @Override
    public void getInitData() {
        // The launching intent must carry extras, because extras is dereferenced without a check.
        Bundle extras = getIntent().getExtras();
        HnLoginBean bean = (HnLoginBean) extras.getSerializable(HnConstants.Intent.DATA);
        String value = extras.getString("value");
        // password change is only shown for identity type "3"
        if ("3".equals(value) || "3".equals(bean.getUser_identity())) {
            rlChangePw.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void clickTittle() {

    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_setting;
    }


    @OnClick({R.id.rlRemind, R.id.rlAccountBind, R.id.rlChangePw,
            R.id.rlBlackList, R.id.rlClearCache, R.id.rlAboutus,
            R.id.rlService,
            R.id.rlVersionUpdate, R.id.rlLoginOut,
            R.id.rlDebug, R.id.rlTeen, R.id.rlXiaofei, R.id.rlCancellation,
            R.id.rlMsgSetting, R.id.rlAgreement, R.id.rlPrivacyPolicy, R.id.rlSwitchAccount
    })
    public void onClick(View view) {
        // One handler serves all 17 ids in @OnClick, and the view id picks the action. Rows
        // without a field here (rlTeen, rlCancellation, rlMsgSetting, rlAgreement,
        // rlPrivacyPolicy, rlSwitchAccount) still arrive by id.
        switch (view.getId()) {
            case R.id.rlRemind://直播提醒
                openActivity(HnLiveNoticeActivity.class);
                break;
            case R.id.rlAccountBind://账号绑定
                openActivity(HnBindListActivity.class);
                break;
            case R.id.rlChangePw://修改密码
                startActivity(new Intent(this, ChangePwActivity.class));
                break;
            case R.id.rlBlackList://黑名单
                openActivity(HnMyBlackListActivity.class);
                break;
            case R.id.rlClearCache://清除缓存
                mHnSetBiz.cleanCache();
                break;
            case R.id.rlAboutus://关于我们
                openActivity(HnAboutDetailActivity.class);
                break;
            case R.id.rlVersionUpdate://版本更新
                try {
                    // The server-config version code is parsed as a double and compared with the
                    // installed code. For example, config "12" against installed 11 gives 12.0 >
                    // 11, which opens the update dialog; an equal or lower code shows the
                    // already-latest toast. Any exception, such as an unparsable code, skips both
                    // silently.
                    if (Double.parseDouble(HnBaseApplication.getmConfig().getVersion().getCode()) > HnUtils.getVersionCode(this)) {
                        updataVer();
                    } else {
                        HnToastUtils.showToastShort(getString(R.string.is_new_v));
                    }
                } catch (Exception e) {

                }
                break;
            case R.id.rlLoginOut://退出登录
                // Tapping outside dismisses the dialog, and only the right button calls
                // executeExit. Its outcome returns as type "logout" in requestSuccess or
                // requestFail.
                new CommDialog.Builder(mActivity).setCanceledOnOutside(true)
                        .setClickListen(new CommDialog.TwoSelDialog() {
                            @Override
                            public void rightClick() {
                                mHnSetBiz.executeExit();
                            }

                            @Override
                            public void leftClick() {
                            }
                        }).setTitleVisible(true).setContent(getString(R.string.sure_logiut)).build().show();
                break;
            case R.id.rlService://联系客服
                openActivity(HnServiceActivity.class);
                break;
            case R.id.rlDebug://直播联调
                startActivity(new Intent(this, HnLiveDebugActivity.class));
                break;
            case R.id.rlXiaofei://消费者
                HnWebActivity.luncher(mActivity, "消费者协议",
                        "https://www.docs-site.example/document.html?id=24", "h5");
                break;
            case R.id.rlCancellation://注销
                openActivity(CancellationActivity.class);
                break;
            case R.id.rlTeen:
                // A teen state of "Y" launches with true and any other value with false.
                // getTeenState must not return null, since equals is called on it.
                if (UserManager.getInstance().getTeenState().equals("Y")) {
                    TeenagerActivity.launcher(mActivity, true);
                } else {
                    TeenagerActivity.launcher(mActivity, false);
                }
                break;
            case R.id.rlMsgSetting:
                openActivity(MsgSettingActivity.class);
                break;
            case R.id.rlAgreement://用户协议
                Intent intent = new Intent(mActivity, PrivatyActivity.class);
                intent.putExtra("id", 2);
                startActivity(intent);
                break;
            case R.id.rlPrivacyPolicy://隐私政策
                Intent privacy = new Intent(mActivity, HnpriWebXyActivity.class);
                privacy.putExtra("title", getResources().getString(R.string.log_privacy_policy));
                privacy.putExtra("url", "https://www.docs-site.example/document.html?id=37");
                startActivity(privacy);
                break;
            case R.id.rlSwitchAccount:
                // The listener is attached once, when the dialog is created, and routes the chosen
                // account to login below.
                if (mSubAccountDialog == null) {
                    mSubAccountDialog = SubAccountDialog.newInstance();
                    mSubAccountDialog.setListener(this);
                }
                mSubAccountDialog.show(getSupportFragmentManager(), "");
                break;
        }
    }


    @Override
    public void requesting() {
        // Shows the loading indicator; every success and failure path below calls done() first to
        // dismiss it.
        showDoing(getResources().getString(R.string.loading), null);
    }

    @Override
    public void requestSuccess(String type, String tip, Object object) {
        done();
        // On a successful logout the stored user is cleared and the login-type chooser opens
        // unless its static flag says it is already showing. The main activity is then closed, the
        // cached avatar and name are blanked, and this screen finishes.
        if ("logout".equals(type)) {
            UserManager.getInstance().clear();
            if (!HnLoginTypeSelectActivity.isShowLoginType) {
                openActivity(HnLoginTypeSelectActivity.class);
            }
            HnAppManager.getInstance().finishActivity(HnMainActivity.class);
            HnPrefUtils.setString(HnConstants.LogInfo.USERAVATAR, "");
            HnPrefUtils.setString(HnConstants.LogInfo.USERNAME, "");
            finish();
        } else if ("app_cache".equals(type)) {
            tvCache.setText((String) object);
        } else if ("app_cache_cear_success".equals(type)) {
            // After a clear the label is set to "0.0M" directly rather than by querying the cache
            // size again.
            tvCache.setText("0.0M");
            HnToastUtils.showToastShort(HnUiUtils.getString(R.string.str_clear_cache_succ));
        }
    }

    @Override
    public void requestFail(String type, int code, String tip) {
        done();
        // A failed logout still leaves by the same navigation but keeps the stored user and cached
        // prefs. Failures of any other type are ignored apart from done().
        if ("logout".equals(type)) {
            if (!HnLoginTypeSelectActivity.isShowLoginType) {
                openActivity(HnLoginTypeSelectActivity.class);
            }
            HnAppManager.getInstance().finishActivity(HnMainActivity.class);
            finish();
        }
    }

    /**
     * 升级检测到最新版本
     */
    private void updataVer() {
        // On the right button, if the download manager is unavailable its settings are opened and
        // the method returns without starting anything. Otherwise HnAppUpdateService starts with
        // the download URL taken from the server config.
        new CommDialog.Builder(mActivity)
                .setClickListen(new CommDialog.TwoSelDialog() {
                    @Override
                    public void rightClick() {
                        if (!HnUserUtil.isDownloadManagerAvailable(HnSettingActivity.this)) {//不可用跳到设置界面开启
                            HnUserUtil.openDownloadManager(HnSettingActivity.this);
                            return;
                        }

                        startService(new Intent(HnSettingActivity.this, HnAppUpdateService.class)
                                .putExtra("downLoadUrl", HnBaseApplication.getmConfig().getVersion().getDownload_url()));
                    }

                    @Override
                    public void leftClick() {
                    }
                }).setTitle("检测到最新版本，是否立即更新").build().show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the dialog reference after the base teardown so that the finished activity no
        // longer refers to it.
        mSubAccountDialog = null;
    }

    @Override
    public void login(@NotNull String account) {
        // Called by SubAccountDialog with the chosen account id. Confirming shows progress and
        // posts it as user_id. A response code c of 0 replaces the stored user with model.getD()
        // and continues with loginTcIm; any other code shows the server message m, and an HTTP
        // error shows its text.
        new CommDialog.Builder(mActivity)
                .setClickListen(() -> {
                    showDoing("账号切换中", null);
                    RequestParams params = new RequestParams();
                    params.put("user_id", account);
                    HnHttpUtils.postRequest("/account/index/switch", params, "", new HnResponseHandler<HnLoginModel>(HnLoginModel.class) {
                        @Override
                        public void hnSuccess(String result) {
                            if (model.getC() == 0) {
                                UserManager.getInstance().clear();
                                UserManager.getInstance().setUser(model.getD());
                                loginTcIm();
                            } else {
                                HnToastUtils.showCenterToast(model.getM());
                            }
                        }

                        @Override
                        public void hnErr(int i, String s) {
                            HnToastUtils.showCenterToast(s);
                        }
                    });
                }).setTitle("账号切换").setContent("确认切换到账号:" + account + "?")
                .build().show();

    }

    /**
     * Fetched from the singleton on first use in loginTcIm and then kept.
     */
    public TCLoginMgr mTcLoginMgr;

    final void loginTcIm() {
        // The switch response can arrive while this screen is closing; in that case the IM login
        // is not started.
        if (isFinishing()) {
            return;
        }
        if (mTcLoginMgr == null) {
            mTcLoginMgr = TCLoginMgr.getInstance();
        }
        // The callback is registered before imLogin so the result is not missed. It is removed on
        // both outcomes so the shared singleton stops calling back into this activity.
        mTcLoginMgr.setTCLoginCallback(new TCLoginMgr.TCLoginCallback() {
            @Override
            public void onSuccess() {
                done();
                initSessions();
                mTcLoginMgr.removeTCLoginCallback();

                // The old main instance is closed, the new user's avatar and nickname are stored,
                // and a fresh main screen opens before settings finishes.
                HnAppManager.getInstance().finishActivity(HnMainActivity.class);
                HnPrefUtils.setString(HnConstants.LogInfo.USERAVATAR, UserManager.getInstance().getUser().getUser_avatar());
                HnPrefUtils.setString(HnConstants.LogInfo.USERNAME, UserManager.getInstance().getUser().getUser_nickname());
                openActivity(HnMainActivity.class);
                finish();
            }

            @Override
            public void onFailure(int i, String s) {
                done();
                mTcLoginMgr.removeTCLoginCallback();
            }
        });
        // The IM account, signature, app id and account type come from the user just stored in
        // login, so this must run after setUser.
        HnLoginBean.TimBean tim = UserManager.getInstance().getUser().getTim();
        mTcLoginMgr.imLogin(tim.getAccount(), tim.getSign(), tim.getApp_id(), tim.getAccount_type());
    }

    private void initSessions() {
        // Loads the one-to-one sessions and, on success, passes the provider's session list to
        // getUsersInfo; a load error takes no action.
        SessionManager.getInstance().loadC2CSession(new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                SessionProvider provider = (SessionProvider) data;
                List<SessionInfo> infos = provider.getDataSource();
                getUsersInfo(infos);
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {

            }
        });
    }

    private void getUsersInfo(List<SessionInfo> sessions) {
        // Collects each session's peer id in list order, one identifier per session, and requests
        // those profiles in a single call. An empty session list gives an empty request.
        ArrayList<String> identifiers = new ArrayList<>();
        for (int i = 0; i < sessions.size(); i++) {
            identifiers.add(sessions.get(i).getPeer());
        }
        TIMFriendshipManager.getInstance().getUsersProfile(identifiers, true, new TIMValueCallBack<List<TIMUserProfile>>() {
            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onSuccess(List<TIMUserProfile> timUserProfiles) {
            }
        });
    }
}
