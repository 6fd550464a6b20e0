package com.lanlalor.xiubo.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.lanlalor.xiubo.HnMainActivity;
import com.lanlalor.xiubo.msg.MsgTestBase;

import org.junit.Test;

/**
 * The main screen's unread dot counts chat messages as well as system messages: the IM
 * unread watcher that the main screen registers lights it when a message arrives.
 */
public class UnreadDotTest extends MsgTestBase {

    @Test
    public void aChatMessageArrivingLightsTheMessagesDot() throws Exception {
        server.homeApi.setSystemUnread(server, "10002", 0);
        HnMainActivity main = openMainWithIm("10002");
        assertTrue(waitFor(() -> requested("/user/chat/unreadNum")));
        settle(300);
        assertEquals(View.GONE, main.mTvNewMsg.getVisibility());

        sendText("10001", "10002", "在吗？");
        assertTrue(waitFor(() -> main.mTvNewMsg.getVisibility() == View.VISIBLE));
        assertEquals(1, held("10001", "10002").size());
    }
}
