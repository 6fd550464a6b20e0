package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The wallet: recharge orders by WeChat (/user/recharge/wx) and Alipay (/user/recharge/zfb), for a combo of
 * the recharge account (the seed's home.recharge.recharge_combo) or a custom amount within its
 * recharge_quota, or by a transfer of USDT to the user's own deposit address (/user/recharge/vcRecharge: the
 * address, issued on first ask and kept, and the coins one USDT buys). An order is made unpaid and stays so:
 * no payment service answers here, so nothing is credited; only code in a test may mark one paid
 * ({@link #pay}), which credits the coins as the payment service's notice would. VIP membership (/user/vip/index, /user/vip/buy): a combo is paid from the balance
 * (its fee in yuan times coin_rate coins; too few coins answer 10024) and adds its months to the user's VIP.
 * The recharge records (/user/recharge/log) are the user's orders, newest first. Withdrawing: the earnings
 * balance is the user's user_dot turned into yuan (dot / coin_rate), with the per-withdrawal limits; a
 * withdrawal (/user/withdraw/apply) needs the SMS code sent to the user's bound phone, takes its yuan times
 * coin_rate from user_dot and is kept pending ("C") in the withdraw log. A user without a phone binds one first
 * (/user/bind/bindPhone: phone, its SMS code and a login password). Other rewards the user received (sign-in,
 * boxes, invitations; seed wallet.rewards) are listed by /user/amountrecord/rewardLog. Earnings records by kind
 * and period (date_type day / week / month / all): live earnings are the gifts the user received (HomeApi's
 * gift ledger), playback, video-chat and short-video earnings the seed's wallet.earnings; what a user paid for
 * short videos is the other side of the short-video earnings. The union's records
 * (/user/amountrecord/groupIncreaseDot) are the gifts that the members of the union the caller owns (RentApi's
 * unions, the owner among them) received in the period, newest first, each with the member who received it, and
 * their total; a caller who owns no union gets none and a total of 0.
 */
public final class WalletApi {
    /** One recharge order. */
    public static final class Order {
        public final String id;
        public final String user;
        /** "wx" or "zfb". */
        public final String channel;
        /** The combo id, "" for a custom amount. */
        public final String combo;
        /** Yuan to pay. */
        public final String fee;
        /** Coins the order gives (combo coins + given coins, or fee * coin_rate). */
        public final long coins;
        public boolean paid;
        /** When it was made (seconds). */
        public final long time = System.currentTimeMillis() / 1000;

        Order(String id, String user, String channel, String combo, String fee, long coins) {
            this.id = id;
            this.user = user;
            this.channel = channel;
            this.combo = combo;
            this.fee = fee;
            this.coins = coins;
        }
    }

    /** One withdrawal of earnings. */
    public static final class Withdrawal {
        public final String user;
        /** Yuan. */
        public final String cash;
        public final String account;
        public final String name;
        /** "C" pending, "Y" paid out, "N" refused. */
        public String status = "C";
        public final long time = System.currentTimeMillis() / 1000;

        Withdrawal(String user, String cash, String account, String name) {
            this.user = user;
            this.cash = cash;
            this.account = account;
            this.name = name;
        }
    }

    /** Not enough coins (the app then offers to recharge). */
    static final int NOT_ENOUGH = 10024;
    /** VIP combos: {id, combo_name, combo_fee (yuan), combo_month}. */
    private static final String[][] VIP_COMBOS = {
            {"1", "月度会员", "30", "1"},
            {"2", "季度会员", "80", "3"},
            {"3", "年度会员", "298", "12"},
    };
    /** Yuan one USDT is worth, for the deposit rate. */
    private static final int USDT_YUAN = 7;
    /** Yuan per withdrawal. */
    private static final int WITHDRAW_MIN = 10;
    private static final int WITHDRAW_MAX = 2000;
    private static final String[] VIP_PRIVILEGES = {"专属标识", "进场特效", "专属礼物", "防踢防禁言"};

    private static final Map<StubServer, WalletApi> APIS = Collections.synchronizedMap(new WeakHashMap<>());

    private final State st;
    private final JsonObject recharge;
    private final long coinRate;
    final List<Order> orders = new ArrayList<>();
    final List<Withdrawal> withdrawals = new ArrayList<>();
    /** Other rewards received, oldest first: {user_id, name, num, source, create_time}. */
    final List<JsonObject> rewards = new ArrayList<>();
    /** kind ("playback", "chat", "video") -> the earnings of that kind other than live gifts (from, to, dot, time). */
    final Map<String, List<HomeApi.Gift>> earnings = new java.util.HashMap<>();
    /** The gift ledger (live earnings). */
    private final List<HomeApi.Gift> gifts;
    /** user id -> the user's USDT deposit address. */
    final Map<String, String> depositAddresses = new java.util.HashMap<>();
    /** user id -> months of VIP bought. */
    final Map<String, Integer> vipMonths = new java.util.HashMap<>();

    private WalletApi(State st, JsonObject all, List<HomeApi.Gift> gifts) {
        this.st = st;
        this.gifts = gifts;
        JsonObject home = all.has("home") ? all.getAsJsonObject("home") : new JsonObject();
        this.recharge = home.has("recharge") ? home.getAsJsonObject("recharge") : new JsonObject();
        JsonObject config = all.has("config") ? all.getAsJsonObject("config") : new JsonObject();
        String rate = State.str(config, "coin_rate");
        this.coinRate = rate == null || rate.isEmpty() ? 10 : Long.parseLong(rate);
        JsonObject wallet = all.has("wallet") ? all.getAsJsonObject("wallet") : new JsonObject();
        long now = System.currentTimeMillis() / 1000;
        if (wallet.has("earnings")) {
            for (JsonElement e : wallet.getAsJsonArray("earnings")) {
                JsonObject o = e.getAsJsonObject();
                earnings.computeIfAbsent(State.str(o, "kind"), k -> new ArrayList<>()).add(new HomeApi.Gift(
                        State.str(o, "from"), State.str(o, "user_id"), o.get("dot").getAsLong(), now - o.get("ago").getAsLong()));
            }
        }
        if (wallet.has("rewards")) {
            for (JsonElement e : wallet.getAsJsonArray("rewards")) {
                rewards.add(e.getAsJsonObject());
            }
        }
    }

    static WalletApi register(StubServer s, Path seedFile) throws IOException {
        String text = new String(Files.readAllBytes(seedFile), StandardCharsets.UTF_8);
        WalletApi api = new WalletApi(s.state, JsonParser.parseString(text).getAsJsonObject(), s.homeApi.gifts);
        api.routes(s);
        APIS.put(s, api);
        return api;
    }

    /** The wallet of the server (for tests). */
    public static WalletApi of(StubServer s) {
        return APIS.get(s);
    }

    /** The user's orders, oldest first (for tests). */
    public List<Order> orders(String userId) {
        return mine(orders, userId, o -> o.user);
    }

    /** The user's withdrawals, oldest first (for tests). */
    public List<Withdrawal> withdrawals(String userId) {
        return mine(withdrawals, userId, w -> w.user);
    }

    /** A reward the user received now (a day's sign-in, a box's coins), listed by /user/amountrecord/rewardLog. */
    void reward(String userId, String name, long num, String source) {
        JsonObject r = new JsonObject();
        r.addProperty("user_id", userId);
        r.addProperty("name", name);
        r.addProperty("num", String.valueOf(num));
        r.addProperty("source", source);
        r.addProperty("create_time", String.valueOf(System.currentTimeMillis() / 1000));
        rewards.add(r);
    }

    /** The records of the list whose user is the given one, in the list's order. */
    private static <T> List<T> mine(List<T> all, String userId, java.util.function.Function<T, String> user) {
        List<T> mine = new ArrayList<>();
        synchronized (all) {
            for (T t : all) {
                if (userId.equals(user.apply(t))) {
                    mine.add(t);
                }
            }
        }
        return mine;
    }

    /** The user's deposit address, null before the user asked for one (for tests). */
    public String depositAddress(String userId) {
        synchronized (depositAddresses) {
            return depositAddresses.get(userId);
        }
    }

    /** Months of VIP the user bought (for tests). */
    public int vipMonths(String userId) {
        synchronized (vipMonths) {
            Integer m = vipMonths.get(userId);
            return m == null ? 0 : m;
        }
    }

    /** Marks the order paid and credits its coins, as the payment service's notice would (tests only). */
    public void pay(String orderId) {
        synchronized (orders) {
            for (Order o : orders) {
                if (o.id.equals(orderId) && !o.paid) {
                    o.paid = true;
                    State.User u = st.users.get(o.user);
                    long coin = num(State.str(u.profile, "user_coin"));
                    u.profile.addProperty("user_coin", String.valueOf(coin + o.coins));
                    u.profile.addProperty("first_recharge", "Y");
                }
            }
        }
    }

    private void routes(StubServer s) {
        // HnVipDataModel.d: the VIP combos and privileges.
        s.route("/user/vip/index", req -> {
            req.user();
            JsonObject d = new JsonObject();
            com.google.gson.JsonArray combos = new com.google.gson.JsonArray();
            for (String[] c : VIP_COMBOS) {
                JsonObject o = new JsonObject();
                o.addProperty("id", c[0]);
                o.addProperty("combo_name", c[1]);
                o.addProperty("combo_fee", c[2]);
                o.addProperty("combo_month", c[3]);
                combos.add(o);
            }
            com.google.gson.JsonArray privileges = new com.google.gson.JsonArray();
            for (String name : VIP_PRIVILEGES) {
                JsonObject o = new JsonObject();
                o.addProperty("logo", "");
                o.addProperty("name", name);
                privileges.add(o);
            }
            d.add("vip_combo", combos);
            d.add("vip_privilege", privileges);
            return d;
        });

        // Buys the VIP combo vip_combo_id from the balance (pay_type wallet): coins go, the months are added.
        s.route("/user/vip/buy", req -> {
            State.User u = req.user();
            String[] combo = vipCombo(req.need("vip_combo_id", "请选择会员套餐"));
            if (combo == null) {
                throw new Req.Fail(201, "会员套餐不存在");
            }
            if (!"wallet".equals(req.get("pay_type"))) {
                throw new Req.Fail(201, "不支持的支付方式");
            }
            long cost = new BigDecimal(combo[2]).multiply(BigDecimal.valueOf(coinRate)).longValue();
            synchronized (st) {
                long coin = num(State.str(u.profile, "user_coin"));
                if (coin < cost) {
                    throw new Req.Fail(NOT_ENOUGH, "余额不足");
                }
                u.profile.addProperty("user_coin", String.valueOf(coin - cost));
            }
            synchronized (vipMonths) {
                vipMonths.merge(u.id, Integer.parseInt(combo[3]), Integer::sum);
            }
            return new JsonObject();
        });

        // RechargeLogModel.d.items: the caller's orders, newest first {coin, money, pay, status Y paid / N unpaid, time}.
        s.route("/user/recharge/log", req -> {
            JsonObject d = new JsonObject();
            d.add("items", pageItems(req, orders(req.user().id), o -> {
                JsonObject item = new JsonObject();
                item.addProperty("coin", String.valueOf(o.coins));
                item.addProperty("money", o.fee);
                item.addProperty("pay", "wx".equals(o.channel) ? "微信" : "支付宝");
                item.addProperty("status", o.paid ? "Y" : "N");
                item.addProperty("time", String.valueOf(o.time));
                return item;
            }));
            return d;
        });

        // HnUserCoinDotModel.d.user: the coin balance and the earnings in yuan.
        s.route("/user/profile/balance", req -> {
            State.User u = req.user();
            JsonObject user = new JsonObject();
            user.addProperty("user_coin", State.str(u.profile, "user_coin").isEmpty() ? "0" : State.str(u.profile, "user_coin"));
            user.addProperty("dot_to_money", cash(u));
            JsonObject d = new JsonObject();
            d.add("user", user);
            return d;
        });

        // HnWithDrawIdModel.d: the withdrawable cash, the account last used and the limits.
        s.route("/user/withdraw/index", req -> {
            State.User u = req.user();
            List<Withdrawal> mine = withdrawals(u.id);
            JsonObject user = new JsonObject();
            user.addProperty("account", mine.isEmpty() ? "" : mine.get(mine.size() - 1).account);
            user.addProperty("cash", cash(u));
            user.addProperty("pay", "zfb");
            JsonObject limits = new JsonObject();
            limits.addProperty("min_amount", WITHDRAW_MIN);
            limits.addProperty("max_amount", WITHDRAW_MAX);
            limits.addProperty("fee_tip", "手续费0%");
            JsonObject d = new JsonObject();
            d.add("user", user);
            d.add("withDraw", limits);
            return d;
        });

        // A withdrawal of cash yuan to the Alipay account, confirmed by the SMS code of the bound phone.
        s.route("/user/withdraw/apply", req -> {
            State.User u = req.user();
            String cash = req.need("cash", "请输入提现金额");
            String account = req.need("account", "请输入支付宝账号（手机号或邮箱）");
            if (u.phone == null || u.phone.isEmpty()) {
                throw new Req.Fail(201, "请先绑定手机号");
            }
            AccountApi.checkCode(st, u.phone, req.get("code"));
            BigDecimal yuan;
            try {
                yuan = new BigDecimal(cash);
            } catch (NumberFormatException e) {
                throw new Req.Fail(201, "提现金额不正确");
            }
            if (yuan.compareTo(BigDecimal.valueOf(WITHDRAW_MIN)) < 0 || yuan.compareTo(BigDecimal.valueOf(WITHDRAW_MAX)) > 0) {
                throw new Req.Fail(201, "提现金额最低" + WITHDRAW_MIN + "元/笔，最多" + WITHDRAW_MAX + "元/笔");
            }
            long dots = yuan.multiply(BigDecimal.valueOf(coinRate)).setScale(0, java.math.RoundingMode.UP).longValue();
            long have = num(State.str(u.profile, "user_dot"));
            if (dots > have) {
                throw new Req.Fail(201, "超过可提现金额");
            }
            u.profile.addProperty("user_dot", String.valueOf(have - dots));
            synchronized (withdrawals) {
                withdrawals.add(new Withdrawal(u.id, yuan.toPlainString(), account, req.get("name")));
            }
            req.message = "提现申请已提交";
            return null;
        });

        // Binds a phone to the caller's account, with its SMS code and a login password.
        s.route("/user/bind/bindPhone", req -> {
            State.User u = req.user();
            String phone = req.need("phone", "请输入手机号");
            if (!phone.matches("1\\d{10}")) {
                throw new Req.Fail(201, "请输入正确手机号");
            }
            String password = req.need("password", "请输入密码");
            if (password.length() < 6) {
                throw new Req.Fail(201, "请输入6位以上的密码");
            }
            State.User other = st.userByPhone(phone);
            if (other != null && other != u) {
                throw new Req.Fail(201, "该手机号已绑定其他账号");
            }
            AccountApi.checkCode(st, phone, req.get("code"));
            u.phone = phone;
            u.password = password;
            req.message = "绑定成功";
            return null;
        });

        // WithdrawLogModel.d.withdraw_log.items: the caller's withdrawals within date_type, newest first.
        s.route("/user/withdraw/log", req -> {
            long from = periodStart(req.get("date_type"));
            List<Withdrawal> within = withdrawals(req.user().id);
            within.removeIf(w -> w.time < from);
            return listOf("withdraw_log", pageItems(req, within, w -> {
                JsonObject item = new JsonObject();
                item.addProperty("time", String.valueOf(w.time));
                item.addProperty("cash", w.cash);
                item.addProperty("pay", "支付宝");
                item.addProperty("account", w.account);
                item.addProperty("status", w.status);
                return item;
            }));
        });

        // VirtualRecharge.d: the caller's USDT deposit address and the coins one USDT buys.
        s.route("/user/recharge/vcRecharge", req -> {
            State.User u = req.user();
            JsonObject d = new JsonObject();
            synchronized (depositAddresses) {
                d.addProperty("address", depositAddresses.computeIfAbsent(u.id, id -> "T" + st.randomHex(16)));
            }
            d.addProperty("coin", String.valueOf(USDT_YUAN * coinRate));
            return d;
        });

        // OtherBean.d.reward_list.items: the rewards the caller received, newest first.
        s.route("/user/amountrecord/rewardLog", req -> {
            List<JsonObject> mine = mine(rewards, req.user().id, r -> State.str(r, "user_id"));
            return listOf("reward_list", pageItems(req, mine, r -> {
                JsonObject item = r.deepCopy();
                item.remove("user_id");
                return item;
            }));
        });

        // HnLiveBackEarnModel.d: the caller's earnings of the kind in the period, newest first, and their total.
        s.route("/user/amountrecord/liveConsumeDot", req -> earnings(req, gifts, false));
        s.route("/user/amountrecord/playbackConsumeDot", req -> earnings(req, earnings.get("playback"), false));
        s.route("/user/amountrecord/chatConsumeDot", req -> earnings(req, earnings.get("chat"), false));
        s.route("/user/amountrecord/videoConsumeDot", req -> earnings(req, earnings.get("video"), false));
        // The same of the coins the caller paid for short videos (user_nickname the video's author).
        s.route("/user/amountrecord/videoConsumeCoin", req -> earnings(req, earnings.get("video"), true));

        // HnReceiveGiftLogModel.d: the gifts the members of the caller's union received in the period, newest
        // first (the ledger keeps no gift kind or rate: one "礼物", its whole dot), and their total.
        s.route("/user/amountrecord/groupIncreaseDot", req -> {
            RentApi.Union union = RentApi.of(s).unionOwnedBy(req.user().id);
            List<HomeApi.Gift> within = union == null ? new ArrayList<HomeApi.Gift>()
                    : inPeriod(gifts, e -> union.members.contains(e.to), req.get("date_type"));
            JsonObject d = listOf("record_list", pageItems(req, within, e -> {
                State.User member = st.users.get(e.to);
                JsonObject user = new JsonObject();
                user.addProperty("user_nickname", member == null ? "" : member.nickname());
                JsonObject gift = new JsonObject();
                gift.addProperty("live_gift_name", "礼物");
                gift.addProperty("live_gift_number", "1");
                gift.addProperty("live_gift_dot", String.valueOf(e.dot));
                gift.addProperty("consume", String.valueOf(e.dot));
                gift.addProperty("income_rate", "100");
                gift.addProperty("time", String.valueOf(e.time));
                JsonObject item = new JsonObject();
                item.add("user", user);
                item.add("gift", gift);
                return item;
            }));
            d.addProperty("amount_total", String.valueOf(total(within)));
            return d;
        });

        // HnWxPayModel.d: the WeChat Pay request of a new unpaid order.
        s.route("/user/recharge/wx", req -> {
            Order o = order(req, "wx");
            JsonObject d = new JsonObject();
            d.addProperty("order_id", o.id);
            d.addProperty("appid", "wxstub0000000000");
            d.addProperty("partnerid", "1000000000");
            d.addProperty("prepayid", "wx" + o.id);
            d.addProperty("noncestr", Long.toHexString(o.id.hashCode() & 0xffffffffL));
            d.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            d.addProperty("package", "Sign=WXPay");
            d.addProperty("sign", "unsigned");
            return d;
        });

        // HnAliPayModel.d: the Alipay order string of a new unpaid order.
        s.route("/user/recharge/zfb", req -> {
            Order o = order(req, "zfb");
            JsonObject d = new JsonObject();
            d.addProperty("order_id", o.id);
            d.addProperty("data", "out_trade_no=" + o.id + "&total_amount=" + o.fee + "&subject=recharge");
            return d;
        });
    }

    /**
     * HnLiveBackEarnModel.d: the caller's earnings of the list (or, when paid, the caller's payments) within
     * date_type, a page newest first with the other party's nickname, and the total.
     */
    private JsonObject earnings(Req req, List<HomeApi.Gift> all, boolean paid) {
        String me = req.user().id;
        List<HomeApi.Gift> within = inPeriod(all, e -> (paid ? e.from : e.to).equals(me), req.get("date_type"));
        JsonObject d = new JsonObject();
        d.addProperty("amount_total", String.valueOf(total(within)));
        d.add("items", pageItems(req, within, e -> {
            State.User u = st.users.get(paid ? e.to : e.from);
            JsonObject item = new JsonObject();
            item.addProperty("user_nickname", u == null ? "" : u.nickname());
            item.addProperty("consume", String.valueOf(e.dot));
            item.addProperty("time", String.valueOf(e.time));
            return item;
        }));
        return d;
    }

    /** The records of the list (null: none) that keep keeps, within date_type, oldest first. */
    private static List<HomeApi.Gift> inPeriod(List<HomeApi.Gift> all, java.util.function.Predicate<HomeApi.Gift> keep,
                                               String dateType) {
        long from = periodStart(dateType);
        List<HomeApi.Gift> within = new ArrayList<>();
        for (HomeApi.Gift e : all == null ? new ArrayList<HomeApi.Gift>() : all) {
            if (keep.test(e) && e.time >= from) {
                within.add(e);
            }
        }
        within.sort(java.util.Comparator.comparingLong(e -> e.time));
        return within;
    }

    /** The dots of the records. */
    private static long total(List<HomeApi.Gift> records) {
        long total = 0;
        for (HomeApi.Gift e : records) {
            total += e.dot;
        }
        return total;
    }

    /** The first second of the period "day", "week", "month", or 0 for "all" (the default). */
    static long periodStart(String dateType) {
        java.time.ZoneId zone = java.time.ZoneId.systemDefault();
        java.time.LocalDate today = java.time.LocalDate.now(zone);
        java.time.LocalDate first;
        if ("day".equals(dateType)) {
            first = today;
        } else if ("week".equals(dateType)) {
            first = today.with(java.time.DayOfWeek.MONDAY);
        } else if ("month".equals(dateType)) {
            first = today.withDayOfMonth(1);
        } else {
            return 0;
        }
        return first.atStartOfDay(zone).toEpochSecond();
    }

    private static String[] vipCombo(String id) {
        for (String[] c : VIP_COMBOS) {
            if (c[0].equals(id)) {
                return c;
            }
        }
        return null;
    }

    /** A new unpaid order of the combo (recharge_combo_id) or, without one, of recharge_amount. */
    private Order order(Req req, String channel) {
        State.User u = req.user();
        String comboId = req.get("recharge_combo_id");
        String fee;
        long coins;
        if (!comboId.isEmpty()) {
            JsonObject combo = combo(comboId);
            if (combo == null) {
                throw new Req.Fail(201, "充值套餐不存在");
            }
            fee = State.str(combo, "recharge_combo_fee");
            coins = num(State.str(combo, "recharge_combo_coin")) + num(State.str(combo, "recharge_combo_give_coin"));
        } else {
            String amount = req.need("recharge_amount", "请选择充值金额");
            BigDecimal yuan;
            try {
                yuan = new BigDecimal(amount);
            } catch (NumberFormatException e) {
                throw new Req.Fail(201, "充值金额不正确");
            }
            JsonObject quota = recharge.has("recharge_quota") ? recharge.getAsJsonObject("recharge_quota") : new JsonObject();
            BigDecimal min = quota.has("min_amount") ? quota.get("min_amount").getAsBigDecimal() : BigDecimal.ONE;
            BigDecimal max = quota.has("max_amount") ? quota.get("max_amount").getAsBigDecimal() : null;
            if (yuan.compareTo(min) < 0 || (max != null && yuan.compareTo(max) > 0)) {
                throw new Req.Fail(201, "充值金额超出范围");
            }
            fee = yuan.toPlainString();
            coins = yuan.multiply(BigDecimal.valueOf(coinRate)).longValue();
        }
        synchronized (orders) {
            Order o = new Order("R" + (100000 + orders.size() + 1), u.id, channel, comboId, fee, coins);
            orders.add(o);
            return o;
        }
    }

    private JsonObject combo(String id) {
        if (!recharge.has("recharge_combo")) {
            return null;
        }
        for (JsonElement e : recharge.getAsJsonArray("recharge_combo")) {
            JsonObject c = e.getAsJsonObject();
            if (id.equals(State.str(c, "recharge_combo_id"))) {
                return c;
            }
        }
        return null;
    }

    /** The user's earnings (user_dot) in yuan, two decimals. */
    private String cash(State.User u) {
        return BigDecimal.valueOf(num(State.str(u.profile, "user_dot")))
                .divide(BigDecimal.valueOf(coinRate), 2, java.math.RoundingMode.DOWN).toPlainString();
    }

    /** {key: {items}}. */
    private static JsonObject listOf(String key, com.google.gson.JsonArray items) {
        JsonObject list = new JsonObject();
        list.add("items", items);
        JsonObject d = new JsonObject();
        d.add(key, list);
        return d;
    }

    /** The items of the page (page, pagesize; 20 a page) of the records, given oldest first, newest first. */
    private static <T> com.google.gson.JsonArray pageItems(Req req, List<T> records,
                                                           java.util.function.Function<T, JsonObject> item) {
        int page = Math.max(1, parseInt(req.get("page"), 1));
        int size = Math.max(1, parseInt(req.get("pagesize"), 20));
        List<T> newest = new ArrayList<>(records);
        Collections.reverse(newest);
        com.google.gson.JsonArray items = new com.google.gson.JsonArray();
        for (int i = (page - 1) * size; i < newest.size() && i < page * size; i++) {
            items.add(item.apply(newest.get(i)));
        }
        return items;
    }

    private static int parseInt(String s, int dflt) {
        try {
            return s == null || s.isEmpty() ? dflt : Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    private static long num(String s) {
        return s == null || s.isEmpty() ? 0 : new BigDecimal(s).longValue();
    }
}
