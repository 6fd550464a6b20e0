package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * What a viewer does in a live room: the gift list and sending a gift (the sender's user_coin falls, the
 * anchor's user_dot rises, the gift counts for the rankings and the contribution list, the room hears
 * send_gift), the backpack, treasure boxes (a box gift opens one in the room; each viewer grabs once),
 * guards and nobles (bought with coins; too few coins answer 10024), the user card (/user/profile/detail),
 * the room's games (the list comes with the room, see {@link #games}; the blind box game's page draws with the
 * user's token: coins go, the prizes go to the backpack and the user hears game_draw),
 * report, block, room admins, kick and mute, the first-recharge offer (a user who has not recharged is offered
 * the 1 yuan combo; one who has, the bag, once) and the room shop's addresses, browse counts
 * and orders (an order stays unpaid: no payment can be made here).
 */
public final class AudienceApi {
    /** Not enough coins (the app then offers to recharge). */
    public static final int NOT_ENOUGH = 10024;

    /** One gift of the catalogue; box = sending it opens a treasure box of its price in the room. */
    static final class GiftDef {
        final String id;
        final String name;
        final long price;
        final boolean box;

        GiftDef(String id, String name, long price, boolean box) {
            this.id = id;
            this.name = name;
            this.price = price;
            this.box = box;
        }
    }

    /** A treasure box in a room: coins shared out, one grab per user. */
    static final class Box {
        final String id;
        final String anchorId;
        final String from;
        final String giftName;
        final long time;
        long coins;
        final Set<String> grabbed = new LinkedHashSet<>();

        Box(String id, String anchorId, String from, String giftName, long coins, long time) {
            this.id = id;
            this.anchorId = anchorId;
            this.from = from;
            this.giftName = giftName;
            this.coins = coins;
            this.time = time;
        }
    }

    /** A guard level: {id, name, cost, renew cost, days}. */
    static final String[][] GUARD_LEVELS = {
            {"1", "周守护", "100", "90", "7"},
            {"2", "月守护", "500", "450", "30"},
            {"3", "年守护", "5000", "4500", "365"}};
    /** A game of the room's games sheet: {name, page path on this server}. */
    static final String[][] GAMES = {{"盲盒", "/h5/game/blindBox"}};
    /** Coins for one draw of the blind box. */
    static final long BLIND_BOX_PRICE = 100;
    /** The most draws at once. */
    static final int BLIND_BOX_MAX = 10;
    /** A noble rank: {id, name, cost, renew cost, days}. */
    static final String[][] NOBLES = {
            {"1", "骑士", "300", "270", "30"},
            {"2", "子爵", "1000", "900", "30"},
            {"3", "公爵", "10000", "9000", "30"}};

    final Map<String, GiftDef> catalogue = new LinkedHashMap<>();
    /** user id -> gift id -> count in the user's backpack. */
    final Map<String, Map<String, Long>> packs = new HashMap<>();
    /** anchor id -> guard user id -> {level id, expire time, coins paid for it}. */
    final Map<String, Map<String, long[]>> guards = new HashMap<>();
    /** user id -> {noble config id, expire time}. */
    final Map<String, long[]> nobles = new HashMap<>();
    /** anchor id -> room admins. */
    final Map<String, Set<String>> admins = new HashMap<>();
    /** anchor id -> muted users. */
    final Map<String, Set<String>> muted = new HashMap<>();
    /** anchor id -> users kicked out of the room. */
    final Map<String, Set<String>> kicked = new HashMap<>();
    /** user id -> the users the user blocked. */
    final Map<String, Set<String>> blocks = new HashMap<>();
    /** Reports: {from, user_id, content}. */
    final List<String[]> reports = new ArrayList<>();
    final List<Box> boxes = new ArrayList<>();
    /** Users who took the first-recharge bag. */
    final Set<String> firstRechargeBag = new LinkedHashSet<>();
    /** Orders: {order_no, buyer, seller, goods id, model id, price, num, pay type, address id, status}. */
    final List<JsonObject> orders = new ArrayList<>();
    /** user id -> addresses (HnAddressListBean.DataBean). */
    final Map<String, List<JsonObject>> addresses = new HashMap<>();

    private final State st;
    private final StubServer server;

    private AudienceApi(StubServer server) {
        this.server = server;
        this.st = server.state;
        catalogue.put("1", new GiftDef("1", "玫瑰", 1, false));
        catalogue.put("2", new GiftDef("2", "爱心", 10, false));
        catalogue.put("3", new GiftDef("3", "跑车", 100, false));
        catalogue.put("4", new GiftDef("4", "宝箱", 200, true));
        catalogue.put("5", new GiftDef("5", "火箭", 1000, false));
    }

    static AudienceApi register(StubServer s) {
        AudienceApi api = new AudienceApi(s);
        api.routes(s);
        return api;
    }

    private void routes(StubServer s) {
        // HnGiftListModel.d.items: the gift catalogue {id, name, price, live_gift_*}.
        s.route("/live/gift/index", req -> {
            JsonArray items = new JsonArray();
            for (GiftDef g : catalogue.values()) {
                items.add(giftJson(g));
            }
            JsonObject d = new JsonObject();
            d.add("items", items);
            return d;
        });

        // Sends num gifts to to_user_id: coins from the sender to the anchor's income; the room hears send_gift.
        // type "0" (or none) is a gift in the live room, "1" rent-me, "2" video, "3" nearby are rewards; a gift
        // on a video (video_id) is a reward its author hears of.
        s.route("/live/gift/send", req -> {
            State.User u = req.user();
            State.User to = other(req.need("to_user_id", "缺少收礼人"));
            if (to.id.equals(u.id)) {
                throw new Req.Fail(201, "不能给自己送礼");
            }
            GiftDef g = catalogue.get(req.need("gift_id", "请选择礼物"));
            if (g == null) {
                throw new Req.Fail(201, "礼物不存在");
            }
            long num = Math.max(1, AppApi.toInt(req.get("num")));
            long cost = g.price * num;
            pay(u, cost);
            credit(to, cost);
            if (req.get("type").isEmpty() || "0".equals(req.get("type"))) {
                server.anchorApi.gift(server, u.id, to.id, g.name, (int) num, cost);
            } else {
                server.anchorApi.reward(server, u.id, to.id, g.name, (int) num, cost);
            }
            if (!req.get("video_id").isEmpty()) {
                server.videoApi.reward(req.get("video_id"), u, g.name, num);
            }
            if (g.box) {
                boxes.add(new Box("box" + st.randomHex(4), to.id, u.id, g.name, cost, now()));
            }
            JsonObject gift = giftJson(g);
            gift.addProperty("live_gift_nums", String.valueOf(num));
            JsonObject data = new JsonObject();
            data.add("gift", gift);
            data.add("user", server.liveSocket.userJson(u.id));
            data.addProperty("anchor_user_id", to.id);
            data.addProperty("anchor_user_dot", State.str(to.profile, "user_dot"));
            server.liveSocket.pushToRoom(to.id, LiveSocket.message("send_gift", data));
            JsonObject d = new JsonObject();
            d.addProperty("user_coin", State.str(u.profile, "user_coin"));
            d.addProperty("anchor_user_dot", State.str(to.profile, "user_dot"));
            req.message = "赠送成功";
            return d;
        });

        // UserPack.d.list: the caller's backpack gifts.
        s.route("/user/game/packList", req -> {
            State.User u = req.user();
            JsonArray list = new JsonArray();
            for (Map.Entry<String, Long> e : packs.getOrDefault(u.id, new LinkedHashMap<>()).entrySet()) {
                GiftDef g = catalogue.get(e.getKey());
                if (g == null || e.getValue() <= 0) {
                    continue;
                }
                JsonObject p = giftJson(g);
                p.addProperty("id", g.id);
                p.addProperty("user_id", u.id);
                p.addProperty("gift_id", g.id);
                p.addProperty("num", String.valueOf(e.getValue()));
                list.add(p);
            }
            JsonObject d = new JsonObject();
            d.add("list", list);
            return d;
        });

        // HnBoxingBean.d: the room's open boxes the caller has not grabbed (newest and the one before).
        s.route("/user/game/getLastGiftBox", req -> {
            State.User u = req.user();
            String anchor = req.need("anchor_user_id", "缺少主播");
            List<Box> open = new ArrayList<>();
            for (Box b : boxes) {
                if (b.anchorId.equals(anchor) && b.coins > 0 && !b.grabbed.contains(u.id)) {
                    open.add(b);
                }
            }
            JsonObject d = new JsonObject();
            // last_box is the box to grab now (the oldest open one), last_count how many remain after it.
            d.addProperty("new_count", open.size());
            d.addProperty("last_count", Math.max(0, open.size() - 1));
            if (!open.isEmpty()) {
                d.add("last_box", boxJson(open.get(0)));
                d.add("new_box", boxJson(open.get(open.size() - 1)));
            }
            d.addProperty("is_follow", server.homeApi.follows(server, u.id, anchor) ? "Y" : "N");
            return d;
        });

        // RedCoinBean.d.coin: the caller's share of the box (once per box), added to the balance.
        s.route("/user/game/grabGiftBoxGame", req -> {
            State.User u = req.user();
            String id = req.need("gift_box_id", "缺少宝箱");
            Box box = null;
            for (Box b : boxes) {
                if (b.id.equals(id)) {
                    box = b;
                }
            }
            if (box == null) {
                throw new Req.Fail(201, "宝箱不存在");
            }
            if (box.grabbed.contains(u.id)) {
                throw new Req.Fail(201, "已经抢过了");
            }
            if (box.coins <= 0) {
                throw new Req.Fail(201, "宝箱已被抢完");
            }
            long share = Math.max(1, box.coins / 2);
            box.coins -= share;
            box.grabbed.add(u.id);
            credit(u, share, "user_coin");
            WalletApi.of(server).reward(u.id, State.str(st.config, "coin"), share, "幸运宝箱");
            JsonObject d = new JsonObject();
            d.addProperty("coin", String.valueOf(share));
            d.addProperty("c", String.valueOf(share));
            return d;
        });

        // The blind box game's draw (its page calls it with the user's access_token): num draws of BLIND_BOX_PRICE
        // coins each, each prize a random gift of the catalogue (no box gifts) into the backpack; the user hears
        // game_draw with the prizes (GameDrawBean: imageUrl, name, kind = how many). 10024 when short of coins.
        s.route("/user/game/drawBlindBox", req -> {
            State.User u = req.user();
            long num = req.get("num").isEmpty() ? 1 : AppApi.toInt(req.get("num"));
            if (num < 1 || num > BLIND_BOX_MAX) {
                throw new Req.Fail(201, "抽取次数不正确");
            }
            pay(u, BLIND_BOX_PRICE * num);
            List<GiftDef> prizes = new ArrayList<>();
            for (GiftDef g : catalogue.values()) {
                if (!g.box) {
                    prizes.add(g);
                }
            }
            Map<String, Long> won = new LinkedHashMap<>();
            java.util.Random random = new java.util.Random();
            for (int i = 0; i < num; i++) {
                won.merge(prizes.get(random.nextInt(prizes.size())).id, 1L, Long::sum);
            }
            Map<String, Long> pack = packs.computeIfAbsent(u.id, k -> new LinkedHashMap<>());
            JsonArray list = new JsonArray();
            for (Map.Entry<String, Long> e : won.entrySet()) {
                pack.merge(e.getKey(), e.getValue(), Long::sum);
                GiftDef g = catalogue.get(e.getKey());
                JsonObject o = new JsonObject();
                o.addProperty("imageUrl", "");
                o.addProperty("name", g.name);
                o.addProperty("kind", String.valueOf(e.getValue()));
                list.add(o);
            }
            JsonObject data = new JsonObject();
            data.add("list", list);
            data.addProperty("user_coin", State.str(u.profile, "user_coin"));
            server.liveSocket.pushToUser(u.id, LiveSocket.message("game_draw", data));
            return data.deepCopy();
        });

        // GuardLevelMode.d: the levels and the caller's current level with the anchor ("0" none).
        s.route("/user/guardV2/getGuardLevel", req -> {
            State.User u = req.user();
            String anchor = req.need("anchor_user_id", "缺少主播");
            JsonArray levels = new JsonArray();
            for (String[] l : GUARD_LEVELS) {
                JsonObject o = new JsonObject();
                o.addProperty("guard_level_id", l[0]);
                o.addProperty("guard_level_name", l[1]);
                o.addProperty("guard_level_cost", l[2]);
                o.addProperty("guard_level_renew_cost", l[3]);
                o.addProperty("guard_level_day", l[4]);
                o.addProperty("guard_level_logo", "");
                o.addProperty("type", l[0]);
                levels.add(o);
            }
            long[] g = guardOf(anchor, u.id);
            JsonObject d = new JsonObject();
            d.addProperty("now_guard_level", g == null ? "0" : String.valueOf(g[0]));
            d.add("guard_level", levels);
            return d;
        });

        // GuardPowerModel.d: the level's privileges and whether the caller opens (1), renews (2), upgrades (3) or may not (0).
        s.route("/user/guardV2/getPowerAndCost", req -> {
            State.User u = req.user();
            String anchor = req.need("anchor_user_id", "缺少主播");
            String[] level = guardLevel(req.need("guard_level_id", "缺少守护等级"));
            int status = buyStatus(guardOf(anchor, u.id), Long.parseLong(level[0]));
            JsonArray powers = new JsonArray();
            String[][] p = {{"专属标识", "直播间专属守护标识"}, {"进场特效", "进入直播间专属特效"}, {"防踢防禁言", "不会被房管踢出和禁言"}};
            for (String[] x : p) {
                JsonObject o = new JsonObject();
                o.addProperty("guard_power_title", x[0]);
                o.addProperty("guard_power_content", x[1]);
                o.addProperty("guard_power_explain", x[1]);
                o.addProperty("guard_power_logo", "");
                o.addProperty("guard_power_level_id", level[0]);
                o.addProperty("guard_power_explain_logo", "");
                powers.add(o);
            }
            JsonObject cost = new JsonObject();
            cost.addProperty("buy_status", status);
            cost.addProperty("buy_cost", status == 2 ? level[3] : level[2]);
            JsonObject d = new JsonObject();
            d.add("guard_power", powers);
            d.addProperty("now_time", now());
            d.add("guard_cost", cost);
            return d;
        });

        // OpenGuardModel.d: buys (opens, renews or upgrades) the guard; coins go to the anchor. 10024 when short.
        s.route("/user/guardV2/buyGuard", req -> {
            State.User u = req.user();
            State.User anchor = other(req.need("anchor_user_id", "缺少主播"));
            if (anchor.id.equals(u.id)) {
                throw new Req.Fail(201, "不能守护自己");
            }
            String[] level = guardLevel(req.need("guard_level_id", "缺少守护等级"));
            long[] g = guardOf(anchor.id, u.id);
            int status = buyStatus(g, Long.parseLong(level[0]));
            if (status == 0) {
                throw new Req.Fail(201, "无法开通低于当前周期的守护");
            }
            long cost = Long.parseLong(status == 2 ? level[3] : level[2]);
            pay(u, cost);
            credit(anchor, cost);
            long start = status == 2 ? Math.max(g[1], now()) : now();
            guards.computeIfAbsent(anchor.id, k -> new LinkedHashMap<>())
                    .put(u.id, new long[]{Long.parseLong(level[0]), start + Long.parseLong(level[4]) * 86400, (g == null ? 0 : g[2]) + cost});
            JsonObject data = new JsonObject();
            data.add("user", server.liveSocket.userJson(u.id));
            data.addProperty("guard_level_id", level[0]);
            data.addProperty("guard_level_name", level[1]);
            server.liveSocket.pushToRoom(anchor.id, LiveSocket.message("send_guard", data));
            req.message = (status == 2 ? "续费" : status == 3 ? "升级" : "开通") + level[1] + "成功";
            return bought(u, req.message);
        });

        // GuardFansModel.d: the anchor's guards, longest left first.
        s.route("/user/guardV2/getGuardList", req -> guardList(req, req.get("anchor_id")));
        s.route("/user/guardV2/guardFans", req -> guardList(req, req.get("anchor_id")));
        // The anchors the caller guards.
        s.route("/user/guardV2/guards", req -> {
            State.User u = req.user();
            JsonArray items = new JsonArray();
            for (Map.Entry<String, Map<String, long[]>> e : guards.entrySet()) {
                long[] g = e.getValue().get(u.id);
                if (g != null && g[1] > now()) {
                    items.add(guardFan(other(e.getKey()), e.getKey(), g));
                }
            }
            JsonObject d = new JsonObject();
            d.add("items", items);
            d.addProperty("pagetotal", 1);
            d.addProperty("now_time", now());
            return d;
        });
        s.route("/user/guardV2/guardFansNum", req -> {
            JsonObject d = new JsonObject();
            d.addProperty("num", String.valueOf(activeGuards(req.get("anchor_id")).size()));
            return d;
        });

        // NobleModel.d: nobles in the anchor's room, and the caller's own noble state.
        s.route("/user/Noble/getNobleUser", req -> {
            State.User u = req.user();
            String anchor = req.get("anchor_user_id");
            JsonArray list = new JsonArray();
            for (String id : new LinkedHashSet<>(server.liveSocket.roomUsers(anchor))) {
                long[] n = nobles.get(id);
                State.User o = st.users.get(id);
                if (n == null || n[1] <= now() || o == null) {
                    continue;
                }
                String[] cfg = noble(String.valueOf(n[0]));
                JsonObject arr = new JsonObject();
                arr.addProperty("noble_config_name", cfg[1]);
                arr.addProperty("noble_config_logo", "");
                arr.addProperty("noble_config_logo_small", "");
                JsonObject item = new JsonObject();
                item.add("config_arr", arr);
                item.addProperty("noble_config_id", cfg[0]);
                item.addProperty("noble_expire_time", n[1]);
                item.addProperty("noble_id", cfg[0]);
                item.addProperty("noble_join_time", n[1] - Long.parseLong(cfg[4]) * 86400);
                item.addProperty("user_avatar", o.avatar());
                item.addProperty("user_id", o.id);
                item.addProperty("user_nickname", o.nickname());
                list.add(item);
            }
            long[] mine = nobles.get(u.id);
            boolean open = mine != null && mine[1] > now();
            JsonObject status = new JsonObject();
            status.addProperty("noble_config_logo", "");
            status.addProperty("status_text", open ? noble(String.valueOf(mine[0]))[1] : "未开通贵族");
            status.addProperty("time", open ? String.valueOf(mine[1]) : "");
            status.addProperty("is_open", open ? 1 : 0);
            status.addProperty("user_avatar", u.avatar());
            JsonObject d = new JsonObject();
            d.add("list", list);
            d.add("noble_status", status);
            return d;
        });

        // OpenGuardModel.d: buys (or renews) the noble rank; 10024 when short of coins.
        s.route("/user/Noble/buyNoble", req -> {
            State.User u = req.user();
            String[] cfg = noble(req.need("noble_config_id", "缺少贵族等级"));
            long[] mine = nobles.get(u.id);
            boolean renew = mine != null && mine[1] > now() && mine[0] == Long.parseLong(cfg[0]);
            if (mine != null && mine[1] > now() && mine[0] > Long.parseLong(cfg[0])) {
                throw new Req.Fail(201, "无法开通低于当前等级的贵族");
            }
            long cost = Long.parseLong(renew ? cfg[3] : cfg[2]);
            pay(u, cost);
            String anchorId = req.get("anchor_user_id");
            State.User anchor = anchorId.isEmpty() ? null : st.users.get(anchorId);
            if (anchor != null) {
                credit(anchor, cost);
            }
            long start = renew ? mine[1] : now();
            nobles.put(u.id, new long[]{Long.parseLong(cfg[0]), start + Long.parseLong(cfg[4]) * 86400});
            u.profile.addProperty("noble_config_id", cfg[0]);
            req.message = (renew ? "续费" : "开通") + cfg[1] + "成功";
            return bought(u, req.message);
        });

        // HnUserInfoDetailModel.d: a user's card as the caller (and the room's anchor, when given) sees it.
        s.route("/user/profile/detail", req -> {
            State.User me = req.user();
            State.User o = other(req.need("user_id", "缺少用户"));
            String anchor = req.get("anchor_user_id");
            JsonObject d = new JsonObject();
            for (String k : new String[]{"user_nickname", "user_avatar", "user_sex", "user_level", "anchor_level", "user_intro",
                    "user_birth", "user_home_town", "user_constellation", "user_profession", "user_fans_total", "user_follow_total"}) {
                d.addProperty(k, State.str(o.profile, k));
            }
            d.addProperty("user_id", o.id);
            d.addProperty("user_vid", State.str(o.profile, "user_vid").isEmpty() ? o.id : State.str(o.profile, "user_vid"));
            d.addProperty("user_register_time", "");
            d.addProperty("num", String.valueOf(activeGuards(o.id).size()));
            d.addProperty("is_follow", server.homeApi.follows(server, me.id, o.id) ? "Y" : "N");
            d.addProperty("is_anchor_admin", admins.getOrDefault(anchor, Set.of()).contains(o.id) ? "Y" : "N");
            d.addProperty("is_deny_speak", muted.getOrDefault(anchor, Set.of()).contains(o.id) ? "Y" : "N");
            d.addProperty("is_online", server.liveSocket.roomUsers(anchor).contains(o.id) ? "Y" : "N");
            d.addProperty("share_url", "");
            long[] n = nobles.get(o.id);
            d.addProperty("noble_config_id", n == null || n[1] <= now() ? "0" : String.valueOf(n[0]));
            d.addProperty("noble_config_logo", "");
            d.addProperty("noble_config_logo_small", "");
            d.addProperty("noble_config_avatar_frame", "N");
            d.addProperty("noble_config_avatar_frame_img", "");
            d.addProperty("is_black", blocks.getOrDefault(me.id, Set.of()).contains(o.id));
            d.add("my_achieves", new JsonArray());
            d.add("rank", new JsonArray());
            return d;
        });

        s.route("/live/report/user", req -> {
            State.User u = req.user();
            String to = other(req.need("user_id", "缺少用户")).id;
            reports.add(new String[]{u.id, to, req.need("content", "请选择举报内容")});
            req.message = "举报成功";
            return null;
        });

        // Blocks (type 1) or unblocks (type 2) the user named anchor_user_id.
        s.route("/user/profile/addBlack", req -> {
            State.User u = req.user();
            String to = other(req.need("anchor_user_id", "缺少用户")).id;
            Set<String> mine = blocks.computeIfAbsent(u.id, k -> new LinkedHashSet<>());
            if ("2".equals(req.get("type"))) {
                mine.remove(to);
                req.message = "已移出黑名单";
            } else {
                mine.add(to);
                req.message = "拉黑成功";
            }
            return null;
        });

        // Room admins of the caller's own room; the room hears addadmin.
        s.route("/live/roomadmin/add", req -> {
            State.User u = req.user();
            State.User o = other(req.need("user_id", "缺少用户"));
            if (o.id.equals(u.id)) {
                throw new Req.Fail(201, "不能设置自己为房管");
            }
            if (!admins.computeIfAbsent(u.id, k -> new LinkedHashSet<>()).add(o.id)) {
                throw new Req.Fail(201, "已经是房管了");
            }
            JsonObject data = new JsonObject();
            data.add("user", server.liveSocket.userJson(o.id));
            data.addProperty("anchor_user_id", u.id);
            server.liveSocket.pushToRoom(u.id, LiveSocket.message("addadmin", data));
            req.message = "设置成功";
            return null;
        });
        s.route("/live/roomadmin/delete", req -> {
            State.User u = req.user();
            String o = req.need("user_id", "缺少用户");
            if (!admins.getOrDefault(u.id, new LinkedHashSet<>()).remove(o)) {
                throw new Req.Fail(201, "不是房管");
            }
            req.message = "已取消房管";
            return null;
        });

        // HnMyFansModel.d: the caller's room admins (HnMyAdminActivity).
        s.route("/live/roomadmin/index", req -> {
            List<JsonObject> list = new ArrayList<>();
            for (String id : admins.getOrDefault(req.user().id, Set.of())) {
                State.User o = other(id);
                JsonObject item = new JsonObject();
                item.addProperty("user_id", o.id);
                item.addProperty("user_nickname", o.nickname());
                item.addProperty("user_avatar", o.avatar());
                list.add(item);
            }
            return RentApi.page(list, req, 20);
        });

        // The anchor or a room admin kicks out or mutes a user; the room (and the user) hear it.
        s.route("/live/roomadmin/kick", req -> roomControl(req, "kick"));
        s.route("/live/roomadmin/shutup", req -> roomControl(req, "prohibit_talk"));
        s.route("/live/roomadmin/cancelShutup", req -> roomControl(req, "cancel_prohibit_talk"));

        // FirstRechargeModel.d: is_signin 1 = no recharge yet (offer the 1 yuan combo), 3 = recharged, the bag
        // waits; 2 = the bag was taken (nothing to offer). A recharge sets the profile's first_recharge to "Y".
        s.route("/activity/firstrecharge/index", req -> {
            State.User u = req.user();
            JsonObject d = new JsonObject();
            if (firstRechargeBag.contains(u.id)) {
                d.addProperty("is_signin", 2);
                d.addProperty("tips", "");
            } else if ("Y".equals(State.str(u.profile, "first_recharge"))) {
                d.addProperty("is_signin", 3);
                d.addProperty("tips", "首充礼包已到账，立即领取");
            } else {
                d.addProperty("is_signin", 1);
                d.addProperty("tips", "首充1元送玫瑰×10");
            }
            return d;
        });

        // The first-recharge bag (10 roses into the backpack): once per user, after the first recharge.
        s.route("/activity/firstrecharge/getbag", req -> {
            State.User u = req.user();
            if (firstRechargeBag.contains(u.id)) {
                throw new Req.Fail(201, "已经领取过了");
            }
            if (!"Y".equals(State.str(u.profile, "first_recharge"))) {
                throw new Req.Fail(201, "请先完成首充");
            }
            firstRechargeBag.add(u.id);
            packs.computeIfAbsent(u.id, k -> new LinkedHashMap<>()).merge("1", 10L, Long::sum);
            req.message = "领取成功";
            return null;
        });

        // Room shop (BASE_Shop, the anchor helper's goods): a viewer opened a good.
        s.route("/commodity/addBrowse", req -> {
            JsonObject g = server.anchorApi.goods.get(req.get("id"));
            if (g != null) {
                g.addProperty("browse", AppApi.toInt(State.str(g, "browse")) + 1);
            }
            req.dataKey = "data";
            return null;
        });
        s.route("/address/getAddressList", req -> {
            State.User u = req.user();
            JsonArray list = new JsonArray();
            for (JsonObject a : addresses.getOrDefault(u.id, new ArrayList<>())) {
                list.add(a.deepCopy());
            }
            req.dataKey = "data";
            return list;
        });
        // An order of the anchor's goods; it waits for payment, which cannot be made here (stays unpaid).
        s.route("/order/subOrder", req -> {
            State.User u = req.user();
            JsonObject g = server.anchorApi.goods.get(req.need("goodsId", "缺少商品"));
            if (g == null) {
                throw new Req.Fail(201, "商品不存在");
            }
            req.need("addressId", "请选择收货地址");
            JsonObject o = new JsonObject();
            o.addProperty("order_id", String.valueOf(System.currentTimeMillis()) + orders.size());
            for (String k : new String[]{"addressId", "goodsId", "goodsModelId", "goodsName", "goodsModelName", "price",
                    "payType", "num", "sellerId"}) {
                o.addProperty(k, req.get(k));
            }
            o.addProperty("buyerId", u.id);
            o.addProperty("status", "unpaid");
            orders.add(o);
            if ("2".equals(req.get("payType"))) {
                // HnAliPayShopModle.d: the order string handed to the Alipay SDK.
                return new com.google.gson.JsonPrimitive("order_id=" + State.str(o, "order_id") + "&total_amount=" + req.get("price"));
            }
            // HnWxPayShopModle.d: the parameters handed to the WeChat SDK.
            JsonObject d = new JsonObject();
            d.addProperty("appid", "wx-stub");
            d.addProperty("noncestr", st.randomHex(8));
            d.addProperty("prepayid", "prepay-" + State.str(o, "order_id"));
            d.addProperty("order_id", State.str(o, "order_id"));
            d.addProperty("partnerid", "stub");
            d.addProperty("package", "Sign=WXPay");
            d.addProperty("sign", st.randomHex(8));
            d.addProperty("timestamp", now());
            return d;
        });
    }

    /** The room's games (GameBean: list of {game_name, game_url, game_href}); the pages are on this server. */
    public JsonObject games(StubServer server) {
        JsonArray list = new JsonArray();
        for (String[] g : GAMES) {
            JsonObject o = new JsonObject();
            o.addProperty("game_name", g[0]);
            o.addProperty("game_url", "");
            o.addProperty("game_href", server.baseUrl() + g[1]);
            list.add(o);
        }
        JsonObject d = new JsonObject();
        d.add("list", list);
        return d;
    }

    /** How many of the gift the user's backpack holds. */
    public long inPack(StubServer server, String userId, String giftId) {
        synchronized (server.state) {
            return packs.getOrDefault(userId, Map.of()).getOrDefault(giftId, 0L);
        }
    }

    /** Test hook: the user's backpack gets n of the gift. */
    public void giveToPack(StubServer server, String userId, String giftId, long n) {
        synchronized (server.state) {
            packs.computeIfAbsent(userId, k -> new LinkedHashMap<>()).merge(giftId, n, Long::sum);
        }
    }

    /** Test hook: a user's address for the shop. */
    public void addAddress(StubServer server, String userId, String id, String name) {
        synchronized (server.state) {
            JsonObject a = new JsonObject();
            a.addProperty("id", Integer.parseInt(id));
            a.addProperty("userId", userId);
            a.addProperty("receiver", name);
            a.addProperty("phone", "13800000000");
            a.addProperty("province", "广东省");
            a.addProperty("city", "深圳市");
            a.addProperty("county", "南山区");
            a.addProperty("address", "测试路1号");
            a.addProperty("isDefault", true);
            addresses.computeIfAbsent(userId, k -> new ArrayList<>()).add(a);
        }
    }

    /** The guard level of the user with the anchor (0 none). */
    public long guardLevel(StubServer server, String anchorId, String userId) {
        synchronized (server.state) {
            long[] g = guardOf(anchorId, userId);
            return g == null ? 0 : g[0];
        }
    }

    /** The user's noble config id (0 none). */
    public long nobleOf(StubServer server, String userId) {
        synchronized (server.state) {
            long[] n = nobles.get(userId);
            return n == null || n[1] <= now() ? 0 : n[0];
        }
    }

    public boolean isAdmin(StubServer server, String anchorId, String userId) {
        synchronized (server.state) {
            return admins.getOrDefault(anchorId, Set.of()).contains(userId);
        }
    }

    public boolean isMuted(StubServer server, String anchorId, String userId) {
        synchronized (server.state) {
            return muted.getOrDefault(anchorId, Set.of()).contains(userId);
        }
    }

    public boolean blocked(StubServer server, String userId, String other) {
        synchronized (server.state) {
            return blocks.getOrDefault(userId, Set.of()).contains(other);
        }
    }

    /** Reports made: {from, user_id, content}. */
    public List<String[]> reports(StubServer server) {
        synchronized (server.state) {
            return new ArrayList<>(reports);
        }
    }

    public List<JsonObject> orders(StubServer server) {
        synchronized (server.state) {
            List<JsonObject> l = new ArrayList<>();
            orders.forEach(o -> l.add(o.deepCopy()));
            return l;
        }
    }

    private JsonObject roomControl(Req req, String type) {
        State.User u = req.user();
        State.User o = other(req.need("user_id", "缺少用户"));
        String anchor = req.get("anchor_user_id").isEmpty() ? u.id : req.get("anchor_user_id");
        if (!anchor.equals(u.id) && !admins.getOrDefault(anchor, Set.of()).contains(u.id)) {
            throw new Req.Fail(201, "没有权限");
        }
        if (o.id.equals(anchor) || guardOf(anchor, o.id) != null && "kick".equals(type)) {
            throw new Req.Fail(201, "不能对该用户操作");
        }
        if ("kick".equals(type)) {
            kicked.computeIfAbsent(anchor, k -> new LinkedHashSet<>()).add(o.id);
        } else if ("prohibit_talk".equals(type)) {
            muted.computeIfAbsent(anchor, k -> new LinkedHashSet<>()).add(o.id);
        } else {
            muted.getOrDefault(anchor, new LinkedHashSet<>()).remove(o.id);
        }
        JsonObject data = new JsonObject();
        data.add("user", server.liveSocket.userJson(o.id));
        data.addProperty("anchor_user_id", anchor);
        data.addProperty("operator_id", u.id);
        server.liveSocket.pushToRoom(anchor, LiveSocket.message(type, data));
        return null;
    }

    private JsonObject guardList(Req req, String anchor) {
        req.user();
        List<Map.Entry<String, long[]>> list = activeGuards(anchor);
        list.sort((a, b) -> Long.compare(b.getValue()[1], a.getValue()[1]));
        JsonArray items = new JsonArray();
        for (Map.Entry<String, long[]> e : list) {
            State.User o = st.users.get(e.getKey());
            if (o != null) {
                items.add(guardFan(o, anchor, e.getValue()));
            }
        }
        String me = st.tokens.get(req.get("access_token"));
        long[] mine = guardOf(anchor, me);
        JsonObject status = new JsonObject();
        status.addProperty("is_open", mine == null ? 0 : 1);
        status.addProperty("status_text", mine == null ? "未开通守护" : guardLevel(String.valueOf(mine[0]))[1]);
        status.addProperty("time", mine == null ? "" : String.valueOf(mine[1]));
        JsonObject d = new JsonObject();
        d.add("items", items);
        d.addProperty("pagetotal", 1);
        d.addProperty("now_time", now());
        d.add("guard_status", status);
        return d;
    }

    private JsonObject guardFan(State.User o, String anchor, long[] g) {
        JsonObject item = new JsonObject();
        item.addProperty("user_id", o.id);
        item.addProperty("user_avatar", o.avatar());
        item.addProperty("user_nickname", o.nickname());
        item.addProperty("user_sex", State.str(o.profile, "user_sex"));
        item.addProperty("user_level", State.str(o.profile, "user_level"));
        item.addProperty("user_intro", State.str(o.profile, "user_intro"));
        item.addProperty("anchor_id", anchor);
        item.addProperty("guard_id", String.valueOf(g[0]));
        item.addProperty("remain_time", remain(g[1] - now()));
        item.addProperty("live_gift_dot", String.valueOf(g[2]));
        item.addProperty("expire_time", g[1]);
        item.addProperty("guard_level_id", g[0]);
        item.addProperty("user_guard", g[0]);
        return item;
    }

    /** The time left as the guard lists show it: whole days when more than one, else hours, minutes and seconds. */
    private static String remain(long left) {
        return left / 86400 > 1 ? left / 86400 + "天" : left / 3600 + " 小时" + left / 60 % 60 + " 分" + left % 60 + " 秒";
    }

    private List<Map.Entry<String, long[]>> activeGuards(String anchor) {
        List<Map.Entry<String, long[]>> l = new ArrayList<>();
        for (Map.Entry<String, long[]> e : guards.getOrDefault(anchor, new LinkedHashMap<>()).entrySet()) {
            if (e.getValue()[1] > now()) {
                l.add(e);
            }
        }
        return l;
    }

    private long[] guardOf(String anchor, String userId) {
        long[] g = guards.getOrDefault(anchor, new LinkedHashMap<>()).get(userId);
        return g == null || g[1] <= now() ? null : g;
    }

    /** 1 open, 2 renew (same level), 3 upgrade (higher), 0 lower than the current level. */
    private static int buyStatus(long[] now, long level) {
        if (now == null) {
            return 1;
        }
        return now[0] == level ? 2 : level > now[0] ? 3 : 0;
    }

    private static String[] guardLevel(String id) {
        for (String[] l : GUARD_LEVELS) {
            if (l[0].equals(id)) {
                return l;
            }
        }
        throw new Req.Fail(201, "守护等级不存在");
    }

    private static String[] noble(String id) {
        for (String[] n : NOBLES) {
            if (n[0].equals(id)) {
                return n;
            }
        }
        throw new Req.Fail(201, "贵族等级不存在");
    }

    private JsonObject bought(State.User u, String msg) {
        JsonObject user = new JsonObject();
        user.addProperty("user_coin", State.str(u.profile, "user_coin"));
        JsonObject d = new JsonObject();
        d.add("user", user);
        d.addProperty("msg", msg);
        return d;
    }

    private State.User other(String id) {
        State.User o = st.users.get(id);
        if (o == null) {
            throw new Req.Fail(201, "用户不存在");
        }
        return o;
    }

    /** Takes the coins from the user, or answers 10024 when the balance is short. */
    private static void pay(State.User u, long cost) {
        long coin = toLong(State.str(u.profile, "user_coin"));
        if (coin < cost) {
            throw new Req.Fail(NOT_ENOUGH, "余额不足，请充值");
        }
        u.profile.addProperty("user_coin", String.valueOf(coin - cost));
    }

    /** The anchor's income (user_dot) rises by the coins. */
    private static void credit(State.User u, long amount) {
        credit(u, amount, "user_dot");
    }

    private static void credit(State.User u, long amount, String key) {
        u.profile.addProperty(key, String.valueOf(toLong(State.str(u.profile, key)) + amount));
    }

    private static JsonObject giftJson(GiftDef g) {
        JsonObject o = new JsonObject();
        o.addProperty("id", g.id);
        o.addProperty("name", g.name);
        o.addProperty("price", String.valueOf(g.price));
        o.addProperty("live_gift_id", g.id);
        o.addProperty("live_gift_name", g.name);
        o.addProperty("live_gift_coin", String.valueOf(g.price));
        o.addProperty("live_gift_logo", "");
        o.addProperty("live_gift_gif", "");
        o.addProperty("live_gift_audio", "");
        return o;
    }

    /** A box as HnBoxingBean shows it: the anchor's (follow to grab), unlocked (gift_status 2). */
    private JsonObject boxJson(Box b) {
        State.User anchor = st.users.get(b.anchorId);
        JsonObject o = new JsonObject();
        o.addProperty("gift_box_id", b.id);
        o.addProperty("gift_box_create_time", String.valueOf(b.time));
        o.addProperty("unlock_time", "0");
        o.addProperty("user_id", b.anchorId);
        o.addProperty("user_nickname", anchor == null ? "" : anchor.nickname());
        o.addProperty("user_avatar", anchor == null ? "" : anchor.avatar());
        o.addProperty("live_gift_name", b.giftName);
        o.addProperty("gift_status", "2");
        return o;
    }

    private static long toLong(String s) {
        try {
            return (long) Double.parseDouble(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }
}
