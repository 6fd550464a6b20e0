/*
 * Registers accounts through RegisterActivity against the stub server and checks the result that
 * goes back to the login screen. register() walks the form through its failing checks (agreement
 * not ticked, passwords that differ) to the success dialog, finds the new user in the server's
 * state by phone number, and checks the activity's result extras. The first test stops there; the
 * second starts registration from the login screen, delivers that result to it, logs in with the
 * filled-in ID and password, and waits for the main screen's dating page.
 */
package com.lanlalor.xiubo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.hn.library.user.UserManager;
import com.lanlalor.xiubo.activity.RegisterActivity;

import org.junit.Test;
import com.lanlalor.xiubo.fragment.homeLive.HnNearAppointSimpleFragment;
import com.lanlalor.xiubo.home.HomeTestBase;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import stubserver.State;

/**
 * Register an account; its ID and password come back to the login screen's ID form. Logged in by them, it is an
 * account user (the config's identity "3", for which settings offer 修改密码).
 */
public class RegisterTest extends AppTestBase {

    /** Fills the form and registers; answers the register screen once it has closed with its result. */
    private static RegisterActivity register(RegisterActivity register, String phone) {
        // The SMS code requested here is typed into etInviteCode.
        type(register, R.id.etPhone, phone);
        tap(register, R.id.mBtnSendCode);
        assertTrue(waitFor(() -> server.lastSmsCode(phone) != null));
        type(register, R.id.etInviteCode, server.lastSmsCode(phone));
        type(register, R.id.etNickName, "新朋友");
        type(register, R.id.et_password, "abc123");
        // The mismatch is set on purpose: the first confirm fails on the agreement before the
        // passwords are compared, and the second, with the agreement ticked, fails on the
        // mismatch.
        type(register, R.id.et_password_again, "abc124");
        tap(register, R.id.btn_confirm);
        assertTrue(toastShown(register.getString(R.string.please_agreement)));
        tap(register, R.id.ivAgree);
        tap(register, R.id.btn_confirm);
        assertTrue(toastShown("两次输入的密码不一致"));

        // With matching passwords the third confirm reaches the server, which answers with the
        // success dialog.
        type(register, R.id.et_password_again, "abc123");
        tap(register, R.id.btn_confirm);
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        Dialog done = ShadowDialog.getLatestDialog();
        View root = done.getWindow().getDecorView();
        assertTrue(shows(root, "注册成功"));

        String newId = null;
        synchronized (server.state) {
            // Users are matched by phone number, and the loop keeps the last match, so each test
            // uses its own number.
            for (State.User u : server.state.users.values()) {
                if (phone.equals(u.phone)) newId = u.id;
            }
            assertNotNull(newId);
            assertEquals("新朋友", server.state.users.get(newId).nickname());
            assertEquals("abc123", server.state.users.get(newId).password);
        }
        assertTrue(shows(root, "您的账号ID为" + newId));
        // The dialog's right button closes the register screen with RESULT_OK and the new ID and
        // password as the userId and passWord extras.
        tap(done.findViewById(com.hn.library.R.id.mTvRight));
        assertTrue(register.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());
        assertEquals(newId, shadowOf(register).getResultIntent().getStringExtra("userId"));
        assertEquals("abc123", shadowOf(register).getResultIntent().getStringExtra("passWord"));
        return register;
    }

    @Test
    public void registerMakesAnAccountAndAnswersItsId() {
        RegisterActivity screen = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        register(screen, "13900000009");
    }

    @Test
    public void theNewAccountLogsInFromTheLoginScreen() {
        Activity login = open(LOGIN);
        tap(login, R.id.tvRegister);
        Intent started = nextStarted();
        assertEquals(RegisterActivity.class.getName(), started.getComponent().getClassName());
        RegisterActivity screen = register(open(started), "13900000008");
        Intent result = shadowOf(screen).getResultIntent();

        // receiveResult hands the register screen's result to the login screen, as a return from
        // it would; the two checks after it show that the fields are filled from those extras.
        shadowOf(login).receiveResult(started, Activity.RESULT_OK, result);
        String newId = result.getStringExtra("userId");
        assertEquals(newId, ((TextView) login.findViewById(R.id.et_phone)).getText().toString());
        assertEquals("abc123", ((TextView) login.findViewById(R.id.mEdPassword)).getText().toString());
        tap(login, R.id.ivAgree);
        tap(login, R.id.mTvLogin);
        Intent home = nextStarted();
        assertEquals(MAIN, home.getComponent().getClassName());
        assertEquals(newId, UserManager.getInstance().getUser().getUser_id());
        assertEquals("3", UserManager.getInstance().getUser().getUser_identity());
        // its main screen opens, the dating page offering the new account its dating form
        HnMainActivity main = (HnMainActivity) open(home);
        // The main screen has to be opened from the intent, and the wait lets its home pages load
        // until the dating fragment is shown.
        assertTrue(waitFor(() -> HomeTestBase.shown(main, HnNearAppointSimpleFragment.class) != null));
        assertFalse(main.isFinishing());
    }
}
