package com.lanlalor.xiubo.msg;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.activity.ChatActivity;
import com.lanlalor.xiubo.activity.videocommu.VideoCommuHintAcitivty;
import com.tencent.liteav.trtc.TRTCMainActivity;

import org.junit.Test;

import stubserver.MsgApi;
import stubserver.State;

/**
 * The one-to-one video call over the TRTC stand-in: the chat's video button calls the peer,
 * hanging up ends the call; each step reaches the other side as a call signal over IM: the callee's app
 * rings (the incoming-call screen answers or refuses), the caller's screen hears the answer.
 */
public class VideoCallTest extends MsgTestBase {

    /** Opens the chat with the peer and taps its video call button; answers the call screen's intent. */
    private Intent callFromChat(String peer, String nick) {
        ChatActivity.startC2CChat(peer, nick);
        ChatActivity chat = start(nextStarted());
        tap(chat, R.id.chat_more_video);
        Intent call = nextStarted();
        assertEquals(TRTCMainActivity.class.getName(), call.getComponent().getClassName());
        return call;
    }

    private static String status(TRTCMainActivity screen) {
        return ((TextView) screen.findViewById(com.tencent.qcloud.uikit.R.id.trtc_status)).getText().toString();
    }

    /** Hangs up; the screen closes and the server ends the call of the room. */
    private static void hangUp(TRTCMainActivity screen, String room) {
        tap(screen, com.tencent.qcloud.uikit.R.id.trtc_hang_up);
        assertTrue(waitFor(() -> screen.isFinishing() && MsgApi.call(server, room) == null));
    }

    @Test
    public void videoButtonCallsThePeerAndHangingUpEndsTheCall() throws Exception {
        openMainWithIm("10001");
        grantMedia();
        Intent call = callFromChat("10004", "主播小美");
        assertEquals(10001, call.getIntExtra("roomId", 0));
        assertEquals("10004", call.getStringExtra("otherUserId"));
        assertTrue(call.getBooleanExtra("CreateRoom", false));
        TRTCMainActivity screen = start(call);
        assertTrue(waitFor(() -> "等待对方接听…".equals(status(screen))));
        assertArrayEquals(new String[]{"10001", "10004", "calling"}, MsgApi.call(server, "10001"));

        // the callee answers on their device: the caller's screen hears it
        postOk("/user/chat/acceptVC", "access_token=" + tokenOf("10004") + "&uid=10001");
        assertTrue(waitFor(() -> "视频通话中".equals(status(screen))));
        hangUp(screen, "10001");
        assertTrue(signals("10001", "10004").endsWith("VC_CANCEL"));
    }

    @Test
    public void aRefusedCallClosesTheCallersScreen() throws Exception {
        openMainWithIm("10001");
        grantMedia();
        TRTCMainActivity screen = start(callFromChat("10004", "主播小美"));
        assertTrue(waitFor(() -> "等待对方接听…".equals(status(screen))));
        postOk("/user/chat/refuseVC", "access_token=" + tokenOf("10004") + "&uid=10001");
        assertTrue(waitFor(screen::isFinishing));
        assertNull(MsgApi.call(server, "10001"));
    }

    /** The call signals (custom IM messages) the server sent from the user to the peer, in order. */
    private static String signals(String from, String to) {
        StringBuilder types = new StringBuilder();
        for (State.Message m : held(from, to)) {
            JsonObject elem = m.elems.get(0).getAsJsonObject();
            if ("Custom".equals(elem.get("type").getAsString())) {
                types.append(' ').append(JsonParser.parseString(elem.get("data").getAsString()).getAsJsonObject().get("type").getAsString());
            }
        }
        return types.toString().trim();
    }

    /** Another user calls the user: the user's app, on its main screen, opens the ringing screen. */
    private VideoCommuHintAcitivty ringing(String caller, String user) throws Exception {
        openMainWithIm(user);
        grantMedia();
        postOk("/user/chat/reqVC", "access_token=" + tokenOf(caller) + "&uid=" + user);
        assertEquals("VC_REQ", signals(caller, user));
        Intent ring = nextStarted();
        assertEquals(VideoCommuHintAcitivty.class.getName(), ring.getComponent().getClassName());
        return start(ring);
    }

    @Test
    public void incomingCallIsAnsweredFromTheHintScreen() throws Exception {
        VideoCommuHintAcitivty hint = ringing("10002", "10001");
        assertEquals(server.user("10002").nickname(), hint.tvNickName.getText().toString());

        tap(hint, R.id.ivConfirm);
        Intent call = nextStarted();
        assertEquals(TRTCMainActivity.class.getName(), call.getComponent().getClassName());
        assertEquals(10002, call.getIntExtra("roomId", 0));
        assertTrue(hint.isFinishing());
        assertArrayEquals(new String[]{"10002", "10001", "talking"}, MsgApi.call(server, "10002"));
        TRTCMainActivity screen = start(call);
        assertEquals("视频通话中", status(screen));
        assertEquals("VC_ACCEPT", signals("10001", "10002"));
        hangUp(screen, "10002");
    }

    @Test
    public void refusingClosesTheRingingScreenAndTellsTheCaller() throws Exception {
        VideoCommuHintAcitivty hint = ringing("10003", "10001");
        tap(hint, R.id.ivCancel);
        assertTrue(waitFor(hint::isFinishing));
        assertNull(MsgApi.call(server, "10003"));
        assertEquals("VC_REFUSE", signals("10001", "10003"));
    }

    @Test
    public void callToABusyUserOrOneWhoBlockedMeFailsAndCloses() throws Exception {
        postOk("/user/chat/reqVC", "access_token=" + tokenOf("10007") + "&uid=10005");
        openMainWithIm("10001");
        grantMedia();
        TRTCMainActivity screen = start(callFromChat("10005", "主播大壮"));
        assertTrue(toastShown("对方正忙，请稍后再试"));
        assertTrue(waitFor(screen::isFinishing));
        assertNull(MsgApi.call(server, "10001"));

        block(tokenOf("10008"), "10001");
        TRTCMainActivity blocked = start(callFromChat("10008", "主播小新"));
        assertTrue(toastShown("对方已将你拉黑，无法发起聊天"));
        assertTrue(waitFor(blocked::isFinishing));
    }
}
