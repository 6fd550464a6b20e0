package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * The anchor's side of a live room, besides starting and ending it (LiveApi) and whether the anchor may go
 * live (HomeApi): real-name certification (bound phone check, apply, the face check's result), the anchor
 * application (three ID photos), the PK lists
 * (anchors on air, followed anchors on air, the PK history and one PK's contribution list), releasing a lucky
 * bag from the anchor's points (user_dot; when its count down ends the points are shared out at random among the
 * viewers in the room, the room hears bag_draw and each one asks /live/luckybag/result), the gifts the anchor received in the room, and the goods the anchor
 * sells in the room (the shop endpoints; seeded from the seed's "anchor" object: goods and their models).
 * The face check runs in Alipay, which can't be reached here: an application stays under review ("C").
 * Gifts enter through {@link #gift}: the gift records, the rankings' gift log and the score of a running PK.
 */
public final class AnchorApi {
    /** A gift the anchor received: in the room (type "1") or a reward elsewhere (type "2": rent-me, video, nearby). */
    static final class Received {
        String type = "1";
        final String from;
        final String to;
        final String name;
        final int number;
        final long dot;
        final long time;

        Received(String from, String to, String name, int number, long dot, long time) {
            this.from = from;
            this.to = to;
            this.name = name;
            this.number = number;
            this.dot = dot;
            this.time = time;
        }
    }

    /** A lucky bag released in the anchor's room. */
    static final class Bag {
        final String id;
        final String anchorId;
        final long amount;
        final long time;
        /** Drawn: the viewers' shares (user id -> points), in draw order. */
        boolean drawn;
        final Map<String, Long> shares = new LinkedHashMap<>();

        Bag(String id, String anchorId, long amount, long time) {
            this.id = id;
            this.anchorId = anchorId;
            this.amount = amount;
            this.time = time;
        }
    }

    /** Seconds until a released bag can be opened. */
    static final int BAG_COUNT_DOWN = 60;
    /** The most points one bag may hold. */
    static final long BAG_MAX = 3000;

    private final StubServer server;
    private final State st;
    final List<Received> received = new ArrayList<>();
    final List<Bag> bags = new ArrayList<>();
    /** The shop's goods (HnAnchorShopListBean.DataBean) by id, and each good's models (HnSearchListBean.DataBean). */
    final Map<String, JsonObject> goods = new LinkedHashMap<>();
    final Map<String, JsonArray> models = new LinkedHashMap<>();
    /** The goods each anchor sells in the room: setting id -> {id, anchorUserId, goodsId, modelId, modelPrice}. */
    final Map<String, JsonObject> settings = new LinkedHashMap<>();
    /** Real-name applications: user id -> {real_name, id_card, phone}. */
    final Map<String, JsonObject> applications = new LinkedHashMap<>();
    /** Anchor applications: user id -> {front_image, back_image, hand_image}. */
    final Map<String, JsonObject> anchorApplications = new LinkedHashMap<>();
    private long nextSettingId = 1;
    /** Ends the count downs of the lucky bags. */
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "lucky-bag-timer");
        t.setDaemon(true);
        return t;
    });

    private AnchorApi(StubServer server) {
        this.server = server;
        this.st = server.state;
    }

    static AnchorApi register(StubServer s, Path seedFile) throws IOException {
        String text = new String(Files.readAllBytes(seedFile), StandardCharsets.UTF_8);
        JsonObject all = JsonParser.parseString(text).getAsJsonObject();
        JsonObject seed = all.has("anchor") ? all.getAsJsonObject("anchor") : new JsonObject();
        AnchorApi api = new AnchorApi(s);
        for (JsonElement e : array(seed, "goods")) {
            JsonObject g = e.getAsJsonObject().deepCopy();
            JsonArray m = g.has("models") ? g.remove("models").getAsJsonArray() : new JsonArray();
            api.goods.put(State.str(g, "id"), g);
            api.models.put(State.str(g, "id"), m);
        }
        api.routes(s);
        return api;
    }

    private void routes(StubServer s) {
        // CheckPhoneModel.d: action "" when the caller's phone is bound (phone given), else "bind".
        s.route("/user/bind/checkBindPhone", req -> {
            State.User u = req.user();
            boolean bound = u.phone != null && !u.phone.isEmpty();
            JsonObject d = new JsonObject();
            d.addProperty("action", bound ? "" : "bind");
            d.addProperty("phone", bound ? u.phone : "");
            return d;
        });

        // A real-name application: kept, and the caller's state is "C" (submitted, the face check pending).
        s.route("/user/certification/apply", req -> {
            State.User u = req.user();
            String name = req.need("real_name", "请输入真实姓名");
            String idCard = req.need("id_card", "请输入正确的身份证号");
            if (!idCard.matches("\\d{17}[\\dXx]")) {
                throw new Req.Fail(201, "请输入正确的身份证号");
            }
            if ("Y".equals(State.str(u.profile, "user_is_certification"))) {
                throw new Req.Fail(201, "您已通过实名认证");
            }
            JsonObject a = new JsonObject();
            a.addProperty("real_name", name);
            a.addProperty("id_card", idCard);
            a.addProperty("phone", req.get("phone"));
            applications.put(u.id, a);
            u.profile.addProperty("user_is_certification", "C");
            return null;
        });

        // AuthStateNotityModel.d.status: 1 certified; a failed one is 10004; else 0 (the face check in
        // Alipay has no result: it can't be reached here).
        s.route("/user/certification/notifyResult", req -> {
            State.User u = req.user();
            String status = State.str(u.profile, "user_is_certification");
            if ("N".equals(status) && applications.containsKey(u.id)) {
                throw new Req.Fail(10004, "实名认证未通过");
            }
            JsonObject d = new JsonObject();
            d.addProperty("status", "Y".equals(status) ? 1 : 0);
            return d;
        });

        // An anchor application: the three ID photos (uploaded to the cloud storage stand-in), kept for review.
        s.route("/user/certification/anchorApply", req -> {
            JsonObject a = new JsonObject();
            a.addProperty("front_image", req.need("front_image", "请选择身份证正面照"));
            a.addProperty("back_image", req.need("back_image", "请选择身份证反面照"));
            a.addProperty("hand_image", req.need("hand_image", "请选择手持身份证照片"));
            anchorApplications.put(req.user().id, a);
            return null;
        });

        // AllPkAnchorItem.d: the anchors on air but the caller (kw matches nickname or id).
        s.route("/pk/pkv2/anchorList", req -> {
            State.User u = req.user();
            String kw = req.get("kw");
            List<JsonObject> list = new ArrayList<>();
            for (String id : new ArrayList<>(server.liveApi.lives.keySet())) {
                State.User a = st.users.get(id);
                if (a == null || a.id.equals(u.id)
                        || !kw.isEmpty() && !a.nickname().contains(kw) && !a.id.contains(kw)) {
                    continue;
                }
                list.add(pkAnchor(a));
            }
            return page(list, req);
        });

        // PKFirendsModel.d: the anchors the caller follows who are on air.
        s.route("/pk/pkv2/friend", req -> {
            State.User u = req.user();
            Set<String> mine = server.homeApi.follows.getOrDefault(u.id, new LinkedHashSet<>());
            List<JsonObject> list = new ArrayList<>();
            for (String id : mine) {
                State.User a = st.users.get(id);
                if (a != null && server.liveApi.lives.containsKey(id)) {
                    JsonObject o = pkAnchor(a);
                    o.addProperty("user_intro", State.str(a.profile, "user_intro"));
                    list.add(o);
                }
            }
            return page(list, req);
        });

        // PKHisListModel.d: the caller's PKs, newest first; total, wins and the points received in them.
        s.route("/pk/pkv2/log", req -> {
            State.User u = req.user();
            List<JsonObject> list = new ArrayList<>();
            int wins = 0;
            long consume = 0;
            for (int i = server.liveApi.history.size() - 1; i >= 0; i--) {
                LiveApi.Pk pk = server.liveApi.history.get(i);
                if (!u.id.equals(pk.red) && !u.id.equals(pk.blue)) {
                    continue;
                }
                String winner = pk.redDot == pk.blueDot ? "-1" : pk.redDot > pk.blueDot ? pk.red : pk.blue;
                wins += u.id.equals(winner) ? 1 : 0;
                consume += (long) (u.id.equals(pk.red) ? pk.redDot : pk.blueDot);
                State.User me = st.users.get(u.id);
                State.User other = st.users.get(pk.other(u.id));
                JsonObject o = new JsonObject();
                o.addProperty("pk_log_id", pk.logId);
                o.addProperty("user_id", u.id);
                o.addProperty("user_nickname", me.nickname());
                o.addProperty("user_avatar", me.avatar());
                o.addProperty("to_user_id", other == null ? "" : other.id);
                o.addProperty("to_user_nickname", other == null ? "" : other.nickname());
                o.addProperty("to_user_avatar", other == null ? "" : other.avatar());
                o.addProperty("winner", winner);
                o.addProperty("type", pk.random ? "1" : "2");
                list.add(o);
            }
            JsonObject d = page(list, req);
            d.addProperty("total", String.valueOf(list.size()));
            d.addProperty("victory_times", String.valueOf(wins));
            d.addProperty("consume", String.valueOf(consume));
            return d;
        });

        // PkContriModel.d: who gave the anchor (user_id) points in the PK (pk_log_id), most first.
        s.route("/pk/pkv2/giftLog", req -> {
            req.user();
            String anchor = req.need("user_id", "缺少主播");
            // without pk_log_id: the anchor's PK now, else the anchor's last one
            String logId = req.get("pk_log_id");
            LiveApi.Pk pk = null;
            for (LiveApi.Pk p : server.liveApi.history) {
                if (logId.isEmpty() ? anchor.equals(p.red) || anchor.equals(p.blue) : p.logId.equals(logId)) {
                    pk = p;
                }
            }
            for (LiveApi.Pk p : server.liveApi.pks.values()) {
                if (logId.isEmpty() ? p.running && (anchor.equals(p.red) || anchor.equals(p.blue)) : p.logId.equals(logId)) {
                    pk = p;
                }
            }
            if (pk == null) {
                throw new Req.Fail(201, "PK记录不存在");
            }
            Map<String, Long> givers = anchor.equals(pk.red) ? pk.redGivers : anchor.equals(pk.blue) ? pk.blueGivers : new LinkedHashMap<>();
            List<Map.Entry<String, Long>> order = new ArrayList<>(givers.entrySet());
            order.sort(Map.Entry.<String, Long>comparingByValue().reversed());
            List<JsonObject> list = new ArrayList<>();
            for (Map.Entry<String, Long> e : order) {
                State.User g = st.users.get(e.getKey());
                if (g == null) {
                    continue;
                }
                JsonObject o = new JsonObject();
                o.addProperty("user_id", g.id);
                o.addProperty("user_nickname", g.nickname());
                o.addProperty("user_avatar", g.avatar());
                o.addProperty("user_sex", State.str(g.profile, "user_sex"));
                o.addProperty("level", State.str(g.profile, "user_level"));
                o.addProperty("consume", String.valueOf(e.getValue()));
                list.add(o);
            }
            JsonObject d = page(list, req);
            d.addProperty("total", list.size());
            return d;
        });

        // LuckBag.d: a bag of amount points from the caller's points (user_dot), opened after the count down.
        s.route("/live/luckybag/release", req -> {
            State.User u = req.user();
            if (!server.liveApi.lives.containsKey(u.id)) {
                throw new Req.Fail(201, "请先开播");
            }
            long amount;
            try {
                amount = Long.parseLong(req.need("amount", "请输入正确的数值"));
            } catch (NumberFormatException e) {
                throw new Req.Fail(201, "请输入正确的数值");
            }
            if (amount <= 0) {
                throw new Req.Fail(201, "请输入正确的数值");
            }
            if (amount > BAG_MAX) {
                throw new Req.Fail(201, "输入积分不能超过3000");
            }
            long now = System.currentTimeMillis() / 1000;
            for (Bag b : bags) {
                if (b.anchorId.equals(u.id) && !b.drawn) {
                    throw new Req.Fail(201, "上一个红包还未开启");
                }
            }
            long points = AppApi.toInt(State.str(u.profile, "user_dot"));
            if (amount > points) {
                throw new Req.Fail(201, "积分不足");
            }
            u.profile.addProperty("user_dot", String.valueOf(points - amount));
            Bag bag = new Bag("bag" + st.randomHex(6), u.id, amount, now);
            bags.add(bag);
            timer.schedule(() -> draw(bag), BAG_COUNT_DOWN, TimeUnit.SECONDS);
            JsonObject b = new JsonObject();
            b.addProperty("id", bag.id);
            b.addProperty("anchor_user_id", u.id);
            b.addProperty("amount", String.valueOf(amount));
            b.addProperty("create_time", String.valueOf(now));
            JsonObject d = new JsonObject();
            d.addProperty("now_time", now);
            d.addProperty("count_down_time", BAG_COUNT_DOWN);
            d.add("bag", b);
            d.addProperty("point", points - amount);
            return d;
        });

        // LuckBagResult.d: a drawn bag as the caller sees it: the anchor with the bag's points, and the shares
        // (the anchor sees every viewer's share, a viewer only the own one).
        s.route("/live/luckybag/result", req -> {
            State.User u = req.user();
            String id = req.need("bag_id", "缺少红包");
            Bag bag = null;
            for (Bag b : bags) {
                if (b.id.equals(id)) {
                    bag = b;
                }
            }
            if (bag == null) {
                throw new Req.Fail(201, "红包不存在");
            }
            if (!bag.drawn) {
                throw new Req.Fail(201, "红包还未开启");
            }
            JsonArray users = new JsonArray();
            for (Map.Entry<String, Long> e : bag.shares.entrySet()) {
                if (u.id.equals(bag.anchorId) || u.id.equals(e.getKey())) {
                    users.add(bagUser(e.getKey(), e.getValue()));
                }
            }
            JsonObject d = new JsonObject();
            d.add("anchor", bagUser(bag.anchorId, bag.amount));
            d.add("user", users);
            return d;
        });

        // HnGiftListDModel.d: the gifts the caller received of the type ("1" in the room, "2" rewards elsewhere).
        s.route("/live/anchor/giftRecord", req -> {
            State.User u = req.user();
            String type = req.get("type");
            List<JsonObject> list = new ArrayList<>();
            Set<String> people = new LinkedHashSet<>();
            long total = 0;
            for (int i = received.size() - 1; i >= 0; i--) {
                Received r = received.get(i);
                if (!r.to.equals(u.id) || !r.type.equals(type)) {
                    continue;
                }
                State.User g = st.users.get(r.from);
                JsonObject user = new JsonObject();
                user.addProperty("user_nickname", g == null ? "" : g.nickname());
                user.addProperty("user_avatar", g == null ? "" : g.avatar());
                user.addProperty("user_sex", g == null ? "1" : State.str(g.profile, "user_sex"));
                JsonObject gift = new JsonObject();
                gift.addProperty("live_gift_name", r.name);
                gift.addProperty("live_gift_number", String.valueOf(r.number));
                gift.addProperty("consume", String.valueOf(r.dot));
                gift.addProperty("time", String.valueOf(r.time));
                JsonObject o = new JsonObject();
                o.add("user", user);
                o.add("gift", gift);
                list.add(o);
                people.add(r.from);
                total += r.dot;
            }
            JsonObject d = new JsonObject();
            d.addProperty("amount_total", String.valueOf(total));
            d.addProperty("people_number", String.valueOf(people.size()));
            d.add("record_list", page(list, req));
            d.addProperty("type", type);
            return d;
        });

        // Shop: HnAnchorShopListBean.data. muid = the anchor choosing goods (every good, remark = the anchor's
        // setting JSON or null); anchorUserId = the audience (only the goods the anchor sells).
        s.route("/commodity/getGoodsList", req -> {
            String muid = req.get("muid");
            String anchor = muid.isEmpty() ? req.need("anchorUserId", "缺少主播") : muid;
            JsonArray data = new JsonArray();
            for (JsonObject g : goods.values()) {
                JsonObject set = setting(anchor, State.str(g, "id"));
                if (set == null && muid.isEmpty()) {
                    continue;
                }
                JsonObject o = g.deepCopy();
                if (set != null) {
                    o.addProperty("remark", set.toString());
                    o.addProperty("price", State.str(set, "modelPrice"));
                } else {
                    o.add("remark", null);
                }
                data.add(o);
            }
            return shop(req, data);
        });

        // Shop: HnSearchListBean.data, the models of the good.
        s.route("/commodity/getGoodsModelList", req -> {
            String goodsId = req.need("goodsId", "缺少商品");
            if (!models.containsKey(goodsId)) {
                throw new Req.Fail(201, "商品不存在");
            }
            return shop(req, models.get(goodsId).deepCopy());
        });

        // Shop: HnSearchListBean.data, the models of a good the anchor sells, at the anchor's price.
        s.route("/commodity/getGoodsModelListByAnchor", req -> {
            String goodsId = req.need("goodsId", "缺少商品");
            JsonObject set = setting(req.need("anchorUserId", "缺少主播"), goodsId);
            if (set == null || !models.containsKey(goodsId)) {
                throw new Req.Fail(201, "主播未在带货该商品");
            }
            JsonArray data = new JsonArray();
            for (JsonElement e : models.get(goodsId)) {
                if (State.str(e.getAsJsonObject(), "id").equals(State.str(set, "modelId"))) {
                    JsonObject m = e.getAsJsonObject().deepCopy();
                    m.addProperty("price", State.str(set, "modelPrice"));
                    m.addProperty("modelPrice", Double.parseDouble(State.str(set, "modelPrice")));
                    data.add(m);
                }
            }
            return shop(req, data);
        });

        // Shop: the caller sells the good's model in the room at modelPrice (within the model's min/max).
        s.route("/commodity/saveGoodsModelAnchor", req -> {
            State.User u = req.user();
            String goodsId = req.need("goodsId", "缺少商品");
            String modelId = req.need("modelId", "请选择规格");
            double price;
            try {
                price = Double.parseDouble(req.need("modelPrice", "请输入价格"));
            } catch (NumberFormatException e) {
                throw new Req.Fail(201, "请输入正确的价格");
            }
            JsonObject model = null;
            for (JsonElement e : models.getOrDefault(goodsId, new JsonArray())) {
                if (State.str(e.getAsJsonObject(), "id").equals(modelId)) {
                    model = e.getAsJsonObject();
                }
            }
            if (model == null) {
                throw new Req.Fail(201, "规格不存在");
            }
            double min = model.has("minPrice") ? model.get("minPrice").getAsDouble() : 0;
            double max = model.has("maxPrice") ? model.get("maxPrice").getAsDouble() : Double.MAX_VALUE;
            if (price <= 0 || price < min || price > max) {
                throw new Req.Fail(201, "价格不在可设置范围内");
            }
            JsonObject old = setting(u.id, goodsId);
            if (old != null) {
                settings.remove(State.str(old, "id"));
            }
            JsonObject set = new JsonObject();
            set.addProperty("id", String.valueOf(nextSettingId++));
            set.addProperty("anchorUserId", u.id);
            set.addProperty("goodsId", goodsId);
            set.addProperty("modelId", modelId);
            set.addProperty("modelPrice", req.get("modelPrice"));
            settings.put(State.str(set, "id"), set);
            return shop(req, null);
        });

        // Shop: the caller stops selling the setting (id).
        s.route("/commodity/deleteGoodsModelAnchor", req -> {
            State.User u = req.user();
            JsonObject set = settings.get(req.need("id", "缺少设置"));
            if (set == null || !u.id.equals(State.str(set, "anchorUserId"))) {
                throw new Req.Fail(201, "带货设置不存在");
            }
            settings.remove(State.str(set, "id"));
            return shop(req, null);
        });
    }

    /** Test hook (and the gift endpoint's entry): a gift to the anchor, now. */
    /**
     * The count down of a bag ends: its points are shared out at random among the viewers in the room (each at
     * least 1 while points last) and added to their points; the room (and the anchor) hear bag_draw.
     */
    void draw(Bag bag) {
        synchronized (st) {
            if (bag.drawn) {
                return;
            }
            bag.drawn = true;
            List<String> viewers = new ArrayList<>();
            for (String id : new LinkedHashSet<>(server.liveSocket.roomUsers(bag.anchorId))) {
                if (!id.equals(bag.anchorId) && st.users.containsKey(id)) {
                    viewers.add(id);
                }
            }
            long left = bag.amount;
            java.util.Random random = new java.util.Random();
            for (int i = 0; i < viewers.size() && left > 0; i++) {
                int rest = viewers.size() - i - 1;
                long share = rest == 0 ? left : 1 + (long) (random.nextDouble() * Math.max(0, left - rest - 1));
                share = Math.min(share, left);
                left -= share;
                bag.shares.put(viewers.get(i), share);
                State.User v = st.users.get(viewers.get(i));
                v.profile.addProperty("user_dot", String.valueOf(AppApi.toInt(State.str(v.profile, "user_dot")) + share));
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("bag_id", bag.id);
        data.addProperty("anchor_user_id", bag.anchorId);
        data.addProperty("amount", String.valueOf(bag.amount));
        data.addProperty("count", bag.shares.size());
        String msg = LiveSocket.message("bag_draw", data);
        server.liveSocket.pushToRoom(bag.anchorId, msg);
        if (!server.liveSocket.roomUsers(bag.anchorId).contains(bag.anchorId)) {
            server.liveSocket.pushToUser(bag.anchorId, msg);
        }
    }

    /** Test hook: the count downs of the anchor's bags end now (they are drawn). */
    public void endBagCountDown(StubServer server, String anchorId) {
        List<Bag> due = new ArrayList<>();
        synchronized (st) {
            for (Bag b : bags) {
                if (b.anchorId.equals(anchorId) && !b.drawn) {
                    due.add(b);
                }
            }
        }
        due.forEach(this::draw);
    }

    /** The user's share of the anchor's last drawn bag (0 none). */
    public long bagShare(StubServer server, String anchorId, String userId) {
        synchronized (st) {
            for (int i = bags.size() - 1; i >= 0; i--) {
                Bag b = bags.get(i);
                if (b.anchorId.equals(anchorId) && b.drawn) {
                    return b.shares.getOrDefault(userId, 0L);
                }
            }
            return 0;
        }
    }

    /** A person of a bag's result (LuckBagUserBean): nickname, avatar, points. */
    private JsonObject bagUser(String userId, long points) {
        State.User o = st.users.get(userId);
        JsonObject j = new JsonObject();
        j.addProperty("name", o == null ? "" : o.nickname());
        j.addProperty("pic", o == null ? "" : o.avatar());
        j.addProperty("random", String.valueOf(points));
        return j;
    }

    public void gift(StubServer server, String from, String to, String name, int number, long dot) {
        synchronized (server.state) {
            received.add(new Received(from, to, name, number, dot, System.currentTimeMillis() / 1000));
            server.homeApi.gifts.add(new HomeApi.Gift(from, to, dot, System.currentTimeMillis() / 1000));
            server.liveApi.gift(st, from, to, dot);
        }
    }

    /** The user's anchor application (its three photos), or null. */
    public JsonObject anchorApplication(StubServer server, String userId) {
        synchronized (server.state) {
            return anchorApplications.get(userId);
        }
    }

    /** A reward (a gift sent outside the live room): the anchor's type "2" records. */
    public void reward(StubServer server, String from, String to, String name, int number, long dot) {
        synchronized (server.state) {
            Received r = new Received(from, to, name, number, dot, System.currentTimeMillis() / 1000);
            r.type = "2";
            received.add(r);
        }
    }

    /** Whether the anchor sells the good in the room. */
    public boolean sells(StubServer server, String anchorId, String goodsId) {
        synchronized (server.state) {
            return setting(anchorId, goodsId) != null;
        }
    }

    /** The anchor's setting of the good, or null. */
    private JsonObject setting(String anchorId, String goodsId) {
        for (JsonObject s : settings.values()) {
            if (State.str(s, "anchorUserId").equals(anchorId) && State.str(s, "goodsId").equals(goodsId)) {
                return s;
            }
        }
        return null;
    }

    /** The shop answers its list in "data" beside c and m. */
    private static JsonElement shop(Req req, JsonElement data) {
        req.message = "操作成功";
        req.dataKey = "data";
        return data;
    }

    private JsonObject pkAnchor(State.User a) {
        JsonObject o = new JsonObject();
        o.addProperty("user_id", a.id);
        o.addProperty("user_nickname", a.nickname());
        o.addProperty("user_avatar", a.avatar());
        o.addProperty("user_sex", State.str(a.profile, "user_sex"));
        o.addProperty("anchor_local", State.str(a.profile, "user_city"));
        o.addProperty("anchor_live_onlines", String.valueOf(server.liveSocket.roomUsers(a.id).size()));
        o.addProperty("anchor_pk_status", server.liveApi.lives.get(a.id).pkStatus);
        return o;
    }

    /** {items, page, pagesize, pagetotal} of the page (pagesize default 20). */
    private static JsonObject page(List<JsonObject> all, Req req) {
        int page = Math.max(1, AppApi.toInt(req.get("page")));
        int size = AppApi.toInt(req.get("pagesize")) > 0 ? AppApi.toInt(req.get("pagesize")) : 20;
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            items.add(all.get(i));
        }
        JsonObject d = new JsonObject();
        d.add("items", items);
        d.addProperty("page", page);
        d.addProperty("pagesize", size);
        d.addProperty("pagetotal", Math.max(1, (all.size() + size - 1) / size));
        return d;
    }

    private static JsonArray array(JsonObject o, String key) {
        return o.has(key) ? o.getAsJsonArray(key) : new JsonArray();
    }
}
