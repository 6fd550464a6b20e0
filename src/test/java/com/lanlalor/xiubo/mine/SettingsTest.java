package com.lanlalor.xiubo.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.hn.library.user.UserConstant;
import com.hn.library.utils.HnPrefUtils;
import com.lanlalor.xiubo.HnMainActivity;
import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.activity.ChangePwActivity;
import com.lanlalor.xiubo.activity.HnLoginTypeSelectActivity;
import com.lanlalor.xiubo.activity.HnSettingActivity;
import com.lanlalor.xiubo.fragment.HnHomeMineFrag;
import com.lanlalor.xiubo.home.HomeTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The settings screen reached from the mine tab: logging out (job 1.6) and changing the password (job 1.8).
 */
public class SettingsTest extends HomeTestBase {

    /** The mine tab of the logged-in user, then its settings screen. */
    private HnSettingActivity openSettings(HnMainActivity main) {
        tap(main, R.id.ib_mine);
        HnHomeMineFrag mine = waitShown(main, HnHomeMineFrag.class);
        assertTrue(waitFor(() -> mine.mUserInfo != null));
        drainStarted();
        tap(mine.getView().findViewById(R.id.mIvSet));
        Intent set = nextStarted();
        assertEquals(HnSettingActivity.class.getName(), set.getComponent().getClassName());
        return start(set);
    }

    private static String tokenOf(String userId) {
        synchronized (server.state) {
            for (java.util.Map.Entry<String, String> e : server.state.tokens.entrySet()) {
                if (e.getValue().equals(userId)) {
                    return e.getKey();
                }
            }
            return null;
        }
    }

    private static String passwordOf(String userId) {
        synchronized (server.state) {
            return server.state.users.get(userId).password;
        }
    }

    /** Fills both fields, confirms, and answers whether the toast with the text shows. */
    private static boolean confirmShows(ChangePwActivity pw, String first, String again, String toast) {
        ShadowToast.reset();
        type(pw, R.id.et_password, first);
        type(pw, R.id.et_password_again, again);
        tap(pw, R.id.btn_confirm);
        return toastShown(toast);
    }

    @Test
    public void logoutEndsTheSessionAndOpensTheLoginScreen() {
        HnMainActivity main = openMain("10001");
        HnSettingActivity set = openSettings(main);
        assertNotNull(tokenOf("10001"));

        tap(set, R.id.rlLoginOut);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        tap(ask.findViewById(R.id.mTvRight));

        Intent login = nextStarted();
        assertEquals(HnLoginTypeSelectActivity.class.getName(), login.getComponent().getClassName());
        // the stored session is blanked (UserManager.clear keeps the user in memory)
        assertEquals("", HnPrefUtils.getString(UserConstant.USER_INFO, "x"));
        assertEquals("", HnPrefUtils.getString(UserConstant.TOKEN, "x"));
        assertNull(tokenOf("10001"));
        assertTrue(main.isFinishing());
        assertTrue(set.isFinishing());
    }

    @Test
    public void changePasswordSavesTheNewPassword() {
        HnMainActivity main = openMain("10001");
        HnSettingActivity set = openSettings(main);
        assertEquals(View.VISIBLE, set.rlChangePw.getVisibility());
        tap(set.rlChangePw);
        Intent next = nextStarted();
        assertEquals(ChangePwActivity.class.getName(), next.getComponent().getClassName());
        ChangePwActivity pw = start(next);

        type(pw, R.id.et_password, " abc12345 ");
        type(pw, R.id.et_password_again, "abc12345");
        tap(pw, R.id.btn_confirm);
        assertTrue(toastShown("修改成功"));
        assertEquals("abc12345", passwordOf("10001"));
        assertTrue(pw.isFinishing());
    }

    @Test
    public void changePasswordChecksTheFieldsBeforeAsking() {
        login("10003");
        ChangePwActivity pw = start(new Intent(app(), ChangePwActivity.class));
        String rule = "密码长度为6-16位，不包含空格，不能为纯数字或纯英文";
        int asked = server.requests().size();

        assertTrue(confirmShows(pw, "", "", rule));
        // spaces around do not count: 3 letters are too short
        assertTrue(confirmShows(pw, " abc  ", " abc  ", rule));
        assertTrue(confirmShows(pw, "abcdef12", "", "请再次确密码"));
        assertTrue(confirmShows(pw, "abcdef12", "abcdef13", "两次输入的密码不一致"));

        settle(300);
        assertEquals(asked, server.requests().size());
        assertEquals("654321", passwordOf("10003"));
        assertFalse(pw.isFinishing());
    }
}
