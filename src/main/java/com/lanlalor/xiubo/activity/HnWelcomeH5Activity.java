/*
 * Splash screen that decides where the app starts. When online, it fetches the remote config, may
 * show an opening-image notice, and then either sends the user to the maintenance screen or runs
 * the version check, whose callback leads to doOther; a config error goes straight to doOther.
 * doOther preloads category data and, once the agreement dialog has been accepted (stored in
 * preferences and held in isRead), calls goToMainAct. goToMainAct waits for HnHomeCate to report,
 * logs into IM and opens the teenager or normal main screen, or falls back to the guide or
 * login-type screen. When offline, it skips config and preloading and goes straight to the
 * agreement check.
 */
package com.lanlalor.xiubo.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.ImageView;

import com.lanlalor.xiubo.HnMainActivity;
import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.activity.teenager.TeenagerMainActivity;
import com.lanlalor.xiubo.biz.home.HnHomeCate;
import com.lanlalor.xiubo.dialog.AgreementDialog;
import com.lanlalor.xiubo.utils.HnAppConfigUtil;
import com.lanlalor.xiubo.utils.HnVersionManager;
import com.bumptech.glide.Glide;
import com.hn.library.HnBaseApplication;
import com.hn.library.base.BaseActivity;
import com.hn.library.model.HnConfigModel;
import com.hn.library.model.HnLoginModel;
import com.hn.library.user.UserManager;
import com.hn.library.utils.HnLogUtils;
import com.hn.library.utils.HnNetworkUtils;
import com.hn.library.utils.HnPrefUtils;
import com.hn.library.utils.HnUiUtils;
import com.hn.library.utils.HnUtils;
import com.hn.library.utils.PermissionHelper;
import com.imlibrary.login.TCLoginMgr;
import com.peltabex.livelibrary.control.HnUpLoadPhotoControl;
import com.peltabex.livelibrary.control.HnUserControl;

public class HnWelcomeH5Activity extends BaseActivity implements AgreementDialog.AgreementDialogListener {
    public static final String TAG = "HnSplashActivity";
    public TCLoginMgr mTcLoginMgr;
    public AgreementDialog agreementDialog;
    /**
     * Whether the user has accepted the agreement: loaded from preferences on create and written
     * back in onAgree, it decides whether the dialog is shown or startup moves on.
     */
    public boolean isRead;

    @Override
    public int getContentViewId() {
        return R.layout.activity_splash;
    }

    @Override
    public void getInitData() {

    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        HnUiUtils.setImmersion(this);
        setShowTitleBar(false);

        isRead = HnPrefUtils.getBoolean(getString(R.string.isRead), false);
        HnBaseApplication.setIsLogin(true);
        agreementDialog = AgreementDialog.newInstance();
        agreementDialog.setClickListener(this);
        // Not cancelable, so the user has to choose: onAgree continues startup and onRefuse closes
        // this screen.
        agreementDialog.setCancelable(false);
        // 如果Activity不是任务栈中的第一个Activity，说明可能从点击桌面图标进入的应用
        // 此时需要先finish掉当前的Activity，防止重复打开App
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            if (intent != null) {
                String action = intent.getAction();
                // Only a launcher MAIN intent is dropped; any other intent that reaches a non-root
                // instance still runs the splash flow.
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                    finish();
                    return;
                }
            }
        }

        if (HnNetworkUtils.isConnected()) {
            HnAppConfigUtil.getConfig();
            HnAppConfigUtil.setOnConfigListener(new HnAppConfigUtil.OnConfigListener() {
                @Override
                public void onSuccess() {
                    // A notice with status "Y" has its image loaded into the splash view, and a
                    // non-empty link makes that image open the link in HnWebActivity.
                    HnConfigModel.DBean.OpenscreenNotice openscreen_notice = HnBaseApplication.getmConfig().getOpenscreen_notice();
                    if (openscreen_notice != null && "Y".equals(openscreen_notice.getStatus())) {
                        ImageView imageView = findViewById(R.id.imgWelcome);
                        Glide.with(getApplication())
                                .load(openscreen_notice.getUrl())
                                .into(imageView);

                        if (!TextUtils.isEmpty(openscreen_notice.getLink())){
                            imageView.setOnClickListener(v->{
                                Intent intent = new Intent(HnWelcomeH5Activity.this, HnWebActivity.class);
                                intent.putExtra("url",openscreen_notice.getLink());
                                startActivity(intent);
                            });
                        }
                    }
                    // Maintenance status "Y" replaces the rest of startup with SystemActivity;
                    // otherwise the version manager runs, and its showTeenagerDialog callback is
                    // what carries startup on to doOther.
                    if (HnBaseApplication.getmConfig().getSystem_maintenance_status().equals("Y")) {
                        Intent intent = new Intent(HnWelcomeH5Activity.this, SystemActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        HnVersionManager manager = new HnVersionManager(HnWelcomeH5Activity.this);
                        manager.setListener(new HnVersionManager.VersionListener() {
                            @Override
                            public void showTeenagerDialog() {
                                doOther();
                            }
                        });
                        manager.checkVersion();
                    }
                }

                @Override
                public void onError(int code, String msg) {
                    // A config failure skips the notice, maintenance and version steps and
                    // continues directly.
                    doOther();
                }
            });

        } else {
            // Offline start skips preloading and goes straight to the agreement check; goToMainAct
            // then sends an offline user to the login screen after 1000 ms.
            if (isRead) {
                goToMainAct();
            } else {
                agreementDialog.show(getSupportFragmentManager(), null);

            }
        }
    }

    /**
     * Starts the category, video-category and upload-signature requests, then continues to
     * goToMainAct if the agreement was accepted, or shows the dialog, whose onAgree calls back
     * here.
     */
    private void doOther() {
        HnHomeCate.getCateData();
        HnHomeCate.getVideoCateData();
        HnUpLoadPhotoControl.getTenSign(null, -1, "public");
        if (isRead) {
            goToMainAct();
        } else {
            agreementDialog.show(getSupportFragmentManager(), null);
        }
        //保存运行权限的数量
        HnPrefUtils.setInt("PERMISSION_SIZE", PermissionHelper.getPerSize(this));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void fromWebJoin() {
        Intent intent = getIntent();
        String scheme = intent.getScheme();
        Uri uri = intent.getData();
        HnLogUtils.d("scheme:" + scheme);
        if (uri != null) {
            HnLogUtils.e("aaa");
        }

    }


    /**
     * Returns early if the activity is already finishing, so a late category callback does not
     * start an IM login for a closed screen.
     */
    private void getCateDataSuccess() {
        if (isFinishing()) {
            return;
        }
        loginTcIm();

    }

    private void goToMainAct() {
        // With no connection, the login screen opens after 1000 ms. For a logged-in user, startup
        // waits for HnHomeCate, and success and error both lead to the IM login; the listener is
        // removed first so it acts only once. With no user, the login screen opens after 500 ms.
        if (!HnUtils.checkConnectionOk(this)) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    toLoginActivity();
                }
            }, 1000);
        } else if (UserManager.getInstance().getUser() != null) {
            HnHomeCate.setOnCateListener(new HnHomeCate.OnCateListener() {


                @Override
                public void onSuccess() {
                    HnHomeCate.removeListener();
                    getCateDataSuccess();
                }

                @Override
                public void onError(int errCode, String errMsg) {
                    HnHomeCate.removeListener();
                    getCateDataSuccess();
                }
            });

        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    toLoginActivity();
                }
            }, 500);
        }
    }

    /**
     * Creates the TCLoginMgr instance on first use and registers a callback that removes itself in
     * both outcomes: success opens the main screen, and failure opens the login screen after 500
     * ms. The login needs the current user's TIM account, sign, app id and account type, and
     * goToMainAct reaches this only when a user is present.
     */
    private void loginTcIm() {
        if (mTcLoginMgr == null) {
            mTcLoginMgr = TCLoginMgr.getInstance();
        }
        mTcLoginMgr.setTCLoginCallback(new TCLoginMgr.TCLoginCallback() {
            @Override
            public void onSuccess() {
                mTcLoginMgr.removeTCLoginCallback();
                toMainActivity();
            }

            @Override
            public void onFailure(int code, String msg) {
                mTcLoginMgr.removeTCLoginCallback();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        toLoginActivity();
                    }
                }, 500);
            }
        });
        mTcLoginMgr.imLogin(UserManager.getInstance().getUser().getTim().getAccount(),
                UserManager.getInstance().getUser().getTim().getSign(),
                UserManager.getInstance().getUser().getTim().getApp_id(),
                UserManager.getInstance().getUser().getTim().getAccount_type()
        );
    }

    private void onAutoLogin(String userId) {
        // Refreshes the profile and then logs into IM; a profile error opens the login screen
        // after 500 ms.
        HnUserControl.getProfile(new HnUserControl.OnUserInfoListener() {
            @Override
            public void onSuccess(String name, HnLoginModel info, String role) {
                loginTcIm();
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        toLoginActivity();
                    }
                }, 500);
            }
        });
    }

    private void toLoginActivity() {
        // Because SPLASH_FIRST_USE defaults to true, a first launch goes to the guide. Later
        // launches open the login-type screen only when its static isShowLoginType flag is false,
        // and this activity finishes in every case.
        if (HnPrefUtils.getBoolean("SPLASH_FIRST_USE", true)) {
            openActivity(HnGuideActivity.class);

        } else {
            if (!HnLoginTypeSelectActivity.isShowLoginType)
                openActivity(HnLoginTypeSelectActivity.class);

        }
        finish();
    }

    private void toMainActivity() {
        // A teen state of "Y" opens the teenager main screen instead of the normal one.
        if (UserManager.getInstance().getTeenState().equals("Y")) {
            openActivity(TeenagerMainActivity.class);
        } else {
            openActivity(HnMainActivity.class);
        }
        finish();
    }


    /**
     * 同意
     */
    @Override
    public void onAgree() {
        // Saving before continuing makes later launches skip the dialog; doOther then preloads
        // data and, now that isRead is true, moves on to goToMainAct.
        isRead = true;
        HnPrefUtils.setBoolean(getString(R.string.isRead), isRead);
        agreementDialog.dismiss();
        doOther();
    }

    /**
     * 不同意
     */
    @Override
    public void onRefuse() {
        agreementDialog.dismiss();
        finish();
    }

    /**
     * 用户协议
     */
    @Override
    public void onGoToAgreement() {
        // PrivatyActivity picks its document by the "id" extra: 2 here, 1 for the privacy policy
        // and 5 for the convention.
        Intent intent = new Intent(mActivity, PrivatyActivity.class);
        intent.putExtra("id", 2);
        startActivity(intent);
    }

    /**
     * 隐私政策
     */
    @Override
    public void onGoToPrivacyPolicy() {
        Intent intent = new Intent(mActivity, PrivatyActivity.class);
        intent.putExtra("id", 1);
        startActivity(intent);
    }

    @Override
    public void onConvention() {
        Intent intent = new Intent(mActivity, PrivatyActivity.class);
        intent.putExtra("id", 5);
        startActivity(intent);
    }

}
