package com.lanlalor.xiubo.rent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.lanlalor.xiubo.HnMainActivity;
import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.activity.InteractiveMessageActivity;
import com.lanlalor.xiubo.activity.NearAppointUserInfoActivity;
import com.lanlalor.xiubo.activity.StrangeFriendsActivity;
import com.lanlalor.xiubo.activity.WriteWxActivity;
import com.lanlalor.xiubo.fragment.InteractiveMessageFrag;
import com.lanlalor.xiubo.fragment.SessionFragment;
import com.lanlalor.xiubo.fragment.homeLive.HnHomeNearAppointFragment;

import org.junit.Test;

/**
 * Nearby dating: the dating page (交友, a page of the home pager) lists the cards of the other sex; a card shows the user, and their
 * WeChat ID is bought with coins; one who has not written their own WeChat ID is sent to write it first.
 * Editing my dating info starts from the page's finish-your-card strip. Interaction messages list, from the messages tab, the users one likes (follows) and who like one.
 */
public class DatingTest extends RentTestBase {

    private NearAppointUserInfoActivity openCard(String viewer, String nickname) {
        HnHomeNearAppointFragment list = showDating(openMain(viewer));
        int[] at = {-1};
        assertTrue(waitFor(() -> {
            for (int i = 0; i < list.nearValues.size(); i++) {
                at[0] = nickname.equals(list.nearValues.get(i).getNickname()) ? i : at[0];
            }
            return at[0] >= 0;
        }));
        tap(item(list.mRecyclerView, at[0]));
        NearAppointUserInfoActivity card = next(NearAppointUserInfoActivity.class);
        assertTrue(waitFor(() -> nickname.contentEquals(card.tvNickName.getText())));
        return card;
    }

    @Test
    public void aWeChatIdIsBoughtWithCoins() {
        NearAppointUserInfoActivity card = openCard("10007", "主播小美");
        assertTrue(showsPart(card.getWindow().getDecorView(), "22"));

        tap(card.tvCopy);
        Dialog pay = dialogWith("查看微信需要100鹭豆");
        tap(pay.findViewById(R.id.tvCommit));
        assertTrue(toastShown("支付成功"));
        assertTrue(dialogWith("TA的微信号") != null);
        assertTrue(showsPart(dialogWith("TA的微信号").getWindow().getDecorView(), "xiaomei_888"));
        assertEquals("99899", coins("10007"));
        synchronized (server.state) {
            assertTrue(rent().boughtWx("10007", "10004"));
        }
    }

    @Test
    public void oneWithoutAWeChatIdWritesTheirOwnFirst() {
        NearAppointUserInfoActivity card = openCard("10003", "主播大壮");
        tap(card.tvCopy);
        WriteWxActivity write = next(WriteWxActivity.class);
        write.etWx.setText("xiaolu_02");
        tap(write.tvConfirm);
        assertTrue(toastShown("填写成功"));
        synchronized (server.state) {
            assertEquals("xiaolu_02", rent().datingCard("10003").get("wx").getAsString());
        }
        assertEquals("0", coins("10003"));
    }

    @Test
    public void interactionMessagesListWhomILike() {
        HnMainActivity main = openMain("10001");
        tap(main, R.id.ib_msg);
        SessionFragment sessions = waitShown(main, SessionFragment.class);
        tap(sessions.getView().findViewById(R.id.mTvSessionInteractive));
        InteractiveMessageActivity messages = next(InteractiveMessageActivity.class);
        InteractiveMessageFrag liked = waitShown(messages, InteractiveMessageFrag.class);
        assertTrue(waitFor(() -> liked.values.size() == 2));
        assertEquals("主播小美", liked.values.get(0).getNickname());
        assertTrue(showsPart(item(liked.mRecycler, 1), "主播大壮"));

        // 10001 wrote no WeChat ID yet: asking for one sends them to write theirs
        tap(item(liked.mRecycler, 0).findViewById(R.id.tvCopy));
        assertEquals(WriteWxActivity.class.getName(), nextScreen());
    }

    @Test
    public void weChatRules() {
        // too few coins: the dialog offers to recharge, nothing is paid
        NearAppointUserInfoActivity poor = openCard("10008", "主播小美");
        tap(poor.tvCopy);
        assertTrue(showsPart(dialogWith("鹭豆余额不足").getWindow().getDecorView(), "查看微信需要100鹭豆"));
        assertEquals("0", coins("10008"));

        // a user who wrote no WeChat ID
        NearAppointUserInfoActivity card = openCard("10007", "主播安安");
        tap(card.tvCopy);
        assertTrue(toastShown("该用户未填写微信号"));
        synchronized (server.state) {
            assertTrue(!rent().boughtWx("10008", "10004") && !rent().boughtWx("10007", "10006"));
        }
    }

    @Test
    public void myDatingInfoIsFinished() {
        HnHomeNearAppointFragment page = showDating(openMain("10002"));
        assertTrue(waitFor(() -> page.sfInfo != null));
        tap(page.tv_go_detail);
        StrangeFriendsActivity edit = next(StrangeFriendsActivity.class);
        assertTrue(waitFor(() -> edit.getSfInfo() != null && "ajie_2020".equals(edit.getSfInfo().getWx())));

        tap(edit.findViewById(R.id.mRlHeight));
        tap(dialogWith("身高").findViewById(com.imlibrary.R.id.tvConfirm));
        tap(edit.tvImmersionRight);
        assertTrue(toastShown("发布成功"));
        assertEquals(NearAppointUserInfoActivity.class.getName(), nextScreen());
        synchronized (server.state) {
            assertEquals(edit.getSfInfo().getHeight(), rent().datingCard("10002").get("height").getAsString());
            assertTrue(rent().datingCard("10002").get("height").getAsString().endsWith("cm"));
        }
    }
}
