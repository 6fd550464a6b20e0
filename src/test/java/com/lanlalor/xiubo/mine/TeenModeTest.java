/*
 * Walks the teenager mode flow: turning it on from settings through two password screens, and
 * starting the password screens directly with the extras the flow passes, psw for the first entry
 * and isOpen for turning off. The mode is checked both in UserManager's teen state and in the
 * server profile's junior_mode field. juniorRequests counts requests to the junior mode path, so a
 * mismatch can be shown to send nothing.
 */
package com.lanlalor.xiubo.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.hn.library.user.UserManager;
import com.lanlalor.xiubo.HnMainActivity;
import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.activity.HnSettingActivity;
import com.lanlalor.xiubo.activity.teenager.TeenagerActivity;
import com.lanlalor.xiubo.activity.teenager.TeenagerMainActivity;
import com.lanlalor.xiubo.activity.teenager.WriteTeenagerPswAcitivy;
import com.lanlalor.xiubo.activity.teenager.WriteTeenagerPswAgainAcitivy;

import org.junit.Test;

/**
 * Teenager mode (settings → 青少年模式): a 4-digit password set twice turns it on at the server, the same
 * password turns it off, another one is refused.
 */
public class TeenModeTest extends MineTestBase {

    private static String juniorMode(String userId) {
        return profile(userId, "junior_mode");
    }

    private static long juniorRequests() {
        // Each recorded request is split on spaces and its second part compared with the path, so
        // only that exact path is counted.
        return server.requests().stream().filter(r -> r.split(" ")[1].equals("/user/profile/juniorMode")).count();
    }

    @Test
    public void passwordTwiceTurnsTeenModeOn() {
        // Local state is set to N first, so the teen screen offers to turn the mode on.
        UserManager.getInstance().setTeenState("N");
        HnMainActivity main = openMain("10001");
        HnSettingActivity set = openSettings(main);

        tap(set, R.id.rlTeen);
        TeenagerActivity teen = next(TeenagerActivity.class);
        assertEquals(teen.getString(R.string.teens_open), teen.tvCommit.getText().toString());
        tap(teen.tvCommit);
        WriteTeenagerPswAcitivy first = next(WriteTeenagerPswAcitivy.class);
        assertEquals("设置密码", first.tvPswTitle.getText().toString());
        // No confirm tap: entering four digits itself starts the next screen, and the same holds
        // for the second entry.
        first.etPsw.setText("1234");
        WriteTeenagerPswAgainAcitivy again = next(WriteTeenagerPswAgainAcitivy.class);
        again.etPsw.setText("1234");

        Intent teenMain = nextStarted();
        assertEquals(TeenagerMainActivity.class.getName(), teenMain.getComponent().getClassName());
        assertEquals("Y", UserManager.getInstance().getTeenState());
        assertEquals("Y", juniorMode("10001"));
        // Turning the mode on finishes the main screen; the teen main screen takes its place.
        assertTrue(main.isFinishing());
    }

    @Test
    public void mismatchedSecondPasswordAsksNothing() {
        login("10003");
        long asked = juniorRequests();
        // The psw extra carries the first entry, as the first password screen would pass it.
        WriteTeenagerPswAgainAcitivy again = start(new Intent(app(), WriteTeenagerPswAgainAcitivy.class)
                .putExtra("psw", "1234"));
        again.etPsw.setText("4321");
        assertTrue(toastShown("密码不一致"));
        settle(300);
        assertEquals(asked, juniorRequests());
    }

    @Test
    public void onlyTheSamePasswordTurnsTeenModeOff() {
        login("10007");
        WriteTeenagerPswAgainAcitivy on = start(new Intent(app(), WriteTeenagerPswAgainAcitivy.class)
                .putExtra("psw", "2468"));
        on.etPsw.setText("2468");
        assertTrue(waitFor(() -> "Y".equals(UserManager.getInstance().getTeenState())));
        assertEquals("Y", juniorMode("10007"));
        // Clears the starts from turning on, so nextStarted later sees only the start caused by
        // turning off.
        drainStarted();

        WriteTeenagerPswAcitivy off = start(new Intent(app(), WriteTeenagerPswAcitivy.class)
                .putExtra("isOpen", true));
        assertEquals("输入监护密码", off.tvPswTitle.getText().toString());
        off.etPsw.setText("1357");
        assertTrue(toastShown("密码错误"));
        assertEquals("Y", juniorMode("10007"));

        settle(1100); // a second try within a second is dropped
        off.etPsw.setText("2468");
        Intent home = nextStarted();
        assertEquals(HnMainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("N", juniorMode("10007"));
        assertEquals("N", UserManager.getInstance().getTeenState());
    }
}
