package com.lanlalor.xiubo.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.activity.HnSearchUserOrLiveActivity;
import com.lanlalor.xiubo.activity.HnUserHomeActivity;
import com.lanlalor.xiubo.dialog.HnDelBlackReportDialog;
import com.lanlalor.xiubo.fragment.search.HnSearchUserFragment;
import com.lanlalor.xiubo.home.HomeTestBase;

import org.junit.Test;

/**
 * A user's home page (job 7.5), opened from the user search: follow / unfollow and block / unblock as the
 * server keeps them.
 */
public class UserHomeTest extends HomeTestBase {

    /** Searches the users for the keyword and opens the first result's home page. */
    private HnUserHomeActivity openFromSearch(String keyword, String uid) {
        HnSearchUserOrLiveActivity results = start(new Intent(app(), HnSearchUserOrLiveActivity.class)
                .putExtra("keyWord", keyword));
        results.mViewPager.setCurrentItem(1);
        HnSearchUserFragment users = waitShown(results, HnSearchUserFragment.class);
        assertTrue(waitFor(() -> users.mData.size() == 1 && uid.equals(users.mData.get(0).getUser_id())));
        tap(item(users.mRecyclerView, 0));
        Intent next = nextStarted();
        assertEquals(HnUserHomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(uid, next.getStringExtra("uid"));
        HnUserHomeActivity home = start(next);
        assertTrue(waitFor(() -> home.mUserInfo != null && uid.equals(home.mUserInfo.getUser_id())));
        return home;
    }

    private static boolean follows(String follower, String uid) {
        return server.homeApi.follows(server, follower, uid);
    }

    @Test
    public void followAndUnfollowFromTheHomePage() {
        login("10001");
        assertFalse(follows("10001", "10006"));
        HnUserHomeActivity home = openFromSearch("安安", "10006");
        TextView focus = home.findViewById(R.id.mTvFocus);
        assertTrue(showsPart(home.getWindow().getDecorView(), "主播安安"));
        assertEquals("关注", focus.getText().toString());

        tap(focus);
        assertTrue(waitFor(() -> follows("10001", "10006") && "已关注".equals(focus.getText().toString())));
        assertTrue(toastShown("关注成功"));

        assertTrue(waitFor(focus::isEnabled));
        tap(focus);
        assertTrue(waitFor(() -> !follows("10001", "10006") && "关注".equals(focus.getText().toString())));
    }

    @Test
    public void blockAndUnblockFromTheHomePageMenu() {
        login("10001");
        HnUserHomeActivity home = openFromSearch("安安", "10006");

        tap(home, com.luskk.jskg.R.id.mIvMore);
        HnDelBlackReportDialog menu = waitDialog(home, HnDelBlackReportDialog.class);
        TextView black = menu.getDialog().findViewById(R.id.tvBlack);
        assertEquals("加入黑名单", black.getText().toString());
        tap(black);
        assertTrue(waitFor(() -> server.audienceApi.blocked(server, "10001", "10006") && home.mUserInfo.isIs_black()));
        assertTrue(toastShown("拉黑成功"));

        tap(home, com.luskk.jskg.R.id.mIvMore);
        assertTrue(waitFor(() -> {
            HnDelBlackReportDialog d = find(home.getSupportFragmentManager(), HnDelBlackReportDialog.class);
            return d != null && d != menu && d.getDialog() != null && d.getDialog().isShowing();
        }));
        HnDelBlackReportDialog again = find(home.getSupportFragmentManager(), HnDelBlackReportDialog.class);
        TextView unblock = again.getDialog().findViewById(R.id.tvBlack);
        assertEquals("移出黑名单", unblock.getText().toString());
        tap(unblock);
        assertTrue(waitFor(() -> !server.audienceApi.blocked(server, "10001", "10006") && !home.mUserInfo.isIs_black()));
        assertTrue(toastShown("取消拉黑成功"));
    }

    @Test
    public void ownHomePageHasNoFollowChatOrBlockButtons() {
        login("10001");
        HnUserHomeActivity home = start(new Intent(app(), HnUserHomeActivity.class).putExtra("uid", "10001"));
        assertTrue(waitFor(() -> home.mUserInfo != null && "10001".equals(home.mUserInfo.getUser_id())));
        assertEquals(View.GONE, home.findViewById(R.id.mTvFocus).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.mTvChat).getVisibility());
        assertEquals(View.GONE, home.findViewById(com.luskk.jskg.R.id.mIvMore).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.rlMineDeal).getVisibility());
    }
}
