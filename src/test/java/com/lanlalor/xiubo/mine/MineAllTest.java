/*
 * Opens the mine tab's all hub for a user through openAll. Each test taps a hub entry and checks
 * which activity the app starts next, reading started intents in order. The promoter test changes
 * the fake server's profile for 10007 before its openAll, so the hub loads the changed user.
 */
package com.lanlalor.xiubo.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.hn.library.global.NetConstant;
import com.hn.library.user.UserManager;
import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.activity.HnFansContributeListActivity;
import com.lanlalor.xiubo.activity.HnMineAchievementActivity;
import com.lanlalor.xiubo.activity.HnMyGiftActivity;
import com.lanlalor.xiubo.activity.HnWebActivity;
import com.lanlalor.xiubo.activity.MineAllActivity;
import com.lanlalor.xiubo.activity.hnMyGiftValueActivity;

import org.junit.Test;

/**
 * The "all" hub, mine → 全部: the real-name state from the server, and the entries that open the
 * gift records, gift value, achievements and the user's contribution list; inviting needs a promoter.
 */
public class MineAllTest extends MineTestBase {

    @Test
    public void hubShowsTheRealNameStateAndOpensItsEntries() {
        MineAllActivity all = openAll("10001");
        TextView state = all.findViewById(R.id.tvState);
        // The state label is filled from a server reply, so waitFor polls for the text instead of
        // reading it once.
        assertTrue(waitFor(() -> "未认证".contentEquals(state.getText())));

        tap(all, R.id.tvGiftRecord);
        assertEquals(HnMyGiftActivity.class.getName(), nextScreen());
        tap(all, R.id.tvMyGiftNum);
        assertEquals(hnMyGiftValueActivity.class.getName(), nextScreen());
        tap(all, R.id.tvAchievement);
        assertEquals(HnMineAchievementActivity.class.getName(), nextScreen());
        tap(all, R.id.tvGongXianBang);
        // nextStarted is used instead of nextScreen because the userId extra must be read as well
        // as the class; it carries the hub owner's id.
        Intent contribution = nextStarted();
        assertEquals(HnFansContributeListActivity.class.getName(), contribution.getComponent().getClassName());
        assertEquals("10001", contribution.getStringExtra("userId"));
    }

    @Test
    public void onlyAPromoterInvitesFriends() {
        MineAllActivity all = openAll("10001");
        tap(all, R.id.tvInvite);
        assertTrue(toastShown("您还不是推广员哦 ~ "));
        // Gives any late start time to be queued before the check that nothing was started.
        settle(200);
        assertNull(shadowOf(app()).getNextStartedActivity());

        // The profile is shared with the server thread, so it is edited under the server.state
        // lock that profile() also reads under; the invite code is what makes 10007 a promoter
        // here.
        synchronized (server.state) {
            server.state.users.get("10007").profile.addProperty("user_invite_code", "K7Q2");
        }
        MineAllActivity promoter = openAll("10007");
        tap(promoter, R.id.tvInvite);
        Intent page = nextStarted();
        assertEquals(HnWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(NetConstant.BASE_Shop_H5 + "/invitation?access_token=" + UserManager.getInstance().getToken(),
                page.getStringExtra("url"));
    }
}
