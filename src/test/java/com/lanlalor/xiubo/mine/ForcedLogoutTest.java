package com.lanlalor.xiubo.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.hn.library.view.ExitItxDialog;
import com.lanlalor.xiubo.HnMainActivity;
import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.activity.HnLoginActivity;
import com.lanlalor.xiubo.activity.HnLoginTypeSelectActivity;
import com.lanlalor.xiubo.activity.store.PublishDiscStoreActivity;
import com.lanlalor.xiubo.home.HomeTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Forced logout: once the account logs in elsewhere the server answers the old session with
 * c 10001, and the main screen sends the user to the login screen, which says the login has expired;
 * a banned account is answered with c 10077 and the server's reason, which the login screen shows (its login again
 * is refused with the reason, and no main screen opens); an unknown token
 * (c 403) opens the login type screen.
 */
public class ForcedLogoutTest extends HomeTestBase {

    @Test
    public void expiredSessionLeadsToTheLoginScreen() {
        HnMainActivity main = openMain("10001");
        server.loginBean("10001"); // the same account logs in on another device
        drainStarted();

        tap(main, R.id.ib_mine); // the mine tab asks the server with the old token
        Intent login = nextStarted();
        assertEquals(HnLoginTypeSelectActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("登录失效", login.getStringExtra(HnLoginTypeSelectActivity.Toast_Message));

        HnLoginTypeSelectActivity screen = start(login);
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        assertTrue(showsPart(notice.getWindow().getDecorView(), "登录失效"));
        tap(notice.findViewById(R.id.mTvRight));
        assertEquals(View.VISIBLE, screen.layMiddle.getVisibility());
    }

    @Test
    public void aTwoButtonNoticeRunsOnlyTheTappedButtonsCallback() {
        List<String> calls = new ArrayList<>();
        ExitItxDialog notice = new ExitItxDialog.Builder(open(LOGIN_TYPE)).setClickListen(new ExitItxDialog.TwoSelDialog() {
            @Override
            public void leftClick() {
                calls.add("left");
            }

            @Override
            public void rightClick() {
                calls.add("right");
            }
        }).build();
        notice.show();
        tap(notice.findViewById(R.id.mTvLeft));
        assertEquals(List.of("left"), calls);
        assertFalse(notice.isShowing());
    }

    @Test
    public void bannedAccountLeadsToTheLoginScreenWithTheReason() {
        HnMainActivity main = openMain("10003");
        synchronized (server.state) {
            server.state.abnormal.put("10003", "违规直播，封禁7天");
        }
        try {
            tap(main, R.id.ib_mine);
            Intent login = nextStarted();
            assertEquals(HnLoginTypeSelectActivity.class.getName(), login.getComponent().getClassName());
            HnLoginTypeSelectActivity type = start(login);
            Dialog notice = ShadowDialog.getLatestDialog();
            assertTrue(notice.isShowing());
            assertTrue(showsPart(notice.getWindow().getDecorView(), "违规直播，封禁7天"));

            // logging in again with the account's ID and password is refused with the reason
            tap(notice.findViewById(R.id.mTvRight));
            tap(type, R.id.tv_akey_login);
            HnLoginActivity screen = start(nextStarted());
            tap(screen, R.id.tvAccountLogin);
            type(screen, R.id.et_phone, "10003");
            type(screen, R.id.mEdPassword, "654321");
            tap(screen, R.id.ivAgree);
            ShadowToast.reset(); // the mine tab's answer showed the reason too
            tap(screen, R.id.mTvLogin);
            assertTrue(toastShown("违规直播，封禁7天"));
            assertFalse(screen.isFinishing());
            assertNull(nextStarted());
        } finally {
            synchronized (server.state) {
                server.state.abnormal.remove("10003");
            }
        }
    }

    @Test
    public void unknownTokenOpensTheLoginTypeScreen() {
        login("10004");
        drainStarted();
        synchronized (server.state) {
            server.state.tokens.values().remove("10004");
        }
        start(new Intent(app(), PublishDiscStoreActivity.class).putExtra("storeId", "1"));
        assertEquals(HnLoginTypeSelectActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
