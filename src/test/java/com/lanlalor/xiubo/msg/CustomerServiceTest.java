/*
 * Opens the main screen with IM set up, follows the mine tab's service button to the service list,
 * then a row's chat button to a chat that sends one message. Each hop reads the started intent and
 * starts it by hand. The message is checked both among those the fake IM holds for 10001 and the
 * service id and in the chat window.
 */
package com.lanlalor.xiubo.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.lanlalor.xiubo.HnMainActivity;
import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.activity.ChatActivity;
import com.lanlalor.xiubo.activity.HnServiceActivity;
import com.lanlalor.xiubo.fragment.HnHomeMineFrag;

import org.junit.Test;

/**
 * Customer service: the mine tab's service button opens the service screen, which lists the
 * online service accounts; a row's chat button opens the chat with that account.
 */
public class CustomerServiceTest extends MsgTestBase {

    @Test
    public void mineTabOpensTheServiceListAndARowChatsWithTheService() {
        HnMainActivity main = openMainWithIm("10001");
        HnHomeMineFrag mine = mineTab(main);
        tap(mine.getView().findViewById(R.id.tvChat));
        Intent next = nextStarted();
        assertEquals(HnServiceActivity.class.getName(), next.getComponent().getClassName());
        HnServiceActivity service = start(next);
        LinearLayout rows = service.mContainer;
        // Rows are child views added to a LinearLayout, one per service account, so the count is
        // read from its children.
        assertTrue(waitFor(() -> rows.getChildCount() == 2));
        assertTrue(showsPart(rows.getChildAt(0), "官方客服小鹭"));
        assertTrue(showsPart(rows.getChildAt(0), "充值、提现与账号问题"));
        assertTrue(showsPart(rows.getChildAt(1), "主播招募"));

        tap(rows.getChildAt(0).findViewById(R.id.tv_to_chat));
        Intent toChat = nextStarted();
        assertEquals(ChatActivity.class.getName(), toChat.getComponent().getClassName());
        // The chat target id comes from the first service row's account.
        assertEquals("90001", toChat.getStringExtra("chatId"));
        ChatActivity chat = start(toChat);
        EditText input = chat.findViewById(R.id.chat_message_input);
        input.setText("提现多久到账？");
        tap(chat, R.id.chat_send);
        // The pair must hold exactly one message, and its elements must contain the sent text.
        assertTrue(waitFor(() -> held("10001", "90001").size() == 1
                && held("10001", "90001").get(0).elems.toString().contains("提现多久到账？")));
        assertTrue(waitFor(() -> showsPart(chat.getWindow().getDecorView(), "提现多久到账？")));
    }
}
