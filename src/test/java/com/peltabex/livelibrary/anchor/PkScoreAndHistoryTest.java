package com.peltabex.livelibrary.anchor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;


import androidx.recyclerview.widget.RecyclerView;

import com.peltabex.livelibrary.R;
import com.peltabex.livelibrary.ui.anchor.liveroom.interfaces.BaseAnchorPkListener;
import com.peltabex.livelibrary.ui.anchor.liveroom.pk.PkChooseDialog;
import com.peltabex.livelibrary.ui.anchor.liveroom.pk.PkContriDialogNew;
import com.peltabex.livelibrary.ui.anchor.liveroom.pk.PkHistoryDialog;
import com.peltabex.livelibrary.ui.anchor.liveroom.pk.PkInviteDialog;

import org.junit.Before;
import org.junit.Test;

import java.time.Duration;

/**
 * A PK with a followed anchor: invited from the friends list, scored from the gifts both rooms receive,
 * then in the PK history with its winner and in the contribution list. Anchor 10002 on air, 10003 too.
 */
public class PkScoreAndHistoryTest extends AnchorTestBase {
    @Before
    public void bothOnAir() {
        goLive("10002", "PK场");
        server.liveApi.startLive(server, "10003");
        server.homeApi.follow(server, "10002", "10003");
    }

    @Test
    public void giftsScoreThePkAndTheHistoryKeepsIt() throws Exception {
        // PK button -> choose -> friends: the followed anchor on air is listed; inviting waits for the answer
        tapRoom(R.id.live_btn_pk);
        PkChooseDialog choose = waitDialog(room.getChildFragmentManager(), PkChooseDialog.class);
        assertNotNull(choose);
        tap(choose.getView().findViewById(R.id.mIvPkFirends));
        PkInviteDialog invite = waitPlainDialog(PkInviteDialog.class);
        assertNotNull(invite);
        RecyclerView list = invite.findViewById(R.id.mRecycler);
        assertTrue(waitShows(invite.getWindow().getDecorView(), "小鹭的小号"));
        tap(item(list, 0).findViewById(R.id.mTvInvite));
        assertTrue(waitFor(() -> room.mPKState == BaseAnchorPkListener.STATE_PK_WAIT_Friend));
        assertEquals("10003", room.mOpponentId);

        postAs("10003", "/pk/pkv2/acceptPk", "opponent_id", "10002", "pk_id", room.mPkId);
        assertTrue(waitFor(() -> room.mPKState == BaseAnchorPkListener.STATE_PK_PREPARE));

        // gifts to either anchor move the score (this side first)
        server.anchorApi.gift(server, "10007", "10002", "玫瑰", 1, 100);
        assertTrue(waitFor(() -> showsPart(room.getView(), "100 : 0")));
        server.anchorApi.gift(server, "10001", "10003", "跑车", 1, 300);
        assertTrue(waitFor(() -> showsPart(room.getView(), "100 : 300")));

        // time over: the other side won, this anchor takes the punishment
        pass(Duration.ofSeconds(300));
        assertTrue(waitFor(() -> room.mPKState == BaseAnchorPkListener.STATE_PK_PUNISHMENT));
        assertEquals(2, room.mPkResult);

        // the score opens the PK's contribution list: who gave this anchor its points
        tapRoom(R.id.live_tv_pk_score);
        PkContriDialogNew contri = waitDialog(room.getChildFragmentManager(), PkContriDialogNew.class);
        assertNotNull(contri);
        assertTrue(waitFor(() -> requested("/pk/pkv2/giftLog")));
        RecyclerView ranks = contri.getView().findViewById(R.id.mRecycler);
        assertTrue(waitFor(() -> showsPart(item(ranks, 0), "土豪阿强")));
        contri.dismiss();

        // punishment over: back to no PK; the history has one PK, no win, 100 points received
        pass(Duration.ofSeconds(60));
        assertTrue(waitFor(() -> room.mPKState == BaseAnchorPkListener.STATE_PK_NOR));
        tapRoom(R.id.live_btn_pk);
        tap(waitDialog(room.getChildFragmentManager(), PkChooseDialog.class).getView().findViewById(R.id.mTvHis));
        PkHistoryDialog his = waitPlainDialog(PkHistoryDialog.class);
        assertNotNull(his);
        assertTrue(waitFor(() -> "1".contentEquals(his.mTv1.getText())));
        assertEquals("0%", his.mTv2.getText().toString());
        assertEquals("100", his.mTv3.getText().toString());
        assertEquals(1, his.mData.size());
        assertEquals("小鹭的小号", his.mData.get(0).getTo_user_nickname());
        assertEquals("10003", his.mData.get(0).getWinner());

    }
}
