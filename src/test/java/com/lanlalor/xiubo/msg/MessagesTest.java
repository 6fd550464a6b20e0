/*
 * Drives the messages flow of the logged-in app against the test server. One test has another user
 * send a text through the server's IM endpoint and watches the sessions list: the row, the
 * nickname, the sound and the unread badge. It then opens the chat and waits for the server to
 * mark the message read. Other tests send a text from the chat input and a red packet from the
 * chat's red packet screen, and confirm through held(), imAs pulls and the coin balance that the
 * server received them. openRedPacket stores the chat screen in a field that the red packet test
 * reads afterwards, so it must run first.
 */
package com.lanlalor.xiubo.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lanlalor.xiubo.HnMainActivity;
import com.lanlalor.xiubo.R;
import com.hn.library.view.CommDialog;
import com.lanlalor.xiubo.activity.ChatActivity;
import com.lanlalor.xiubo.activity.RedPacketsSendActivity;
import com.lanlalor.xiubo.fragment.SessionFragment;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowDialog;

import stubserver.State;

/**
 * Messages: the messages tab lists the conversations with their unread counts, opening one
 * marks it read, and a text or a red packet sent in the chat reaches the other user on the server stand-in.
 */
public class MessagesTest extends MsgTestBase {

    /**
     * Walks the sender-to-peer messages oldest first and answers the read flag of the first one
     * whose serialized elements contain the text, so two messages with the same text give the
     * older one's flag; throws an AssertionError instead of answering false when no message
     * matches.
     */
    private static boolean serverRead(String from, String to, String text) {
        for (State.Message m : held(from, to)) {
            if (m.elems.toString().contains(text)) {
                return m.read;
            }
        }
        throw new AssertionError("no message " + text);
    }

    /**
     * Finds the adapter position whose session peer matches and answers that position's item view;
     * null when no session has the peer yet, which is why callers check for null before using the
     * row.
     */
    private static View row(SessionFragment f, String peer) {
        for (int i = 0; i < f.mData.size(); i++) {
            if (f.mData.get(i).getPeer().equals(peer)) {
                return item(f.mRecyclerView, i);
            }
        }
        return null;
    }

    @Test
    public void messagesTabShowsUnreadConversationAndOpeningItMarksItRead() throws Exception {
        // Every source gets an empty MediaInfo, so the shadow player can prepare and play whatever
        // sound the app picks, and the isPlaying check below can pass.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo()); // any sound plays
        HnMainActivity main = openMainWithIm("10001");
        tap(main, R.id.ib_msg);
        SessionFragment sessions = waitShown(main, SessionFragment.class);

        // Sent from 10002's own device over the server's IM endpoint, to the app's user 10001.
        sendText("10002", "10001", "今晚几点开播？");
        // The null check and the text check share one waitFor because the row only exists once the
        // session list has updated.
        assertTrue(waitFor(() -> row(sessions, "10002") != null && showsPart(row(sessions, "10002"), "今晚几点开播？")));
        assertTrue(waitFor(() -> showsPart(row(sessions, "10002"), "主播阿杰")));
        assertTrue(waitFor(() -> main.player != null && main.player.isPlaying())); // the new-message sound
        TextView unread = row(sessions, "10002").findViewById(R.id.mTvSessionUnread);
        assertEquals(View.VISIBLE, unread.getVisibility());
        // One message from one peer gives a badge of "1".
        assertEquals("1", unread.getText().toString());
        // Before the chat opens, the server still holds the message unread.
        assertTrue(!serverRead("10002", "10001", "今晚几点开播？"));

        tap(row(sessions, "10002"));
        Intent chat = nextStarted();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("10002", chat.getStringExtra("chatId"));
        // Starting the chat screen is what reports the message read; the server flag changes
        // asynchronously, hence the waitFor.
        ChatActivity chatScreen = start(chat);
        assertTrue(waitFor(() -> serverRead("10002", "10001", "今晚几点开播？")));
        assertTrue(showsPart(chatScreen.getWindow().getDecorView(), "今晚几点开播？"));

        // Reloading the sessions rebuilds the rows, and the badge is then expected to be GONE
        // rather than showing "0".
        sessions.loadSessions();
        assertTrue(waitFor(() -> row(sessions, "10002") != null
                && row(sessions, "10002").findViewById(R.id.mTvSessionUnread).getVisibility() == View.GONE));
    }

    @Test
    public void textSentInChatReachesTheOtherUser() throws Exception {
        openMainWithIm("10001");
        ChatActivity.startC2CChat("10004", "主播小美");
        ChatActivity chat = start(nextStarted());

        EditText input = chat.findViewById(R.id.chat_message_input);
        input.setText("主播晚上好");
        tap(chat, R.id.chat_send);
        assertTrue(waitFor(() -> showsPart(chat.getWindow().getDecorView(), "主播晚上好")));

        // A one-element array lets the lambda hand the pulled items out of waitFor, since a lambda
        // can only capture effectively final locals.
        JSONArray[] items = new JSONArray[1];
        assertTrue(waitFor(() -> {
            try {
                // Pulls everything since 0 as 10004; checked exceptions are rethrown as
                // AssertionError because the lambda cannot throw them.
                items[0] = imAs("10004", "/im/pull", "since=0").getJSONArray("items");
                return items[0].toString().contains("主播晚上好");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }));
        // The last pulled item is taken as the newest, the one just sent.
        JSONObject m = items[0].getJSONObject(items[0].length() - 1);
        assertEquals("10001", m.getString("sender"));
        assertEquals("10004", m.getString("peer"));
        // A successful send clears the input.
        assertEquals("", input.getText().toString());
    }

    /**
     * Reads the balance from the server's stored profile under the state lock, the same lock
     * held() takes for the message list.
     */
    private static int coins(String userId) {
        synchronized (server.state) {
            return server.user(userId).profile.get("user_coin").getAsInt();
        }
    }

    /**
     * Set by openRedPacket so the red packet test can still inspect the chat after the packet
     * screen finishes.
     */
    private ChatActivity chat;

    /** Opens the chat with the peer as the home page does, and the red packet screen from its input bar. */
    private RedPacketsSendActivity openRedPacket(String peer, String nick) {
        openMainWithIm("10001");
        ChatActivity.startC2CChat(peer, nick);
        chat = start(nextStarted());
        tap(chat, R.id.chat_more_red_packet);
        Intent next = nextStarted();
        assertEquals(RedPacketsSendActivity.class.getName(), next.getComponent().getClassName());
        return start(next);
    }

    @Test
    public void redPacketSentInChatTakesTheCoinsAndReachesTheOtherUser() throws Exception {
        RedPacketsSendActivity packet = openRedPacket("10005", "主播大壮");
        // Read before sending so the debit check is relative: with a balance of 500, sending 100
        // must leave 400.
        int before = coins("10001");
        type(packet, R.id.etCount, "100");
        type(packet, R.id.etRemark, "辛苦啦");
        // The screen echoes the typed amount with the coin unit.
        assertTrue(showsPart(packet.getWindow().getDecorView(), "100 鹭豆"));
        tap(packet, R.id.tvSend);
        assertTrue(waitFor(packet::isFinishing));
        assertTrue(toastShown("红包已发出"));
        assertEquals(before - 100, coins("10001"));
        // Exactly one message is expected, so a second send from the same flow would fail here.
        assertTrue(waitFor(() -> held("10001", "10005").size() == 1));
        String elems = held("10001", "10005").get(0).elems.toString();
        // The serialized elements double as the failure message, so a mismatch shows what the
        // server actually stored.
        assertTrue(elems, elems.contains("[红包]辛苦啦") && elems.contains("red_packet") && elems.contains("100"));
        assertTrue(waitFor(() -> showsPart(chat.getWindow().getDecorView(), "[红包]辛苦啦")));
    }

    @Test
    public void redPacketNeedsAnAmountWithinTheBalance() {
        RedPacketsSendActivity packet = openRedPacket("10008", "主播小新");
        int before = coins("10001");
        // With no amount the send button starts disabled, yet the test expects a tap to still show
        // the prompt toast.
        assertFalse(packet.findViewById(R.id.tvSend).isEnabled());
        tap(packet, R.id.tvSend);
        assertTrue(toastShown("请输入红包金额"));

        // One coin more than the balance, e.g. 301 against 300, must trigger the top-up dialog.
        type(packet, R.id.etCount, String.valueOf(before + 1));
        tap(packet, R.id.tvSend);
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() instanceof CommDialog
                && ShadowDialog.getLatestDialog().isShowing()));
        assertEquals("余额不足，请充值", ((CommDialog) ShadowDialog.getLatestDialog()).mTvContent.getText().toString());
        // On refusal the screen stays open, nothing is debited and nothing is sent to the peer.
        assertFalse(packet.isFinishing());
        assertEquals(before, coins("10001"));
        assertTrue(held("10001", "10008").isEmpty());
    }
}
