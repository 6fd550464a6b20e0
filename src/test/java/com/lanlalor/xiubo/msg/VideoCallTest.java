package com.lanlalor.xiubo.msg;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.activity.ChatActivity;
import com.lanlalor.xiubo.activity.videocommu.VideoCommuHintAcitivty;
import com.tencent.liteav.trtc.TRTCMainActivity;

import org.junit.Test;

import stubserver.MsgApi;

/**
 * The one-to-one video call (job 7.3) over the TRTC stand-in: the chat's video button calls the peer,
 * hanging up ends the call; the callee's incoming-call screen answers it.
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
    public void videoButtonCallsThePeerAndHangingUpEndsTheCall() {
        openMainWithIm("10001");
        grantMedia();
        Intent call = callFromChat("10004", "主播小美");
        assertEquals(10001, call.getIntExtra("roomId", 0));
        assertEquals("10004", call.getStringExtra("otherUserId"));
        assertTrue(call.getBooleanExtra("CreateRoom", false));
        TRTCMainActivity screen = start(call);
        assertTrue(waitFor(() -> "等待对方接听…".equals(status(screen))));
        assertArrayEquals(new String[]{"10001", "10004", "calling"}, MsgApi.call(server, "10001"));

        hangUp(screen, "10001");
    }

    @Test
    public void incomingCallIsAnsweredFromTheHintScreen() throws Exception {
        postOk("/user/chat/reqVC", "access_token=" + tokenOf("10002") + "&uid=10001");
        login("10001");
        grantMedia();
        VideoCommuHintAcitivty hint = start(new Intent(app(), VideoCommuHintAcitivty.class)
                .putExtra("uid", "10002").putExtra("userName", "主播阿杰"));
        assertEquals("主播阿杰", hint.tvNickName.getText().toString());

        tap(hint, R.id.ivConfirm);
        Intent call = nextStarted();
        assertEquals(TRTCMainActivity.class.getName(), call.getComponent().getClassName());
        assertEquals(10002, call.getIntExtra("roomId", 0));
        assertTrue(hint.isFinishing());
        assertArrayEquals(new String[]{"10002", "10001", "talking"}, MsgApi.call(server, "10002"));
        TRTCMainActivity screen = start(call);
        assertEquals("视频通话中", status(screen));
        hangUp(screen, "10002");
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
