package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * The IM service the app's IM stand-in talks to (plain parameters): login with the sign issued at
 * app login, send, pull, mark read, profiles. Every call carries identifier + userSig.
 */
final class ImApi {
    private ImApi() {
    }

    static void register(StubServer s) {
        State st = s.state;

        s.route("/im/login", req -> {
            State.User u = imUser(st, req);
            st.imOnline.add(u.id);
            return profile(u);
        });

        // elems: the JSON array of message elements, stored as given.
        s.route("/im/send", req -> {
            State.User u = imUser(st, req);
            String peer = req.need("peer", "缺少接收方");
            if (!st.users.containsKey(peer)) {
                throw new Req.Fail(201, "对方账号不存在");
            }
            JsonArray elems;
            try {
                elems = JsonParser.parseString(req.get("elems")).getAsJsonArray();
            } catch (RuntimeException e) {
                throw new Req.Fail(201, "消息格式错误");
            }
            if (elems.size() == 0) {
                throw new Req.Fail(201, "消息内容为空");
            }
            State.Message m = add(st, u.id, peer, elems);
            JsonObject d = new JsonObject();
            d.addProperty("msgId", m.msgId);
            d.addProperty("seq", m.seq);
            d.addProperty("time", m.time);
            return d;
        });

        // Messages to or from the user with seq > since, oldest first.
        s.route("/im/pull", req -> {
            State.User u = imUser(st, req);
            long since;
            try {
                since = Long.parseLong(req.get("since"));
            } catch (NumberFormatException e) {
                since = 0;
            }
            JsonArray items = new JsonArray();
            for (State.Message m : st.messages) {
                if (m.seq > since && (m.sender.equals(u.id) || m.peer.equals(u.id))) {
                    JsonObject o = new JsonObject();
                    o.addProperty("msgId", m.msgId);
                    o.addProperty("seq", m.seq);
                    o.addProperty("sender", m.sender);
                    o.addProperty("peer", m.peer);
                    o.addProperty("time", m.time);
                    o.add("elems", m.elems.deepCopy());
                    o.addProperty("read", m.read);
                    items.add(o);
                }
            }
            JsonObject d = new JsonObject();
            d.add("items", items);
            return d;
        });

        // Marks the peer's messages to the user as read.
        s.route("/im/read", req -> {
            State.User u = imUser(st, req);
            String peer = req.need("peer", "缺少会话对方");
            int count = 0;
            for (State.Message m : st.messages) {
                if (!m.read && m.sender.equals(peer) && m.peer.equals(u.id)) {
                    m.read = true;
                    count++;
                }
            }
            JsonObject d = new JsonObject();
            d.addProperty("count", count);
            return d;
        });

        // ids: comma-separated user ids; unknown ids are left out.
        s.route("/im/profiles", req -> {
            imUser(st, req);
            JsonArray items = new JsonArray();
            for (String id : req.get("ids").split(",")) {
                State.User p = st.users.get(id.trim());
                if (p != null) {
                    items.add(profile(p));
                }
            }
            JsonObject d = new JsonObject();
            d.add("items", items);
            return d;
        });

        // Changes the user's nickname and/or avatar (the app profile's user_nickname / user_avatar).
        s.route("/im/profile", req -> {
            State.User u = imUser(st, req);
            if (req.params.containsKey("nickName")) {
                u.profile.addProperty("user_nickname", req.get("nickName"));
            }
            if (req.params.containsKey("faceUrl")) {
                u.profile.addProperty("user_avatar", req.get("faceUrl"));
            }
            return profile(u);
        });
    }

    /** Stores a message from the sender to the peer, for both to pull. */
    static State.Message add(State st, String sender, String peer, JsonArray elems) {
        State.Message m = new State.Message();
        m.seq = ++st.seq;
        m.msgId = "m" + m.seq;
        m.sender = sender;
        m.peer = peer;
        m.time = System.currentTimeMillis() / 1000;
        m.elems = elems;
        st.messages.add(m);
        return m;
    }

    /** The user of identifier, when userSig is the IM sign issued at the user's last login; else 403. */
    private static State.User imUser(State st, Req req) {
        String id = req.get("identifier");
        String sig = req.get("userSig");
        State.User u = st.users.get(id);
        if (u == null || sig.isEmpty() || !sig.equals(st.imSigns.get(id))) {
            throw new Req.Fail(403, "userSig 无效，请重新登录");
        }
        return u;
    }

    private static JsonElement profile(State.User u) {
        JsonObject o = new JsonObject();
        o.addProperty("identifier", u.id);
        o.addProperty("nickName", u.nickname());
        o.addProperty("faceUrl", u.avatar());
        return o;
    }
}
