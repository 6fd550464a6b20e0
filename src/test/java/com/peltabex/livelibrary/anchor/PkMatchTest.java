/*
 * Tests how anchor 10002 finds a PK opponent while 10003, started directly on the test server, is
 * also on air. Each path goes through dialogs in the room's child fragment manager. PkChooseDialog
 * opens PkAllAnchorsDialog, whose buttons lead to AllPkSearchDialog or a random match, and an
 * incoming invitation opens PkAcceptDialog. Results are read from the room fragment's mPKState,
 * mOpponentId and mPkId and from the server's PK records. mPKState goes from STATE_PK_NOR to
 * STATE_PK_WAIT_Friend while an invitation waits, and to STATE_PK_PREPARE once both sides agree.
 */
package com.peltabex.livelibrary.anchor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.peltabex.livelibrary.R;
import com.peltabex.livelibrary.adapter.AllAnchorsAdapter;
import com.peltabex.livelibrary.ui.anchor.liveroom.interfaces.BaseAnchorPkListener;
import com.peltabex.livelibrary.ui.anchor.liveroom.pk.AllPkSearchDialog;
import com.peltabex.livelibrary.ui.anchor.liveroom.pk.PkAcceptDialog;
import com.peltabex.livelibrary.ui.anchor.liveroom.pk.PkAllAnchorsDialog;
import com.peltabex.livelibrary.ui.anchor.liveroom.pk.PkChooseDialog;
import com.peltabex.livelibrary.ui.anchor.liveroom.pk.PkInviteWaitingDialog;

import org.junit.Before;
import org.junit.Test;

/**
 * Finding the other side of a PK: the sheet of all anchors on air (search, invite, taking a waiting invitation
 * back), the random match, and an invitation answered in the accept dialog. Anchor 10002 on air, 10003 too.
 */
public class PkMatchTest extends AnchorTestBase {
    /**
     * Runs before each test, so every test starts with the room on air and 10003 live without
     * going through 10003's app.
     */
    @Before
    public void onAir() {
        goLive("10002", "PK场");
        server.liveApi.startLive(server, "10003");
    }

    private PkAllAnchorsDialog openAllAnchors() {
        tapRoom(R.id.live_btn_pk);
        PkChooseDialog choose = waitDialog(room.getChildFragmentManager(), PkChooseDialog.class);
        assertNotNull(choose);
        tap(choose.getView().findViewById(R.id.mIvAllPK));
        PkAllAnchorsDialog all = waitDialog(room.getChildFragmentManager(), PkAllAnchorsDialog.class);
        assertNotNull(all);
        return all;
    }

    /** The row of the anchor in the list, scrolled into view (null while not listed). */
    private static View row(RecyclerView list, String name) {
        // The cast holds for both the sheet's list and the search result list, which this helper
        // serves alike.
        AllAnchorsAdapter adapter = (AllAnchorsAdapter) list.getAdapter();
        for (int i = 0; i < adapter.getData().size(); i++) {
            // Rows match by nickname, and the first match wins.
            if (name.equals(adapter.getData().get(i).user_nickname)) {
                // item scrolls the row into view, so a row further down the list still yields a
                // View.
                return item(list, i);
            }
        }
        return null;
    }

    @Test
    public void allAnchorsSheetListsTheAnchorsOnAirAndSearchInvitesOne() throws Exception {
        // 10004 is on air with a co-host: listed, but not to be invited
        server.liveApi.startLive(server, "10004");
        // 10007 applies to 10004 and 10004 accepts, so 10004 is in a co-host call when the sheet
        // loads.
        postAs("10007", "/live/lm/apply", "anchor_user_id", "10004");
        assertEquals(0, postAs("10004", "/live/lm/accept", "user_id", "10007").getInt("c"));

        PkAllAnchorsDialog all = openAllAnchors();
        RecyclerView list = all.getView().findViewById(R.id.mRecycler_allpk);
        assertTrue(waitFor(() -> row(list, "小鹭的小号") != null));
        // 小鹭的小号 is 10003, as the later mOpponentId check shows, and its invite button is enabled.
        assertTrue(row(list, "小鹭的小号").findViewById(R.id.tv_pk_status).isEnabled());
        assertNotNull(textView(row(list, "主播小美"), "连麦中"));
        // The anchor in a call shows 连麦中, and its invite button is disabled.
        assertFalse(row(list, "主播小美").findViewById(R.id.tv_pk_status).isEnabled());

        // search: an empty keyword asks for one; a name finds its anchor, whose invitation waits for the answer
        tap(all.getView().findViewById(R.id.iv_sreach));
        AllPkSearchDialog search = waitDialog(room.getChildFragmentManager(), AllPkSearchDialog.class);
        assertNotNull(search);
        // The first search runs with the field untouched, so the keyword is empty.
        tap(search.getView().findViewById(R.id.tv_search));
        assertTrue(toastShown("请输入搜索内容"));
        ((EditText) search.getView().findViewById(R.id.search_et)).setText("小鹭");
        tap(search.getView().findViewById(R.id.tv_search));
        RecyclerView found = search.getView().findViewById(R.id.mRecycler_allpk_search);
        assertTrue(waitFor(() -> row(found, "小鹭的小号") != null));
        // Exactly one result is expected for the keyword.
        assertEquals(1, found.getAdapter().getItemCount());
        tap(row(found, "小鹭的小号").findViewById(R.id.tv_pk_status));
        // Inviting puts the room into the waiting state, with 10003 as the opponent and the
        // invitation's id in mPkId.
        assertTrue(waitFor(() -> room.mPKState == BaseAnchorPkListener.STATE_PK_WAIT_Friend));
        assertEquals("10003", room.mOpponentId);
        PkInviteWaitingDialog waiting = waitDialog(room.getChildFragmentManager(), PkInviteWaitingDialog.class);
        assertNotNull(waiting);

        // the invitation is on the server: 10003 can take it up, and the waiting ends
        assertEquals(0, postAs("10003", "/pk/pkv2/acceptPk", "opponent_id", "10002", "pk_id", room.mPkId).getInt("c"));
        assertTrue(waitFor(() -> room.mPKState == BaseAnchorPkListener.STATE_PK_PREPARE));
        assertTrue(waitFor(() -> !waiting.isAdded()));
    }

    @Test
    public void aWaitingInvitationCanBeTakenBack() {
        PkAllAnchorsDialog all = openAllAnchors();
        RecyclerView list = all.getView().findViewById(R.id.mRecycler_allpk);
        assertTrue(waitFor(() -> row(list, "小鹭的小号") != null));
        tap(row(list, "小鹭的小号").findViewById(R.id.tv_pk_status));
        PkInviteWaitingDialog waiting = waitDialog(room.getChildFragmentManager(), PkInviteWaitingDialog.class);
        assertNotNull(waiting);
        assertTrue(waitShows(waiting.getView(), "小鹭的小号"));
        // Taken before cancelling, because the check afterwards needs this invitation's id.
        String pkId = room.mPkId;
        assertTrue(server.liveApi.hasPk(server, pkId));

        tap(waiting.getView().findViewById(R.id.tv_invite_cancel));
        assertTrue(waitFor(() -> requested("/pk/pkv2/cancelInvite")));
        // Taking the invitation back returns the room to STATE_PK_NOR and deletes the server's
        // record.
        assertTrue(waitFor(() -> room.mPKState == BaseAnchorPkListener.STATE_PK_NOR));
        assertFalse(server.liveApi.hasPk(server, pkId));
        assertFalse(waiting.isAdded());
    }

    @Test
    public void randomMatchPairsWithAnAnchorWaitingForOne() throws Exception {
        // 10003 starts a random match first, with a 300-second limit, so it is already waiting
        // when 10002 asks.
        assertEquals(0, postAs("10003", "/pk/pkv2/start", "pk_time", "300").getInt("c"));
        PkAllAnchorsDialog all = openAllAnchors();
        assertTrue(shows(all.getView().findViewById(R.id.iv_all_random_pk), "随机PK"));
        tap(all.getView().findViewById(R.id.iv_all_random_pk));
        assertTrue(waitFor(() -> requested("/pk/pkv2/start")));
        assertTrue(waitFor(() -> room.mPKState == BaseAnchorPkListener.STATE_PK_PREPARE));
        assertEquals("10003", room.mOpponentId);
        // The 300-second limit shows as 05:00 in the room.
        assertTrue(showsPart(room.getView(), "05:00"));
        assertEquals("1", server.liveApi.pkStatus(server, "10002"));
        assertEquals("1", server.liveApi.pkStatus(server, "10003"));
    }

    @Test
    public void anInvitationIsRefusedOrAcceptedInTheAcceptDialog() throws Exception {
        // refused: the inviter's invitation is gone
        String first = postAs("10003", "/pk/pkv2/inviteFriend", "user_id", "10002", "pkType", "1", "pkMaxTime", "300")
                .getJSONObject("d").getString("pk_id");
        assertTrue(server.liveApi.hasPk(server, first));
        PkAcceptDialog ask = waitDialog(room.getChildFragmentManager(), PkAcceptDialog.class);
        assertNotNull(ask);
        assertTrue(waitShows(ask.getView(), "小鹭的小号"));
        tap(ask.getView().findViewById(R.id.tv_accect_refuse));
        assertTrue(waitFor(() -> requested("/pk/pkv2/refusePk")));
        assertTrue(waitFor(() -> room.mPKState == BaseAnchorPkListener.STATE_PK_NOR));
        assertFalse(server.liveApi.hasPk(server, first));

        // accepted: the PK runs on both sides
        postAs("10003", "/pk/pkv2/inviteFriend", "user_id", "10002", "pkType", "1", "pkMaxTime", "300");
        PkAcceptDialog again = waitDialog(room.getChildFragmentManager(), PkAcceptDialog.class);
        assertNotNull(again);
        tap(again.getView().findViewById(R.id.tv_accect_accect));
        assertTrue(waitFor(() -> room.mPKState == BaseAnchorPkListener.STATE_PK_PREPARE));
        assertEquals("10003", room.mOpponentId);
        // 10003's status becomes 1 as well, as after the random match.
        assertEquals("1", server.liveApi.pkStatus(server, "10003"));
    }
}
