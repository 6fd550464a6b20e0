package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Messages and user pages: the caller's blacklist (the users blocked through /user/profile/addBlack,
 * kept by AudienceApi), page by page in the order they were blocked; the online customer service
 * accounts (users of their own, so that a chat with them goes through IM like any other); whether the
 * caller may start a chat (not when either has blocked the other); red packets from the balance; who
 * viewed the caller's card; the one-to-one video call.
 */
public final class MsgApi {
    private static final Map<StubServer, MsgApi> BY_SERVER = Collections.synchronizedMap(new WeakHashMap<>());
    /** The service accounts: user id, name, what they answer. */
    static final String[][] SERVICES = {
            {"90001", "官方客服小鹭", "充值、提现与账号问题"},
            {"90002", "主播招募", "主播入驻与公会合作"},
    };

    /** The paths that show a user's card to the caller (user_id = whose): each one counts as a visit. */
    static final String[] VISITED_BY = {"/user/profile/detail", "/user/profile/cardSF"};

    private MsgApi() {
    }

    /** Video calls by room (the caller's id): {caller, callee, status}. */
    private final Map<String, String[]> calls = new HashMap<>();

    static MsgApi register(StubServer s) {
        State st = s.state;
        MsgApi api = new MsgApi();
        BY_SERVER.put(s, api);
        // Red packets sent: {packet_id, sender, to_user_id, amount, remark}, oldest first.
        List<String[]> packets = new ArrayList<>();
        for (String[] service : SERVICES) {
            State.User u = new State.User(service[0], st.userDefaults.deepCopy());
            u.profile.addProperty("user_nickname", service[1]);
            u.profile.addProperty("user_intro", service[2]);
            st.users.putIfAbsent(u.id, u);
        }

        // CheckChatResult: result_code 0 when the caller may chat with to_user_id; 1 (with result_msg) when
        // one of them has blocked the other. type is the screen asking (1 rent, 2 nearby, 3 home page / order).
        s.route("/common/im/checkChatAccess", req -> {
            State.User u = req.user();
            String to = other(st, u, req.need("to_user_id", "缺少聊天对象"), "不能和自己聊天");
            JsonObject d = new JsonObject();
            String msg = refusal(s, u.id, to);
            d.addProperty("result_code", msg.isEmpty() ? 0 : 1);
            d.addProperty("result_msg", msg);
            return d;
        });

        // A red packet from the caller's coins to to_user_id (the peer of the open chat): amount > 0, 10024 when
        // the balance is short. Answers {packet_id}; the chat message carrying it is sent through IM.
        s.route("/user/redpacket/send", req -> {
            State.User u = req.user();
            long amount;
            try {
                amount = Long.parseLong(req.get("amount"));
            } catch (NumberFormatException e) {
                amount = 0;
            }
            if (amount <= 0) {
                throw new Req.Fail(201, "请输入红包金额");
            }
            String to = req.get("to_user_id");
            if (!to.isEmpty() && !st.users.containsKey(to)) {
                throw new Req.Fail(201, "用户不存在");
            }
            long coin;
            try {
                coin = Long.parseLong(State.str(u.profile, "user_coin"));
            } catch (NumberFormatException e) {
                coin = 0;
            }
            if (coin < amount) {
                throw new Req.Fail(10024, "余额不足");
            }
            u.profile.addProperty("user_coin", String.valueOf(coin - amount));
            String[] packet = {"p" + (packets.size() + 1), u.id, to, String.valueOf(amount), req.get("remark")};
            packets.add(packet);
            JsonObject d = new JsonObject();
            d.addProperty("packet_id", packet[0]);
            return d;
        });

        // Who viewed the caller: the users who opened the caller's card (home page, dating card), latest visit
        // first, one row each. VisitorModel.d: {items: [{user_id, nickname, avatar, create_time}], pagetotal}.
        Map<String, Map<String, Long>> visits = new HashMap<>();
        for (String path : VISITED_BY) {
            StubServer.Route card = s.routeOf(path);
            if (card == null) {
                continue;
            }
            s.route(path, req -> {
                JsonElement d = card.handle(req);
                String viewer = st.tokens.get(req.get("access_token"));
                String viewed = req.get("user_id");
                if (viewer != null && !viewer.equals(viewed)) {
                    Map<String, Long> seen = visits.computeIfAbsent(viewed, k -> new LinkedHashMap<>());
                    seen.remove(viewer);
                    seen.put(viewer, System.currentTimeMillis() / 1000);
                }
                return d;
            });
        }
        s.route("/user/profile/visitors", req -> {
            State.User u = req.user();
            List<JsonObject> all = new ArrayList<>();
            for (Map.Entry<String, Long> v : visits.getOrDefault(u.id, Map.of()).entrySet()) {
                State.User o = st.users.get(v.getKey());
                JsonObject item = new JsonObject();
                item.addProperty("user_id", o.id);
                item.addProperty("nickname", o.nickname());
                item.addProperty("avatar", o.avatar());
                item.addProperty("create_time", String.valueOf(v.getValue()));
                all.add(item);
            }
            Collections.reverse(all);
            return RentApi.page(all, req, 20);
        });

        // HnServiceListModel.d: [{id, name, avatar, explain, im_type}], im_type 1 = one-to-one chat with id.
        s.route("/user/app/serviceList", req -> {
            req.user();
            JsonArray d = new JsonArray();
            for (String[] service : SERVICES) {
                State.User u = st.users.get(service[0]);
                JsonObject item = new JsonObject();
                item.addProperty("id", u.id);
                item.addProperty("name", u.nickname());
                item.addProperty("avatar", u.avatar());
                item.addProperty("explain", State.str(u.profile, "user_intro"));
                item.addProperty("im_type", 1);
                d.add(item);
            }
            return d;
        });

        // HnBlacklistMode.d: {items: [{user_id, user_nickname, user_avatar, user_sex}], page, pagesize, pagetotal}.
        s.route("/user/profile/blackList", req -> {
            State.User u = req.user();
            List<JsonObject> all = new ArrayList<>();
            for (String id : s.audienceApi.blocks.getOrDefault(u.id, Set.of())) {
                State.User o = st.users.get(id);
                if (o == null) {
                    continue;
                }
                JsonObject item = new JsonObject();
                item.addProperty("user_id", o.id);
                item.addProperty("user_nickname", o.nickname());
                item.addProperty("user_avatar", o.avatar());
                item.addProperty("user_sex", State.str(o.profile, "user_sex"));
                all.add(item);
            }
            return RentApi.page(all, req, 20);
        });

        // The one-to-one video call (the caller's room is numbered by the caller's id). reqVC {uid: callee} rings
        // the callee; acceptVC {uid: room} by the callee answers it; refuseVC {uid: room} by either ends it. Each
        // one is signalled to the other side over IM (signal).
        s.route("/user/chat/reqVC", req -> {
            State.User u = req.user();
            String to = other(st, u, req.need("uid", "缺少通话对象"), "不能和自己视频");
            String refused = refusal(s, u.id, to);
            if (!refused.isEmpty()) {
                throw new Req.Fail(201, refused);
            }
            if (api.inCall(to) || api.inCall(u.id)) {
                throw new Req.Fail(201, "对方正忙，请稍后再试");
            }
            api.calls.put(u.id, new String[]{u.id, to, "calling"});
            signal(st, u, to, "VC_REQ", u.id);
            return null;
        });
        s.route("/user/chat/acceptVC", req -> {
            State.User u = req.user();
            String[] call = api.calls.get(req.need("uid", "缺少房间号"));
            if (call == null || !call[1].equals(u.id)) {
                throw new Req.Fail(201, "通话已结束");
            }
            call[2] = "talking";
            signal(st, u, call[0], "VC_ACCEPT", call[0]);
            return null;
        });
        s.route("/user/chat/refuseVC", req -> {
            State.User u = req.user();
            String room = req.need("uid", "缺少房间号");
            String[] call = api.calls.get(room);
            if (call == null || !(call[0].equals(u.id) || call[1].equals(u.id))) {
                throw new Req.Fail(201, "通话已结束");
            }
            api.calls.remove(room);
            boolean refused = call[1].equals(u.id) && "calling".equals(call[2]);
            signal(st, u, call[0].equals(u.id) ? call[1] : call[0], refused ? "VC_REFUSE" : "VC_CANCEL", room);
            return null;
        });
        return api;
    }

    /** The id of another existing user; 201 with selfMessage for the caller's own id. */
    private static String other(State st, State.User u, String id, String selfMessage) {
        if (!st.users.containsKey(id)) {
            throw new Req.Fail(201, "用户不存在");
        }
        if (id.equals(u.id)) {
            throw new Req.Fail(201, selfMessage);
        }
        return id;
    }

    /** Why the user may not reach the other (either has blocked the other), or "". */
    private static String refusal(StubServer s, String userId, String other) {
        if (s.audienceApi.blocks.getOrDefault(userId, Set.of()).contains(other)) {
            return "你已将对方拉黑，请先移出黑名单";
        }
        if (s.audienceApi.blocks.getOrDefault(other, Set.of()).contains(userId)) {
            return "对方已将你拉黑，无法发起聊天";
        }
        return "";
    }

    /**
     * Tells the other side of a call what the user did, as the user's custom IM message (marked read, it is no chat
     * message): data {type VC_REQ / VC_ACCEPT / VC_REFUSE / VC_CANCEL, uid: room, userName, avatar}.
     */
    private static void signal(State st, State.User from, String to, String type, String room) {
        JsonObject data = new JsonObject();
        data.addProperty("type", type);
        data.addProperty("uid", room);
        data.addProperty("userName", from.nickname());
        data.addProperty("avatar", from.avatar());
        JsonObject elem = new JsonObject();
        elem.addProperty("type", "Custom");
        elem.addProperty("data", data.toString());
        elem.addProperty("desc", "[视频通话]");
        JsonArray elems = new JsonArray();
        elems.add(elem);
        ImApi.add(st, from.id, to, elems).read = true;
    }

    private boolean inCall(String userId) {
        for (String[] call : calls.values()) {
            if (call[0].equals(userId) || call[1].equals(userId)) {
                return true;
            }
        }
        return false;
    }

    /** The video call of the room (the caller's id): {caller, callee, status calling / talking}, or null (for tests). */
    public static String[] call(StubServer s, String room) {
        synchronized (s.state) {
            String[] call = BY_SERVER.get(s).calls.get(room);
            return call == null ? null : call.clone();
        }
    }
}
