package com.lanlalor.xiubo.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.hn.library.loadstate.HnLoadingLayout;
import com.lanlalor.xiubo.HnMainActivity;
import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.activity.NearAppointUserInfoActivity;
import com.lanlalor.xiubo.activity.WhoSeeActivity;
import com.lanlalor.xiubo.fragment.homeLive.HnHomeNearAppointFragment;

import org.junit.Test;

/**
 * Who viewed me (谁看过我 on the dating page): the users who opened the user's card,
 * latest first; a row opens that user's dating card.
 */
public class WhoSeeTest extends MsgTestBase {

    /** The viewer opens the user's home page on their own device. */
    private static void view(String viewer, String userId) throws Exception {
        postOk("/user/profile/detail", "access_token=" + tokenOf(viewer) + "&user_id=" + userId);
    }

    /** Opens the main screen, swipes to the dating page and taps its 谁看过我. */
    private WhoSeeActivity openWhoSee(String userId) {
        HnMainActivity main = openMain(userId);
        swipeTo(main, "交友");
        tap(waitShown(main, HnHomeNearAppointFragment.class).getView().findViewById(R.id.tvWhoSee));
        Intent next = nextStarted();
        assertEquals(WhoSeeActivity.class.getName(), next.getComponent().getClassName());
        return start(next);
    }

    @Test
    public void listsWhoViewedMeLatestFirstAndOpensTheirCard() throws Exception {
        view("10002", "10001");
        view("10007", "10001");
        WhoSeeActivity who = openWhoSee("10001");
        assertTrue(waitFor(() -> who.values.size() == 2));
        assertEquals("10007", who.values.get(0).getUser_id());
        assertEquals("10002", who.values.get(1).getUser_id());
        View first = item(who.mRecycler, 0);
        assertTrue(showsPart(first, "土豪阿强"));
        assertTrue(showsPart(first, "看了我"));

        tap(first);
        Intent next = nextStarted();
        assertEquals(NearAppointUserInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("10007", next.getStringExtra("userId"));
    }

    @Test
    public void noVisitorsShowTheEmptyViewAndOwnViewsDoNotCount() throws Exception {
        view("10005", "10005");
        WhoSeeActivity who = openWhoSee("10005");
        assertTrue(waitFor(() -> who.mLoading.getStatus() == HnLoadingLayout.EMPTY));
        assertTrue(who.values.isEmpty());
    }
}
