/*
 * Drives the app from the launcher screen against the stub server, one flow per test: the first
 * start (config, agreement dialog and its terms page, then guide, login type and login), refusing
 * the agreement, the maintenance answer, and a forced update. Robolectric only records the
 * activities the app starts, so each test takes the next intent with nextStarted and builds that
 * screen itself with open. The server is started once for the whole class, so tests that change it
 * put it back in a finally block, and the next test then sees the default answers again.
 */
package com.lanlalor.xiubo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.hn.library.HnBaseApplication;
import com.hn.library.utils.HnPrefUtils;
import com.lanlalor.xiubo.activity.SystemActivity;
import com.lanlalor.xiubo.biz.home.HnHomeCate;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** From the launcher: config, agreement (and its 用户协议), guide, login type screen; maintenance; forced update. */
public class FirstStartTest extends AppTestBase {

    @Test
    public void firstStartAgreesThenGuideThenLoginTypeThenLogin() {
        Activity splash = launch();
        // The config request is checked only after this wait, so it has had time to be made and
        // answered while the looper ran.
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        assertTrue(requested("/user/app/config"));
        // A code of "1" shows that the config answer was parsed and stored in the application.
        // resetAppState sets it back to null after each test.
        assertEquals("1", HnBaseApplication.getmConfig().getVersion().getCode());
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertTrue(shows(agreement.getWindow().getDecorView(), "用户协议与隐私政策"));
        // The terms link starts a screen, which open builds, keeps and lets settle for 200 ms.
        tap(agreement.findViewById(R.id.tvAgreementUser));
        Activity terms = open(nextStarted());
        assertTrue(shows(terms.findViewById(R.id.tv_private), "用户协议"));
        assertTrue(showsPart(terms.findViewById(R.id.tv_content), "本协议是您与本应用之间关于使用本应用服务的约定"));
        // The terms screen is finished before the test goes back to the dialog. It stays in
        // SCREENS, so it is still torn down after the test.
        terms.finish();

        tap(agreement.findViewById(R.id.tvAgreementAgree));
        // The default is false, so this passes only if agreeing wrote the flag.
        assertTrue(HnPrefUtils.getBoolean(splash.getString(R.string.isRead), false));
        // The list reaches 8 entries only once the category answer has been handled. waitFor keeps
        // running the looper until then, for about 5 s at most.
        assertTrue(waitFor(() -> HnHomeCate.mCateData.size() == 8));
        assertTrue(requested("/video/app/category"));
        assertTrue(requested("/user/app/uploadSign"));

        Intent guideIntent = nextStarted();
        assertEquals(GUIDE, guideIntent.getComponent().getClassName());
        Activity guide = open(guideIntent);
        tap(guide, R.id.tvSkip);
        // The default is true, so this passes only if skipping wrote false.
        assertFalse(HnPrefUtils.getBoolean("SPLASH_FIRST_USE", true));

        Activity type = open(nextStarted());
        View middle = type.findViewById(R.id.lay_middle);
        assertEquals(View.VISIBLE, middle.getVisibility());
        assertTrue(shows(middle, "手机号登录"));
        tap(type, R.id.tv_akey_login);
        assertEquals(LOGIN, nextStarted().getComponent().getClassName());
    }

    @Test
    public void refusingTheAgreementClosesTheApp() {
        Activity splash = launch();
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tvAgreementRefuse));
        // Refusing finishes the splash screen itself; no other screen is checked.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void maintenanceShowsTheMaintenanceScreen() {
        server.setMaintenance(true);
        try {
            Activity splash = launch();
            Intent next = nextStarted();
            // The splash screen hands off to the maintenance screen and finishes itself.
            assertEquals(SystemActivity.class.getName(), next.getComponent().getClassName());
            assertTrue(splash.isFinishing());
            SystemActivity system = open(next);
            assertTrue(shows(system.getWindow().getDecorView(), "系统维护中"));
        } finally {
            server.setMaintenance(false);
        }
    }

    @Test
    public void minimumVersionAboveTheAppForcesTheUpdate() {
        // The config's version answer is changed before launch; setVersion(1, 0) in the finally
        // block restores it for the class's other tests.
        server.setVersion(5, 3);
        try {
            launch();
            assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
            Dialog update = ShadowDialog.getLatestDialog();
            View root = update.getWindow().getDecorView();
            assertTrue(shows(root, "发现新版本"));
            assertTrue(shows(root, "修复已知问题，提升稳定性"));
            assertTrue(shows(root, "退出应用"));
            // the forced update cannot be passed: back does not close it
            update.onBackPressed();
            assertTrue(update.isShowing());
        } finally {
            server.setVersion(1, 0);
        }
    }
}
