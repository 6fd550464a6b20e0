package com.lanlalor.xiubo.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.hn.library.model.HnLoginBean;
import com.imlibrary.login.TCLoginMgr;
import com.lanlalor.xiubo.HnMainActivity;
import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.activity.ChatActivity;
import com.lanlalor.xiubo.fragment.SessionFragment;
import com.lanlalor.xiubo.home.HomeTestBase;
import com.tencent.imsdk.TIMManager;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import stubserver.State;

/**
 * Messages (jobs 7.1, 7.2): the messages tab lists the conversations with their unread counts, opening one
 * marks it read, and a text sent in the chat reaches the other user on the server stand-in.
 */
public class MessagesTest extends HomeTestBase {

    /** Logs the user in, then into IM as the login screen does after its answer. */
    private HnMainActivity openMainWithIm(String userId) {
        HnLoginBean bean = login(userId);
        HnLoginBean.TimBean tim = bean.getTim();
        TCLoginMgr.getInstance().imLogin(tim.getAccount(), tim.getSign(), tim.getApp_id(), tim.getAccount_type());
        assertTrue(waitFor(() -> tim.getAccount().equals(TIMManager.getInstance().getLoginUser())));
        HnMainActivity main = start(new Intent(app(), HnMainActivity.class));
        drainStarted();
        return main;
    }

    @After
    public void imLogout() {
        TCLoginMgr.imLogout();
    }

    /** Another user's IM call to the server stand-in (logged in on their own device); answers "d". */
    private static JSONObject imAs(String userId, String path, String form) throws Exception {
        String sig;
        synchronized (server.state) {
            sig = server.state.imSigns.get(userId);
        }
        if (sig == null) {
            server.loginBean(userId);
            synchronized (server.state) {
                sig = server.state.imSigns.get(userId);
            }
        }
        String body = "identifier=" + userId + "&userSig=" + URLEncoder.encode(sig, "UTF-8") + "&" + form;
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            in.transferTo(buf);
        }
        JSONObject answer = new JSONObject(buf.toString("UTF-8"));
        assertEquals(answer.toString(), 0, answer.getInt("c"));
        return answer.getJSONObject("d");
    }

    private static void sendText(String from, String to, String text) throws Exception {
        JSONArray elems = new JSONArray().put(new JSONObject().put("type", "Text").put("text", text));
        imAs(from, "/im/send", "peer=" + to + "&elems=" + URLEncoder.encode(elems.toString(), "UTF-8"));
    }

    private static boolean serverRead(String from, String to, String text) {
        synchronized (server.state) {
            for (State.Message m : server.state.messages) {
                if (m.sender.equals(from) && m.peer.equals(to) && m.elems.toString().contains(text)) {
                    return m.read;
                }
            }
        }
        throw new AssertionError("no message " + text);
    }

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
        HnMainActivity main = openMainWithIm("10001");
        tap(main, R.id.ib_msg);
        SessionFragment sessions = waitShown(main, SessionFragment.class);

        sendText("10002", "10001", "今晚几点开播？");
        assertTrue(waitFor(() -> row(sessions, "10002") != null && showsPart(row(sessions, "10002"), "今晚几点开播？")));
        View row = row(sessions, "10002");
        assertTrue(waitFor(() -> showsPart(row(sessions, "10002"), "主播阿杰")));
        TextView unread = row(sessions, "10002").findViewById(R.id.mTvSessionUnread);
        assertEquals(View.VISIBLE, unread.getVisibility());
        assertEquals("1", unread.getText().toString());
        assertTrue(!serverRead("10002", "10001", "今晚几点开播？"));

        tap(row(sessions, "10002"));
        Intent chat = nextStarted();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("10002", chat.getStringExtra("chatId"));
        ChatActivity chatScreen = start(chat);
        assertTrue(waitFor(() -> serverRead("10002", "10001", "今晚几点开播？")));
        assertTrue(showsPart(chatScreen.getWindow().getDecorView(), "今晚几点开播？"));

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

        JSONArray[] items = new JSONArray[1];
        assertTrue(waitFor(() -> {
            try {
                items[0] = imAs("10004", "/im/pull", "since=0").getJSONArray("items");
                return items[0].toString().contains("主播晚上好");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }));
        JSONObject m = items[0].getJSONObject(items[0].length() - 1);
        assertEquals("10001", m.getString("sender"));
        assertEquals("10004", m.getString("peer"));
        assertEquals("", input.getText().toString());
    }
}
