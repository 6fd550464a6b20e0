/*
 * Exercises the login screen against the stub server: each test opens LOGIN directly, or for
 * one-key login goes through the launcher flow, types into fields, taps through AppTestBase's
 * visibility checks, and waits for a toast or the next started screen. loggedInAs is the shared
 * success check: the main screen must start, the login screen must finish, UserManager must hold
 * the user, and the server's state must map that user's access token to the ID and list the ID as
 * online. Failure paths assert the opposite: no user, and the screen still open.
 */
package com.lanlalor.xiubo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.telephony.TelephonyManager;

import com.hn.library.base.BaseActivity;
import com.hn.library.global.NetConstant;
import com.hn.library.model.HnLoginBean;
import com.hn.library.user.UserManager;
import com.hn.library.utils.HnPrefUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * The login screen: phone + SMS code, account ID + password, third-party sign-in, and the checks; one-key login
 * from the login type screen.
 */
public class LoginTest extends AppTestBase {

    private static void loggedInAs(Activity login, String userId) {
        // nextStarted answers null when nothing starts within about 5 s, hence the message on the
        // null check before the component is read.
        Intent home = nextStarted();
        assertNotNull("no screen after login", home);
        assertEquals(MAIN, home.getComponent().getClassName());
        assertTrue(login.isFinishing());
        HnLoginBean user = UserManager.getInstance().getUser();
        assertEquals(userId, user.getUser_id());
        // Both reads run under server.state's lock, so they see one state as long as the server
        // updates it under the same lock.
        synchronized (server.state) {
            assertEquals(userId, server.state.tokens.get(user.getAccess_token()));
            assertTrue(server.state.imOnline.contains(userId));
        }
    }

    @Test
    public void phoneAndSmsCodeLogsIn() {
        Activity login = open(LOGIN);
        type(login, R.id.et_phone, "13800000001");
        tap(login, R.id.mTvGetCode);
        assertTrue(toastShown("发送成功"));
        // The code is read from the server's state, so the test does not depend on which code was
        // generated.
        String code = server.lastSmsCode("13800000001");
        assertNotNull(code);

        type(login, R.id.mEdCode, code);
        tap(login, R.id.ivAgree);
        tap(login, R.id.mTvLogin);
        loggedInAs(login, "10001");
        // After the login succeeds, the server holds no code for the number any more.
        assertNull(server.lastSmsCode("13800000001"));
    }

    @Test
    public void phoneLoginChecksItsFieldsAndTheCode() {
        Activity login = open(LOGIN);
        // Each tap fails on the first unmet check, in this order: empty phone, a 7-digit phone,
        // empty code, a 3-digit code, then the unticked agreement.
        tap(login, R.id.mTvLogin);
        assertTrue(toastShown("请输入手机号"));
        type(login, R.id.et_phone, "1380000");
        tap(login, R.id.mTvLogin);
        assertTrue(toastShown("请输入正确手机号"));
        type(login, R.id.et_phone, "13800000001");
        tap(login, R.id.mTvLogin);
        assertTrue(toastShown("请输入验证码"));
        type(login, R.id.mEdCode, "123");
        tap(login, R.id.mTvLogin);
        assertTrue(toastShown("验证码长度不够"));
        type(login, R.id.mEdCode, "123456");
        tap(login, R.id.mTvLogin);
        assertTrue(toastShown(login.getString(R.string.please_agreement)));

        tap(login, R.id.mTvGetCode);
        assertTrue(waitFor(() -> server.lastSmsCode("13800000001") != null));
        // The typed code always differs from the sent one: if the server sent 123456, the test
        // types 654321, and otherwise it types 123456.
        String wrong = server.lastSmsCode("13800000001").equals("123456") ? "654321" : "123456";
        type(login, R.id.mEdCode, wrong);
        tap(login, R.id.ivAgree);
        tap(login, R.id.mTvLogin);
        assertTrue(toastShown("验证码错误"));
        assertFalse(login.isFinishing());
        assertNull(UserManager.getInstance().getUser());
    }

    @Test
    public void accountIdAndPasswordLogsIn() {
        Activity login = open(LOGIN);
        tap(login, R.id.tvAccountLogin);
        assertTrue(shows(login.findViewById(R.id.iv_icon), "账号密码登录"));

        tap(login, R.id.mTvLogin);
        assertTrue(toastShown("请输入账号ID"));
        type(login, R.id.et_phone, "10003");
        tap(login, R.id.mTvLogin);
        assertTrue(toastShown("请输入密码"));
        // For account 10003 the server rejects 111111 and accepts 654321.
        type(login, R.id.mEdPassword, "111111");
        tap(login, R.id.ivAgree);
        tap(login, R.id.mTvLogin);
        assertTrue(toastShown("账号或密码错误"));

        type(login, R.id.mEdPassword, "654321");
        tap(login, R.id.mTvLogin);
        loggedInAs(login, "10003");
    }

    @Test
    public void aLoginTheServerCannotAnswerIsReportedAndCanBeTriedAgain() {
        Activity login = open(LOGIN);
        tap(login, R.id.tvAccountLogin);
        type(login, R.id.et_phone, "10003");
        type(login, R.id.mEdPassword, "654321");
        tap(login, R.id.ivAgree);
        // the server setting names a port nothing listens on
        HnPrefUtils.setString(NetConstant.KEY_SERVER, "http://127.0.0.1:9/v1");
        // load re-reads the stored setting, so the tap that follows goes to the closed port.
        NetConstant.load();
        tap(login, R.id.mTvLogin);
        assertTrue(toastShown("网络请求失败，请稍后重试"));
        // After the failure the loading dialog is closed and the button is enabled again, so the
        // user can retry.
        assertFalse(((BaseActivity) login).loading.isShowing());
        assertTrue(login.findViewById(R.id.mTvLogin).isEnabled());
        assertFalse(login.isFinishing());
        assertNull(UserManager.getInstance().getUser());
    }

    @Test
    public void thirdPartyLoginEndsWhereTheSignInServiceAnswers() {
        Activity login = open(LOGIN);
        tap(login, R.id.mTvWx);
        // No package is installed yet, so the app reports the client as missing.
        assertTrue(toastShown("您的手机未安装微信"));

        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // Installing a package with this name makes the app's install check pass on the next tap.
        shadowOf(app().getPackageManager()).installPackage(wechat);
        tap(login, R.id.mTvWx);
        assertTrue(toastShown(login.getString(R.string.please_agreement)));
        tap(login, R.id.ivAgree);
        tap(login, R.id.mTvWx);
        // the sign-in stand-in answers as when the service cannot be reached
        assertTrue(toastShown("授权失败"));
        // Authorization fails before any request reaches the server's sign-in path.
        assertFalse(requested("/account/wxoauth/index"));
        assertNull(UserManager.getInstance().getUser());
    }

    @Test
    public void oneKeyLoginSignsInWithTheSimsNumber() {
        // from the launcher: the agreement, the guide, then the login type screen
        launch();
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tvAgreementAgree));
        tap(open(nextStarted()), R.id.tvSkip);
        Activity type = open(nextStarted());
        assertEquals(LOGIN_TYPE, type.getClass().getName());

        // the carrier vouches for the SIM's number
        shadowOf(app()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // The SIM reports 13800000005, which the server signs in as user 10005.
        shadowOf(app().getSystemService(TelephonyManager.class)).setLine1Number("13800000005");
        tap(type, R.id.tv_akey_login);
        loggedInAs(type, "10005");
        // One-key login goes through the flash path rather than the SMS or password forms.
        assertTrue(requested("/account/login/flash"));
    }
}
