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
 * recharge_quota. An order is made unpaid and stays so: no payment service answers here, so nothing is
 * credited; only code in a test may mark one paid ({@link #pay}), which credits the coins as the payment
 * service's notice would. VIP membership (/user/vip/index, /user/vip/buy): a combo is paid from the balance
 * (its fee in yuan times coin_rate coins; too few coins answer 10024) and adds its months to the user's VIP.
 * The recharge records (/user/recharge/log) are the user's orders, newest first. Withdrawing: the earnings
 * balance is the user's user_dot turned into yuan (dot / coin_rate), with the per-withdrawal limits.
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

    /** Not enough coins (the app then offers to recharge). */
    static final int NOT_ENOUGH = 10024;
    /** VIP combos: {id, combo_name, combo_fee (yuan), combo_month}. */
    private static final String[][] VIP_COMBOS = {
            {"1", "月度会员", "30", "1"},
            {"2", "季度会员", "80", "3"},
            {"3", "年度会员", "298", "12"},
    };
    private static final String[] VIP_PRIVILEGES = {"专属标识", "进场特效", "专属礼物", "防踢防禁言"};

    private static final Map<StubServer, WalletApi> APIS = Collections.synchronizedMap(new WeakHashMap<>());

    private final State st;
    private final JsonObject recharge;
    private final long coinRate;
    final List<Order> orders = new ArrayList<>();
    /** user id -> months of VIP bought. */
    final Map<String, Integer> vipMonths = new java.util.HashMap<>();

    private WalletApi(State st, JsonObject all) {
        this.st = st;
        JsonObject home = all.has("home") ? all.getAsJsonObject("home") : new JsonObject();
        this.recharge = home.has("recharge") ? home.getAsJsonObject("recharge") : new JsonObject();
        JsonObject config = all.has("config") ? all.getAsJsonObject("config") : new JsonObject();
        String rate = State.str(config, "coin_rate");
        this.coinRate = rate == null || rate.isEmpty() ? 10 : Long.parseLong(rate);
    }

    static WalletApi register(StubServer s, Path seedFile) throws IOException {
        String text = new String(Files.readAllBytes(seedFile), StandardCharsets.UTF_8);
        WalletApi api = new WalletApi(s.state, JsonParser.parseString(text).getAsJsonObject());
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
        List<Order> mine = new ArrayList<>();
        synchronized (orders) {
            for (Order o : orders) {
                if (o.user.equals(userId)) {
                    mine.add(o);
                }
            }
        }
        return mine;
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
            State.User u = req.user();
            int page = Math.max(1, parseInt(req.get("page"), 1));
            int size = Math.max(1, parseInt(req.get("pagesize"), 20));
            List<Order> mine = orders(u.id);
            Collections.reverse(mine);
            com.google.gson.JsonArray items = new com.google.gson.JsonArray();
            for (int i = (page - 1) * size; i < mine.size() && i < page * size; i++) {
                Order o = mine.get(i);
                JsonObject item = new JsonObject();
                item.addProperty("coin", String.valueOf(o.coins));
                item.addProperty("money", o.fee);
                item.addProperty("pay", "wx".equals(o.channel) ? "微信" : "支付宝");
                item.addProperty("status", o.paid ? "Y" : "N");
                item.addProperty("time", String.valueOf(o.time));
                items.add(item);
            }
            JsonObject d = new JsonObject();
            d.add("items", items);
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
            JsonObject user = new JsonObject();
            user.addProperty("account", "");
            user.addProperty("cash", cash(u));
            user.addProperty("pay", "zfb");
            JsonObject limits = new JsonObject();
            limits.addProperty("min_amount", 10);
            limits.addProperty("max_amount", 2000);
            limits.addProperty("fee_tip", "手续费0%");
            JsonObject d = new JsonObject();
            d.add("user", user);
            d.add("withDraw", limits);
            return d;
        });

        // WithdrawLogModel.d.withdraw_log.items: no withdrawal is made here, so the list is empty.
        s.route("/user/withdraw/log", req -> {
            req.user();
            JsonObject log = new JsonObject();
            log.add("items", new com.google.gson.JsonArray());
            JsonObject d = new JsonObject();
            d.add("withdraw_log", log);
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
