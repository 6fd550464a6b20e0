package com.lanlalor.xiubo.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.hn.library.model.HnLoginBean;
import com.imlibrary.login.TCLoginMgr;
import com.lanlalor.xiubo.HnMainActivity;
import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.fragment.HnHomeMineFrag;
import com.lanlalor.xiubo.home.HomeTestBase;
import com.tencent.imsdk.TIMManager;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import stubserver.State;

/**
 * Messages tests: the user logged in and into IM as the login screen leaves them, and other users'
 * own calls to the server stand-in.
 */
public abstract class MsgTestBase extends HomeTestBase {

    /** Logs the user in, then into IM as the login screen does after its answer. */
    public HnMainActivity openMainWithIm(String userId) {
        HnLoginBean bean = login(userId);
        HnLoginBean.TimBean tim = bean.getTim();
        TCLoginMgr.getInstance().imLogin(tim.getAccount(), tim.getSign(), tim.getApp_id(), tim.getAccount_type());
        assertTrue(waitFor(() -> tim.getAccount().equals(TIMManager.getInstance().getLoginUser())));
        HnMainActivity main = start(new Intent(app(), HnMainActivity.class));
        drainStarted();
        return main;
    }

    /** Taps the main screen's mine tab; answers the tab once its user has loaded. */
    public static HnHomeMineFrag mineTab(HnMainActivity main) {
        tap(main, R.id.ib_mine);
        HnHomeMineFrag mine = waitShown(main, HnHomeMineFrag.class);
        assertTrue(waitFor(() -> mine.mUserInfo != null));
        return mine;
    }

    @After
    public void imLogout() {
        TCLoginMgr.imLogout();
    }

    /** A POST of the form to the path; answers the JSON answer {c, m, d}. */
    public static JSONObject post(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            in.transferTo(buf);
        }
        return new JSONObject(buf.toString("UTF-8"));
    }

    /** A POST that must succeed (c 0); answers the JSON answer. */
    public static JSONObject postOk(String path, String form) throws Exception {
        JSONObject answer = post(path, form);
        assertEquals(answer.toString(), 0, answer.getInt("c"));
        return answer;
    }

    /** Another user's IM call to the server stand-in (logged in on their own device); answers "d". */
    public static JSONObject imAs(String userId, String path, String form) throws Exception {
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
        return postOk(path, "identifier=" + userId + "&userSig=" + URLEncoder.encode(sig, "UTF-8") + "&" + form)
                .getJSONObject("d");
    }

    /** Blocks the user as the home page's menu does (its own request, with the blocker's token). */
    public static void block(String token, String uid) throws Exception {
        postOk("/user/profile/addBlack", "access_token=" + token + "&anchor_user_id=" + uid + "&type=1");
    }

    /** The access token of a fresh login of the user on another device (the app's own user stays logged in). */
    public static String tokenOf(String userId) throws Exception {
        return new JSONObject(server.loginBean(userId)).getString("access_token");
    }

    public static void sendText(String from, String to, String text) throws Exception {
        JSONArray elems = new JSONArray().put(new JSONObject().put("type", "Text").put("text", text));
        imAs(from, "/im/send", "peer=" + to + "&elems=" + URLEncoder.encode(elems.toString(), "UTF-8"));
    }

    /** The messages the server holds from the sender to the peer, oldest first. */
    public static java.util.List<State.Message> held(String from, String to) {
        java.util.List<State.Message> list = new java.util.ArrayList<>();
        synchronized (server.state) {
            for (State.Message m : server.state.messages) {
                if (m.sender.equals(from) && m.peer.equals(to)) {
                    list.add(m);
                }
            }
        }
        return list;
    }
}
