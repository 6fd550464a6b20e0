package com.peltabex.livelibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.hn.library.view.CommDialog;
import com.peltabex.livelibrary.anchor.AnchorTestBase;
import com.peltabex.livelibrary.model.AllPkAnchorItem;
import com.peltabex.livelibrary.ui.anchor.activity.HnAnchorActivity;
import com.peltabex.livelibrary.ui.anchor.liveroom.interfaces.BaseAnchorPkListener;
import com.peltabex.livelibrary.ui.anchor.liveroom.ui.fragment.HnAnchorInfoFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The anchor's PK: states and timers of the anchor room as the PK requests and the pushes of the live
 * socket (through AnchorLiveTimManager) drive them. Anchor 10002 is on air; 10003 is the other anchor.
 */
public class AnchorPkTest extends LiveRoomTestBase {
    HnAnchorActivity activity;
    HnAnchorInfoFragment room;

    @Before
    public void goLive() {
        login("10002");
        connectSocket();
        activity = Robolectric.buildActivity(HnAnchorActivity.class,
                new Intent(app(), HnAnchorActivity.class).putExtra("title", "PK测试")).setup().get();
        assertTrue("live started", waitFor(() -> activity.mStarted));
        room = activity.mInfoFragment;
        server.liveApi.startLive(server, "10003");
    }

    private static AllPkAnchorItem.DBean.ItemsBean anchor(String id) {
        AllPkAnchorItem.DBean.ItemsBean b = new AllPkAnchorItem.DBean.ItemsBean();
        b.user_id = id;
        return b;
    }

    @Test
    public void invitedPkRunsItsTimeThenPunishmentThenEnds() throws Exception {
        room.invitePk(anchor("10003"));
        assertTrue(waitFor(() -> room.mPKState == BaseAnchorPkListener.STATE_PK_WAIT_Friend));
        assertTrue(showsPart(room.getView(), "邀请中"));

        // the other anchor accepts: both hear match_pk_success, the PK time runs
        postAs("10003", "/pk/pkv2/acceptPk", "opponent_id", "10002", "pk_id", room.mPkId);
        assertTrue(waitFor(() -> room.mPKState == BaseAnchorPkListener.STATE_PK_PREPARE));
        assertEquals("10003", room.mOpponentId);
        assertTrue(showsPart(room.getView(), "05:00"));

        // PK time over: the room ends the PK and waits; equal points make a draw with its punishment time
        pass(Duration.ofSeconds(300));
        assertTrue(waitFor(() -> requested("/pk/pkv2/end")));
        assertTrue(waitFor(() -> room.mPKState == BaseAnchorPkListener.STATE_PK_END_DRAW));
        assertTrue(showsPart(room.getView(), "平局"));
        assertTrue(showsPart(room.getView(), "01:00"));

        // punishment over: finish, and the pk_finish push brings the room back to no PK
        pass(Duration.ofSeconds(60));
        assertTrue(waitFor(() -> requested("/pk/pkv2/finish")));
        assertTrue(waitFor(() -> room.mPKState == BaseAnchorPkListener.STATE_PK_NOR));
        assertTrue(showsPart(room.getView(), "未在PK"));
        assertEquals("0", server.liveApi.pkStatus(server, "10002"));
    }

    @Test
    public void randomMatchEndsWhenItsWaitTimeRunsOut() {
        room.randomPk();
        assertTrue(waitFor(() -> room.mPKState == BaseAnchorPkListener.STATE_PK_WAIT_All));
        assertTrue(showsPart(room.getView(), "匹配中"));

        pass(Duration.ofSeconds(29));
        assertEquals(BaseAnchorPkListener.STATE_PK_WAIT_All, room.mPKState);
        pass(Duration.ofSeconds(1));
        assertEquals(BaseAnchorPkListener.STATE_PK_NOR, room.mPKState);
        assertTrue(waitFor(() -> requested("/pk/pkv2/waitTimeout")));
        assertTrue(ShadowToast.showedToast("PK匹配超时"));
    }

    @Test
    public void endingTheMatchIsConfirmedOnlyWhileMatching() {
        room.randomPk();
        assertTrue(waitFor(() -> room.mPKState == BaseAnchorPkListener.STATE_PK_WAIT_All));
        // the PK button asked twice while matching: the first answer ends the match, the second comes too late
        tap(room.getView().findViewById(R.id.live_btn_pk));
        CommDialog first = AnchorTestBase.waitPlainDialog(CommDialog.class);
        tap(room.getView().findViewById(R.id.live_btn_pk));
        CommDialog second = AnchorTestBase.waitPlainDialog(CommDialog.class);
        tap(second.findViewById(R.id.mTvRight));
        assertEquals(BaseAnchorPkListener.STATE_PK_NOR, room.mPKState);
        assertTrue(waitFor(() -> requested("/pk/pkv2/waitTimeout")));

        tap(first.findViewById(R.id.mTvRight));
        assertTrue(ShadowToast.showedToast("您已不在PK匹配状态"));
    }

    @Test
    public void anInvitationRefusedTellsTheInviter() throws Exception {
        // 10003 invites this anchor: the accept dialog's refusal goes back to 10003
        postAs("10003", "/pk/pkv2/inviteFriend", "user_id", "10002", "pkType", "1", "pkMaxTime", "300");
        assertTrue(waitFor(() -> room.mPKState == BaseAnchorPkListener.STATE_PK_WAIT_Friend));
        assertEquals("10003", room.mOpponentId);
        room.refusePk("10003");
        assertTrue(waitFor(() -> requested("/pk/pkv2/refusePk")));
        assertTrue(waitFor(() -> room.mPKState == BaseAnchorPkListener.STATE_PK_NOR));
    }
}
