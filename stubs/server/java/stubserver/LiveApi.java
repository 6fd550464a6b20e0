package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Live-room endpoints the rooms need to start: the anchor starts and ends a broadcast, the audience
 * enters and leaves a room. Rooms are kept by the anchor's user id; ending one tells everyone in it
 * over the live socket ({"type":"live_end"}).
 * PK between two live anchors (/pk/pkv2/*): invite or random match, accept/refuse/cancel, wait timeout,
 * end (result by gift points, equal points draw), finish (after the punishment), fail. Each step is pushed
 * over the live socket to both anchors (the push types AnchorLiveTimManager dispatches) and the PK start,
 * result and finish also to their rooms (pk_start, pk_result, pk_finish).
 * Co-host (连麦, /live/lm/*): a viewer applies to a live anchor (the anchor hears apply_lm) or takes it back
 * (cancel_apply_lm); the anchor lists the applications and accepts one (the viewer hears accept_lm, the room
 * start_lm with the co-host's stream; the room's status is "3" while co-hosting) or refuses one (it is dropped),
 * and ends the call (end_lm to the co-host and the room).
 */
public final class LiveApi {
    /** One broadcast. */
    static final class Live {
        final String anchorId;
        String title;
        String categoryId;
        String password;
        String pushUrl;
        String playUrl;
        /** "0" none, "1"/"2" PK running, "4"/"5" punishment (HnLiveRoomInfoBean.anchor.anchor_pk_status). */
        String pkStatus = "0";
        long startTime;
        /** Co-host applications in apply order: user id -> "0" waiting, "1" in the call. */
        final Map<String, String> lm = new LinkedHashMap<>();

        Live(String anchorId) {
            this.anchorId = anchorId;
        }
    }

    /** One PK: red is the anchor who asked, blue the other. */
    static final class Pk {
        final String id;
        final String logId;
        final String red;
        String blue;
        int pkTime = 300;
        int punishTime = 60;
        long startTime;
        double redDot;
        double blueDot;
        boolean running;
        /** A random match (else an invitation). */
        boolean random;
        /** Gift points per giver, by the side they went to. */
        final Map<String, Long> redGivers = new LinkedHashMap<>();
        final Map<String, Long> blueGivers = new LinkedHashMap<>();

        Pk(String id, String logId, String red) {
            this.id = id;
            this.logId = logId;
            this.red = red;
        }

        String other(String anchorId) {
            return red.equals(anchorId) ? blue : red;
        }
    }

    /** Broadcasts running, by anchor id. Guarded by the state monitor (the server answers under it). */
    final Map<String, Live> lives = new LinkedHashMap<>();
    /** PKs by id (invited, waiting for a random match, or running). */
    final Map<String, Pk> pks = new LinkedHashMap<>();
    /** Random-match PKs waiting for a second anchor, oldest first. */
    final List<Pk> waiting = new ArrayList<>();
    /** PKs whose time is over, oldest first (the PK history and its contribution lists). */
    final List<Pk> history = new ArrayList<>();
    private final LiveSocket socket;

    private LiveApi(LiveSocket socket) {
        this.socket = socket;
    }

    static LiveApi register(StubServer s, LiveSocket socket) {
        State st = s.state;
        LiveApi api = new LiveApi(socket);

        // HnStartLiveInfoModel.d: the anchor's card, plus the stream URLs of the room.
        s.route("/live/anchor/startLive", req -> {
            State.User u = req.user();
            Live live = new Live(u.id);
            live.title = req.get("title");
            live.categoryId = req.get("anchor_category_id");
            live.password = req.get("password");
            live.pushUrl = "rtmp://127.0.0.1/live/" + u.id;
            live.playUrl = "rtmp://127.0.0.1/live/" + u.id;
            live.startTime = System.currentTimeMillis() / 1000;
            api.lives.put(u.id, live);
            JsonObject d = anchorCard(u);
            d.addProperty("guard_num", "0");
            d.addProperty("push_url", live.pushUrl);
            d.addProperty("play_url", live.playUrl);
            d.addProperty("title", live.title);
            return d;
        });

        // Ends the caller's broadcast; the room hears live_end.
        s.route("/live/anchor/endLive", req -> {
            State.User u = req.user();
            Live live = api.lives.remove(u.id);
            if (live == null) {
                throw new Req.Fail(201, "当前没有在直播");
            }
            JsonObject data = new JsonObject();
            data.addProperty("anchor_user_id", u.id);
            data.addProperty("duration", System.currentTimeMillis() / 1000 - live.startTime);
            socket.pushToRoom(u.id, LiveSocket.message("live_end", data));
            return null;
        });

        // HnLiveRoomInfoModel.d (HnLiveRoomInfoBean: anchor, pk) plus play_url of the stream.
        s.route("/live/room/joinRoom", req -> {
            req.user();
            String anchorId = req.need("anchor_user_id", "缺少主播");
            State.User anchor = st.users.get(anchorId);
            if (anchor == null) {
                throw new Req.Fail(201, "主播不存在");
            }
            Live live = api.lives.get(anchorId);
            if (live == null) {
                throw new Req.Fail(201, "主播暂未开播");
            }
            if (live.password != null && !live.password.isEmpty() && !live.password.equals(req.get("room_pwd"))) {
                throw new Req.Fail(201, "房间密码错误");
            }
            JsonObject a = anchorCard(anchor);
            a.addProperty("anchor_pk_status", live.pkStatus);
            JsonObject d = new JsonObject();
            d.add("anchor", a);
            d.add("pk", new JsonObject());
            d.addProperty("play_url", live.playUrl);
            d.addProperty("title", live.title);
            // GameBean: the room's games sheet
            d.add("game", s.audienceApi.games(s));
            return d;
        });

        s.route("/live/room/leaveRoom", req -> {
            req.user();
            return null;
        });

        // ApplyConnectMICModel.d: a viewer asks the anchor to co-host; the anchor hears apply_lm.
        s.route("/live/lm/apply", req -> {
            State.User u = req.user();
            String anchorId = req.need("anchor_user_id", "缺少主播");
            Live live = api.lives.get(anchorId);
            if (live == null) {
                throw new Req.Fail(201, "主播暂未开播");
            }
            if (anchorId.equals(u.id)) {
                throw new Req.Fail(201, "不能和自己连麦");
            }
            if (live.lm.containsKey(u.id)) {
                throw new Req.Fail(201, "已申请连麦，请等待主播同意");
            }
            if (!"0".equals(live.pkStatus) && !"3".equals(live.pkStatus)) {
                throw new Req.Fail(201, "主播正在PK，请稍后再试");
            }
            live.lm.put(u.id, "0");
            socket.pushToUser(anchorId, LiveSocket.message("apply_lm", lmUser(u)));
            JsonObject d = new JsonObject();
            d.addProperty("push_url", lmStream(anchorId, u.id));
            d.addProperty("play_url", live.playUrl);
            d.addProperty("play_url_flv", live.playUrl + ".flv");
            d.addProperty("play_url_m3u8", live.playUrl + ".m3u8");
            return d;
        });

        // The viewer takes a waiting application back; the anchor hears cancel_apply_lm.
        s.route("/live/lm/cancelApply", req -> {
            State.User u = req.user();
            String anchorId = req.need("anchor_user_id", "缺少主播");
            Live live = api.lives.get(anchorId);
            if (live == null || !"0".equals(live.lm.get(u.id))) {
                throw new Req.Fail(201, "没有待处理的连麦申请");
            }
            live.lm.remove(u.id);
            socket.pushToUser(anchorId, LiveSocket.message("cancel_apply_lm", lmUser(u)));
            return null;
        });

        // d.items (ConnectListItem): the applications to the caller's room, in apply order.
        s.route("/live/lm/applyList", req -> {
            Live live = api.myLive(req.user());
            com.google.gson.JsonArray items = new com.google.gson.JsonArray();
            for (Map.Entry<String, String> e : live.lm.entrySet()) {
                State.User a = st.users.get(e.getKey());
                JsonObject o = lmUser(a);
                o.addProperty("user_avatar", a.avatar());
                o.addProperty("user_sex", State.str(a.profile, "user_sex").isEmpty() ? "1" : State.str(a.profile, "user_sex"));
                o.addProperty("user_intro", State.str(a.profile, "user_intro"));
                o.addProperty("status", e.getValue());
                items.add(o);
            }
            JsonObject d = new JsonObject();
            d.add("items", items);
            return d;
        });

        // The anchor takes a waiting applicant on: the applicant hears accept_lm, the room start_lm.
        s.route("/live/lm/accept", req -> {
            State.User u = req.user();
            Live live = api.myLive(u);
            String userId = req.need("user_id", "缺少连麦用户");
            if (!"0".equals(live.lm.get(userId))) {
                throw new Req.Fail(201, "对方已取消连麦申请");
            }
            if ("3".equals(live.pkStatus)) {
                throw new Req.Fail(201, "当前正在连麦中");
            }
            if (!"0".equals(live.pkStatus)) {
                throw new Req.Fail(201, "PK中不能连麦");
            }
            live.lm.put(userId, "1");
            live.pkStatus = "3";
            JsonObject accept = new JsonObject();
            accept.addProperty("anchor_user_id", u.id);
            accept.addProperty("push_url", lmStream(u.id, userId));
            socket.pushToUser(userId, LiveSocket.message("accept_lm", accept));
            JsonObject start = lmUser(st.users.get(userId));
            start.addProperty("play_url", lmStream(u.id, userId));
            start.addProperty("lm_url", lmStream(u.id, userId) + "?acc");
            socket.pushToRoom(u.id, LiveSocket.message("start_lm", start));
            return null;
        });

        // The anchor ends the call: the co-host and the room hear end_lm; the room is free again.
        s.route("/live/lm/end", req -> {
            State.User u = req.user();
            Live live = api.myLive(u);
            String userId = null;
            for (Map.Entry<String, String> e : live.lm.entrySet()) {
                if ("1".equals(e.getValue())) {
                    userId = e.getKey();
                }
            }
            if (userId == null) {
                throw new Req.Fail(201, "当前没有在连麦");
            }
            live.lm.remove(userId);
            live.pkStatus = "0";
            String end = LiveSocket.message("end_lm", lmUser(st.users.get(userId)));
            if (!socket.roomUsers(u.id).contains(userId)) {
                socket.pushToUser(userId, end);
            }
            socket.pushToRoom(u.id, end);
            return null;
        });

        // The anchor turns a waiting applicant down: the application is dropped.
        s.route("/live/lm/refuse", req -> {
            Live live = api.myLive(req.user());
            String userId = req.need("user_id", "缺少连麦用户");
            if (!"0".equals(live.lm.get(userId))) {
                throw new Req.Fail(201, "对方已取消连麦申请");
            }
            live.lm.remove(userId);
            return null;
        });

        // PKWaitTimeModel.d: invites a live anchor; the invitee hears invite_friend_pk.
        s.route("/pk/pkv2/inviteFriend", req -> {
            State.User u = req.user();
            String to = req.need("user_id", "缺少对方主播");
            State.User other = st.users.get(to);
            if (other == null || !api.lives.containsKey(to) || to.equals(u.id)) {
                throw new Req.Fail(201, "对方不在直播");
            }
            Pk pk = api.newPk(st, u.id);
            pk.blue = to;
            pk.pkTime = toInt(req.get("pkMaxTime"), 300);
            JsonObject data = api.event(st, pk);
            data.addProperty("user_id", u.id);
            data.addProperty("user_nickname", u.nickname());
            data.addProperty("user_avatar", u.avatar());
            data.addProperty("user_level", State.str(u.profile, "user_level"));
            data.addProperty("anchor_level", State.str(u.profile, "anchor_level"));
            data.addProperty("user_sex", State.str(u.profile, "user_sex").isEmpty() ? "1" : State.str(u.profile, "user_sex"));
            data.addProperty("anchor_local", State.str(u.profile, "user_city"));
            data.addProperty("anchor_live_onlines", socket.roomUsers(u.id).size());
            data.addProperty("pk_wait_time", 30);
            data.addProperty("pk_type", req.get("pkType"));
            socket.pushToUser(to, LiveSocket.message("invite_friend_pk", data));
            JsonObject d = new JsonObject();
            d.addProperty("pk_id", pk.id);
            d.addProperty("pk_wait_time", 30);
            d.addProperty("invite_result", 1);
            return d;
        });

        // PKAllRequestModel.d: random match; matches at once when another anchor is waiting.
        s.route("/pk/pkv2/start", req -> {
            State.User u = req.user();
            if (!api.lives.containsKey(u.id)) {
                throw new Req.Fail(201, "请先开播");
            }
            Pk match = null;
            for (Pk w : api.waiting) {
                if (!w.red.equals(u.id) && api.lives.containsKey(w.red)) {
                    match = w;
                    break;
                }
            }
            Pk pk;
            if (match != null) {
                api.waiting.remove(match);
                match.blue = u.id;
                match.pkTime = toInt(req.get("pk_time"), match.pkTime);
                pk = match;
            } else {
                pk = api.newPk(st, u.id);
                pk.random = true;
                pk.pkTime = toInt(req.get("pk_time"), 300);
                api.waiting.add(pk);
            }
            JsonObject d = new JsonObject();
            d.addProperty("pk_id", pk.id);
            d.addProperty("pk_wait_time", 30);
            if (match != null) {
                api.startPk(st, pk);
            }
            return d;
        });

        // The inviter takes the invitation back; the invitee hears cancel_invite_pk.
        s.route("/pk/pkv2/cancelInvite", req -> {
            req.user();
            Pk pk = api.pks.remove(req.get("pk_id"));
            if (pk != null) {
                api.waiting.remove(pk);
                if (pk.blue != null) {
                    socket.pushToUser(pk.blue, LiveSocket.message("cancel_invite_pk", api.event(st, pk)));
                }
            }
            return api.pkId(req.get("pk_id"));
        });

        // Nobody answered in time; the caller hears wait_timeout.
        s.route("/pk/pkv2/waitTimeout", req -> {
            State.User u = req.user();
            Pk pk = api.pks.get(req.get("pk_id"));
            if (pk != null && !pk.running) {
                api.pks.remove(pk.id);
                api.waiting.remove(pk);
                socket.pushToUser(u.id, LiveSocket.message("wait_timeout", api.event(st, pk)));
            }
            return api.pkId(req.get("pk_id"));
        });

        // The invitee says no; the inviter hears refuse_friend_pk.
        s.route("/pk/pkv2/refusePk", req -> {
            req.user();
            Pk pk = api.pks.remove(req.get("pk_id"));
            if (pk != null) {
                JsonObject data = api.event(st, pk);
                data.addProperty("reject_reason", req.get("reject_reason"));
                socket.pushToUser(pk.red, LiveSocket.message("refuse_friend_pk", data));
            }
            return api.pkId(req.get("pk_id"));
        });

        // The invitee says yes: the PK starts (match_pk_success and start_pull_stream to both).
        s.route("/pk/pkv2/acceptPk", req -> {
            State.User u = req.user();
            Pk pk = api.pks.get(req.get("pk_id"));
            if (pk == null || !u.id.equals(pk.blue)) {
                throw new Req.Fail(201, "PK邀请已失效");
            }
            api.startPk(st, pk);
            return api.pkId(pk.id);
        });

        // PK time is over: pk_result to both anchors and their rooms (winner "0" = draw).
        s.route("/pk/pkv2/end", req -> {
            req.user();
            Pk pk = api.pks.get(req.get("pk_id"));
            if (pk != null && pk.running) {
                pk.running = false;
                JsonObject data = api.event(st, pk);
                data.addProperty("pk_log_id", pk.logId);
                data.addProperty("winner", pk.redDot == pk.blueDot ? "0" : pk.redDot > pk.blueDot ? pk.red : pk.blue);
                data.addProperty("punish_time", String.valueOf(pk.punishTime));
                data.addProperty("red_dot", String.valueOf((long) pk.redDot));
                data.addProperty("blue_dot", String.valueOf((long) pk.blueDot));
                api.setPkStatus(pk, "4");
                api.history.add(pk);
                api.pushPk(pk, LiveSocket.message("pk_result", data));
            }
            return api.pkId(req.get("pk_id"));
        });

        // Punishment over: pk_finish to both anchors and their rooms; the PK is gone.
        s.route("/pk/pkv2/finish", req -> {
            State.User u = req.user();
            Pk pk = api.pkOf(u.id);
            if (pk != null) {
                api.pks.remove(pk.id);
                api.setPkStatus(pk, "0");
                api.pushPk(pk, LiveSocket.message("pk_finish", api.event(st, pk)));
            }
            return pk == null ? null : api.pkId(pk.id);
        });

        // The PK broke off (left or stream failure): stop_pk to both; the other anchor wins.
        s.route("/pk/pkv2/fail", req -> {
            State.User u = req.user();
            Pk pk = api.pkOf(u.id);
            if (pk != null) {
                api.stopPk(st, pk);
            }
            return pk == null ? null : api.pkId(pk.id);
        });

        s.route("/pk/pkv2/pullStreamFinish", req -> {
            req.user();
            Pk pk = api.pks.get(req.get("pk_id"));
            if (pk != null) {
                api.stopPk(st, pk);
            }
            return api.pkId(req.get("pk_id"));
        });
        return api;
    }

    /** Test hook: the anchor is live (as /live/anchor/startLive does), without a request. */
    public void startLive(StubServer server, String anchorId) {
        synchronized (server.state) {
            Live live = new Live(anchorId);
            live.title = "";
            live.password = "";
            live.pushUrl = "rtmp://127.0.0.1/live/" + anchorId;
            live.playUrl = live.pushUrl;
            live.startTime = System.currentTimeMillis() / 1000;
            lives.put(anchorId, live);
        }
    }

    /** Test hook: the co-host state of the user in the anchor's room ("0" waiting, "1" in the call, null none). */
    public String lmStatus(StubServer server, String anchorId, String userId) {
        synchronized (server.state) {
            Live live = lives.get(anchorId);
            return live == null ? null : live.lm.get(userId);
        }
    }

    /** Test hook: whether the PK (invited, waiting or running) is still on. */
    public boolean hasPk(StubServer server, String pkId) {
        synchronized (server.state) {
            return pks.containsKey(pkId);
        }
    }

    /** The caller's broadcast. */
    private Live myLive(State.User u) {
        Live live = lives.get(u.id);
        if (live == null) {
            throw new Req.Fail(201, "当前没有在直播");
        }
        return live;
    }

    /** A co-host message's user (LMBean.data). */
    private static JsonObject lmUser(State.User u) {
        JsonObject o = new JsonObject();
        o.addProperty("user_id", u.id);
        o.addProperty("user_nickname", u.nickname());
        return o;
    }

    /** The co-host's stream in the anchor's room. */
    private static String lmStream(String anchorId, String userId) {
        return "rtmp://127.0.0.1/live/" + anchorId + "_lm_" + userId;
    }

    /** Test hook: the PK status of the anchor's room ("0" when not live). */
    public String pkStatus(StubServer server, String anchorId) {
        synchronized (server.state) {
            Live live = lives.get(anchorId);
            return live == null ? "0" : live.pkStatus;
        }
    }

    /**
     * A gift of dot points to the anchor: while the anchor is in a running PK it counts for the anchor's side,
     * and both anchors and their rooms hear the score (pk_info).
     */
    void gift(State st, String from, String to, long dot) {
        Pk pk = pkOf(to);
        if (pk == null || !pk.running) {
            return;
        }
        boolean red = pk.red.equals(to);
        if (red) {
            pk.redDot += dot;
        } else {
            pk.blueDot += dot;
        }
        (red ? pk.redGivers : pk.blueGivers).merge(from, dot, Long::sum);
        JsonObject data = event(st, pk);
        data.addProperty("red", pk.red);
        data.addProperty("blue", pk.blue);
        data.addProperty("red_dot", pk.redDot);
        data.addProperty("blue_dot", pk.blueDot);
        data.add("red_user", avatars(st, pk.redGivers));
        data.add("blue_user", avatars(st, pk.blueGivers));
        pushPk(pk, LiveSocket.message("pk_info", data));
    }

    /** The avatars of the side's three biggest givers. */
    private static com.google.gson.JsonArray avatars(State st, Map<String, Long> givers) {
        com.google.gson.JsonArray a = new com.google.gson.JsonArray();
        givers.entrySet().stream().sorted(Map.Entry.<String, Long>comparingByValue().reversed()).limit(3)
                .forEach(e -> a.add(st.users.containsKey(e.getKey()) ? st.users.get(e.getKey()).avatar() : ""));
        return a;
    }

    private Pk newPk(State st, String red) {
        Pk pk = new Pk("pk" + st.randomHex(6), "log" + st.randomHex(6), red);
        pks.put(pk.id, pk);
        return pk;
    }

    private Pk pkOf(String anchorId) {
        for (Pk pk : pks.values()) {
            if (pk.blue != null && (pk.red.equals(anchorId) || pk.blue.equals(anchorId))) {
                return pk;
            }
        }
        return null;
    }

    private JsonObject pkId(String id) {
        JsonObject d = new JsonObject();
        d.addProperty("pk_id", id);
        return d;
    }

    private JsonObject event(State st, Pk pk) {
        JsonObject data = new JsonObject();
        data.addProperty("pk_id", pk.id);
        data.addProperty("event_id", st.randomHex(8));
        return data;
    }

    private void startPk(State st, Pk pk) {
        pk.running = true;
        pk.startTime = System.currentTimeMillis() / 1000;
        setPkStatus(pk, "1");
        for (String me : new String[]{pk.red, pk.blue}) {
            String other = pk.other(me);
            State.User o = st.users.get(other);
            JsonObject data = event(st, pk);
            data.addProperty("pk_log_id", pk.logId);
            data.addProperty("red", pk.red);
            data.addProperty("blue", pk.blue);
            data.addProperty("red_dot", "0");
            data.addProperty("blue_dot", "0");
            data.addProperty("pk_time", String.valueOf(pk.pkTime));
            data.addProperty("pk_count_down", String.valueOf(pk.pkTime));
            data.addProperty("start_time", String.valueOf(pk.startTime));
            data.addProperty("now", String.valueOf(pk.startTime));
            data.addProperty("user_id", other);
            data.addProperty("user_nickname", o == null ? "" : o.nickname());
            data.addProperty("user_avatar", o == null ? "" : o.avatar());
            socket.pushToUser(me, LiveSocket.message("match_pk_success", data));
            socket.pushToRoom(me, LiveSocket.message("pk_start", data));
            JsonObject pull = event(st, pk);
            pull.addProperty("anchor_user_id", other);
            Live live = lives.get(other);
            pull.addProperty("play_url", live == null ? "" : live.playUrl);
            socket.pushToUser(me, LiveSocket.message("start_pull_stream", pull));
        }
    }

    private void stopPk(State st, Pk pk) {
        pks.remove(pk.id);
        waiting.remove(pk);
        setPkStatus(pk, "0");
        pushPk(pk, LiveSocket.message("stop_pk", event(st, pk)));
    }

    private void setPkStatus(Pk pk, String status) {
        for (String id : new String[]{pk.red, pk.blue}) {
            Live live = id == null ? null : lives.get(id);
            if (live != null) {
                live.pkStatus = status;
            }
        }
    }

    /** To both anchors and everyone in both rooms (an anchor in its own room hears it once). */
    private void pushPk(Pk pk, String json) {
        for (String id : new String[]{pk.red, pk.blue}) {
            if (id == null) {
                continue;
            }
            if (!socket.roomUsers(id).contains(id)) {
                socket.pushToUser(id, json);
            }
            socket.pushToRoom(id, json);
        }
    }

    private static int toInt(String s, int fallback) {
        try {
            int v = Integer.parseInt(s.trim());
            return v > 0 ? v : fallback;
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private static JsonObject anchorCard(State.User u) {
        JsonObject d = new JsonObject();
        d.addProperty("user_id", u.id);
        d.addProperty("user_nickname", u.nickname());
        d.addProperty("user_avatar", u.avatar());
        d.addProperty("user_level", State.str(u.profile, "user_level"));
        d.addProperty("anchor_level", State.str(u.profile, "anchor_level"));
        return d;
    }
}
