package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Main screen and home endpoints (seeded from the seed's "home" object): daily sign-in, unread counts,
 * the recharge account, banners and the headline ticker, the live lists (hot / recommended by category,
 * search by keyword, followed anchors), follow and unfollow, the caller's fans and follows and the live reminders of
 * the followed anchors, user search, the rankings (from the gift log:
 * anchors by gift points received, users by points sent, an anchor's fans), location, real-name state
 * and whether the caller may go live. Live rooms are LiveApi's broadcasts; the seed's rooms are put there
 * at start, with their pay mode ("0" free, "1" paid, "2" password), cover and base audience kept here.
 */
public final class HomeApi {
    /** One gift: from a user to an anchor, worth dot points, at time (seconds). */
    static final class Gift {
        final String from;
        final String to;
        final long dot;
        final long time;

        Gift(String from, String to, long dot, long time) {
            this.from = from;
            this.to = to;
            this.dot = dot;
            this.time = time;
        }
    }

    /** The coins a day's sign-in credits. */
    static final int SIGN_IN_COIN = 50;

    private final State st;
    private final JsonObject seed;
    /** user id -> the ids the user follows. */
    final Map<String, Set<String>> follows = new HashMap<>();
    /** user id -> the followed anchors whose going live the user is not reminded of. */
    final Map<String, Set<String>> remindOff = new HashMap<>();
    /** user id -> the last day the user signed in. */
    final Map<String, LocalDate> signedIn = new HashMap<>();
    /** user id -> unread system messages. */
    final Map<String, Integer> systemUnread = new HashMap<>();
    /** user id -> {schedule, invitation} unread order counts. */
    final Map<String, JsonObject> mineUnread = new HashMap<>();
    /** anchor id -> {pay, cover, onlines, local, recommend} of the room. */
    final Map<String, JsonObject> rooms = new HashMap<>();
    final List<Gift> gifts = new ArrayList<>();
    private LiveApi live;
    private StubServer server;

    private HomeApi(State st, JsonObject seed) {
        this.st = st;
        this.seed = seed;
    }

    static HomeApi register(StubServer s, Path seedFile) throws IOException {
        String text = new String(Files.readAllBytes(seedFile), StandardCharsets.UTF_8);
        JsonObject all = JsonParser.parseString(text).getAsJsonObject();
        JsonObject seed = all.has("home") ? all.getAsJsonObject("home") : new JsonObject();
        HomeApi api = new HomeApi(s.state, seed);
        api.load();
        api.routes(s);
        return api;
    }

    private void load() {
        long now = now();
        for (JsonElement e : array(seed, "follows")) {
            JsonObject o = e.getAsJsonObject();
            follows.computeIfAbsent(State.str(o, "user_id"), k -> new LinkedHashSet<>()).add(State.str(o, "follow"));
        }
        for (JsonElement e : array(seed, "signed_today")) {
            signedIn.put(e.getAsString(), LocalDate.now());
        }
        JsonObject sys = seed.has("system_unread") ? seed.getAsJsonObject("system_unread") : new JsonObject();
        for (Map.Entry<String, JsonElement> e : sys.entrySet()) {
            systemUnread.put(e.getKey(), e.getValue().getAsInt());
        }
        JsonObject mine = seed.has("mine_unread") ? seed.getAsJsonObject("mine_unread") : new JsonObject();
        for (Map.Entry<String, JsonElement> e : mine.entrySet()) {
            mineUnread.put(e.getKey(), e.getValue().getAsJsonObject());
        }
        for (JsonElement e : array(seed, "gift_log")) {
            JsonObject o = e.getAsJsonObject();
            gifts.add(new Gift(State.str(o, "from"), State.str(o, "to"), o.get("dot").getAsLong(), now - o.get("ago").getAsLong()));
        }
    }

    /** Puts the seed's live rooms into the live endpoints' broadcasts (called once both are registered). */
    void seedLives(StubServer s, LiveApi liveApi) {
        server = s;
        live = liveApi;
        long now = now();
        for (JsonElement e : array(seed, "lives")) {
            JsonObject o = e.getAsJsonObject();
            String anchorId = State.str(o, "anchor_user_id");
            LiveApi.Live l = new LiveApi.Live(anchorId);
            l.title = State.str(o, "title");
            l.categoryId = State.str(o, "anchor_category_id");
            l.password = State.str(o, "password");
            l.pushUrl = "rtmp://127.0.0.1/live/" + anchorId;
            l.playUrl = l.pushUrl;
            l.startTime = now - 600;
            liveApi.lives.put(anchorId, l);
            rooms.put(anchorId, o.deepCopy());
        }
    }

    private void routes(StubServer s) {
        // HnSignStateModel.d.user_signin.is_signin: whether the caller signed in today.
        s.route("/user/signin/state", req -> {
            State.User u = req.user();
            JsonObject signin = new JsonObject();
            signin.addProperty("is_signin", signedToday(u.id) ? "Y" : "N");
            JsonObject d = new JsonObject();
            d.add("user_signin", signin);
            return d;
        });

        // Today's sign-in, once a day: SIGN_IN_COIN coins and a reward record.
        s.route("/user/signin/index", req -> {
            State.User u = req.user();
            if (signedToday(u.id)) {
                throw new Req.Fail(201, "今天已经签到过了");
            }
            signedIn.put(u.id, LocalDate.now());
            count(u, "user_coin", SIGN_IN_COIN);
            WalletApi.of(server).reward(u.id, State.str(st.config, "coin"), SIGN_IN_COIN, "每日签到");
            req.message = "签到成功";
            return null;
        });

        // SysteamUnreadMsgModel.d.total: unread system messages.
        s.route("/user/chat/unreadNum", req -> {
            State.User u = req.user();
            JsonObject d = new JsonObject();
            d.addProperty("total", String.valueOf(systemUnread.getOrDefault(u.id, 0)));
            return d;
        });

        // HnSysMsgModel.d.system_dialog[0].unread
        s.route("/user/chat/systemMsg", req -> {
            State.User u = req.user();
            JsonObject dialog = new JsonObject();
            dialog.addProperty("unread", String.valueOf(systemUnread.getOrDefault(u.id, 0)));
            JsonArray list = new JsonArray();
            list.add(dialog);
            JsonObject d = new JsonObject();
            d.add("system_dialog", list);
            return d;
        });

        // MineUnreadModel.d: unread rent orders {schedule, invitation}.
        s.route("/user/app/unreadMsg", req -> {
            State.User u = req.user();
            JsonObject d = new JsonObject();
            JsonObject counts = mineUnread.get(u.id);
            d.addProperty("schedule", counts == null || !counts.has("schedule") ? 0 : counts.get("schedule").getAsInt());
            d.addProperty("invitation", counts == null || !counts.has("invitation") ? 0 : counts.get("invitation").getAsInt());
            return d;
        });

        // HnProfileBean: recharge combos, channels, amount range, H5 page.
        s.route("/user/recharge/index", req -> {
            req.user();
            return seed.has("recharge") ? seed.getAsJsonObject("recharge").deepCopy() : new JsonObject();
        });

        // Stores where the caller is (shown on the caller's live card).
        s.route("/user/profile/updateLocation", req -> {
            State.User u = req.user();
            u.profile.addProperty("user_lat", req.get("lat"));
            u.profile.addProperty("user_lng", req.get("lng"));
            if (!req.get("city").isEmpty()) {
                u.profile.addProperty("user_city", req.get("city"));
            }
            return null;
        });

        // HnAuthDetailModel.d: the caller's real-name state (profile user_is_certification Y/C, or N once an
        // application was sent and refused; else not submitted).
        s.route("/user/certification/check", req -> {
            State.User u = req.user();
            String status = State.str(u.profile, "user_is_certification");
            boolean submitted = status.equals("Y") || status.equals("C") || s.anchorApi.applications.containsKey(u.id);
            JsonObject d = new JsonObject();
            d.addProperty("url", "http://127.0.0.1/h5/certification");
            d.addProperty("is_submit", submitted ? "Y" : "N");
            d.addProperty("user_certification_status", submitted ? status : "");
            return d;
        });

        // HnCanLiveModel.d: the caller's last live settings; 10011 until real-name certification passed.
        s.route("/live/anchor/getLiveInfo", req -> {
            State.User u = req.user();
            if (!"Y".equals(State.str(u.profile, "user_is_certification"))) {
                throw new Req.Fail(10011, "开播需要先实名认证");
            }
            LiveApi.Live last = live == null ? null : live.lives.get(u.id);
            String cate = last == null || last.categoryId == null || last.categoryId.isEmpty() ? "10" : last.categoryId;
            JsonObject d = new JsonObject();
            d.addProperty("title", last == null ? "" : last.title);
            d.addProperty("logo", u.avatar());
            d.addProperty("anchor_category_id", cate);
            d.addProperty("anchor_category_name", categoryName(cate));
            return d;
        });

        // HnBannerModel.d.carousel of the banner place (type).
        s.route("/live/live/banner", req -> {
            JsonObject banners = seed.has("banners") ? seed.getAsJsonObject("banners") : new JsonObject();
            JsonObject d = new JsonObject();
            d.add("carousel", banners.has(req.get("type")) ? banners.get(req.get("type")).deepCopy() : new JsonArray());
            return d;
        });

        // SingleBannerModel.d.carousel: the single picture of the place (type: live 1, rent 5, dating 6, stores 7,
        // mine 9); the rent-me invitation (href type 2) publishes one's own rent profile.
        s.route("/live/live/recommendBanner", req -> {
            JsonObject banners = seed.has("recommend_banners") ? seed.getAsJsonObject("recommend_banners") : new JsonObject();
            JsonObject d = new JsonObject();
            d.add("carousel", banners.has(req.get("type")) ? banners.get(req.get("type")).deepCopy() : new JsonArray());
            return d;
        });

        // HnHeadHotTvBean.d: the headline ticker, a list of {msg: [{type, str, color}]}.
        s.route("/user/app/indexTopMsg", req -> array(seed, "headlines").deepCopy());

        // HnHomeHotBean: live rooms, hottest first. anchor_category_id filters (the hot category "10" is every
        // room); kw matches nickname, id or title. Page 1 without kw also has the recommended rooms and the carousel.
        s.route("/live/live/hot", req -> {
            String cate = req.get("anchor_category_id");
            String kw = req.get("kw");
            List<JsonObject> list = new ArrayList<>();
            List<JsonObject> recommend = new ArrayList<>();
            for (LiveApi.Live l : lives()) {
                JsonObject card = card(l);
                if (card == null) {
                    continue;
                }
                if (!cate.isEmpty() && !cate.equals("10") && !cate.equals(l.categoryId)) {
                    continue;
                }
                if (!kw.isEmpty() && !matches(card, kw)) {
                    continue;
                }
                list.add(card);
                JsonObject room = rooms.get(l.anchorId);
                if (kw.isEmpty() && room != null && room.has("recommend") && room.get("recommend").getAsBoolean()) {
                    recommend.add(card);
                }
            }
            list.sort(Comparator.comparingInt((JsonObject c) -> AppApi.toInt(State.str(c, "anchor_live_onlines"))).reversed());
            int page = Math.max(1, AppApi.toInt(req.get("page")));
            JsonObject d = page(list, page, req.get("pagesize"));
            if (page == 1 && kw.isEmpty()) {
                d.add("recommend_1", toArray(recommend));
                d.add("carousel", array(seed, "hot_carousel").deepCopy());
            }
            return d;
        });

        // HnHomeHotModel.d: the anchors the caller follows who are live.
        s.route("/live/live/follow", req -> {
            State.User u = req.user();
            Set<String> mine = follows.getOrDefault(u.id, new LinkedHashSet<>());
            List<JsonObject> list = new ArrayList<>();
            for (LiveApi.Live l : lives()) {
                JsonObject card = mine.contains(l.anchorId) ? card(l) : null;
                if (card != null) {
                    list.add(card);
                }
            }
            return page(list, Math.max(1, AppApi.toInt(req.get("page"))), req.get("pagesize"));
        });

        s.route("/user/follow/add", req -> {
            State.User u = req.user();
            String to = req.need("user_id", "缺少用户");
            State.User other = st.users.get(to);
            if (other == null) {
                throw new Req.Fail(201, "用户不存在");
            }
            if (to.equals(u.id)) {
                throw new Req.Fail(201, "不能关注自己");
            }
            if (!follows.computeIfAbsent(u.id, k -> new LinkedHashSet<>()).add(to)) {
                throw new Req.Fail(201, "已经关注过了");
            }
            count(u, "user_follow_total", 1);
            count(other, "user_fans_total", 1);
            req.message = "关注成功";
            return null;
        });

        s.route("/user/follow/cancel", req -> {
            State.User u = req.user();
            String to = req.need("user_id", "缺少用户");
            State.User other = st.users.get(to);
            if (other == null || !follows.getOrDefault(u.id, new LinkedHashSet<>()).remove(to)) {
                throw new Req.Fail(201, "还没有关注");
            }
            count(u, "user_follow_total", -1);
            count(other, "user_fans_total", -1);
            req.message = "已取消关注";
            return null;
        });

        // HnMyFansBean: users whose nickname or id contains kw, with is_follow for the caller.
        s.route("/user/search/user", req -> {
            State.User u = req.user();
            String kw = req.need("kw", "请输入搜索内容");
            List<JsonObject> list = new ArrayList<>();
            for (State.User o : st.users.values()) {
                if (o.id.equals(u.id) || !(o.id.contains(kw) || o.nickname().contains(kw))) {
                    continue;
                }
                list.add(fan(u, o));
            }
            return page(list, Math.max(1, AppApi.toInt(req.get("page"))), req.get("pagesize"));
        });

        // HnMyFansModel.d: the caller's fans (those who follow the caller), is_follow whether the caller follows back.
        s.route("/user/follow/fans", req -> {
            State.User u = req.user();
            List<JsonObject> list = new ArrayList<>();
            for (Map.Entry<String, Set<String>> e : follows.entrySet()) {
                if (e.getValue().contains(u.id) && st.users.containsKey(e.getKey())) {
                    list.add(fan(u, st.users.get(e.getKey())));
                }
            }
            return page(list, Math.max(1, AppApi.toInt(req.get("page"))), req.get("pagesize"));
        });

        // HnMyFansModel.d: the users the caller follows.
        s.route("/user/follow/index", req -> {
            State.User u = req.user();
            List<JsonObject> list = new ArrayList<>();
            for (String id : follows.getOrDefault(u.id, new LinkedHashSet<>())) {
                if (st.users.containsKey(id)) {
                    list.add(fan(u, st.users.get(id)));
                }
            }
            return page(list, Math.max(1, AppApi.toInt(req.get("page"))), req.get("pagesize"));
        });

        // HnLiveNoticeActivity.NoticeModel.d.follows: the anchors the caller follows, is_remind whether their going
        // live is announced to the caller (on until turned off).
        s.route("/user/follow/remindList", req -> {
            State.User u = req.user();
            List<JsonObject> list = new ArrayList<>();
            for (String id : follows.getOrDefault(u.id, new LinkedHashSet<>())) {
                if (st.users.containsKey(id)) {
                    JsonObject item = fan(u, st.users.get(id));
                    item.addProperty("is_remind", remindOff.getOrDefault(u.id, new LinkedHashSet<>()).contains(id) ? "N" : "Y");
                    list.add(item);
                }
            }
            JsonObject d = new JsonObject();
            d.add("follows", page(list, Math.max(1, AppApi.toInt(req.get("page"))), req.get("pagesize")));
            return d;
        });

        // One followed anchor's reminder on (is_remind Y) or off.
        s.route("/user/follow/remind", req -> {
            State.User u = req.user();
            String to = req.need("user_id", "缺少用户");
            if (!follows.getOrDefault(u.id, new LinkedHashSet<>()).contains(to)) {
                throw new Req.Fail(201, "还没有关注");
            }
            remind(u.id, to, req.need("is_remind", "缺少提醒状态"));
            return null;
        });

        // Every followed anchor's reminder on or off.
        s.route("/user/follow/remindAll", req -> {
            State.User u = req.user();
            String on = req.need("is_remind", "缺少提醒状态");
            for (String id : follows.getOrDefault(u.id, new LinkedHashSet<>())) {
                remind(u.id, id, on);
            }
            return null;
        });

        // HnFansContributeModel.d: anchors by gift points received in the period (type hour/day/week/all).
        s.route("/live/ranking/anchor", req -> ranking(req, periodStart(req.get("type")), Long.MAX_VALUE, false, null));
        // The previous clock hour.
        s.route("/live/ranking/lastHour", req -> {
            long hour = periodStart("hour");
            return ranking(req, hour - 3600, hour, false, null);
        });
        // Users by gift points sent in the period.
        s.route("/live/ranking/user", req -> ranking(req, periodStart(req.get("type")), Long.MAX_VALUE, true, null));
        // One anchor's fans by gift points sent to that anchor.
        s.route("/live/ranking/anchorFans", req -> {
            String anchor = req.need("anchor_user_id", "缺少主播");
            if (!st.users.containsKey(anchor)) {
                throw new Req.Fail(201, "主播不存在");
            }
            return ranking(req, periodStart(req.get("type")), Long.MAX_VALUE, true, anchor);
        });

        // HnAchievementModel.d.rank: anchors by achievement level.
        s.route("/live/ranking/achievement", req -> {
            List<JsonObject> list = new ArrayList<>();
            for (State.User o : st.users.values()) {
                if (!"Y".equals(State.str(o.profile, "user_is_anchor"))) {
                    continue;
                }
                JsonObject item = person(o);
                item.addProperty("achieve_level", State.str(o.profile, "achieve_level").isEmpty() ? "0" : State.str(o.profile, "achieve_level"));
                list.add(item);
            }
            list.sort(Comparator.comparingInt((JsonObject c) -> AppApi.toInt(State.str(c, "achieve_level"))).reversed());
            JsonObject d = new JsonObject();
            d.add("rank", page(list, Math.max(1, AppApi.toInt(req.get("page"))), req.get("pagesize")));
            return d;
        });
    }

    /** A user as the follow lists and the user search name them (HnMyFansBean.ItemsBean), is_follow for the caller. */
    private JsonObject fan(State.User caller, State.User o) {
        JsonObject item = new JsonObject();
        item.addProperty("user_id", o.id);
        item.addProperty("user_nickname", o.nickname());
        item.addProperty("user_avatar", o.avatar());
        item.addProperty("user_sex", State.str(o.profile, "user_sex"));
        item.addProperty("user_level", State.str(o.profile, "user_level"));
        item.addProperty("user_intro", State.str(o.profile, "user_intro"));
        item.addProperty("is_follow", follows.getOrDefault(caller.id, new LinkedHashSet<>()).contains(o.id) ? "Y" : "N");
        return item;
    }

    private void remind(String userId, String anchorId, String on) {
        Set<String> off = remindOff.computeIfAbsent(userId, k -> new LinkedHashSet<>());
        if ("Y".equals(on)) {
            off.remove(anchorId);
        } else {
            off.add(anchorId);
        }
    }

    /** Test hook: the follower follows the user, as /user/follow/add does. */
    public void follow(StubServer server, String follower, String userId) {
        synchronized (server.state) {
            if (follows.computeIfAbsent(follower, k -> new LinkedHashSet<>()).add(userId)) {
                count(st.users.get(follower), "user_follow_total", 1);
                count(st.users.get(userId), "user_fans_total", 1);
            }
        }
    }

    /** Test hook: the anchor's broadcast is over (gone from the live lists). */
    public void endLive(StubServer server, String anchorId) {
        synchronized (server.state) {
            live.lives.remove(anchorId);
        }
    }

    /** Whether the follower follows the user. */
    public boolean follows(StubServer server, String follower, String userId) {
        synchronized (server.state) {
            return follows.getOrDefault(follower, new LinkedHashSet<>()).contains(userId);
        }
    }

    /** Whether the user signed in today. */
    public boolean signedToday(StubServer server, String userId) {
        synchronized (server.state) {
            return signedToday(userId);
        }
    }

    /** Test hook: the user signed in today. */
    public void signIn(StubServer server, String userId) {
        synchronized (server.state) {
            signedIn.put(userId, LocalDate.now());
        }
    }

    /** Test hook: the user's unread rent orders (schedule, invitation). */
    public void setMineUnread(StubServer server, String userId, int schedule, int invitation) {
        synchronized (server.state) {
            JsonObject counts = new JsonObject();
            counts.addProperty("schedule", schedule);
            counts.addProperty("invitation", invitation);
            mineUnread.put(userId, counts);
        }
    }

    /** Test hook: the user's unread system messages. */
    public void setSystemUnread(StubServer server, String userId, int n) {
        synchronized (server.state) {
            systemUnread.put(userId, n);
        }
    }

    /** Test hook: a gift from a user to an anchor, now. */
    public void gift(StubServer server, String from, String to, long dot) {
        synchronized (server.state) {
            gifts.add(new Gift(from, to, dot, now()));
        }
    }

    private boolean signedToday(String userId) {
        return LocalDate.now().equals(signedIn.get(userId));
    }

    private List<LiveApi.Live> lives() {
        return live == null ? new ArrayList<>() : new ArrayList<>(live.lives.values());
    }

    /** The room as a list card (HnHomeHotBean.ItemsBean), or null when its anchor is unknown. */
    private JsonObject card(LiveApi.Live l) {
        State.User a = st.users.get(l.anchorId);
        if (a == null) {
            return null;
        }
        JsonObject room = rooms.get(l.anchorId);
        String pay = room != null ? State.str(room, "pay")
                : l.password != null && !l.password.isEmpty() ? "2" : "0";
        int onlines = (room == null ? 0 : AppApi.toInt(State.str(room, "onlines"))) + server.liveSocket.roomUsers(l.anchorId).size();
        String cate = l.categoryId == null || l.categoryId.isEmpty() ? "10" : l.categoryId;
        JsonObject c = new JsonObject();
        c.addProperty("user_id", a.id);
        c.addProperty("user_nickname", a.nickname());
        c.addProperty("user_avatar", a.avatar());
        c.addProperty("user_level", State.str(a.profile, "user_level"));
        c.addProperty("user_intro", State.str(a.profile, "user_intro"));
        c.addProperty("user_profession", State.str(a.profile, "user_profession"));
        c.addProperty("user_follow_total", State.str(a.profile, "user_follow_total"));
        c.addProperty("user_fans_total", State.str(a.profile, "user_fans_total"));
        c.addProperty("anchor_category_id", cate);
        c.addProperty("anchor_category_name", categoryName(cate));
        c.addProperty("anchor_game_category_id", "0");
        c.addProperty("anchor_game_category_name", "");
        c.addProperty("anchor_game_category_code", "");
        c.addProperty("anchor_game_category_logo", "");
        c.addProperty("anchor_exp", "0");
        c.addProperty("anchor_level", State.str(a.profile, "anchor_level"));
        c.addProperty("anchor_heat", String.valueOf(onlines));
        c.addProperty("anchor_is_live", "Y");
        c.addProperty("anchor_live_icon_status", 0);
        c.addProperty("anchor_live_img", room == null ? a.avatar() : State.str(room, "cover"));
        c.addProperty("anchor_live_onlines", String.valueOf(onlines));
        c.addProperty("anchor_live_pay", pay);
        c.addProperty("anchor_live_title", l.title == null ? "" : l.title);
        c.addProperty("anchor_live_play_flv", "");
        c.addProperty("anchor_live_play_m3u8", "");
        c.addProperty("anchor_live_play_rtmp", "");
        c.addProperty("anchor_lat", State.str(a.profile, "user_lat"));
        c.addProperty("anchor_lng", State.str(a.profile, "user_lng"));
        c.addProperty("anchor_local", room != null && room.has("local") ? State.str(room, "local") : State.str(a.profile, "user_city"));
        return c;
    }

    private static boolean matches(JsonObject card, String kw) {
        return State.str(card, "user_nickname").contains(kw) || State.str(card, "user_id").contains(kw)
                || State.str(card, "anchor_live_title").contains(kw);
    }

    private String categoryName(String id) {
        for (JsonElement e : st.liveCategories) {
            if (id.equals(State.str(e.getAsJsonObject(), "anchor_category_id"))) {
                return State.str(e.getAsJsonObject(), "anchor_category_name");
            }
        }
        return "";
    }

    /**
     * A ranking {rank: {items, pagetotal}, rank_num, text}: people by gift points in [from, to); users by points
     * sent (only to the anchor when one is given), else anchors by points received. rank_num and text are the
     * caller's own place.
     */
    private JsonObject ranking(Req req, long from, long to, boolean senders, String anchor) {
        Map<String, Long> sum = new LinkedHashMap<>();
        for (Gift g : gifts) {
            if (g.time < from || g.time >= to || anchor != null && !anchor.equals(g.to)) {
                continue;
            }
            sum.merge(senders ? g.from : g.to, g.dot, Long::sum);
        }
        List<Map.Entry<String, Long>> order = new ArrayList<>(sum.entrySet());
        order.sort(Map.Entry.<String, Long>comparingByValue().reversed());
        List<JsonObject> list = new ArrayList<>();
        for (Map.Entry<String, Long> e : order) {
            State.User o = st.users.get(e.getKey());
            if (o == null) {
                continue;
            }
            JsonObject item = person(o);
            item.addProperty("live_gift_dot", String.valueOf(e.getValue()));
            list.add(item);
        }
        String me = st.tokens.get(req.get("access_token"));
        int place = 0;
        for (int i = 0; i < list.size(); i++) {
            if (State.str(list.get(i), "user_id").equals(me)) {
                place = i + 1;
            }
        }
        JsonObject d = new JsonObject();
        d.add("rank", page(list, Math.max(1, AppApi.toInt(req.get("page"))), req.get("pagesize")));
        d.addProperty("rank_num", place == 0 ? "未上榜" : String.valueOf(place));
        d.addProperty("text", place == 0 ? "暂未上榜" : "第" + place + "名");
        return d;
    }

    private JsonObject person(State.User o) {
        JsonObject item = new JsonObject();
        item.addProperty("user_id", o.id);
        item.addProperty("user_nickname", o.nickname());
        item.addProperty("user_avatar", o.avatar());
        item.addProperty("user_level", State.str(o.profile, "user_level"));
        item.addProperty("anchor_is_live", live != null && live.lives.containsKey(o.id) ? "Y" : "N");
        return item;
    }

    /** The start (seconds) of the period: hour = this clock hour, day = today, week = the last 7 days, else all. */
    private static long periodStart(String type) {
        LocalDateTime now = LocalDateTime.now();
        LocalDateTime start;
        switch (type) {
            case "hour":
                start = now.truncatedTo(ChronoUnit.HOURS);
                break;
            case "day":
                start = now.truncatedTo(ChronoUnit.DAYS);
                break;
            case "week":
                start = now.truncatedTo(ChronoUnit.DAYS).minusDays(6);
                break;
            default:
                return Long.MIN_VALUE;
        }
        return start.atZone(ZoneId.systemDefault()).toEpochSecond();
    }

    /** {items, pagetotal} of the page (pagesize default 20). */
    private static JsonObject page(List<JsonObject> all, int page, String pagesize) {
        int size = AppApi.toInt(pagesize) > 0 ? AppApi.toInt(pagesize) : 20;
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            items.add(all.get(i));
        }
        JsonObject d = new JsonObject();
        d.add("items", items);
        d.addProperty("pagetotal", Math.max(1, (all.size() + size - 1) / size));
        return d;
    }

    private static JsonArray toArray(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        list.forEach(a::add);
        return a;
    }

    private static JsonArray array(JsonObject o, String key) {
        return o.has(key) ? o.getAsJsonArray(key) : new JsonArray();
    }

    private static void count(State.User u, String key, int delta) {
        if (u != null) {
            u.profile.addProperty(key, String.valueOf(Math.max(0, AppApi.toInt(State.str(u.profile, key)) + delta)));
        }
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }
}
