/*
 * Checks the followed-anchors live list against the stub server. The follow helper calls
 * HnUserControl and blocks on waitFor until either listener callback fills a one-slot array, so
 * each test reads the server's answer or error message as a plain string. The tests show the list
 * in two places: the mine tab's strip and MyFollowLiveActivity both list anchors 10004 and 10005,
 * and their cards start the audience room. Follow and unfollow tests then check the stub's
 * counters and the list screen's reaction to an HnFollowEvent. Every test logs in first through
 * openMain or login from HomeTestBase.
 */
package com.lanlalor.xiubo.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.lanlalor.xiubo.HnMainActivity;
import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.activity.MyFollowLiveActivity;
import com.lanlalor.xiubo.fragment.HnHomeMineFrag;
import com.lanlalor.xiubo.model.bean.HnHomeHotBean;
import com.peltabex.livelibrary.control.HnUserControl;
import com.peltabex.livelibrary.model.event.HnFollowEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/**
 * The followed anchors' live list: the mine tab's strip and MyFollowLiveActivity, joining a room
 * from it, and following / unfollowing as the server keeps it.
 */
public class FollowLiveTest extends HomeTestBase {

    /**
     * Maps adapter items to their user ids so whole lists compare in order; every item must be an
     * HnHomeHotBean.ItemsBean or the cast throws.
     */
    private static List<String> ids(List<?> items) {
        List<String> ids = new ArrayList<>();
        for (Object o : items) {
            ids.add(((HnHomeHotBean.ItemsBean) o).getUser_id());
        }
        return ids;
    }

    /** The follow call's answer: the server message on success, "error:" + message on failure. */
    private static String follow(boolean add, String uid) {
        // A one-element array lets the anonymous listener hand its answer out of the callback;
        // null means no answer yet, which is what the wait below polls on.
        String[] result = new String[1];
        HnUserControl.OnUserOperationListener l = new HnUserControl.OnUserOperationListener() {
            @Override
            public void onSuccess(String u, Object obj, String response) {
                result[0] = response;
            }

            @Override
            public void onError(String u, int errCode, String msg) {
                result[0] = "error:" + msg;
            }
        };
        if (add) {
            HnUserControl.addFollow(uid, null, l);
        } else {
            HnUserControl.cancelFollow(uid, l);
        }
        // The wait's own result is not checked: if no callback arrives in time, null comes back
        // and the caller's comparison fails instead.
        waitFor(() -> result[0] != null);
        return result[0];
    }

    @Test
    public void mineTabListsFollowedAnchorsOnAirAndOpensTheirRooms() {
        HnMainActivity main = openMain("10001");
        tap(main, R.id.ib_mine);
        HnHomeMineFrag mine = waitShown(main, HnHomeMineFrag.class);
        // User 10001's fixture has two followed anchors on air, and the wait passes only once the
        // adapter holds them in the order 10004 then 10005.
        assertTrue(waitFor(() -> ids(mine.followLiveAdapter.getData()).equals(List.of("10004", "10005"))));
        // the strip draws both, side by side; a row opens the anchor's room
        assertNotNull(item(mine.mRvFollowLive, 0));
        // Row 1 is 10005 by the order checked above; tapping it only records the started intent,
        // which nextStarted then takes.
        tap(item(mine.mRvFollowLive, 1));
        Intent fromStrip = nextStarted();
        assertEquals("com.peltabex.livelibrary.ui.audience.activity.HnAudienceActivity", fromStrip.getComponent().getClassName());
        assertEquals(2, mine.mRvFollowLive.getChildCount());

        // The care row opens the full list screen; the intent is only recorded, so start() builds
        // the activity from it.
        tap(mine.mLLCare);
        Intent list = nextStarted();
        assertEquals(MyFollowLiveActivity.class.getName(), list.getComponent().getClassName());
        MyFollowLiveActivity follows = start(list);
        // mItems stays null until the list request answers, hence the null check inside the wait.
        assertTrue(waitFor(() -> follows.mItems != null && ids(follows.mItems).equals(List.of("10004", "10005"))));
        View card = item(follows.mRecyclerView, 1);
        // Row 1 is anchor 10005, whose card shows this nickname.
        assertTrue(showsPart(card, "主播大壮"));
        tap(card.findViewById(R.id.fiv_live_logo));
        Intent room = nextStarted();
        assertEquals("com.peltabex.livelibrary.ui.audience.activity.HnAudienceActivity", room.getComponent().getClassName());
        // 10005's room is the paid one, so its intent carries "1", as in the hot-list test of paid
        // rooms.
        assertEquals("1", room.getStringExtra("anchor_live_pay"));
    }

    @Test
    public void followAndUnfollowChangeTheListAndTheCounts() {
        login("10001");
        // Before this call 10006 has no fans and 10001 follows two anchors, so a successful follow
        // should make the counts 1 and 3.
        assertEquals("关注成功", follow(true, "10006"));
        assertTrue(server.homeApi.follows(server, "10001", "10006"));
        // Reading under server.state's monitor keeps these checks from interleaving with any code
        // that locks the same object.
        synchronized (server.state) {
            assertEquals("1", server.user("10006").profile.get("user_fans_total").getAsString());
            assertEquals("3", server.user("10001").profile.get("user_follow_total").getAsString());
        }
        MyFollowLiveActivity follows = start(new Intent(app(), MyFollowLiveActivity.class));
        // 10006 is on air, so following it grows the list from two rooms to three.
        assertTrue(waitFor(() -> follows.mItems != null && follows.mItems.size() == 3));

        assertEquals("已取消关注", follow(false, "10006"));
        // The open screen hears of the unfollow through this HnFollowEvent on the default
        // EventBus; the wait then checks that it removed 10006 and kept the other two in order.
        EventBus.getDefault().post(new HnFollowEvent("10006", false));
        assertTrue(waitFor(() -> ids(follows.mItems).equals(List.of("10004", "10005"))));
        synchronized (server.state) {
            assertEquals("0", server.user("10006").profile.get("user_fans_total").getAsString());
        }
    }

    @Test
    public void followRulesAreKeptByTheServer() {
        login("10001");
        // Each broken rule comes back through onError, so follow() returns the message with the
        // "error:" prefix: following oneself, following twice, unfollowing someone not followed,
        // and an unknown id.
        assertEquals("error:不能关注自己", follow(true, "10001"));
        assertEquals("error:已经关注过了", follow(true, "10004"));
        assertEquals("error:还没有关注", follow(false, "10007"));
        assertEquals("error:用户不存在", follow(true, "99999"));
        // The refused second follow of 10004 leaves that user on the server.
        assertNotNull(server.user("10004"));
    }

    @Test
    public void emptyFollowListShowsTheEmptyView() {
        // User 10007 follows nobody, so the list request answers with no rooms.
        login("10007");
        MyFollowLiveActivity follows = start(new Intent(app(), MyFollowLiveActivity.class));
        assertTrue(waitFor(() -> follows.viewEmpty.getVisibility() == View.VISIBLE));
        // mItems is read without a null check, so this expects the screen to hold an empty list,
        // not null, after an empty answer.
        assertTrue(follows.mItems.isEmpty());
    }
}
