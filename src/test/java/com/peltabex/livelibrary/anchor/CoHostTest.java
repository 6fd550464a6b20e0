package com.peltabex.livelibrary.anchor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.hn.library.view.CommDialog;
import com.peltabex.livelibrary.R;
import com.peltabex.livelibrary.ui.anchor.liveroom.ui.fragment.LiveRoomChatFragment;
import com.peltabex.livelibrary.widget.dialog.HnConnectMicListDialog;

import org.json.JSONObject;
import org.junit.Test;

/**
 * Co-host (连麦) requests: a viewer's application reaches the anchor over the live socket (apply_lm), the
 * anchor's list shows it and the anchor accepts (the co-host's view opens, until the anchor ends the call) or
 * refuses it. Anchor 10002.
 */
public class CoHostTest extends AnchorTestBase {
    private static void apply(String userId) throws Exception {
        assertEquals(0, postAs(userId, "/live/lm/apply", "anchor_user_id", "10002").getInt("c"));
    }

    private HnConnectMicListDialog openList() {
        tapRoom(R.id.live_btn_lm);
        HnConnectMicListDialog list = waitDialog(room.getChildFragmentManager(), HnConnectMicListDialog.class);
        assertNotNull(list);
        return list;
    }

    /** Taps the row's button of the applicant. */
    private static void tapRow(HnConnectMicListDialog list, String userId, int button) {
        for (int i = 0; i < list.mItems.size(); i++) {
            if (userId.equals(list.mItems.get(i).getUser_id())) {
                tap(item(list.mRecycler, i).findViewById(button));
                return;
            }
        }
        throw new AssertionError("no row of " + userId);
    }

    @Test
    public void anAcceptedApplicantBecomesTheCoHost() throws Exception {
        goLive("10002", "连麦场");
        apply("10007");
        assertTrue(toastShown("土豪阿强申请与你连麦"));

        HnConnectMicListDialog list = openList();
        assertTrue(waitShows(list.getView(), "土豪阿强"));
        tapRow(list, "10007", R.id.tvAgree);
        assertTrue(waitFor(() -> requested("/live/lm/accept")));
        assertTrue(waitFor(() -> "1".equals(server.liveApi.lmStatus(server, "10002", "10007"))));
        assertEquals("3", server.liveApi.pkStatus(server, "10002"));

        // start_lm opens the co-host's view; the list shows the call
        LiveRoomChatFragment chat = (LiveRoomChatFragment) activity.getSupportFragmentManager().findFragmentById(R.id.live_anchor_video);
        assertTrue(waitFor(() -> chat.llMic.getVisibility() == View.VISIBLE));
        assertEquals("土豪阿强", chat.lmUserName);
        assertTrue(waitShows(list.getView(), "通话中..."));

        // the anchor ends the call (confirmed): the view closes, the room is free, the list is empty
        tap(chat.rlClose);
        tap(waitPlainDialog(CommDialog.class).findViewById(R.id.mTvRight));
        assertEquals(View.GONE, chat.llMic.getVisibility());
        assertTrue(waitFor(() -> requested("/live/lm/end")));
        assertTrue(waitFor(() -> "0".equals(server.liveApi.pkStatus(server, "10002"))));
        assertNull(server.liveApi.lmStatus(server, "10002", "10007"));
        assertTrue(waitFor(() -> list.mItems.isEmpty()));
    }

    @Test
    public void withdrawnRefusedAndSecondApplicationsKeepTheirPlace() throws Exception {
        goLive("10002", "连麦场");
        apply("10007");
        apply("10003");
        apply("10001");
        HnConnectMicListDialog list = openList();
        assertTrue(waitFor(() -> list.mItems.size() == 3));

        // a viewer takes the application back: cancel_apply_lm refreshes the open list
        JSONObject cancel = postAs("10001", "/live/lm/cancelApply", "anchor_user_id", "10002");
        assertEquals(0, cancel.getInt("c"));
        assertTrue(waitFor(() -> list.mItems.size() == 2));
        assertTrue(waitShows(list.getView(), "小鹭的小号"));

        // refused: gone from the list and from the room
        tapRow(list, "10003", R.id.tvRefuse);
        assertTrue(waitFor(() -> list.mItems.size() == 1));
        assertNull(server.liveApi.lmStatus(server, "10002", "10003"));

        // one co-host at a time: a second acceptance is refused and the applicant keeps waiting
        tapRow(list, "10007", R.id.tvAgree);
        assertTrue(waitFor(() -> "1".equals(server.liveApi.lmStatus(server, "10002", "10007"))));
        apply("10001");
        assertTrue(waitFor(() -> list.mItems.size() == 2));
        tapRow(list, "10001", R.id.tvAgree);
        assertTrue(toastShown("当前正在连麦中"));
        assertEquals("0", server.liveApi.lmStatus(server, "10002", "10001"));
    }
}
