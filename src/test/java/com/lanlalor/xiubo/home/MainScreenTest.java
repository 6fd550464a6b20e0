/*
 * Exercises HnMainActivity with stub users whose state differs. User 10001 lacks real-name
 * certification, has not signed in and has unread system messages, 10002 is a certified anchor,
 * and 10003 and 10004 have a sign-in due. Each test opens the main screen through openMain, taps
 * the bottom buttons by id, and reads started intents, shown fragments and dialogs, toasts and the
 * visibility of the dots. Where a test changes shared server state such as maintenance or the mine
 * counts, a finally block puts it back.
 */
package com.lanlalor.xiubo.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.hn.library.HnBaseApplication;
import com.lanlalor.xiubo.HnMainActivity;
import com.lanlalor.xiubo.activity.SystemActivity;
import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.activity.teenager.WriteTeenagerPswAcitivy;
import com.lanlalor.xiubo.dialog.HnMainLiveDialog;
import com.lanlalor.xiubo.dialog.TeenagerDialog;
import com.lanlalor.xiubo.fragment.HnHomeLiveFragment;
import com.lanlalor.xiubo.fragment.HnHomeMineFrag;
import com.lanlalor.xiubo.fragment.HomeVideoFragment;
import com.lanlalor.xiubo.fragment.SessionFragment;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The main screen: its four tabs, the centre button's three actions, the saved tab,
 * the daily sign-in dot, the unread dot and the once-a-day notice.
 */
public class MainScreenTest extends HomeTestBase {

    @Test
    public void theFourTabsShowTheirScreens() {
        HnMainActivity main = openMain("10001");
        // The home tab is the one shown on open.
        assertNotNull("home tab", waitShown(main, HnHomeLiveFragment.class));

        tap(main, R.id.ib_small_video);
        assertNotNull("video tab", waitShown(main, HomeVideoFragment.class));
        // The previous tab's fragment is hidden rather than removed, and shown() skips hidden
        // fragments.
        assertNull(shown(main, HnHomeLiveFragment.class));

        tap(main, R.id.ib_msg);
        assertNotNull("messages tab", waitShown(main, SessionFragment.class));

        tap(main, R.id.ib_mine);
        HnHomeMineFrag mine = waitShown(main, HnHomeMineFrag.class);
        assertNotNull("mine tab", mine);
        // The mine tab shows 10001's nickname once the profile request answers.
        assertTrue(waitFor(() -> showsPart(mine.getView(), "小鹭")));

        tap(main, R.id.ib_home);
        assertNotNull(waitShown(main, HnHomeLiveFragment.class));
        assertNull(shown(main, HnHomeMineFrag.class));
    }

    @Test
    public void theSavedTabIndexIsTheOneTheRestoreSwitchReadsForThatTab() {
        HnMainActivity main = openMain("10001");
        @SuppressWarnings("unchecked")
        ActivityController<HnMainActivity> c = (ActivityController<HnMainActivity>) opened.get(0);
        int[] tabs = {R.id.ib_home, R.id.ib_small_video, R.id.ib_msg, R.id.ib_mine};
        // onCreateNew restores: 0 home, 1 short video, 2 messages, 3 mine
        for (int expected = 0; expected < tabs.length; expected++) {
            tap(main, tabs[expected]);
            Bundle saved = new Bundle();
            c.saveInstanceState(saved);
            // The default -1 makes a missing key fail rather than pass for the home tab's 0.
            assertEquals(expected, saved.getInt("mLastIndex", -1));
        }
    }

    @Test
    public void centreButtonOffersGoLiveRecordAndPublish() {
        grantMedia();
        onWifi();
        HnMainActivity main = openMain("10002");

        tap(main, R.id.ib_center);
        HnMainLiveDialog dialog = waitDialog(main, HnMainLiveDialog.class);
        assertNotNull(dialog);
        tap(dialog.getDialog().findViewById(R.id.tvPublish));
        Intent publish = nextStarted();
        assertEquals("com.lanlalor.xiubo.activity.HnPublishActivity", publish.getComponent().getClassName());
        // The publish action starts the publish screen with isPublish set.
        assertTrue(publish.getBooleanExtra("isPublish", false));

        tap(main, R.id.ib_center);
        tap(waitDialog(main, HnMainLiveDialog.class).getDialog().findViewById(R.id.tvVideo));
        // Recording opens the video record screen, which lives in another package.
        assertEquals("com.dalriro.activity.TXVideoRecordActivity", nextScreen());

        // a certified anchor: the server gives the last live settings, then the before-live screen opens
        tap(main, R.id.ib_center);
        tap(waitDialog(main, HnMainLiveDialog.class).getDialog().findViewById(R.id.tvLive));
        // For a certified anchor the app fetches the last live settings first and passes them to
        // the setup screen as "bean".
        assertTrue(waitFor(() -> requested("/live/anchor/getLiveInfo")));
        Intent live = nextStarted();
        assertEquals("com.lanlalor.xiubo.activity.HnBeforeLiveSettingActivity", live.getComponent().getClassName());
        assertNotNull(live.getSerializableExtra("bean"));
    }

    @Test
    public void goingLiveWithoutRealNameLeadsToCertification() {
        grantMedia();
        onWifi();
        HnMainActivity main = openMain("10001");
        tap(main, R.id.ib_center);
        tap(waitDialog(main, HnMainLiveDialog.class).getDialog().findViewById(R.id.tvLive));
        Intent next = nextStarted();
        assertNotNull(next);
        // Without real-name certification, going live opens the certification screen instead of
        // the setup screen.
        assertEquals("com.lanlalor.xiubo.activity.auth.AuthReadyAct", next.getComponent().getClassName());
    }

    @Test
    public void signInDotAndUnreadDotFollowTheServer() {
        // 10001 has not signed in today and has 2 unread system messages
        HnMainActivity main = openMain("10001");
        // The dot follows the server's sign-in state, so the test waits for that request before
        // checking it.
        assertTrue(waitFor(() -> requested("/user/signin/state")));
        assertTrue(waitFor(() -> main.mTvSign.getVisibility() == View.VISIBLE));
        assertTrue(waitFor(() -> main.mTvNewMsg.getVisibility() == View.VISIBLE));
        // The server confirms 10001 has not signed in, which is why the sign dot shows.
        assertFalse(server.homeApi.signedToday(server, "10001"));
    }

    private HnMainActivity signInDue(String userId) {
        HnMainActivity main = openMain(userId);
        assertTrue(waitFor(() -> main.mTvSign.getVisibility() == View.VISIBLE));
        // The teen-mode offer is open on top, so it is closed first; the sign-in popup is expected
        // after it.
        tap(waitDialog(main, TeenagerDialog.class).getDialog().findViewById(R.id.tvClose));
        assertTrue(waitFor(() -> main.mPopWindow != null && main.mPopWindow.isShowing()));
        return main;
    }

    @Test
    public void aDueSignInIsMadeFromItsPopupOnceADay() {
        // 10003 has not signed in today: once the teen mode offer is closed, the popup says so, a tap signs in
        HnMainActivity main = signInDue("10003");
        assertTrue(showsPart(main.mPopWindow.getContentView(), "今日还未签到"));
        // Tapping the popup's content is what sends the sign-in.
        tap(main.mPopWindow.getContentView());
        assertTrue(toastShown("签到成功"));
        assertTrue(server.homeApi.signedToday(server, "10003"));
        assertFalse(main.mPopWindow.isShowing());
        assertTrue(waitFor(() -> main.mTvSign.getVisibility() == View.GONE));
        // Closes the first user's screens and clears opened, so the second user's main screen is
        // the only one left open.
        closeScreens();

        // 10004 signed in on another device meanwhile: the server credits a day once, the dot stays
        HnMainActivity other = signInDue("10004");
        // The server records 10004's sign-in before the tap, so the tap's request gets the
        // already-signed answer and the dot stays on.
        server.homeApi.signIn(server, "10004");
        tap(other.mPopWindow.getContentView());
        assertTrue(toastShown("今天已经签到过了"));
        assertEquals(View.VISIBLE, other.mTvSign.getVisibility());
    }

    @Test
    public void signedInUserWithNothingUnreadSeesNoDots() {
        // With no system messages unread and 10002 already signed in, neither dot has a reason to
        // show.
        server.homeApi.setSystemUnread(server, "10002", 0);
        HnMainActivity main = openMain("10002");
        assertTrue(waitFor(() -> requested("/user/chat/unreadNum")));
        // Waits past the unread answer so that a dot shown late would already be visible.
        settle(500);
        assertEquals(View.GONE, main.mTvSign.getVisibility());
        assertEquals(View.GONE, main.mTvNewMsg.getVisibility());
    }

    @Test
    public void anUnreadRentOrderKeepsTheMineDotAfterSigningIn() {
        server.homeApi.setSystemUnread(server, "10002", 0);
        server.homeApi.setMineUnread(server, "10002", 1, 0);
        try {
            HnMainActivity main = openMain("10002");
            // both answers in, whichever came first: the signed-in state does not hide the order's dot
            assertTrue(waitFor(() -> main.isUnreadMineOrder && !main.isZhiboCheck));
            settle(300);
            // The same dot marks the unread order, so it stays visible although the user has
            // signed in.
            assertEquals(View.VISIBLE, main.mTvSign.getVisibility());
        } finally {
            // Puts the mine counts back to zero so other tests with 10002 see no order.
            server.homeApi.setMineUnread(server, "10002", 0, 0);
        }
    }

    @Test
    public void teenModeOfferShowsOnceADayAndLeadsToItsPassword() {
        HnMainActivity main = openMain("10001");
        TeenagerDialog teen = waitDialog(main, TeenagerDialog.class);
        assertNotNull("teen mode offer", teen);
        tap(teen.getDialog().findViewById(R.id.tvEnterTeen));
        assertEquals(WriteTeenagerPswAcitivy.class.getName(), nextScreen());
        // Entering teen mode closes the offer.
        assertTrue(waitFor(() -> shown(main, TeenagerDialog.class) == null));
        closeScreens();

        // A second main screen on the same day, with no new login, must not offer teen mode again.
        HnMainActivity again = start(new Intent(app(), HnMainActivity.class));
        settle(300);
        assertNull(shown(again, TeenagerDialog.class));
    }

    @Test
    public void backTwiceWithinASecondLeavesTheApp() {
        HnMainActivity main = openMain("10002");
        main.onBackPressed();
        assertTrue(toastShown("再按一次退出"));
        assertFalse(main.isFinishing());

        // more than a second later (the app reads the wall clock): it asks again
        settle(1100);
        ShadowToast.reset();
        main.onBackPressed();
        assertTrue(toastShown("再按一次退出"));
        assertFalse(main.isFinishing());

        // This press comes straight after the last, within a second, so the screen finishes.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void aLostConfigIsFetchedAgainOnResumeAndMaintenanceClosesTheMainScreen() {
        HnMainActivity main = openMain("10002");
        ActivityController<? extends Activity> screen = opened.get(opened.size() - 1);
        // The config is cleared and maintenance switched on, so the resume has to fetch the config
        // again and gets the maintenance flag.
        HnBaseApplication.setmConfig(null);
        server.setMaintenance(true);
        try {
            screen.pause().resume(); // also restarts the socket service through its own screen
            Intent next;
            do {
                next = nextStarted();
            } while (next != null && !SystemActivity.class.getName().equals(next.getComponent().getClassName()));
            assertNotNull(next);
            assertTrue(main.isFinishing());
            // The refetched config carries the maintenance status "Y" that closed the main screen.
            assertEquals("Y", HnBaseApplication.getmConfig().getSystem_maintenance_status());
        } finally {
            server.setMaintenance(false);
        }
    }
}
