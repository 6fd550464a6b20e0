/*
 * Keeps one OkHttp WebSocket per service instance and turns its callbacks into main-thread work:
 * every listener callback posts to mainHandler before touching webSocket, connected or the room.
 * Open, close and failure callbacks act only when their socket is still the current one, so a
 * replaced or deliberately closed socket cannot flip state or schedule a second reconnect. The
 * static sInstance and sRoomId let other screens send and switch rooms without binding. sRoomId
 * outlives each socket, so every new open rejoins it.
 */
package com.peltabex.livelibrary.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;

import com.hn.library.base.EventBusBean;
import com.hn.library.user.UserConstant;
import com.hn.library.user.UserManager;
import com.hn.library.utils.HnLogUtils;
import com.hn.library.utils.HnPrefUtils;
import com.imlibrary.TCChatRoomMgr;
import com.peltabex.livelibrary.model.event.HnPrivateMsgEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * 直播消息长连接：连接登录时下发的 ws_url（带 access_token），收到的 JSON 文本消息按 type 分发：
 * 私信通知 "send_chat" 发 HnPrivateMsgEvent，其余为直播间消息，交给当前直播间的消息监听
 * （TCChatRoomMgr 的监听，与 IM 群消息同一入口）。直播间用 joinRoom/leaveRoom 进出房间，
 * 用 send 发房间消息。断线 5 秒后重连；收到 EventBusBean "stop_websocket_service" 时停止。
 */
public class HnWebSocketService extends Service {

    public static final String TAG = "HnWebSocketService";
    public static final String STOP = "stop_websocket_service";
    public static final long RECONNECT_DELAY = 5000;

    /** 当前运行的服务（没有时为 null） */
    private static HnWebSocketService sInstance;
    /** 当前所在房间（主播 id），连上或重连后会再次加入 */
    private static String sRoomId;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OkHttpClient client;
    private WebSocket webSocket;
    private boolean connected;
    private boolean stopped;

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        EventBus.getDefault().register(this);
        // Pings every 30 seconds so a silently dropped connection surfaces as onFailure, which
        // feeds the reconnect path in lost().
        client = new OkHttpClient.Builder().pingInterval(30, TimeUnit.SECONDS).build();
        connect();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Repeat startService calls connect only when no socket exists, e.g. when onCreate found
        // no ws_url yet, and never after onDestroy set stopped.
        if (webSocket == null && !stopped) {
            connect();
        }
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        // stopped is set first and webSocket is cleared right after close(), so the onClosed
        // callback that follows finds ws != webSocket in lost() and schedules no reconnect.
        stopped = true;
        mainHandler.removeCallbacksAndMessages(null);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (webSocket != null) {
            webSocket.close(1000, "bye");
            webSocket = null;
        }
        connected = false;
        if (sInstance == this) {
            sInstance = null;
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCallBack(EventBusBean event) {
        if (event != null && STOP.equals(event.getType())) {
            stopSelf();
        }
    }

    /**
     * 长连接地址：ws_url?access_token=...
     */
    public static String socketUrl() {
        String url = HnPrefUtils.getString(UserConstant.Webscket_Url, "");
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        String token = UserManager.getInstance().getToken();
        if (TextUtils.isEmpty(token)) {
            token = HnPrefUtils.getString(UserConstant.TOKEN, "");
        }
        // Joins with & when the stored url already has a query, e.g. .../ws?x=1 becomes
        // .../ws?x=1&access_token=T, and with ? otherwise.
        return url + (url.contains("?") ? "&" : "?") + "access_token=" + token;
    }

    private void connect() {
        String url = socketUrl();
        if (url == null) {
            HnLogUtils.e(TAG, "没有长连接地址");
            return;
        }
        Request request;
        try {
            // Request.Builder.url throws IllegalArgumentException on a malformed url; logging and
            // returning leaves webSocket null, so a later onStartCommand can retry.
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            HnLogUtils.e(TAG, "长连接地址无效：" + url);
            return;
        }
        webSocket = client.newWebSocket(request, new WebSocketListener() {
            @Override
            public void onOpen(WebSocket ws, Response response) {
                mainHandler.post(() -> {
                    if (ws != webSocket) {
                        return;
                    }
                    connected = true;
                    if (!TextUtils.isEmpty(sRoomId)) {
                        ws.send(joinMessage(sRoomId));
                    }
                });
            }

            @Override
            public void onMessage(WebSocket ws, String text) {
                mainHandler.post(() -> dispatch(text));
            }

            @Override
            public void onClosed(WebSocket ws, int code, String reason) {
                mainHandler.post(() -> lost(ws));
            }

            @Override
            public void onFailure(WebSocket ws, Throwable t, Response response) {
                HnLogUtils.e(TAG, "长连接断开：" + t.getMessage());
                mainHandler.post(() -> lost(ws));
            }
        });
    }

    private void lost(WebSocket ws) {
        if (ws != webSocket) {
            return;
        }
        connected = false;
        webSocket = null;
        // Reconnects after RECONNECT_DELAY (5000 ms). The delayed task re-checks stopped and
        // webSocket, so a destroy, or a connect from onStartCommand in the meantime, takes
        // precedence.
        if (!stopped) {
            mainHandler.postDelayed(() -> {
                if (!stopped && webSocket == null) {
                    connect();
                }
            }, RECONNECT_DELAY);
        }
    }

    /**
     * 分发一条服务器消息（主线程）
     */
    public static void dispatch(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        String type;
        try {
            // optString yields an empty type when the key is missing, so such messages still go to
            // the room listener below.
            type = new JSONObject(text).optString("type");
        } catch (JSONException e) {
            HnLogUtils.e(TAG, "无法解析的消息：" + text);
            return;
        }
        if ("send_chat".equals(type)) {
            EventBus.getDefault().post(new HnPrivateMsgEvent(type));
            return;
        }
        // With no listener registered on TCChatRoomMgr, the message is dropped.
        TCChatRoomMgr.TCChatRoomListener listener = TCChatRoomMgr.getInstance().mListener;
        if (listener != null) {
            listener.onReceiveMsg(TCChatRoomMgr.CUSTOM_TYPE, text);
        }
    }

    private static String joinMessage(String roomId) {
        try {
            return new JSONObject().put("type", "join_room").put("room_id", roomId).toString();
        } catch (JSONException e) {
            return "";
        }
    }

    /**
     * 进入直播间（主播 id）；没连上时连上后再加入
     */
    public static void joinRoom(String roomId) {
        // Stored even when offline, so onOpen sends the join once the socket comes up.
        sRoomId = roomId;
        HnWebSocketService s = sInstance;
        if (s != null && s.connected && s.webSocket != null) {
            s.webSocket.send(joinMessage(roomId));
        }
    }

    /**
     * 离开直播间
     */
    public static void leaveRoom() {
        // Cleared before sending so a reconnect does not rejoin; if offline, send returns false
        // and only the cleared room id takes effect.
        sRoomId = null;
        send("{\"type\":\"leave_room\"}");
    }

    /**
     * 发一条房间消息（JSON 文本）；没连上时返回 false
     */
    public static boolean send(String json) {
        HnWebSocketService s = sInstance;
        if (s == null || !s.connected || s.webSocket == null) {
            return false;
        }
        // OkHttp's send returns false when the socket is closing or its outgoing queue is full, so
        // true only means the message was queued.
        return s.webSocket.send(json);
    }

    /**
     * 是否已连上
     */
    public static boolean isConnected() {
        HnWebSocketService s = sInstance;
        // connected turns true only once onOpen has run on the main thread, not when connect() is
        // called.
        return s != null && s.connected;
    }
}
