/*
 * Runs an audience member through a live room over the stub server's HTTP API and live socket.
 * Each test logs in 10001, puts 10002 on air, connects the socket service, and enters the room
 * through the join helper from a plain activity. The tests then wait on the room's top fragment,
 * the server's room user list, and the chat listener to see joins, chat, the live ending, and
 * leaving.
 */
package com.peltabex.livelibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import com.peltabex.livelibrary.service.HnWebSocketService;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.imlibrary.TCChatRoomMgr;
import com.peltabex.livelibrary.ui.audience.activity.HnAudienceActivity;
import com.peltabex.livelibrary.ui.audience.fragment.HnAudienceTopFragment;
import com.peltabex.livelibrary.util.HnLiveSwitchDataUitl;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The audience room: entering a live room from a list, the room messages of the live socket reaching the
 * room (online count, chat, live end), and sending a chat message. Anchor 10002 is on air; 10001 watches.
 */
public class AudienceRoomTest extends LiveRoomTestBase {
    HnAudienceActivity activity;
    /**
     * The controller is kept so that a test can drive the room's lifecycle down to destroy.
     */
    org.robolectric.android.controller.ActivityController<HnAudienceActivity> controller;

    @Before
    public void enterRoom() {
        login("10001");
        server.liveApi.startLive(server, "10002");
        connectSocket();
        // A bare activity gives the join helper something to start the audience screen from. The
        // started intent is then checked and built into the real screen.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        HnLiveSwitchDataUitl.joinRoom(from, "0", "0", "10002", "0", "");
        Intent intent = nextStarted();
        assertEquals(HnAudienceActivity.class.getName(), intent.getComponent().getClassName());
        controller = Robolectric.buildActivity(HnAudienceActivity.class, intent).setup();
        activity = controller.get();
    }

    private View root() {
        return activity.getWindow().getDecorView();
    }

    private HnAudienceTopFragment top() {
        // A one-slot array lets the polling lambda store the fragment it found. If the wait runs
        // out, null is returned.
        HnAudienceTopFragment[] found = new HnAudienceTopFragment[1];
        waitFor(() -> (found[0] = find()) != null);
        return found[0];
    }

    private HnAudienceTopFragment find() {
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            for (androidx.fragment.app.Fragment c : f.getChildFragmentManager().getFragments()) {
                // Only a resumed top fragment counts, so a top fragment that is not resumed is
                // skipped.
                if (c instanceof HnAudienceTopFragment && c.isResumed()) {
                    return (HnAudienceTopFragment) c;
                }
            }
        }
        return null;
    }

    @Test
    public void enteringShowsTheAnchorAndTheRoomCount() {
        assertTrue(waitFor(() -> requested("/live/room/joinRoom")));
        assertTrue(waitFor(() -> showsPart(root(), "主播阿杰")));
        // the socket's join_room answers room_users to everyone in the room
        assertTrue(waitFor(() -> showsPart(root(), "在线 1")));
        assertEquals(java.util.List.of("10001"), server.liveSocket.roomUsers("10002"));
        assertTrue(TCChatRoomMgr.getInstance().mListener instanceof HnAudienceTopFragment);
    }

    @Test
    public void chatGoesThroughTheRoomToEveryone() {
        HnAudienceTopFragment room = top();
        // Sending only after the user is in the server's room list keeps the message from reaching
        // the socket before the join.
        assertTrue(waitFor(() -> HnWebSocketService.isConnected() && server.liveSocket.roomUsers("10002").contains("10001")));
        ((EditText) room.getView().findViewById(R.id.live_et_message)).setText("大家好");
        tap(room.getView().findViewById(R.id.live_btn_send));
        assertTrue(waitFor(() -> showsPart(root(), "大家好")));
        // The line also shows the sender's name, and the input is emptied after sending.
        assertTrue(showsPart(root(), "小鹭"));
        assertEquals("", ((EditText) room.getView().findViewById(R.id.live_et_message)).getText().toString());
    }

    @Test
    public void theAnchorEndingTheLiveEndsTheRoom() throws Exception {
        // The anchor's end of the live only reaches this user after the socket join, so the test
        // waits for it before ending.
        assertTrue(waitFor(() -> server.liveSocket.roomUsers("10002").contains("10001")));
        postAs("10002", "/live/anchor/endLive");
        assertTrue(waitFor(() -> showsPart(root(), "直播已结束")));
        assertTrue(top().mLiveEnd);
    }

    @Test
    public void leavingTheRoomStopsItsMessages() {
        HnAudienceTopFragment room = top();
        assertTrue(waitFor(() -> HnWebSocketService.isConnected() && server.liveSocket.roomUsers("10002").contains("10001")));
        // Destroying the screen takes 10001 out of the server's room list and detaches this
        // fragment as the chat listener.
        controller.pause().stop().destroy();
        assertTrue(waitFor(() -> !server.liveSocket.roomUsers("10002").contains("10001")));
        assertTrue(TCChatRoomMgr.getInstance().mListener != room);
    }
}
