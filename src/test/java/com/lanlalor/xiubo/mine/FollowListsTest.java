/*
 * Tests the mine tab's fan and follow lists and the live-reminder settings, with data set on the
 * server before the screens open. One test makes 10007 a fan of 10001, follows back from the fans
 * list and checks that the follows list then ends with 10007. The other test gives 10008 two
 * followed anchors and toggles reminders one row at a time and all at once. Each list is reopened
 * to prove the server kept the change.
 */
package com.lanlalor.xiubo.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lanlalor.xiubo.HnMainActivity;
import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.activity.HnLiveNoticeActivity;
import com.lanlalor.xiubo.activity.HnMyFansActivity;
import com.lanlalor.xiubo.activity.HnMyFollowActivity;
import com.lanlalor.xiubo.activity.HnSettingActivity;
import com.lanlalor.xiubo.fragment.HnHomeMineFrag;

import org.junit.Test;

/**
 * The user's own fans and follows, from the mine tab's counts, and the live reminders of the
 * followed anchors (开播提醒), from settings.
 */
public class FollowListsTest extends MineTestBase {

    @Test
    public void fansAndFollowsAreTheServersAndAFanIsFollowedBack() {
        // 10007 follows 10001, giving 10001 exactly one fan.
        server.homeApi.follow(server, "10007", "10001");
        HnMainActivity main = openMain("10001");
        HnHomeMineFrag mine = openMine(main);
        tap(mine.getView().findViewById(R.id.mTvFans));
        HnMyFansActivity fans = next(HnMyFansActivity.class);
        assertTrue(waitFor(() -> fans.mData.size() == 1 && showsPart(item(fans.mRecyclerview, 0), "土豪阿强")));
        // A fan not yet followed back shows the plain follow label, not the followed one.
        assertTrue(shows(item(fans.mRecyclerview, 0), "关注"));
        tap(item(fans.mRecyclerview, 0).findViewById(R.id.mTvFouse));
        // Waits on both the server and the row label, because the button updates only after the
        // server answers.
        assertTrue(waitFor(() -> server.homeApi.follows(server, "10001", "10007")
                && shows(item(fans.mRecyclerview, 0), "已关注")));

        tap(mine.getView().findViewById(R.id.mTvCare));
        HnMyFollowActivity follows = next(HnMyFollowActivity.class);
        // Three follows, with the fan just followed back last and user 10004 first.
        assertTrue(waitFor(() -> follows.mData.size() == 3));
        assertEquals("10004", follows.mData.get(0).getUser_id());
        assertEquals("10007", follows.mData.get(2).getUser_id());
        assertTrue(showsPart(item(follows.mRecyclerview, 0), "主播小美"));
        assertTrue(shows(item(follows.mRecyclerview, 0), "已关注"));
    }

    @Test
    public void remindersAreTurnedOffOneByOneAndOnAllAtOnce() {
        // 10008 follows two anchors, so the reminder list has two rows.
        server.homeApi.follow(server, "10008", "10004");
        server.homeApi.follow(server, "10008", "10005");
        HnSettingActivity set = openSettings(openMain("10008"));
        tap(set, R.id.rlRemind);
        HnLiveNoticeActivity notice = next(HnLiveNoticeActivity.class);
        // With every reminder on, the header offers to turn all off.
        assertTrue(waitFor(() -> notice.mData.size() == 2 && "全部关闭".contentEquals(notice.mTvSeting.getText())));
        assertTrue(showsPart(item(notice.mRecyclerview, 0), "主播小美"));
        // Turning off one reminder flips the header to offer turning all on.
        tap(item(notice.mRecyclerview, 0).findViewById(R.id.mTvNotice));
        assertTrue(waitFor(() -> "全部开启".contentEquals(notice.mTvSeting.getText())));

        // kept at the server: the list opened again shows it off
        tap(set, R.id.rlRemind);
        HnLiveNoticeActivity again = next(HnLiveNoticeActivity.class);
        // Only the first anchor's reminder was turned off; the second stays "Y".
        assertTrue(waitFor(() -> again.mData.size() == 2 && "N".equals(again.mData.get(0).getIs_remind())));
        assertEquals("Y", again.mData.get(1).getIs_remind());
        // The header tap turns all reminders on, which the third opening confirms through the
        // first row.
        tap(again.mTvSeting);
        assertTrue(waitFor(() -> "全部关闭".contentEquals(again.mTvSeting.getText())));
        tap(set, R.id.rlRemind);
        HnLiveNoticeActivity third = next(HnLiveNoticeActivity.class);
        assertTrue(waitFor(() -> third.mData.size() == 2 && "Y".equals(third.mData.get(0).getIs_remind())));
    }
}
