package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.Predicate;

/**
 * Rent-me, unions and nearby dating (their routes are described at {@link #unionRoutes} and
 * {@link #datingRoutes}).
 * <p>
 * Rent-me (book a companion for a skill). The skill catalogue is also the category list
 * (/rent/index/getCategory; type 1, the home strip, is the first four and an "all" entry of id 0). Users
 * with rent data (skills with an hourly price; the rest of the card, height, tags, intro ..., is the user's
 * profile, which /user/profile/update keeps) are listed by
 * /rent/index/getList (type 1 nearest first, 2 by level; category_id keeps those with that skill) and shown
 * by /user/profile/cardRent; the user's own by /user/profile/indexRent.
 * <p>
 * An order: the booker pays a deposit (/rent/order/deposit: rent = price x hours, service fee 10% but at
 * least 5, deposit 5% of the total rounded, at least 1; from the balance, pay_type 3, it is paid at once in
 * coins, yuan x coin_rate, too few coins answer c 10024; WeChat and Alipay answer an order that stays unpaid) and the order waits (1); the
 * one booked accepts (2) or refuses (8, deposit back); the booker pays the rest (3), the one booked arrives
 * (4), the booker confirms it finished (5) and rates it (6); the booker may cancel while it is 1 or 2 (7,
 * deposit back). /rent/index/myDeadline lists the booker's orders, /rent/index/myInvitation the booked one's.
 */
public final class RentApi {
    /** One rent order. */
    public static final class Order {
        public final String id;
        public final String booker;
        public final String rentUser;
        public final String skill;
        public final String skillPrice;
        public final long startTime;
        public final int hours;
        public final String town;
        public final String area;
        public final BigDecimal rent;
        public final BigDecimal fee;
        public final BigDecimal deposit;
        public final long created = now();
        public long paidTime;
        public String status;
        public String statusInfo;
        public String remark = "";
        public String score = "";
        final List<String[]> timeline = new ArrayList<>();

        Order(String id, String booker, String rentUser, String skill, String skillPrice, long startTime, int hours,
              String town, String area) {
            this.id = id;
            this.booker = booker;
            this.rentUser = rentUser;
            this.skill = skill;
            this.skillPrice = skillPrice;
            this.startTime = startTime;
            this.hours = hours;
            this.town = town;
            this.area = area;
            this.rent = new BigDecimal(skillPrice).multiply(BigDecimal.valueOf(hours));
            BigDecimal f = rent.multiply(new BigDecimal("0.1")).setScale(2, RoundingMode.HALF_UP);
            this.fee = f.compareTo(BigDecimal.valueOf(5)) < 0 ? new BigDecimal("5.00") : f;
            BigDecimal d = rent.add(fee).multiply(new BigDecimal("0.05")).setScale(0, RoundingMode.HALF_UP);
            this.deposit = d.compareTo(BigDecimal.ONE) < 0 ? BigDecimal.ONE : d;
        }

        public BigDecimal total() {
            return rent.add(fee);
        }

        void step(String status, String info) {
            this.status = status;
            this.statusInfo = info;
            timeline.add(new String[]{String.valueOf(now()), info});
        }
    }

    /** One union (guild): status "0" under review, "1" approved; members include the owner. */
    public static final class Union {
        public final String id;
        public final String owner;
        public String name;
        public String intro;
        public String logo;
        public String level = "1";
        public String status;
        public final List<String> members = new ArrayList<>();
        /** Users who asked to join and wait for the owner. */
        public final List<String> applicants = new ArrayList<>();
        /** The create form's other fields (company, legal person, bank). */
        public final Map<String, String> papers = new LinkedHashMap<>();

        Union(String id, String owner, String name, String intro, String logo, String status) {
            this.id = id;
            this.owner = owner;
            this.name = name;
            this.intro = intro;
            this.logo = logo;
            this.status = status;
            members.add(owner);
        }
    }

    /** Banks a union can bind. */
    private static final String[] BANKS = {"中国工商银行", "中国建设银行", "中国农业银行", "招商银行"};

    /** Skill catalogue = categories: {id, name, explain}. */
    private static final String[][] SKILLS = {
            {"1", "K歌", "一起唱歌，嗨翻全场"},
            {"2", "陪聊", "倾听你的故事"},
            {"3", "逛街", "陪你买买买"},
            {"4", "健身", "一起流汗"},
            {"5", "游戏", "带你上分"},
    };

    /** /user/common/getTags by type: {{category name}, {its tags}} groups. */
    private static final Map<String, String[][][]> TAGS = new LinkedHashMap<>();

    static {
        TAGS.put("1", new String[][][]{{{"个人标签"}, {"温柔", "爱笑", "可爱", "阳光", "直爽", "幽默"}}});
        TAGS.put("2", new String[][][]{{{"运动"}, {"健身", "跑步", "游泳"}},
                {{"文艺"}, {"唱歌", "旅行", "读书", "看电影"}}});
        TAGS.put("3", new String[][][]{{{"互联网"}, {"程序员", "产品经理", "设计师"}},
                {{"文体"}, {"主播", "教练", "歌手"}}, {{"学生"}, {"学生"}}});
    }

    private static final Map<StubServer, RentApi> APIS = Collections.synchronizedMap(new WeakHashMap<>());

    private final State st;
    private final long coinRate;
    /** user id -> rent profile (keys of RentUserInfo; "skills" is {skill_id, skill_name, skill_price}). */
    final Map<String, JsonObject> profiles = new LinkedHashMap<>();
    final List<Order> orders = new ArrayList<>();
    private long nextOrder = 1;
    final List<Union> unions = new ArrayList<>();
    /** user id -> the dating card's own fields (SFInfo keys; nickname, avatar and level are the user's). */
    final Map<String, JsonObject> dating = new LinkedHashMap<>();
    /** "viewer:user" pairs whose WeChat ID the viewer bought. */
    final java.util.Set<String> boughtWx = new java.util.HashSet<>();
    private StubServer server;

    private RentApi(State st) {
        this.st = st;
        String rate = State.str(st.config, "coin_rate");
        this.coinRate = rate.isEmpty() ? 10 : Long.parseLong(rate);
        profile("10004", "165", "48", "杭州", "主播", "温柔,爱笑", "唱歌,旅行", "周末全天", "1.2", "1:50", "3:40");
        profile("10006", "160", "45", "成都", "学生", "可爱", "聊天", "晚上", "3.5", "2:30");
        profile("10005", "180", "75", "北京", "教练", "阳光", "健身", "", "5.0", "4:80");
        long day = 86400;
        order("10001", "10004", "1", now() + day, 2, "杭州", "西湖", "2", "对方已接受邀约，请支付尾款");
        order("10001", "10004", "3", now() + day, 1, "杭州", "湖滨银泰", "4", "被邀约方确认到达");
        order("10001", "10006", "2", now() - day, 3, "成都", "春熙路", "5", "邀约方确认完成");
        order("10007", "10004", "1", now() + 2 * day, 2, "杭州", "武林广场", "1", "等待对方接受邀约");
        order("10007", "10004", "3", now() + day, 1, "杭州", "河坊街", "3", "邀约方已支付全款");
        order("10007", "10006", "2", now() + day, 2, "成都", "太古里", "2", "对方已接受邀约，请支付尾款");
        order("10002", "10006", "2", now() + 3 * day, 1, "成都", "宽窄巷子", "1", "等待对方接受邀约");
        card("10004", "2", "22", "杭州", "温柔,爱笑", "唱歌,旅行", "1.2", "xiaomei_888");
        card("10006", "2", "20", "成都", "可爱", "聊天", "3.5", "");
        card("10005", "1", "28", "北京", "阳光", "健身", "5.0", "dazhuang_1");
        card("10007", "1", "35", "上海", "大方", "旅行", "8.0", "aqiang_666");
        card("10008", "1", "24", "杭州", "安静", "读书", "2.0", "xiaoxin_24");
        card("10001", "1", "25", "杭州", "开朗", "看电影", "0.5", "");
        card("10003", "2", "23", "杭州", "文静", "画画", "0.8", "");
        card("10002", "1", "30", "北京", "直爽", "唱歌", "6.0", "ajie_2020");
        dating.get("10002").addProperty("height", "");
        dating.get("10002").addProperty("birthday", "1996-05-8");
        Union star = new Union("1", "10002", "星光公会", "主播之家，欢迎加入", "", "1");
        star.level = "3";
        star.members.add("10004");
        unions.add(star);
        Union moon = new Union("2", "10005", "月亮公会", "健身达人聚集地", "", "1");
        moon.members.add("10006");
        unions.add(moon);
    }

    static RentApi register(StubServer s) {
        RentApi api = new RentApi(s.state);
        api.rentRoutes(s);
        api.unionRoutes(s);
        api.server = s;
        api.datingRoutes(s);
        APIS.put(s, api);
        return api;
    }

    /** The rent stand-in of the server (for tests). */
    public static RentApi of(StubServer s) {
        return APIS.get(s);
    }

    /** The order's status, or null (for tests; read under synchronized (server.state)). */
    public Order order(String id) {
        for (Order o : orders) {
            if (o.id.equals(id)) {
                return o;
            }
        }
        return null;
    }

    /** The orders the user booked, oldest first (for tests). */
    public List<Order> bookedBy(String userId) {
        List<Order> mine = new ArrayList<>();
        for (Order o : orders) {
            if (o.booker.equals(userId)) {
                mine.add(o);
            }
        }
        return mine;
    }

    /** The user's dating card fields, or null (for tests; read under synchronized (server.state)). */
    public JsonObject datingCard(String userId) {
        return dating.get(userId);
    }

    /** Whether the viewer bought the user's WeChat ID (for tests). */
    public boolean boughtWx(String viewer, String userId) {
        return boughtWx.contains(viewer + ":" + userId);
    }

    /** The union, or null (for tests; read under synchronized (server.state)). */
    public Union union(String id) {
        for (Union u : unions) {
            if (u.id.equals(id)) {
                return u;
            }
        }
        return null;
    }

    /** The union the user owns, or null (for tests; read under synchronized (server.state)). */
    public Union unionOwnedBy(String userId) {
        for (Union u : unions) {
            if (u.owner.equals(userId)) {
                return u;
            }
        }
        return null;
    }

    /** The user's rent profile, or null (for tests). */
    public JsonObject rentProfile(String userId) {
        return profiles.get(userId);
    }

    /** The rent data of a user (distance and skills); the rest of the card is the user's own profile. */
    private void profile(String userId, String height, String weight, String town, String profession, String tag,
                         String hobby, String schedule, String distance, String... skills) {
        JsonObject u = st.users.get(userId).profile;
        String[][] fields = {{"height", height}, {"weight", weight}, {"home_town", town}, {"profession", profession},
                {"tag", tag}, {"hobby", hobby}, {"schedule", schedule}, {"constellation", "天秤座"}};
        for (String[] f : fields) {
            u.addProperty(f[0], f[1]);
        }
        JsonObject p = rentData(userId);
        p.addProperty("distance", distance);
        for (String s : skills) {
            String[] idPrice = s.split(":");
            p.getAsJsonArray("skills").add(skill(idPrice[0], idPrice[1]));
        }
    }

    /** The user's rent data, made empty (distance 0, no skills) when the user has none yet. */
    private JsonObject rentData(String userId) {
        JsonObject p = profiles.get(userId);
        if (p == null) {
            p = new JsonObject();
            p.addProperty("distance", "0");
            p.add("skills", new JsonArray());
            profiles.put(userId, p);
        }
        return p;
    }

    private static JsonObject skill(String id, String price) {
        JsonObject o = new JsonObject();
        o.addProperty("skill_id", id);
        o.addProperty("skill_name", skillName(id));
        o.addProperty("skill_logo", "");
        o.addProperty("skill_price", price);
        return o;
    }

    private static String skillName(String id) {
        for (String[] s : SKILLS) {
            if (s[0].equals(id)) {
                return s[1];
            }
        }
        return null;
    }

    private Order order(String booker, String rentUser, String skillId, long start, int hours, String town,
                        String area, String status, String info) {
        String price = "";
        for (JsonElement e : profiles.get(rentUser).getAsJsonArray("skills")) {
            if (State.str(e.getAsJsonObject(), "skill_id").equals(skillId)) {
                price = State.str(e.getAsJsonObject(), "skill_price");
            }
        }
        Order o = new Order(String.valueOf(nextOrder++), booker, rentUser, skillName(skillId), price, start, hours,
                town, area);
        o.step("1", "邀约方已支付订金");
        if (!"1".equals(status)) {
            o.paidTime = "1".equals(status) || "2".equals(status) ? 0 : now();
            o.step(status, info);
        } else {
            o.statusInfo = info;
        }
        orders.add(o);
        return o;
    }

    private void rentRoutes(StubServer s) {
        // AllCategoryModel.d: every category; type 1 (the home strip) the first four and "全部分类" (id 0).
        s.route("/rent/index/getCategory", req -> {
            JsonArray d = new JsonArray();
            boolean home = "1".equals(req.get("type"));
            for (int i = 0; i < SKILLS.length && (!home || i < 4); i++) {
                d.add(category(SKILLS[i][0], SKILLS[i][1], SKILLS[i][2]));
            }
            if (home) {
                d.add(category("0", "全部分类", "全部分类"));
            }
            return d;
        });

        // RentListModel.d: users with a rent profile. type 1 nearest first, 2 highest level first;
        // category_id keeps those offering that skill, kw matches the nickname.
        s.route("/rent/index/getList", req -> {
            req.user();
            String cate = req.get("category_id");
            String kw = req.get("kw");
            List<JsonObject> items = new ArrayList<>();
            for (Map.Entry<String, JsonObject> e : profiles.entrySet()) {
                State.User u = st.users.get(e.getKey());
                JsonObject p = e.getValue();
                JsonObject first = null;
                for (JsonElement sk : p.getAsJsonArray("skills")) {
                    JsonObject o = sk.getAsJsonObject();
                    if (cate.isEmpty() || cate.equals(State.str(o, "skill_id"))) {
                        first = first == null ? o : first;
                    }
                }
                if (first == null || !kw.isEmpty() && !u.nickname().contains(kw)) {
                    continue;
                }
                JsonObject it = new JsonObject();
                it.addProperty("user_id", u.id);
                it.addProperty("nickname", u.nickname());
                it.addProperty("avatar", u.avatar());
                it.addProperty("sex", State.str(u.profile, "user_sex"));
                it.addProperty("level", State.str(u.profile, "user_level"));
                it.addProperty("distance", State.str(p, "distance"));
                it.addProperty("img", State.str(u.profile, "img"));
                it.addProperty("intro", State.str(u.profile, "user_intro"));
                it.addProperty("skill", State.str(first, "skill_name"));
                it.addProperty("skill_price", State.str(first, "skill_price"));
                JsonArray names = new JsonArray();
                for (JsonElement sk : p.getAsJsonArray("skills")) {
                    names.add(State.str(sk.getAsJsonObject(), "skill_name"));
                }
                it.add("skills", names);
                items.add(it);
            }
            if ("2".equals(req.get("type"))) {
                items.sort((a, b) -> Integer.compare(AppApi.toInt(State.str(b, "level")), AppApi.toInt(State.str(a, "level"))));
            } else {
                items.sort((a, b) -> new BigDecimal(State.str(a, "distance")).compareTo(new BigDecimal(State.str(b, "distance"))));
            }
            return page(items, req, 20);
        });

        // SkillsModel.d: the skill catalogue; updateSkill adds a skill to the user's rent data or changes its
        // hourly price, deleteSkill takes it off.
        s.route("/user/profile/selectSkill", req -> {
            req.user();
            JsonArray d = new JsonArray();
            for (String[] k : SKILLS) {
                JsonObject o = new JsonObject();
                o.addProperty("id", k[0]);
                o.addProperty("name", k[1]);
                d.add(o);
            }
            return d;
        });
        s.route("/user/profile/updateSkill", req -> {
            State.User u = req.user();
            String id = req.need("skill_id", "请选择技能");
            if (skillName(id) == null) {
                throw new Req.Fail(201, "该技能不存在");
            }
            String price = req.need("skill_price", "请输入价格");
            if (!price.matches("\\d{1,5}(\\.\\d{1,2})?") || new BigDecimal(price).signum() <= 0) {
                throw new Req.Fail(201, "请输入正确的价格");
            }
            JsonArray list = rentData(u.id).getAsJsonArray("skills");
            for (JsonElement e : list) {
                if (State.str(e.getAsJsonObject(), "skill_id").equals(id)) {
                    e.getAsJsonObject().addProperty("skill_price", price);
                    return result(u);
                }
            }
            list.add(skill(id, price));
            return result(u);
        });
        s.route("/user/profile/deleteSkill", req -> {
            State.User u = req.user();
            String id = req.need("skill_id", "请选择技能");
            JsonArray list = rentData(u.id).getAsJsonArray("skills");
            for (int i = 0; i < list.size(); i++) {
                if (State.str(list.get(i).getAsJsonObject(), "skill_id").equals(id)) {
                    list.remove(i);
                    return result(u);
                }
            }
            throw new Req.Fail(201, "该技能不存在");
        });

        // RentUserInfoModel.d: a user's rent card; the user's own by indexRent.
        s.route("/user/profile/cardRent", req -> {
            req.user();
            State.User u = st.users.get(req.need("user_id", "用户不存在"));
            if (u == null || !profiles.containsKey(u.id)) {
                throw new Req.Fail(201, "用户不存在");
            }
            return rentInfo(u);
        });
        s.route("/user/profile/indexRent", req -> rentInfo(req.user()));

        // TagsModel.d: the tag choices of the rent profile, each {category_name, sub_category}: type 1 personal
        // tags, 2 hobbies, 3 professions.
        s.route("/user/common/getTags", req -> {
            String[][][] groups = TAGS.get(req.get("type"));
            if (groups == null) {
                throw new Req.Fail(201, "标签类型错误");
            }
            JsonArray d = new JsonArray();
            for (String[][] g : groups) {
                JsonObject o = new JsonObject();
                o.addProperty("category_name", g[0][0]);
                JsonArray sub = new JsonArray();
                for (String t : g[1]) {
                    sub.add(t);
                }
                o.add("sub_category", sub);
                d.add(o);
            }
            return d;
        });
        // CommResponModel.d {code, msg}: the rent profile's nickname screen checks, then changes the nickname.
        s.route("/user/profile/checkNickname", req -> {
            req.user();
            return nickAnswer("可以修改昵称");
        });
        s.route("/user/profile/updateNickname", req -> {
            State.User u = req.user();
            u.profile.addProperty("user_nickname", req.need("nickname", "请填写昵称"));
            return nickAnswer("修改成功");
        });

        // UseCoinPayResultModel (pay_type 3), HnWxPayModel (1) or HnAliPayModel (2): a new order and its deposit.
        s.route("/rent/order/deposit", req -> {
            State.User u = req.user();
            State.User to = st.users.get(req.need("to_user_id", "请选择邀约对象"));
            JsonObject p = to == null ? null : profiles.get(to.id);
            if (p == null) {
                throw new Req.Fail(201, "用户不存在");
            }
            if (to.id.equals(u.id)) {
                throw new Req.Fail(201, "不能邀约自己");
            }
            String skillId = req.need("skill", "请选择主题");
            JsonObject skill = null;
            for (JsonElement e : p.getAsJsonArray("skills")) {
                if (State.str(e.getAsJsonObject(), "skill_id").equals(skillId)) {
                    skill = e.getAsJsonObject();
                }
            }
            if (skill == null) {
                throw new Req.Fail(201, "该技能不存在");
            }
            int hours = AppApi.toInt(req.need("duration", "请选择时长"));
            if (hours < 1 || hours > 6) {
                throw new Req.Fail(201, "请选择时长");
            }
            String area = req.need("area", "请选择见面地点");
            long start = startTime(req.need("start_time", "请选择时间"));
            Order o = new Order(String.valueOf(nextOrder++), u.id, to.id, State.str(skill, "skill_name"),
                    State.str(skill, "skill_price"), start, hours, req.get("town"), area);
            return pay(req, u, o, o.deposit, () -> {
                o.step("1", "邀约方已支付订金");
                orders.add(o);
            });
        });

        // The rest of an accepted order (2 -> 3).
        s.route("/rent/order/payment", req -> {
            State.User u = req.user();
            Order o = mine(req, u, true);
            if (!"2".equals(o.status)) {
                throw new Req.Fail(201, "订单状态已改变");
            }
            return pay(req, u, o, o.total().subtract(o.deposit), () -> {
                o.paidTime = now();
                o.step("3", "邀约方已支付全款");
            });
        });

        // ResultModel: the booker cancels (1, 2 -> 7, deposit back), confirms (4 -> 5) and rates (5 -> 6).
        s.route("/rent/order/cancel", req -> {
            State.User u = req.user();
            Order o = mine(req, u, true);
            if (!"1".equals(o.status) && !"2".equals(o.status)) {
                throw new Req.Fail(201, "订单状态已改变");
            }
            o.remark = req.get("remark");
            credit(u, o.deposit);
            o.step("7", "邀约方取消订单");
            return result(u);
        });
        move(s, "/rent/order/finish", true, "4", "5", "邀约方确认完成");
        s.route("/rent/order/appraise", req -> {
            State.User u = req.user();
            Order o = mine(req, u, true);
            need(o, "5");
            float score = Float.parseFloat(req.need("score", "请评分"));
            if (score < 1 || score > 5) {
                throw new Req.Fail(201, "请评分");
            }
            o.score = new BigDecimal(score).setScale(0, RoundingMode.HALF_UP).toPlainString();
            o.remark = "已评价";
            o.step("6", "已评价");
            return result(u);
        });

        // ResultModel: the one booked accepts (1 -> 2), refuses (1 -> 8, deposit back) and arrives (3 -> 4).
        move(s, "/rent/order/accept", false, "1", "2", "对方已接受邀约，请支付尾款");
        s.route("/rent/order/refuse", req -> {
            State.User u = req.user();
            Order o = mine(req, u, false);
            need(o, "1");
            o.remark = req.get("remark");
            credit(st.users.get(o.booker), o.deposit);
            o.step("8", "被邀约方拒绝邀约");
            return result(u);
        });
        move(s, "/rent/order/arrive", false, "3", "4", "被邀约方确认到达");

        // OrderModel.d: the booker's (myDeadline: 0 all, 1 going on, 2 to rate, 3 ended) and the booked one's
        // (myInvitation: 0 all, 1 to handle, 2 going on, 3 ended) orders, newest first.
        s.route("/rent/index/myDeadline", req -> {
            State.User u = req.user();
            String type = req.get("type");
            return orderPage(req, o -> o.booker.equals(u.id) && ("1".equals(type) ? "1234".contains(o.status)
                    : "2".equals(type) ? "5".equals(o.status) : !"3".equals(type) || "678".contains(o.status)), true);
        });
        s.route("/rent/index/myInvitation", req -> {
            State.User u = req.user();
            String type = req.get("type");
            return orderPage(req, o -> o.rentUser.equals(u.id) && ("1".equals(type) ? "1".equals(o.status)
                    : "2".equals(type) ? "234".contains(o.status) : !"3".equals(type) || "5678".contains(o.status)), false);
        });

        // ScheduleOrderModel.d: the order, its timeline and the other party.
        s.route("/rent/index/myDeadlineDetail", req -> detail(mine(req, req.user(), true), true));
        s.route("/rent/index/myInvitationDetail", req -> detail(mine(req, req.user(), false), false));

        // BaseResponseModel: a report of the user.
        s.route("/live/report/room", req -> {
            req.user();
            if (st.users.get(req.need("anchor_user_id", "用户不存在")) == null) {
                throw new Req.Fail(201, "用户不存在");
            }
            req.need("content", "请选择举报内容");
            req.message = "举报成功";
            return null;
        });
    }

    /**
     * Unions: the user's own (/group/index/checkStatus, asked by the mine tab's union entry), the list
     * (/group/index/getList, key matches the name or id; join_status is the user's own: 0 none, 1 member,
     * 2 applied, 3 owner), applying (/group/index/applyJoin: one union at a time, the owner
     * decides), the detail and members, quitting (an owner cannot), the owner's edit, and creating one after an
     * SMS check of the phone (/group/index/sendMsg, verifyCode; createGroup takes the code again): it waits for
     * review (status 0) with its owner as the only member.
     */
    private void unionRoutes(StubServer s) {
        s.route("/group/index/getList", req -> {
            State.User u = req.user();
            String key = req.get("key");
            List<JsonObject> items = new ArrayList<>();
            for (Union g : unions) {
                if (!"1".equals(g.status) || !key.isEmpty() && !g.name.contains(key) && !g.id.equals(key)) {
                    continue;
                }
                JsonObject it = new JsonObject();
                it.addProperty("id", g.id);
                it.addProperty("group_name", g.name);
                it.addProperty("group_logo", g.logo);
                it.addProperty("group_level", g.level);
                it.addProperty("group_user_num", String.valueOf(g.members.size()));
                it.addProperty("is_apply", g.applicants.contains(u.id) || g.members.contains(u.id) ? "1" : "0");
                items.add(it);
            }
            JsonObject d = page(items, req, 20);
            d.addProperty("join_status", joinStatus(u.id, null));
            return d;
        });
        // HnCheckUnionStatusModel.d: the caller's union (group_id, 0 for none) and join status (as above).
        s.route("/group/index/checkStatus", req -> {
            State.User u = req.user();
            JsonObject d = new JsonObject();
            d.addProperty("group_id", 0);
            d.addProperty("status", 0);
            for (Union g : unions) {
                int status = joinStatus(u.id, g);
                if (status != 0) {
                    d.addProperty("group_id", Integer.parseInt(g.id));
                    d.addProperty("status", status);
                    break;
                }
            }
            return d;
        });
        s.route("/group/index/applyJoin", req -> {
            State.User u = req.user();
            Union g = union(req.need("id", "公会不存在"));
            if (g == null || !"1".equals(g.status)) {
                throw new Req.Fail(201, "公会不存在");
            }
            int status = joinStatus(u.id, null);
            if (status == 1 || status == 3) {
                throw new Req.Fail(201, "您已加入公会");
            }
            if (status == 2) {
                throw new Req.Fail(201, "您已申请公会，请等待审核");
            }
            g.applicants.add(u.id);
            req.message = "申请成功，请等待审核";
            return null;
        });
        s.route("/group/index/groupDetail", req -> {
            State.User u = req.user();
            Union g = union(req.need("id", "公会不存在"));
            if (g == null) {
                throw new Req.Fail(201, "公会不存在");
            }
            return unionJson(g, joinStatus(u.id, g));
        });
        s.route("/group/index/groupUser", req -> {
            req.user();
            Union g = union(req.need("id", "公会不存在"));
            if (g == null) {
                throw new Req.Fail(201, "公会不存在");
            }
            List<JsonObject> items = new ArrayList<>();
            for (String m : g.members) {
                JsonObject it = new JsonObject();
                it.addProperty("user_id", m);
                items.add(it);
            }
            return page(items, req, 20);
        });
        s.route("/group/index/quitGroup", req -> {
            State.User u = req.user();
            for (Union g : unions) {
                if (g.owner.equals(u.id)) {
                    throw new Req.Fail(201, "会长不能退出公会");
                }
                if (g.members.remove(u.id)) {
                    req.message = "已退出公会";
                    return null;
                }
            }
            throw new Req.Fail(201, "您还没有加入公会");
        });
        s.route("/group/index/editGroup", req -> {
            State.User u = req.user();
            Union g = union(req.need("id", "公会不存在"));
            if (g == null || !g.owner.equals(u.id)) {
                throw new Req.Fail(201, "只有会长可以编辑公会");
            }
            g.name = req.need("group_name", "公会名称不能为空");
            g.intro = req.get("group_intro");
            g.logo = req.get("group_logo");
            return null;
        });
        s.route("/group/index/getBank", req -> {
            JsonArray items = new JsonArray();
            for (String b : BANKS) {
                JsonObject it = new JsonObject();
                it.addProperty("name", b);
                it.addProperty("image", "");
                items.add(it);
            }
            JsonObject d = new JsonObject();
            d.add("items", items);
            return d;
        });
        s.route("/group/index/sendMsg", req -> {
            req.user();
            String phone = req.need("phone", "请输入手机号");
            if (!phone.matches("1\\d{10}")) {
                throw new Req.Fail(201, "手机号格式不正确");
            }
            st.smsCodes.put(phone, st.smsCode());
            req.message = "验证码已发送";
            return null;
        });
        s.route("/group/index/verifyCode", req -> {
            req.user();
            checkCode(req);
            return null;
        });
        s.route("/group/index/createGroup", req -> {
            State.User u = req.user();
            if (joinStatus(u.id, null) != 0) {
                throw new Req.Fail(201, "您已申请公会，不可在创建公会！");
            }
            String name = req.need("group_name", "请输入公会名称");
            for (Union g : unions) {
                if (g.name.equals(name)) {
                    throw new Req.Fail(201, "公会名称已存在");
                }
            }
            for (String[] f : new String[][]{{"group_logo", "请上传公会头像"}, {"group_intro", "请输入公会简介"},
                    {"group_company_name", "请输入公司名称"}, {"group_company_image", "请上传营业执照"},
                    {"group_company_legal_person", "请输入法人姓名"}, {"legal_person_ID_number", "请输入法人身份证号"},
                    {"legal_person_front_image", "请上传身份证正面照"}, {"legal_person_back_image", "请上传身份证反面照"},
                    {"legal_person_image", "请上传手持身份证照"}, {"bank_card_name", "请输入开户人姓名"},
                    {"bank_card_number", "请输入银行卡号"}, {"group_bank_name", "请选择开户银行"},
                    {"group_bank_province", "请选择开户省份"}, {"group_bank_city", "请选择开户城市"},
                    {"group_bank_address", "请输入开户支行"}}) {
                req.need(f[0], f[1]);
            }
            checkCode(req);
            Union g = new Union(String.valueOf(unions.size() + 1), u.id, name, req.get("group_intro"),
                    req.get("group_logo"), "0");
            for (Map.Entry<String, String> e : req.params.entrySet()) {
                if (!e.getKey().equals("access_token")) {
                    g.papers.put(e.getKey(), e.getValue());
                }
            }
            unions.add(g);
            return unionJson(g, 3);
        });
    }

    /** HnUnionDetailBean: the union as its detail shows it, with the caller's join status. */
    private static JsonObject unionJson(Union g, int joinStatus) {
        JsonObject d = new JsonObject();
        d.addProperty("group_name", g.name);
        d.addProperty("group_logo", g.logo);
        d.addProperty("group_level", g.level);
        d.addProperty("group_intro", g.intro);
        d.addProperty("group_admin", g.owner);
        d.addProperty("group_status", g.status);
        d.addProperty("group_share_url", "");
        d.addProperty("join_status", joinStatus);
        return d;
    }

    /** 3 owner, 1 member, 2 applied (of the union, or of any when null), 0 none. */
    private int joinStatus(String userId, Union only) {
        for (Union g : unions) {
            if (only != null && g != only) {
                continue;
            }
            if (g.owner.equals(userId)) {
                return 3;
            }
            if (g.members.contains(userId)) {
                return 1;
            }
            if (g.applicants.contains(userId)) {
                return 2;
            }
        }
        return 0;
    }

    /** The code must be the one last sent to the phone (group_mobile when creating). */
    private void checkCode(Req req) {
        String phone = req.need(req.params.containsKey("group_mobile") ? "group_mobile" : "phone", "请输入手机号");
        String code = req.need("code", "请输入验证码");
        if (!code.equals(st.smsCodes.get(phone))) {
            throw new Req.Fail(201, "验证码错误");
        }
    }

    /** Coins that showing another user's WeChat ID costs. */
    static final int WX_COST = 100;
    /** The SFInfo keys a dating card keeps (the rest come from the user). */
    private static final String[] CARD_KEYS = {"sex", "age", "birthday", "constellation", "height", "weight",
            "location", "home_town", "profession", "income", "education", "intro", "tag", "hobby", "img_cover",
            "img", "wx", "intend_age", "intend_constellation", "intend_height", "intend_location",
            "intend_hometown", "intend_profession", "intend_income", "intend_education", "intend_emotional_state",
            "distance"};

    private void card(String userId, String sex, String age, String town, String tag, String hobby, String distance,
                      String wx) {
        JsonObject c = datingCard(userId, true);
        c.addProperty("sex", sex);
        c.addProperty("age", age);
        c.addProperty("home_town", town);
        c.addProperty("location", town);
        c.addProperty("tag", tag);
        c.addProperty("hobby", hobby);
        c.addProperty("distance", distance);
        c.addProperty("wx", wx);
        c.addProperty("height", "170");
        c.addProperty("constellation", "天秤座");
        c.addProperty("img_cover", "http://127.0.0.1/image/cover_" + userId + ".png");
        c.addProperty("intro", State.str(st.users.get(userId).profile, "user_intro"));
    }

    /** The user's card fields; made empty (every key "", distance 0) when asked to and there is none. */
    private JsonObject datingCard(String userId, boolean make) {
        JsonObject c = dating.get(userId);
        if (c == null && make) {
            c = new JsonObject();
            for (String k : CARD_KEYS) {
                c.addProperty(k, "");
            }
            c.addProperty("distance", "0");
            dating.put(userId, c);
        }
        return c;
    }

    /** The user's whole card (SFInfo): the card's fields, the user's name, avatar and level; wx only when shown. */
    private JsonObject sfInfo(State.User u, boolean withWx) {
        JsonObject c = datingCard(u.id, false);
        JsonObject d = c == null ? new JsonObject() : c.deepCopy();
        if (c == null) {
            for (String k : CARD_KEYS) {
                d.addProperty(k, "");
            }
        }
        d.remove("distance");
        if (!withWx) {
            d.addProperty("wx", "");
        }
        d.addProperty("user_id", u.id);
        d.addProperty("nickname", u.nickname());
        d.addProperty("avatar", u.avatar());
        d.addProperty("level", State.str(u.profile, "user_level"));
        d.addProperty("share_url", "");
        return d;
    }

    /**
     * Dating ("交友"): a user's card (/user/profile/indexSF own, cardSF another's), whether the user has one
     * (bindStatusSF), making and changing it (createSF, updateSF: signed, as the profile updates), the list
     * of cards of the other sex (/sf/index/getList: sex is the one to show; type 1 nearest first, 2 highest
     * level first, 3 VIP members), and WeChat IDs: getWx says what showing one takes (err 0 shown: one's own,
     * or bought; 1 write one's own first; 2 pay cost coins; 3 too few coins; 4 the user wrote none), payWx
     * buys it, writeWx writes one's own; interactList, the likes (follows) between users.
     */
    private void datingRoutes(StubServer s) {
        s.route("/user/profile/indexSF", req -> sfInfo(req.user(), true));
        s.route("/user/profile/bindStatusSF", req -> {
            JsonObject c = datingCard(req.user().id, false);
            JsonObject d = new JsonObject();
            d.addProperty("bindstatus", c == null || State.str(c, "sex").isEmpty() ? 0 : 1);
            return d;
        });
        s.route("/user/profile/cardSF", req -> {
            State.User viewer = req.user();
            State.User u = st.users.get(req.need("user_id", "用户不存在"));
            if (u == null || datingCard(u.id, false) == null) {
                throw new Req.Fail(201, "用户不存在");
            }
            return sfInfo(u, u.id.equals(viewer.id) || boughtWx.contains(viewer.id + ":" + u.id));
        });
        s.route("/user/profile/createSF", req -> {
            State.User u = req.user();
            String sex = req.need("sex", "请选择性别");
            if (!sex.matches("[12]")) {
                throw new Req.Fail(201, "请选择性别");
            }
            JsonObject c = datingCard(u.id, true);
            c.addProperty("sex", sex);
            c.addProperty("home_town", req.get("home_town"));
            c.addProperty("img_cover", req.get("avatar"));
            return null;
        });
        s.route("/user/profile/updateSF", req -> {
            State.User u = req.user();
            Map<String, String> fields = new LinkedHashMap<>();
            for (String k : CARD_KEYS) {
                if (!k.equals("distance") && !req.get(k).isEmpty()) {
                    fields.put(k, req.get(k));
                }
            }
            if (!req.get("user_hobby").isEmpty()) {
                fields.put("user_hobby", req.get("user_hobby"));
            }
            for (String k : new String[]{"nickname", "avatar"}) {
                if (!req.get(k).isEmpty()) {
                    fields.put(k, req.get(k));
                }
            }
            if (fields.isEmpty()) {
                throw new Req.Fail(201, "没有要修改的资料");
            }
            if (req.params.containsKey("_sign")
                    && !req.get("_sign").equals(MineApi.sign(fields, req.get("_timestamp"), State.str(st.config, "_k")))) {
                throw new Req.Fail(201, "签名错误");
            }
            if (fields.containsKey("sex") && !fields.get("sex").matches("[12]")) {
                throw new Req.Fail(201, "性别错误");
            }
            JsonObject c = datingCard(u.id, true);
            for (Map.Entry<String, String> e : fields.entrySet()) {
                String k = e.getKey();
                if (k.equals("nickname") || k.equals("avatar")) {
                    u.profile.addProperty("user_" + k, e.getValue());
                } else {
                    c.addProperty(k.equals("user_hobby") ? "hobby" : k, e.getValue());
                }
            }
            req.message = "修改成功";
            return null;
        });
        s.route("/sf/index/getList", req -> {
            State.User viewer = req.user();
            String sex = req.get("sex");
            String type = req.get("type");
            List<JsonObject> items = new ArrayList<>();
            for (Map.Entry<String, JsonObject> e : dating.entrySet()) {
                State.User u = st.users.get(e.getKey());
                JsonObject c = e.getValue();
                if (u.id.equals(viewer.id) || !sex.isEmpty() && !sex.equals(State.str(c, "sex"))) {
                    continue;
                }
                if ("3".equals(type) && WalletApi.of(server).vipMonths(u.id) <= 0) {
                    continue;
                }
                JsonObject it = new JsonObject();
                it.addProperty("user_id", u.id);
                it.addProperty("nickname", u.nickname());
                it.addProperty("avatar", u.avatar());
                it.addProperty("age", State.str(c, "age"));
                it.addProperty("height", State.str(c, "height"));
                it.addProperty("city", State.str(c, "home_town"));
                it.addProperty("location", State.str(c, "location"));
                it.addProperty("distance", State.str(c, "distance"));
                it.addProperty("intro", State.str(c, "intro"));
                it.addProperty("level", State.str(u.profile, "user_level"));
                items.add(it);
            }
            if ("2".equals(type)) {
                items.sort((a, b) -> Integer.compare(AppApi.toInt(State.str(b, "level")), AppApi.toInt(State.str(a, "level"))));
            } else {
                items.sort((a, b) -> new BigDecimal(State.str(a, "distance")).compareTo(new BigDecimal(State.str(b, "distance"))));
            }
            return page(items, req, 20);
        });
        s.route("/user/profile/getWx", req -> {
            State.User viewer = req.user();
            State.User u = st.users.get(req.need("user_id", "用户不存在"));
            if (u == null) {
                throw new Req.Fail(201, "用户不存在");
            }
            JsonObject own = datingCard(viewer.id, false);
            JsonObject c = datingCard(u.id, false);
            String wx = c == null ? "" : State.str(c, "wx");
            long coins = AppApi.toInt(State.str(viewer.profile, "user_coin"));
            int err;
            if (u.id.equals(viewer.id)) {
                err = wx.isEmpty() ? 1 : 0;
            } else if (boughtWx.contains(viewer.id + ":" + u.id)) {
                err = 0;
            } else if (own == null || State.str(own, "wx").isEmpty()) {
                err = 1;
            } else if (wx.isEmpty()) {
                err = 4;
            } else {
                err = coins < WX_COST ? 3 : 2;
            }
            JsonObject d = new JsonObject();
            d.addProperty("err", err);
            d.addProperty("cost", WX_COST);
            d.addProperty("user_coin", State.str(viewer.profile, "user_coin"));
            d.addProperty("wx", err == 0 ? wx : "");
            return d;
        });
        s.route("/user/profile/payWx", req -> {
            State.User viewer = req.user();
            State.User u = st.users.get(req.need("user_id", "用户不存在"));
            JsonObject c = u == null ? null : datingCard(u.id, false);
            if (c == null || State.str(c, "wx").isEmpty()) {
                throw new Req.Fail(201, "该用户未填写微信号");
            }
            if (!boughtWx.contains(viewer.id + ":" + u.id)) {
                long coins = AppApi.toInt(State.str(viewer.profile, "user_coin"));
                if (coins < WX_COST) {
                    throw new Req.Fail(WalletApi.NOT_ENOUGH, "余额不足，请先充值");
                }
                viewer.profile.addProperty("user_coin", String.valueOf(coins - WX_COST));
                boughtWx.add(viewer.id + ":" + u.id);
            }
            JsonObject d = new JsonObject();
            d.addProperty("err", 0);
            d.addProperty("cost", WX_COST);
            d.addProperty("user_coin", State.str(viewer.profile, "user_coin"));
            d.addProperty("wx", State.str(c, "wx"));
            return d;
        });
        // InteractiveMessageModel.d: type 1 the users I follow, 2 those who follow me back, 3 those who follow me
        // whom I do not follow.
        s.route("/user/profile/interactList", req -> {
            State.User u = req.user();
            String type = req.get("type");
            java.util.Set<String> mine = server.homeApi.follows.getOrDefault(u.id, java.util.Collections.emptySet());
            List<JsonObject> items = new ArrayList<>();
            for (State.User o : st.users.values()) {
                boolean iFollow = mine.contains(o.id);
                boolean followsMe = server.homeApi.follows.getOrDefault(o.id, java.util.Collections.emptySet()).contains(u.id);
                if ("1".equals(type) ? !iFollow : "2".equals(type) ? !(iFollow && followsMe) : !followsMe || iFollow) {
                    continue;
                }
                JsonObject it = new JsonObject();
                it.addProperty("user_id", o.id);
                it.addProperty("nickname", o.nickname());
                it.addProperty("avatar", o.avatar());
                it.addProperty("user_follow_create_time", String.valueOf(now()));
                items.add(it);
            }
            return page(items, req, 20);
        });
        s.route("/user/profile/writeWx", req -> {
            State.User u = req.user();
            String wx = req.need("wx", "请填写微信号");
            if (!wx.matches("[A-Za-z][-_A-Za-z0-9]{5,19}")) {
                throw new Req.Fail(201, "请填写真实微信号");
            }
            datingCard(u.id, true).addProperty("wx", wx);
            req.message = "填写成功";
            return null;
        });
    }

    private static JsonObject category(String id, String name, String explain) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("name", name);
        o.addProperty("title", name);
        o.addProperty("explain", explain);
        o.addProperty("logo", "");
        o.addProperty("img", "");
        return o;
    }

    private JsonObject rentInfo(State.User u) {
        JsonObject p = profiles.get(u.id);
        JsonObject d = new JsonObject();
        for (String k : new String[]{"height", "weight", "home_town", "profession", "tag", "hobby", "schedule",
                "constellation", "img", "cover"}) {
            d.addProperty(k, State.str(u.profile, k));
        }
        d.addProperty("intro", State.str(u.profile, "user_intro"));
        d.addProperty("distance", p == null ? "0" : State.str(p, "distance"));
        d.add("skills", p == null ? new JsonArray() : p.getAsJsonArray("skills").deepCopy());
        d.addProperty("user_id", u.id);
        d.addProperty("nickname", u.nickname());
        d.addProperty("avatar", u.avatar());
        d.addProperty("sex", State.str(u.profile, "user_sex"));
        d.addProperty("level", State.str(u.profile, "user_level"));
        d.addProperty("play_url", "");
        d.addProperty("video_id", "");
        d.addProperty("share_url", "");
        d.addProperty("login_time", String.valueOf(now() - 600));
        d.addProperty("fans_total", State.str(u.profile, "user_fans_total"));
        d.addProperty("follow_total", State.str(u.profile, "user_follow_total"));
        d.addProperty("user_certification_status", State.str(u.profile, "user_is_certification"));
        return d;
    }

    /** "yyyy-MM-dd HH:mm:ss" (the app's picker) or seconds, as seconds. */
    private static long startTime(String s) {
        if (s.matches("\\d+")) {
            return Long.parseLong(s);
        }
        try {
            return java.time.LocalDateTime.parse(s.replace(' ', 'T')).atZone(java.time.ZoneId.systemDefault())
                    .toEpochSecond();
        } catch (java.time.format.DateTimeParseException e) {
            throw new Req.Fail(201, "请选择时间");
        }
    }

    /**
     * Pays yuan for the order: from the balance (pay_type 3) at once, answered {code 1} (too few coins:
     * c 10024, nothing changes); by WeChat (1) or Alipay (2) an unpaid payment order, nothing changes.
     */
    private JsonElement pay(Req req, State.User u, Order o, BigDecimal yuan, Runnable paid) {
        String type = req.need("pay_type", "请选择支付方式");
        if ("3".equals(type)) {
            BigDecimal coins = yuan.multiply(BigDecimal.valueOf(coinRate));
            BigDecimal have = new BigDecimal(State.str(u.profile, "user_coin").isEmpty() ? "0" : State.str(u.profile, "user_coin"));
            if (have.compareTo(coins) < 0) {
                throw new Req.Fail(WalletApi.NOT_ENOUGH, "余额不足，请先充值");
            }
            u.profile.addProperty("user_coin", have.subtract(coins).stripTrailingZeros().toPlainString());
            paid.run();
            JsonObject d = new JsonObject();
            d.addProperty("code", 1);
            d.addProperty("msg", "支付成功");
            d.addProperty("user_coin", State.str(u.profile, "user_coin"));
            return d;
        }
        JsonObject d = new JsonObject();
        d.addProperty("order_id", "rent" + o.id);
        if ("1".equals(type)) {
            // The WeChat app-payment fields are fixed or derived values here: the app and merchant
            // ids are constants, the nonce comes from the order id's hash rather than being
            // random, and sign is the literal "unsigned". WeChat Pay expects a signature computed
            // with the merchant key over these fields.
            d.addProperty("appid", "wxstub0000000000");
            d.addProperty("partnerid", "1000000000");
            d.addProperty("prepayid", "wxrent" + o.id);
            d.addProperty("noncestr", Long.toHexString(o.id.hashCode() & 0xffffffffL));
            d.addProperty("timestamp", String.valueOf(now()));
            d.addProperty("package", "Sign=WXPay");
            d.addProperty("sign", "unsigned");
        } else if ("2".equals(type)) {
            // An Alipay app order string is signed and carries app_id, method and sign, with
            // out_trade_no, total_amount and subject inside a biz_content JSON. This one holds
            // only those three fields, bare and unsigned.
            d.addProperty("data", "out_trade_no=rent" + o.id + "&total_amount=" + yuan.toPlainString() + "&subject=rent");
        } else {
            throw new Req.Fail(201, "请选择支付方式");
        }
        return d;
    }

    private void credit(State.User u, BigDecimal yuan) {
        BigDecimal have = new BigDecimal(State.str(u.profile, "user_coin").isEmpty() ? "0" : State.str(u.profile, "user_coin"));
        u.profile.addProperty("user_coin", have.add(yuan.multiply(BigDecimal.valueOf(coinRate))).stripTrailingZeros().toPlainString());
    }

    /** The order of order_id where the user is the booker (or the one booked); 201 otherwise. */
    private Order mine(Req req, State.User u, boolean asBooker) {
        Order o = order(req.need("order_id", "订单不存在"));
        if (o == null || !(asBooker ? o.booker : o.rentUser).equals(u.id)) {
            throw new Req.Fail(201, "订单不存在");
        }
        return o;
    }

    /** A route that moves the caller's order (as booker or as the one booked) from one status to the next. */
    private void move(StubServer s, String path, boolean asBooker, String from, String to, String info) {
        s.route(path, req -> {
            State.User u = req.user();
            Order o = mine(req, u, asBooker);
            need(o, from);
            o.step(to, info);
            return result(u);
        });
    }

    private static void need(Order o, String status) {
        if (!status.equals(o.status)) {
            throw new Req.Fail(201, "订单状态已改变");
        }
    }

    /** {code 0, msg}: the nickname may be changed (it costs nothing here). */
    private static JsonObject nickAnswer(String msg) {
        JsonObject d = new JsonObject();
        d.addProperty("code", 0);
        d.addProperty("msg", msg);
        return d;
    }

    private static JsonObject result(State.User u) {
        JsonObject d = new JsonObject();
        d.addProperty("result", true);
        d.addProperty("user_coin", State.str(u.profile, "user_coin"));
        return d;
    }

    private JsonObject orderPage(Req req, Predicate<Order> keep, boolean asBooker) {
        List<JsonObject> items = new ArrayList<>();
        for (int i = orders.size() - 1; i >= 0; i--) {
            Order o = orders.get(i);
            if (!keep.test(o)) {
                continue;
            }
            State.User other = st.users.get(asBooker ? o.rentUser : o.booker);
            JsonObject it = new JsonObject();
            it.addProperty("id", o.id);
            it.addProperty("status", o.status);
            it.addProperty("status_info", o.statusInfo);
            it.addProperty("avatar", other.avatar());
            it.addProperty("skill", o.skill);
            it.addProperty("area", o.area);
            it.addProperty("start_time", String.valueOf(o.startTime));
            it.addProperty("duration", String.valueOf(o.hours));
            it.addProperty("money", o.rent.toPlainString());
            it.addProperty("fee", o.fee.toPlainString());
            it.addProperty("deposit", o.deposit.toPlainString());
            items.add(it);
        }
        return page(items, req, 10);
    }

    private JsonObject detail(Order o, boolean asBooker) {
        JsonObject order = new JsonObject();
        order.addProperty("number", String.format("R%08d", Long.parseLong(o.id)));
        order.addProperty("status", o.status);
        order.addProperty("create_time", String.valueOf(o.created));
        order.addProperty("pay_time", String.valueOf(o.paidTime == 0 ? o.created : o.paidTime));
        order.addProperty("start_time", String.valueOf(o.startTime));
        order.addProperty("rent_user_id", o.rentUser);
        order.addProperty("skill", o.skill);
        order.addProperty("skill_price", o.skillPrice);
        order.addProperty("area", o.area);
        order.addProperty("deposit", o.deposit.toPlainString());
        order.addProperty("total", o.total().setScale(2, RoundingMode.HALF_UP).toPlainString());
        order.addProperty("unpaid_amount", o.total().subtract(o.deposit).setScale(2, RoundingMode.HALF_UP).toPlainString());
        order.addProperty("remark", o.remark);
        order.addProperty("score", o.score);
        JsonArray lines = new JsonArray();
        for (String[] t : o.timeline) {
            JsonObject l = new JsonObject();
            l.addProperty("time", t[0]);
            l.addProperty("explain", t[1]);
            lines.add(l);
        }
        State.User other = st.users.get(asBooker ? o.rentUser : o.booker);
        JsonObject user = new JsonObject();
        user.addProperty("avatar", other.avatar());
        user.addProperty("nickname", other.nickname());
        user.addProperty("sex", State.str(other.profile, "user_sex"));
        user.addProperty("level", State.str(other.profile, "user_level"));
        user.addProperty("skills", o.skill);
        JsonObject d = new JsonObject();
        d.add("order", order);
        d.add("timelines", lines);
        d.add("user", user);
        return d;
    }

    /** {items, pagetotal} of page (from 1) of pagesize (default size). */
    static JsonObject page(List<JsonObject> all, Req req, int size) {
        int pageSize = AppApi.toInt(req.get("pagesize"));
        pageSize = pageSize <= 0 ? size : pageSize;
        int page = Math.max(1, AppApi.toInt(req.get("page")));
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * pageSize; i < Math.min(all.size(), page * pageSize); i++) {
            items.add(all.get(i));
        }
        JsonObject d = new JsonObject();
        d.add("items", items);
        d.addProperty("page", page);
        d.addProperty("pagesize", pageSize);
        d.addProperty("pagetotal", Math.max(1, (all.size() + pageSize - 1) / pageSize));
        d.addProperty("total", all.size());
        return d;
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }
}
