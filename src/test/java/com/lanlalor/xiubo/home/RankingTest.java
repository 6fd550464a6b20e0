package com.lanlalor.xiubo.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.hn.library.http.HnResponseHandler;
import com.lanlalor.xiubo.HnMainActivity;
import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.activity.HnFansContributeListActivity;
import com.lanlalor.xiubo.activity.MineAllActivity;
import com.lanlalor.xiubo.fragment.HnHomeMineFrag;
import com.peltabex.livelibrary.biz.anchor.HnAnchorRankBiz;
import com.peltabex.livelibrary.model.HnFansContributeModel;
import com.peltabex.livelibrary.ui.anchor.activity.AnchorListActivity;
import com.peltabex.livelibrary.ui.anchor.fragment.AuchorAchievementFragment;
import com.peltabex.livelibrary.ui.anchor.fragment.AuchorExceptionalFragment;
import com.peltabex.livelibrary.ui.anchor.fragment.AuchorRankTypeFragment;
import com.peltabex.livelibrary.ui.anchor.fragment.HourFragment;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;

/**
 * Rankings and a user's fans contribution list, reached from the mine tab's "all"
 * page; the server ranks by the gift points of the period.
 */
public class RankingTest extends HomeTestBase {

    /** The mine tab of the user, then its "all" page. */
    private MineAllActivity openAll(String userId, String nickname) {
        HnMainActivity main = openMain(userId);
        tap(main, R.id.ib_mine);
        HnHomeMineFrag mine = waitShown(main, HnHomeMineFrag.class);
        assertTrue(waitFor(() -> mine.mUserInfo != null && showsPart(mine.getView(), nickname)));
        tap(mine.getView().findViewById(R.id.tvAll));
        Intent all = nextStarted();
        assertEquals(MineAllActivity.class.getName(), all.getComponent().getClassName());
        return start(all);
    }

    @Test
    public void billboardRanksAnchorsUsersAndAchievements() {
        // five anchors given gifts this hour
        server.homeApi.gift(server, "10007", "10006", 888);
        server.homeApi.gift(server, "10007", "10004", 600);
        server.homeApi.gift(server, "10001", "10005", 500);
        server.homeApi.gift(server, "10001", "10002", 300);
        server.homeApi.gift(server, "10007", "10008", 100);
        MineAllActivity all = openAll("10001", "小鹭");
        tap(all, R.id.tvShowBillboard);
        Intent board = nextStarted();
        assertEquals(AnchorListActivity.class.getName(), board.getComponent().getClassName());
        AnchorListActivity list = start(board);

        HourFragment hour = waitShown(list, HourFragment.class);
        assertNotNull(hour);
        assertTrue(waitFor(() -> "主播安安".contentEquals(hour.tv_name_one.getText())));
        // the previous hour, and back
        assertEquals("上一场", hour.tvPriorRank.getText().toString());
        tap(hour.tvPriorRank);
        assertEquals("返回", hour.tvPriorRank.getText().toString());
        tap(hour.tvPriorRank);
        assertEquals("上一场", hour.tvPriorRank.getText().toString());

        // the top three above the rows; a tapped anchor opens the user's home page
        tap(list, R.id.tvAuchorRank);
        slide(list.viewpager);
        AuchorRankTypeFragment anchors = waitShown(list, AuchorRankTypeFragment.class);
        assertTrue(waitFor(() -> "主播安安".contentEquals(anchors.tv_name_one.getText())));
        View row = item(anchors.recyclerview, 0);
        assertTrue(showsPart(row, "主播阿杰"));
        tap(anchors.ll_one);
        assertUserHome("10006");
        tap(row.findViewById(R.id.lay_all));
        assertUserHome("10002");

        tap(list, R.id.tvExceptionalRank);
        AuchorExceptionalFragment users = waitShown(list, AuchorExceptionalFragment.class);
        assertTrue(waitFor(() -> showsPart(users.getView(), "土豪阿强")));

        tap(list, R.id.tvAchievementRank);
        AuchorAchievementFragment achieve = waitShown(list, AuchorAchievementFragment.class);
        assertTrue(waitFor(() -> showsPart(achieve.getView(), "主播小美")));
        assertTrue(showsPart(achieve.getView(), "lv.6"));
        slide(list.viewpager);
        assertTrue(showsPart(item(achieve.recyclerview, 0), "主播安安"));

        // one back icon, and it goes back
        tap(list, R.id.iv_back);
        assertTrue(list.isFinishing());
    }

    /** The next started screen is the home page of the user. */
    private static void assertUserHome(String uid) {
        Intent home = nextStarted();
        assertEquals("com.lanlalor.xiubo.activity.HnUserHomeActivity", home.getComponent().getClassName());
        assertEquals(uid, home.getStringExtra("uid"));
    }

    @Test
    public void fansContributionListOfTheUserByPeriod() {
        server.homeApi.gift(server, "10007", "10004", 66);
        MineAllActivity all = openAll("10004", "主播小美");
        tap(all, R.id.tvGongXianBang);
        Intent next = nextStarted();
        assertEquals(HnFansContributeListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("10004", next.getStringExtra("userId"));
        HnFansContributeListActivity fans = start(next);

        // today: only the gift just sent
        AuchorRankTypeFragment day = page(fans, 0);
        assertTrue(waitFor(() -> "土豪阿强".contentEquals(day.tv_name_one.getText())));
        assertFalse(showsPart(day.getView(), "小鹭"));

        // all time: the seeded gifts too, the largest first
        tap(fans, R.id.tvAll);
        AuchorRankTypeFragment ever = page(fans, 2);
        assertTrue(waitFor(() -> "土豪阿强".contentEquals(ever.tv_name_one.getText())
                && "小鹭".contentEquals(ever.tv_name_two.getText())));
        assertTrue(requested("/live/ranking/anchorFans"));
    }

    @Test
    public void anUnknownAnchorHasNoFansList() {
        login("10001");
        String[] err = new String[1];
        new HnAnchorRankBiz().getAucorRank("/live/ranking/anchorFans", "99999", "all", 1,
                new HnResponseHandler<HnFansContributeModel>(HnFansContributeModel.class) {
                    @Override
                    public void hnSuccess(String response) {
                        err[0] = "ok";
                    }

                    @Override
                    public void hnErr(int errCode, String msg) {
                        err[0] = msg;
                    }
                });
        assertTrue(waitFor(() -> err[0] != null));
        assertEquals("主播不存在", err[0]);
    }

    /** The contribution page at the pager position (FragmentPagerAdapter's tag). */
    private static AuchorRankTypeFragment page(FragmentActivity a, int position) {
        String tag = "android:switcher:" + R.id.mVp + ":" + position;
        AuchorRankTypeFragment[] found = new AuchorRankTypeFragment[1];
        waitFor(() -> {
            androidx.fragment.app.Fragment f = a.getSupportFragmentManager().findFragmentByTag(tag);
            found[0] = f instanceof AuchorRankTypeFragment && f.getView() != null ? (AuchorRankTypeFragment) f : null;
            return found[0] != null;
        });
        return found[0];
    }
}
