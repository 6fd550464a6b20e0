package com.peltabex.livelibrary;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hn.library.model.HnLoginBean;
import com.hn.library.user.UserManager;
import com.hn.library.utils.HnUtils;
import com.imlibrary.TCChatRoomMgr;
import com.lanlalor.xiubo.AppTestBase;
import com.peltabex.livelibrary.service.HnWebSocketService;

import org.json.JSONObject;
import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

import java.nio.charset.StandardCharsets;
import java.time.Duration;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Live-room tests: a logged-in user, the live message socket service connected to the server
 * stand-in, and helpers to act as another user over HTTP.
 */
public abstract class LiveRoomTestBase extends AppTestBase {
    public ServiceController<HnWebSocketService> socketService;

    /** Logs the user in as the login screens do (the login answer stored by UserManager). */
    public static HnLoginBean login(String userId) {
        HnLoginBean bean = HnUtils.gson.fromJson(server.loginBean(userId), HnLoginBean.class);
        UserManager.getInstance().setUser(bean);
        return bean;
    }

    /** Starts the live message socket service and waits until it is connected. */
    public void connectSocket() {
        socketService = Robolectric.buildService(HnWebSocketService.class).create();
        if (!waitFor(HnWebSocketService::isConnected)) {
            throw new AssertionError("live socket did not connect");
        }
    }

    @After
    public void stopSocket() {
        if (socketService != null) {
            socketService.destroy();
            socketService = null;
        }
        if (TCChatRoomMgr.getInstance().mListener != null) {
            TCChatRoomMgr.getInstance().removeMsgListener();
        }
    }

    /** A finger tap on the row (down and up at its centre). */
    public static void touch(View row) {
        assertTappable(row);
        View list = (View) row.getParent();
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Moves the main looper's clock on (timers of the room). */
    public static void pass(Duration d) {
        shadowOf(Looper.getMainLooper()).idleFor(d);
    }

    /** A POST as another user (that user logs in on the server; the test's own login stays). */
    public static JSONObject postAs(String userId, String path, String... keyValues) throws Exception {
        String token = new JSONObject(server.loginBean(userId)).getString("access_token");
        FormBody.Builder form = new FormBody.Builder().add("access_token", token);
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            form.add(keyValues[i], keyValues[i + 1]);
        }
        Request request = new Request.Builder().url(server.baseUrl() + path).post(form.build()).build();
        try (Response r = new OkHttpClient().newCall(request).execute()) {
            return new JSONObject(new String(r.body().bytes(), StandardCharsets.UTF_8));
        }
    }
}
