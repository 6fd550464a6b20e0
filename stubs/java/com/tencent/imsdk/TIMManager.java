// Stand-in for the Tencent IM SDK's TIMManager (the served imsdk needs native code that can't load
// here). It does the messaging through the server stand-in: login, sending, pulling new messages
// every few seconds on a background thread while logged in, read marks. The base URL is the app's
// SharedPreferences file "config", key "NetConstant", read at login. Unread = received messages
// not marked read (the pulled items' "read" flag, then the user's read marks). State lives on the main thread;
// callbacks and listeners are called there.
package com.tencent.imsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class TIMManager {
    private static final TIMManager INSTANCE = new TIMManager();
    private static final long POLL_SECONDS = 3;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final ScheduledExecutorService io = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "TIMManager-io");
        t.setDaemon(true);
        return t;
    });
    private final List<TIMMessageListener> listeners = new CopyOnWriteArrayList<>();
    private final Map<String, TIMConversation> conversations = new LinkedHashMap<>();
    private final Set<String> knownMsgIds = new HashSet<>();

    private Context context;
    private volatile String baseUrl;
    private volatile String identifier = "";
    private volatile String userSig = "";
    /** Last seq pulled; touched by the background thread only. */
    private long pulledSeq;
    private ScheduledFuture<?> poller;

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    /**
     * The sdkAppId is ignored, and 0 comes back at once without contacting any server; the real
     * SDK uses that app ID to tie the client to one application.
     */
    public int init(Context context, int sdkAppId) {
        this.context = context.getApplicationContext();
        return 0;
    }

    public String getLoginUser() {
        return identifier;
    }

    public void addMessageListener(TIMMessageListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void removeMessageListener(TIMMessageListener listener) {
        listeners.remove(listener);
    }

    /**
     * Logs in, then pulls the stored messages before reporting success, so the conversations and
     * unread counts are ready in onSuccess.
     */
    public void login(String identifier, String userSig, TIMCallBack cb) {
        if (context == null) {
            fail(cb, 6013, "sdk not initialized");
            return;
        }
        String base = context.getSharedPreferences("config", Context.MODE_PRIVATE).getString("NetConstant", "");
        if (base == null || base.isEmpty()) {
            fail(cb, ImHttp.ERR_NETWORK, "no server address");
            return;
        }
        stopPolling();
        clearState();
        this.baseUrl = base;
        this.identifier = identifier == null ? "" : identifier;
        this.userSig = userSig == null ? "" : userSig;
        final String who = this.identifier;
        io.execute(() -> {
            try {
                ImHttp.post(baseUrl, "/im/login", auth());
                pulledSeq = 0;
                List<TIMMessage> items = pull();
                main.post(() -> {
                    if (!who.equals(identifier)) return;
                    merge(items, false);
                    startPolling();
                    if (cb != null) cb.onSuccess();
                });
            } catch (ImHttp.ImException e) {
                main.post(() -> {
                    if (who.equals(identifier)) clearLogin();
                    if (cb != null) cb.onError(e.code, e.getMessage());
                });
            }
        });
    }

    public void logout(TIMCallBack cb) {
        stopPolling();
        clearLogin();
        clearState();
        if (cb != null) main.post(cb::onSuccess);
    }

    /**
     * The type is ignored, and every conversation is one-to-one, keyed by peer alone; the real SDK
     * keeps group conversations apart from C2C ones.
     */
    public TIMConversation getConversation(TIMConversationType type, String peer) {
        TIMConversation c = conversations.get(peer);
        if (c == null) {
            c = new TIMConversation(peer);
            conversations.put(peer, c);
        }
        return c;
    }

    /** Conversations holding at least one message. */
    public List<TIMConversation> getConversationList() {
        List<TIMConversation> list = new ArrayList<>();
        for (TIMConversation c : conversations.values()) {
            if (c.getLastMsg() != null) list.add(c);
        }
        return list;
    }

    void send(TIMConversation conversation, TIMMessage msg, TIMValueCallBack<TIMMessage> cb) {
        if (baseUrl == null) {
            msg.status = TIMMessageStatus.SendFail;
            if (cb != null) cb.onError(6014, "not logged in");
            return;
        }
        msg.sender = identifier;
        msg.peer = conversation.getPeer();
        msg.time = System.currentTimeMillis() / 1000;
        msg.status = TIMMessageStatus.Sending;
        conversation.add(msg);
        io.execute(() -> {
            try {
                Map<String, String> p = auth();
                p.put("peer", msg.peer);
                p.put("elems", ImHttp.elemsToJson(msg).toString());
                JSONObject d = ImHttp.post(baseUrl, "/im/send", p);
                main.post(() -> {
                    msg.msgId = d.optString("msgId");
                    msg.seq = d.optLong("seq");
                    msg.time = d.optLong("time", msg.time);
                    msg.status = TIMMessageStatus.SendSucc;
                    knownMsgIds.add(msg.msgId);
                    if (cb != null) cb.onSuccess(msg);
                });
            } catch (Exception e) {
                int code = e instanceof ImHttp.ImException ? ((ImHttp.ImException) e).code : ImHttp.ERR_NETWORK;
                main.post(() -> {
                    msg.status = TIMMessageStatus.SendFail;
                    if (cb != null) cb.onError(code, e.getMessage());
                });
            }
        });
    }

    void markRead(TIMConversation conversation, TIMCallBack cb) {
        for (TIMMessage m : conversation.messages) m.read = true;
        if (baseUrl == null) {
            if (cb != null) cb.onSuccess();
            return;
        }
        Map<String, String> p = auth();
        p.put("peer", conversation.getPeer());
        request("/im/read", p, true, d -> {
            if (cb != null) cb.onSuccess();
        }, cb);
    }

    interface Answer {
        void on(JSONObject d);
    }

    /** Runs one request on the background thread and answers on the main thread. */
    void request(String path, Map<String, String> params, boolean post, Answer ok, TIMCallBack err) {
        requestValue(path, params, post, ok, err == null ? null : new TIMValueCallBack<Object>() {
            @Override
            public void onError(int code, String desc) {
                err.onError(code, desc);
            }

            @Override
            public void onSuccess(Object o) {
            }
        });
    }

    void requestValue(String path, Map<String, String> params, boolean post, Answer ok, TIMValueCallBack<?> err) {
        if (baseUrl == null) {
            if (err != null) main.post(() -> err.onError(6014, "not logged in"));
            return;
        }
        String base = baseUrl;
        io.execute(() -> {
            try {
                JSONObject d = post ? ImHttp.post(base, path, params) : ImHttp.get(base, path, params);
                main.post(() -> ok.on(d));
            } catch (ImHttp.ImException e) {
                if (err != null) main.post(() -> err.onError(e.code, e.getMessage()));
            }
        });
    }

    Map<String, String> auth() {
        Map<String, String> p = new LinkedHashMap<>();
        p.put("identifier", identifier);
        p.put("userSig", userSig);
        return p;
    }

    private List<TIMMessage> pull() throws ImHttp.ImException {
        Map<String, String> p = auth();
        p.put("since", String.valueOf(pulledSeq));
        JSONArray items = ImHttp.get(baseUrl, "/im/pull", p).optJSONArray("items");
        List<TIMMessage> list = new ArrayList<>();
        for (int i = 0; items != null && i < items.length(); i++) {
            JSONObject item = items.optJSONObject(i);
            if (item == null) continue;
            TIMMessage m = ImHttp.messageFromJson(item);
            pulledSeq = Math.max(pulledSeq, m.seq);
            list.add(m);
        }
        return list;
    }

    /** Adds pulled messages not seen yet; with deliver, tells the listeners of those from others. */
    private void merge(List<TIMMessage> items, boolean deliver) {
        List<TIMMessage> received = new ArrayList<>();
        for (TIMMessage m : items) {
            if (!knownMsgIds.add(m.msgId)) continue;
            String peer = identifier.equals(m.sender) ? m.peer : m.sender;
            m.peer = peer;
            getConversation(TIMConversationType.C2C, peer).add(m);
            if (!m.isSelf()) received.add(m);
        }
        if (deliver && !received.isEmpty()) {
            for (TIMMessageListener l : listeners) {
                if (l.onNewMessages(received)) break;
            }
        }
    }

    private void startPolling() {
        final String who = identifier;
        poller = io.scheduleWithFixedDelay(() -> {
            try {
                List<TIMMessage> items = pull();
                if (!items.isEmpty()) {
                    main.post(() -> {
                        if (who.equals(identifier)) merge(items, true);
                    });
                }
            } catch (ImHttp.ImException ignored) {
                // the next round tries again
            }
        }, POLL_SECONDS, POLL_SECONDS, TimeUnit.SECONDS);
    }

    private void stopPolling() {
        if (poller != null) {
            poller.cancel(false);
            poller = null;
        }
    }

    private void clearLogin() {
        baseUrl = null;
        identifier = "";
        userSig = "";
    }

    private void clearState() {
        conversations.clear();
        knownMsgIds.clear();
    }

    private void fail(TIMCallBack cb, int code, String msg) {
        if (cb != null) main.post(() -> cb.onError(code, msg));
    }
}
