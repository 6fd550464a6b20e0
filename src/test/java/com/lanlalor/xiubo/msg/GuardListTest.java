package com.lanlalor.xiubo.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.model.HnLoginBean;
import com.lanlalor.xiubo.HnMainActivity;
import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.activity.HnGuardFansActivity;
import com.lanlalor.xiubo.activity.HnUserHomeActivity;
import com.lanlalor.xiubo.activity.guardlist.GuardFansFragment;
import com.lanlalor.xiubo.activity.guardlist.GuardListActivity;
import com.lanlalor.xiubo.activity.guardlist.MyGuardFragment;
import com.lanlalor.xiubo.fragment.HnHomeMineFrag;

import org.junit.Test;

/**
 * The guard lists: the mine tab's guard button opens the anchors the user guards and, on the
 * second tab, the users who guard the user; the user's own home page opens the latter too.
 */
public class GuardListTest extends MsgTestBase {

    /** The user (by token) opens a guard of the level for the anchor, as the room's guard sheet does. */
    private static void guard(String token, String anchorId, String level) throws Exception {
        postOk("/user/guardV2/buyGuard", "access_token=" + token + "&anchor_user_id=" + anchorId + "&guard_level_id=" + level);
    }

    @Test
    public void mineTabOpensMyGuardsAndTheUsersGuardingMe() throws Exception {
        HnLoginBean me = login("10001");
        guard(me.getAccess_token(), "10002", "1");
        guard(me.getAccess_token(), "10004", "1");
        guard(tokenOf("10007"), "10001", "2");

        HnMainActivity main = openMain("10001");
        HnHomeMineFrag mine = mineTab(main);
        assertTrue(waitFor(() -> mine.tvGuard.getVisibility() == View.VISIBLE));
        tap(mine.tvGuard);
        Intent next = nextStarted();
        assertEquals(GuardListActivity.class.getName(), next.getComponent().getClassName());
        GuardListActivity list = start(next);

        MyGuardFragment myGuards = waitShown(list, MyGuardFragment.class);
        assertTrue(waitFor(() -> myGuards.getMData().size() == 2));
        View row = item(myGuards.mRecyclerView, 0);
        assertEquals(2, myGuards.mRecyclerView.getChildCount()); // both rows on screen
        assertTrue(showsPart(row, "主播阿杰"));
        assertTrue(showsPart(row, "ID:10002"));
        // a week's guard: the whole days left (7 within the second it was bought)
        assertTrue(shows(row, "6天") || shows(row, "7天"));
        assertTrue(showsPart(myGuards.mRecyclerView, "主播小美"));
        // the row opens the guarded anchor's home page
        tap(row.findViewById(R.id.itemView));
        Intent home = nextStarted();
        assertEquals(HnUserHomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("10002", home.getStringExtra("uid"));

        tap(list, R.id.tvGuardMy);
        slide(list.findViewById(R.id.viewPager));
        GuardFansFragment fansTab = waitShown(list, GuardFansFragment.class);
        assertTrue(waitFor(() -> fansTab.mRecyclerView.getAdapter().getItemCount() == 1
                && showsPart(item(fansTab.mRecyclerView, 0), "土豪阿强")));
        assertTrue(showsPart(item(fansTab.mRecyclerView, 0), "ID:10007"));
        // here the row opens the guard's home page
        tap(item(fansTab.mRecyclerView, 0).findViewById(R.id.itemView));
        assertEquals("10007", nextStarted().getStringExtra("uid"));
    }

    @Test
    public void ownHomePageOpensTheUsersGuardingMe() throws Exception {
        guard(tokenOf("10007"), "10001", "2");
        HnHomeMineFrag mine = mineTab(openMain("10001"));
        drainStarted();
        tap(mine.getView().findViewById(R.id.tv_home));
        Intent own = nextStarted();
        assertEquals(HnUserHomeActivity.class.getName(), own.getComponent().getClassName());
        HnUserHomeActivity home = start(own);
        assertTrue(waitFor(() -> home.mUserInfo != null));
        tap(home, R.id.llGuard);
        Intent next = nextStarted();
        assertEquals(HnGuardFansActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("10001", next.getStringExtra("anchor_id"));
        HnGuardFansActivity fans = start(next);
        assertTrue(waitFor(() -> fans.items.size() == 1));
        assertEquals("10007", fans.items.get(0).getUser_id());
        assertTrue(showsPart(item(fans.mRecycler, 0), "土豪阿强"));
        // what the guard paid: a month's guard (and its renewal, when the other test bought it first)
        View row = item(fans.mRecycler, 0);
        assertTrue(shows(row, "500.00鹭豆") || shows(row, "950.00鹭豆"));
    }

    @Test
    public void noGuardsShowTheEmptyViews() {
        login("10005");
        GuardListActivity list = start(new Intent(app(), GuardListActivity.class));
        MyGuardFragment myGuards = waitShown(list, MyGuardFragment.class);
        assertTrue(waitFor(() -> myGuards.mLoading.getStatus() == HnLoadingLayout.EMPTY));
        tap(list, R.id.tvGuardMy);
        GuardFansFragment fansTab = waitShown(list, GuardFansFragment.class);
        assertTrue(waitFor(() -> fansTab.mLoading.getStatus() == HnLoadingLayout.EMPTY));
    }
}
