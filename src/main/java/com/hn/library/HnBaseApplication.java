/*
 * The process-wide Application. onCreate prepares preferences, logging, server constants and
 * activity tracking, then the saved configuration, image loading, routing and the current user.
 * Fresco and ARouter failures are logged rather than fatal. The static fields hold state shared by
 * all screens for one process lifetime. Only mConfig is rebuilt at start, from the JSON saved
 * under KEY_CONFIG; the other fields start at their defaults.
 */
package com.hn.library;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.soloader.SoLoader;
import com.hn.library.global.NetConstant;
import com.hn.library.manager.HnAppManager;
import com.hn.library.model.HnConfigModel;
import com.hn.library.model.HnProfileBean;
import com.hn.library.user.UserManager;
import com.hn.library.utils.HnLogUtils;
import com.hn.library.utils.HnPrefUtils;
import com.hn.library.utils.HnUtils;

/**
 * 应用的 Application（清单里的 android:name）。启动时：偏好设置、日志、服务器地址、页面栈、上次保存的配置、
 * Fresco、ARouter、当前用户；并保存运行期间的全局状态（配置、充值账户信息、首充弹窗标记等）。
 */
public class HnBaseApplication extends App {
    public static final String TAG = "HnBaseApplication";
    /** HnVersionManager 保存的 /user/app/config 返回 */
    public static final String KEY_CONFIG = "USER_CONFIG_MSG";

    /** 应用配置，来自 /user/app/config */
    public static HnConfigModel.DBean mConfig;
    /** 充值账户信息，来自 /user/recharge/index */
    public static HnProfileBean mHnProfileBean;
    /**
     * Only written through setIsLogin; nothing in this class reads it.
     */
    public static boolean isLogin;
    /** 本次运行已弹过首充弹窗 */
    public static boolean hasShowRechargeDialog;
    /** 本次运行已弹过领取礼物弹窗 */
    public static boolean showGetGiftDialog;

    @Override
    public void onCreate() {
        // super must run first, so that App.getApplication works for everything below.
        super.onCreate();
        // Preferences must be ready before restoreConfig reads KEY_CONFIG.
        HnPrefUtils.init(this);
        HnLogUtils.init(TAG);
        NetConstant.load();
        // HnAppManager receives lifecycle callbacks for every activity from here on.
        registerActivityLifecycleCallbacks(HnAppManager.getInstance());
        restoreConfig();
        initFresco();
        initARouter();
        UserManager.getInstance().getUser();
    }

    private void restoreConfig() {
        String saved = HnPrefUtils.getString(KEY_CONFIG, "");
        // With nothing saved, mConfig stays null until it is set later.
        if (TextUtils.isEmpty(saved)) {
            return;
        }
        try {
            HnConfigModel model = HnUtils.gson.fromJson(saved, HnConfigModel.class);
            // JSON without a d part leaves mConfig unchanged; malformed JSON is only logged.
            if (model != null && model.getD() != null) {
                mConfig = model.getD();
            }
        } catch (Exception e) {
            HnLogUtils.e(TAG, "saved config unreadable: " + e.getMessage());
        }
    }

    /**
     * Fresco 先要 SoLoader；找不到本地库目录时（例如不在设备上运行）不加载本地库，Fresco 照常初始化
     */
    private void initFresco() {
        try {
            SoLoader.init(this, 0);
        } catch (Throwable e) {
            HnLogUtils.e(TAG, "SoLoader init failed, native libraries off: " + e);
            // Switches native library loading off, so that Fresco.initialize below can still run.
            SoLoader.setInTestMode();
        }
        try {
            Fresco.initialize(this);
        } catch (Throwable e) {
            HnLogUtils.e(TAG, "Fresco init failed: " + e);
        }
    }

    private void initARouter() {
        try {
            ARouter.init(this);
        } catch (Throwable e) {
            HnLogUtils.e(TAG, "ARouter init failed: " + e);
        }
    }

    /**
     * 渠道名：清单 meta-data UMENG_CHANNEL，没有时为 official
     */
    public static String getChannelName() {
        try {
            // Any failure here, including a call before onCreate, is swallowed and yields
            // "official".
            App app = getApplication();
            ApplicationInfo info = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                Object channel = info.metaData.get("UMENG_CHANNEL");
                // A present but empty value also falls back to "official".
                if (channel != null && !TextUtils.isEmpty(channel.toString())) {
                    return channel.toString();
                }
            }
        } catch (Exception ignored) {
        }
        return "official";
    }

    /**
     * 应用配置；还没拿到（或丢失）时为 null
     */
    public static HnConfigModel.DBean getmConfig() {
        return mConfig;
    }

    public static void setmConfig(HnConfigModel.DBean config) {
        mConfig = config;
    }

    public static HnProfileBean getHnProfileBean() {
        return mHnProfileBean;
    }

    public static void setHnProfileBean(HnProfileBean bean) {
        mHnProfileBean = bean;
    }

    public static void setIsLogin(boolean login) {
        isLogin = login;
    }

    public static boolean isHasShowRechargeDialog() {
        return hasShowRechargeDialog;
    }

    public static void setHasShowRechargeDialog(boolean show) {
        hasShowRechargeDialog = show;
    }

    public static boolean isShowGetGiftDialog() {
        return showGetGiftDialog;
    }

    public static void setShowGetGiftDialog(boolean show) {
        showGetGiftDialog = show;
    }
}
