/*
 * Tests a user's home page reached through the user search, checking each action against the test
 * server's own records: follow state through homeApi, block state and stored reports through
 * audienceApi, and chat through the request log. openFromSearch starts the search screen, switches
 * its pager to the users page, taps the only result, and starts the home page from the intent that
 * tap launched, returning once the page has loaded that user. menuOf opens the more menu that
 * holds block and report. Every test first logs in as 10001; the refused-chat test has the other
 * user block 10001, with that user's own token, before the page is opened.
 */
package com.lanlalor.xiubo.msg;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.hn.library.view.CommDialog;
import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.activity.ChatActivity;
import com.lanlalor.xiubo.activity.HnSearchUserOrLiveActivity;
import com.lanlalor.xiubo.activity.HnUserHomeActivity;
import com.lanlalor.xiubo.dialog.HnDelBlackReportDialog;
import com.lanlalor.xiubo.dialog.HnReportUserDialog;
import com.lanlalor.xiubo.dialog.HnShareDialog;
import com.lanlalor.xiubo.fragment.search.HnSearchUserFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * A user's home page, opened from the user search: follow / unfollow and block / unblock as the
 * server keeps them, report, share, and chat once the server allows it (/common/im/checkChatAccess).
 */
public class UserHomeTest extends MsgTestBase {

    /** Searches the users for the keyword and opens the first result's home page. */
    private HnUserHomeActivity openFromSearch(String keyword, String uid) {
        // The keyWord extra is the query the search screen runs.
        HnSearchUserOrLiveActivity results = start(new Intent(app(), HnSearchUserOrLiveActivity.class)
                .putExtra("keyWord", keyword));
        // Page 1 is taken as the users page; false switches at once, without the smooth scroll.
        results.mViewPager.setCurrentItem(1, false);
        HnSearchUserFragment users = waitShown(results, HnSearchUserFragment.class);
        // The result list must hold exactly that one user, so the keyword has to match only them.
        assertTrue(waitFor(() -> users.mData.size() == 1 && uid.equals(users.mData.get(0).getUser_id())));
        tap(item(users.mRecyclerView, 0));
        Intent next = nextStarted();
        assertEquals(HnUserHomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(uid, next.getStringExtra("uid"));
        HnUserHomeActivity home = start(next);
        // Waits until the page holds that user's info, so later checks see the server-backed
        // state.
        assertTrue(waitFor(() -> home.mUserInfo != null && uid.equals(home.mUserInfo.getUser_id())));
        return home;
    }

    /** Taps the page's more button; answers its block / report menu. */
    private static HnDelBlackReportDialog menuOf(HnUserHomeActivity home) {
        // The more button's id comes from com.luskk.jskg.R, not the app's R.
        tap(home, com.luskk.jskg.R.id.mIvMore);
        return waitDialog(home, HnDelBlackReportDialog.class);
    }

    /**
     * Reads the follow relation straight from the server, independent of what the screen shows.
     */
    private static boolean follows(String follower, String uid) {
        return server.homeApi.follows(server, follower, uid);
    }

    @Test
    public void followAndUnfollowFromTheHomePage() {
        login("10001");
        // Starting unfollowed makes the first tap a follow.
        assertFalse(follows("10001", "10006"));
        HnUserHomeActivity home = openFromSearch("安安", "10006");
        TextView focus = home.findViewById(R.id.mTvFocus);
        assertTrue(showsPart(home.getWindow().getDecorView(), "主播安安"));
        assertEquals("关注", focus.getText().toString());

        tap(focus);
        // Passes only once the server record and the button label agree.
        assertTrue(waitFor(() -> follows("10001", "10006") && "已关注".equals(focus.getText().toString())));
        assertTrue(toastShown("关注成功"));

        // Waits for the button to be enabled again before the second tap, which should unfollow.
        assertTrue(waitFor(focus::isEnabled));
        tap(focus);
        assertTrue(waitFor(() -> !follows("10001", "10006") && "关注".equals(focus.getText().toString())));
    }

    @Test
    public void blockAndUnblockFromTheHomePageMenu() {
        login("10001");
        HnUserHomeActivity home = openFromSearch("安安", "10006");

        HnDelBlackReportDialog menu = menuOf(home);
        TextView black = menu.getDialog().findViewById(R.id.tvBlack);
        assertEquals("加入黑名单", black.getText().toString());
        tap(black);
        // Checks both the server's block record and the page's own is_black flag, which the next
        // menu's label depends on.
        assertTrue(waitFor(() -> server.audienceApi.blocked(server, "10001", "10006") && home.mUserInfo.isIs_black()));
        assertTrue(toastShown("拉黑成功"));

        // Reopening the menu adds a new dialog; the wait requires an instance other than the first
        // menu, and showing, so its label reflects the new block state.
        tap(home, com.luskk.jskg.R.id.mIvMore);
        assertTrue(waitFor(() -> {
            HnDelBlackReportDialog d = find(home.getSupportFragmentManager(), HnDelBlackReportDialog.class);
            return d != null && d != menu && d.getDialog() != null && d.getDialog().isShowing();
        }));
        HnDelBlackReportDialog again = find(home.getSupportFragmentManager(), HnDelBlackReportDialog.class);
        TextView unblock = again.getDialog().findViewById(R.id.tvBlack);
        // The same item now reads as unblock.
        assertEquals("移出黑名单", unblock.getText().toString());
        tap(unblock);
        assertTrue(waitFor(() -> !server.audienceApi.blocked(server, "10001", "10006") && !home.mUserInfo.isIs_black()));
        assertTrue(toastShown("取消拉黑成功"));
    }

    @Test
    public void reportFromTheHomePageMenuNeedsAReason() {
        login("10001");
        HnUserHomeActivity home = openFromSearch("安安", "10006");
        HnDelBlackReportDialog menu = menuOf(home);
        tap(menu.getDialog().findViewById(R.id.tvReport));
        HnReportUserDialog report = waitDialog(home, HnReportUserDialog.class);
        Dialog form = report.getDialog();

        // Confirming with no reason selected shows a prompt, keeps the form open and stores no
        // report.
        tap(form.findViewById(R.id.tvConfirm));
        assertTrue(toastShown("请选择举报理由"));
        assertTrue(form.isShowing());
        assertTrue(server.audienceApi.reports(server).isEmpty());

        ((RadioButton) form.findViewById(R.id.rbReason2)).setChecked(true);
        ((EditText) form.findViewById(R.id.etReason)).setText("冒充客服要转账");
        tap(form.findViewById(R.id.tvConfirm));
        assertTrue(toastShown("举报成功"));
        List<String[]> reports = server.audienceApi.reports(server);
        assertEquals(1, reports.size());
        // The stored report is reporter, reported user, and the reason label joined to the typed
        // text with a full-width colon.
        assertArrayEquals(new String[]{"10001", "10006", "诈骗赌博：冒充客服要转账"}, reports.get(0));
    }

    @Test
    public void shareFromTheHomePageOffersThePlatformsAndClosesOnOne() {
        login("10001");
        HnUserHomeActivity home = openFromSearch("安安", "10006");
        tap(home, R.id.mIvShare);
        HnShareDialog share = waitDialog(home, HnShareDialog.class);
        View sheet = share.getView();
        // The WeChat option and the tip are shown in the share sheet.
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.mTvWx).getVisibility());
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.tv_tip).getVisibility());
        tap(sheet.findViewById(R.id.mTvWx));
        // Picking a platform dismisses the sheet, so it is no longer found in the fragment
        // manager.
        assertTrue(waitFor(() -> find(home.getSupportFragmentManager(), HnShareDialog.class) == null));
    }

    @Test
    public void chatFromTheHomePageOpensTheChatWithThatUser() {
        login("10001");
        HnUserHomeActivity home = openFromSearch("安安", "10006");
        tap(home, R.id.mTvChat);
        Intent next = nextStarted();
        assertEquals(ChatActivity.class.getName(), next.getComponent().getClassName());
        // The chat is opened with the page's user id as chatId and their nickname as nick.
        assertEquals("10006", next.getStringExtra("chatId"));
        assertEquals("主播安安", next.getStringExtra("nick"));
        // The chat only opens after the server's access check has been requested.
        assertTrue(requested("/common/im/checkChatAccess"));
    }

    @Test
    public void chatIsRefusedWhenTheOtherUserHasBlockedMe() throws Exception {
        login("10001");
        // 10007 blocks 10001 using a token from a fresh login on another device, so the app's own
        // session for 10001 is untouched.
        block(tokenOf("10007"), "10001");
        HnUserHomeActivity home = openFromSearch("阿强", "10007");
        tap(home, R.id.mTvChat);
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() instanceof CommDialog
                && ShadowDialog.getLatestDialog().isShowing()));
        CommDialog refused = (CommDialog) ShadowDialog.getLatestDialog();
        assertEquals("对方已将你拉黑，无法发起聊天", refused.mTvContent.getText().toString());
        // A refused chat starts no activity.
        assertEquals(null, shadowOf(app()).getNextStartedActivity());
        // The checking flag is cleared after the refusal, so the chat button is not left waiting.
        assertFalse(home.isChecking);
    }

    @Test
    public void ownHomePageHasNoFollowChatOrBlockButtons() {
        login("10001");
        // Opens the page directly with the logged-in user's own uid instead of going through the
        // search.
        HnUserHomeActivity home = start(new Intent(app(), HnUserHomeActivity.class).putExtra("uid", "10001"));
        assertTrue(waitFor(() -> home.mUserInfo != null && "10001".equals(home.mUserInfo.getUser_id())));
        // On one's own page, follow, chat and the more menu are hidden, and the rlMineDeal section
        // is shown instead.
        assertEquals(View.GONE, home.findViewById(R.id.mTvFocus).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.mTvChat).getVisibility());
        assertEquals(View.GONE, home.findViewById(com.luskk.jskg.R.id.mIvMore).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.rlMineDeal).getVisibility());
    }
}
