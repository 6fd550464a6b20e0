package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The shop on NetConstant.BASE_Shop (this server, answers under "data"): shipping addresses and the
 * orders after they were placed (the buyer's and the seller's lists, shipping, receipt, refunds and
 * returns, reviews). Addresses and orders are the room shop's ({@link AudienceApi}: /order/subOrder
 * keeps an order unpaid, no payment can be made here). Order state: 0 unpaid, 1 paid (to ship),
 * 2 shipped, 3 received (to review), 4 refund/return under way, 8 refund/return done, 9 done.
 * returnState: 1 asked, 2 agreed (a return waits for the goods), 3 refused, 4 goods sent back,
 * 9 refunded. returnType: 1 return with the goods, 2 refund only.
 */
public final class ShopApi {
    private static final Map<StubServer, ShopApi> APIS = new WeakHashMap<>();

    private final StubServer server;
    private final AudienceApi room;
    /** Reviews: {orderNo, goodsId, buyerId, reviews, starLvl, img}. */
    final List<JsonObject> reviews = new ArrayList<>();

    /** The mounts on sale (CarMarketModel.DBean): id, name, coin, level, level_name. */
    private static final String[][] CARS = {
            {"1", "白马", "200", "1", "白银座驾"},
            {"2", "跑车", "800", "2", "黄金座驾"},
            {"3", "游艇", "5000", "3", "钻石座驾"}};
    /** user id -> car id -> {car_id, expire_time (s), is_default "1"/"0", sender}. */
    final Map<String, Map<String, JsonObject>> garages = new java.util.HashMap<>();
    /** Pretty numbers on sale: number -> price (coins); sold ones leave. */
    final Map<String, String> numbers = new java.util.LinkedHashMap<>();
    /** user id -> the pretty numbers the user holds: {user_id (the number), expire_time, is_default, sender}. */
    final Map<String, List<JsonObject>> niceNumbers = new java.util.HashMap<>();
    /** Market spending, oldest first: {user_id (the payer), source_type, source_name, source_logo, recipient_nickname, coin, create_time}. */
    final List<JsonObject> spent = new ArrayList<>();

    private ShopApi(StubServer server) {
        this.server = server;
        this.room = server.audienceApi;
        numbers.put("888888", "3000");
        numbers.put("666666", "800");
        numbers.put("520520", "300");
    }

    /** The server's shop (for the tests' checks). */
    public static ShopApi of(StubServer s) {
        synchronized (APIS) {
            return APIS.get(s);
        }
    }

    static void register(StubServer s) {
        ShopApi api = new ShopApi(s);
        synchronized (APIS) {
            APIS.put(s, api);
        }
        api.routes(s);
        api.marketRoutes(s);
    }

    private void routes(StubServer s) {
        // A new address (no id) or a change of one of the user's; a default one makes the others not default.
        s.route("/address/saveAddress", req -> {
            State.User u = req.user();
            List<JsonObject> mine = room.addresses.computeIfAbsent(u.id, k -> new ArrayList<>());
            JsonObject a;
            if (req.get("id").isEmpty()) {
                a = new JsonObject();
                a.addProperty("id", nextAddressId());
                a.addProperty("userId", u.id);
                mine.add(a);
            } else {
                a = address(u.id, req.get("id"));
            }
            String phone = req.need("phone", "请输入手机号码");
            if (!phone.matches("1\\d{10}")) {
                throw new Req.Fail(201, "请输入正确的手机号码");
            }
            a.addProperty("receiver", req.need("receiver", "请输入收货人名字"));
            a.addProperty("phone", phone);
            a.addProperty("province", req.need("province", "请选择省市区"));
            a.addProperty("city", req.need("city", "请选择省市区"));
            a.addProperty("county", req.need("county", "请选择省市区"));
            a.addProperty("address", req.need("address", "请输入详细地址"));
            boolean isDefault = "true".equals(req.get("isDefault"));
            if (isDefault) {
                mine.forEach(o -> o.addProperty("isDefault", false));
            }
            a.addProperty("isDefault", isDefault);
            req.dataKey = "data";
            return null;
        });
        s.route("/address/deleteAddress", req -> {
            State.User u = req.user();
            room.addresses.get(u.id).remove(address(u.id, req.need("id", "缺少地址")));
            req.dataKey = "data";
            return null;
        });

        // OrderListBean.data: the buyer's (buyerId) or the seller's (sellerId) orders, newest first, by state.
        s.route("/order/getOrderList", req -> {
            State.User u = req.user();
            String buyer = req.get("buyerId");
            String seller = req.get("sellerId");
            if (buyer.isEmpty() == seller.isEmpty() || !u.id.equals(buyer.isEmpty() ? seller : buyer)) {
                throw new Req.Fail(201, "无权查看");
            }
            int page = Math.max(1, AppApi.toInt(req.get("page")));
            int limit = Math.max(1, AppApi.toInt(req.get("limit")));
            List<JsonObject> found = new ArrayList<>();
            for (int i = room.orders.size() - 1; i >= 0; i--) {
                JsonObject o = room.orders.get(i);
                boolean whose = buyer.isEmpty() ? seller.equals(State.str(o, "sellerId")) : buyer.equals(State.str(o, "buyerId"));
                if (whose && (req.get("state").isEmpty() || req.get("state").equals(String.valueOf(state(o))))) {
                    found.add(o);
                }
            }
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * limit; i < Math.min(found.size(), page * limit); i++) {
                list.add(row(found.get(i)));
            }
            req.dataKey = "data";
            return list;
        });
        // OrderDetailBean.data: the order, its address and its refund/return.
        s.route("/order/getOrderDetail", req -> {
            JsonObject o = parties(req);
            JsonObject d = new JsonObject();
            d.add("orderInfo", row(o));
            JsonObject a = findAddress(State.str(o, "buyerId"), State.str(o, "addressId"));
            if (a != null) {
                JsonObject info = a.deepCopy();
                info.addProperty("orderNo", State.str(o, "order_id"));
                d.add("addressInfo", info);
            }
            d.addProperty("expressUrl", "");
            d.addProperty("returnGoodsExpressUrl", "");
            if (o.has("returnGoods")) {
                d.add("returnGoods", o.get("returnGoods").deepCopy());
            }
            req.dataKey = "data";
            return d;
        });
        // The seller ships a paid order with its tracking number.
        s.route("/order/sendOrderGoods", req -> {
            JsonObject o = sellers(req);
            String no = req.need("expressNo", "请输入物流单号");
            if (state(o) != 1) {
                throw new Req.Fail(201, "订单不是待发货状态");
            }
            o.addProperty("state", 2);
            o.addProperty("expressNo", no);
            o.addProperty("sendTime", time());
            req.dataKey = "data";
            return null;
        });
        // The buyer has the goods: the order waits for a review.
        s.route("/order/confirmReceived", req -> {
            JsonObject o = buyers(req);
            if (state(o) != 2) {
                throw new Req.Fail(201, "订单不是待收货状态");
            }
            o.addProperty("state", 3);
            o.addProperty("receiveTime", time());
            req.dataKey = "data";
            return null;
        });
        s.route("/reviews/saveReviews", req -> {
            JsonObject o = buyers(req);
            if (state(o) != 3) {
                throw new Req.Fail(201, "订单不是待评价状态");
            }
            int star = AppApi.toInt(req.get("starLvl"));
            if (star < 1 || star > 5) {
                throw new Req.Fail(201, "请选择评分");
            }
            JsonObject r = new JsonObject();
            r.addProperty("orderNo", State.str(o, "order_id"));
            r.addProperty("goodsId", req.get("goodsId"));
            r.addProperty("buyerId", State.str(o, "buyerId"));
            r.addProperty("reviews", req.get("reviews"));
            r.addProperty("starLvl", star);
            r.addProperty("img", req.get("img"));
            reviews.add(r);
            o.addProperty("state", 9);
            req.dataKey = "data";
            return null;
        });

        // The buyer asks for a refund (type 2, before shipping or after) or a return (type 1, once received).
        s.route("/returnGoods/addReturnGoods", req -> {
            ask(buyers(req), AppApi.toInt(req.get("type")), req.get("returnMoney"), req.get("reason"), req.get("img"), req.get("remark"));
            req.dataKey = "data";
            return null;
        });
        // The buyer takes the request back while the seller has not refunded: the order is as before it.
        s.route("/returnGoods/cancelReturnGoods", req -> {
            JsonObject o = buyers(req);
            int rs = AppApi.toInt(State.str(o, "returnState"));
            if (state(o) != 4 || rs != 1 && rs != 2) {
                throw new Req.Fail(201, "没有可取消的退款申请");
            }
            o.addProperty("state", AppApi.toInt(State.str(o, "stateBefore")));
            o.remove("returnGoods");
            o.addProperty("returnState", 0);
            o.addProperty("returnType", 0);
            req.dataKey = "data";
            return null;
        });
        // The seller's answer: 2 agree (a refund only is then paid back), 3 refuse (with comments), 9 the goods came back.
        s.route("/returnGoods/updateReturnGoods", req -> {
            answer(sellers(req), AppApi.toInt(req.get("state")), () -> req.need("comments", "请输入拒绝理由"));
            req.dataKey = "data";
            return null;
        });
        // The buyer sends the goods back after the seller agreed to the return.
        s.route("/returnGoods/sendReturnGoods", req -> {
            JsonObject o = buyers(req);
            String no = req.need("expressNo", "请输入物流单号");
            if (state(o) != 4 || AppApi.toInt(State.str(o, "returnType")) != 1 || AppApi.toInt(State.str(o, "returnState")) != 2) {
                throw new Req.Fail(201, "卖家尚未同意退货");
            }
            JsonObject r = o.getAsJsonObject("returnGoods");
            r.addProperty("expressNo", no);
            o.addProperty("returnState", 4);
            r.addProperty("state", "4");
            r.addProperty("updateTime", time());
            req.dataKey = "data";
            return null;
        });
        // OrderListBean.data: the order's refund/return requests (one at most here).
        s.route("/returnGoods/getReturnGoodsList", req -> {
            JsonObject o = parties(req);
            JsonArray list = new JsonArray();
            if (o.has("returnGoods")) {
                list.add(o.get("returnGoods").deepCopy());
            }
            req.dataKey = "data";
            return list;
        });
    }

    /** The seller's answer to the order's request: 2 agree, 3 refuse (with the comments), 9 refund the returned goods. */
    private void answer(JsonObject o, int to, java.util.function.Supplier<String> comments) {
        int rs = AppApi.toInt(State.str(o, "returnState"));
        int type = AppApi.toInt(State.str(o, "returnType"));
        if (state(o) != 4 || !(to == 2 || to == 3) && !(to == 9 && rs == 4) || to != 9 && rs != 1) {
            throw new Req.Fail(201, "退款状态已改变");
        }
        JsonObject r = o.getAsJsonObject("returnGoods");
        if (to == 3) {
            r.addProperty("comments", comments.get());
            o.addProperty("returnState", 3);
        } else if (to == 2 && type == 1) {
            o.addProperty("returnState", 2);
        } else {
            o.addProperty("returnState", 9);
            o.addProperty("state", to == 9 ? 8 : 4);
        }
        r.addProperty("state", State.str(o, "returnState"));
        r.addProperty("updateTime", time());
    }

    /** The buyer's refund (type 2) or return (type 1) request of the order. */
    private void ask(JsonObject o, int type, String returnMoney, String reason, String img, String remark) {
        int st = state(o);
        boolean again = st == 4 && AppApi.toInt(State.str(o, "returnState")) == 3;
        if (!(st == 1 || st == 2 || st == 3 || again) || type != 1 && type != 2 || type == 1 && st == 1) {
            throw new Req.Fail(201, "该订单不能申请退款");
        }
        double money;
        try {
            money = Double.parseDouble(returnMoney);
        } catch (NumberFormatException e) {
            throw new Req.Fail(201, "请输入退款金额");
        }
        if (money <= 0 || money > payMoney(o) + 1e-9) {
            throw new Req.Fail(201, "退款金额不得大于" + payMoney(o));
        }
        JsonObject r = new JsonObject();
        r.addProperty("orderNo", State.str(o, "order_id"));
        r.addProperty("buyerId", State.str(o, "buyerId"));
        r.addProperty("sellerId", State.str(o, "sellerId"));
        r.addProperty("type", String.valueOf(type));
        r.addProperty("reason", reason);
        r.addProperty("returnMoney", returnMoney);
        r.addProperty("img", img);
        r.addProperty("remark", remark);
        r.addProperty("state", "1");
        r.addProperty("createTime", time());
        if (!again) {
            o.addProperty("stateBefore", st);
        }
        o.add("returnGoods", r);
        o.addProperty("state", 4);
        o.addProperty("returnType", type);
        o.addProperty("returnState", 1);
    }

    /** The props market (API host): mounts for coins, worn one at a time, 30 days each. */
    private void marketRoutes(StubServer s) {
        s.route("/user/car/list", req -> {
            req.user();
            JsonArray list = new JsonArray();
            for (String[] c : CARS) {
                list.add(car(c));
            }
            return list;
        });
        // CarDetailModel.d: one mount on sale, 30 days a purchase.
        s.route("/user/car/index", req -> {
            req.user();
            JsonObject c = car(req.need("car_id", "缺少座驾"));
            c.addProperty("src", "");
            c.addProperty("effect_time", "30");
            c.addProperty("explain", State.str(c, "level_name") + "，进场时全屏展示");
            c.addProperty("rarity", c.get("level").getAsInt());
            return c;
        });
        // UserCarModel.d: the user a mount is sent to, by id.
        s.route("/user/store/queryUser", req -> {
            req.user();
            State.User to = server.state.users.get(req.need("user_id", "请输入被赠送人的ID"));
            if (to == null) {
                throw new Req.Fail(201, "用户不存在");
            }
            JsonObject d = new JsonObject();
            d.addProperty("user_id", to.id);
            d.addProperty("user_vid", State.str(to.profile, "user_vid").isEmpty() ? to.id : State.str(to.profile, "user_vid"));
            d.addProperty("user_nickname", to.nickname());
            d.addProperty("user_avatar", to.avatar());
            return d;
        });
        // MyWearCarModel.d.car: the mount the user wears (none: no car).
        s.route("/user/car/myCarDetail", req -> {
            State.User u = req.user();
            JsonObject d = new JsonObject();
            for (JsonObject g : garages.getOrDefault(u.id, Map.of()).values()) {
                if ("1".equals(State.str(g, "is_default"))) {
                    JsonObject c = new JsonObject();
                    c.addProperty("name", State.str(car(State.str(g, "car_id")), "name"));
                    c.addProperty("expire_time", State.str(g, "expire_time"));
                    d.add("car", c);
                }
            }
            return d;
        });
        // Buy a mount for the user user_id (oneself or a friend) from the buyer's coins; 10024 when they are too few.
        s.route("/user/car/buy", req -> {
            State.User u = req.user();
            JsonObject c = car(req.need("car_id", "缺少座驾"));
            State.User to = server.state.users.get(req.need("user_id", "缺少用户"));
            if (to == null) {
                throw new Req.Fail(201, "用户不存在");
            }
            pay(u, State.str(c, "coin"), "1", State.str(c, "name"), to);
            Map<String, JsonObject> garage = garages.computeIfAbsent(to.id, k -> new java.util.LinkedHashMap<>());
            JsonObject g = garage.get(State.str(c, "id"));
            long now = System.currentTimeMillis() / 1000;
            if (g == null) {
                g = new JsonObject();
                g.addProperty("car_id", State.str(c, "id"));
                g.addProperty("is_default", "0");
                g.addProperty("expire_time", String.valueOf(now));
                garage.put(State.str(c, "id"), g);
            }
            g.addProperty("expire_time", String.valueOf(Math.max(now, Long.parseLong(State.str(g, "expire_time"))) + 30L * 86400));
            g.addProperty("sender", to.id.equals(u.id) ? "" : u.nickname());
            return coinResult(u, "购买成功");
        });
        // MarketExpenseCalendarModel.d: the user's market spending, newest first, by page.
        s.route("/user/store/consumeRecord", req -> {
            State.User u = req.user();
            int page = Math.max(1, AppApi.toInt(req.get("page")));
            int size = Math.max(1, AppApi.toInt(req.get("pagesize")));
            List<JsonObject> mine = new ArrayList<>();
            for (int i = spent.size() - 1; i >= 0; i--) {
                if (u.id.equals(State.str(spent.get(i), "user_id"))) {
                    mine.add(spent.get(i));
                }
            }
            JsonArray items = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(mine.size(), page * size); i++) {
                items.add(mine.get(i).deepCopy());
            }
            JsonObject d = new JsonObject();
            d.add("items", items);
            d.addProperty("pagetotal", Math.max(1, (mine.size() + size - 1) / size));
            return d;
        });
        s.route("/user/nicenumber/list", req -> {
            req.user();
            JsonArray list = new JsonArray();
            numbers.forEach((id, price) -> {
                JsonObject n = new JsonObject();
                n.addProperty("id", id);
                n.addProperty("price", price);
                list.add(n);
            });
            return list;
        });
        // Buy a pretty number for the user user_id (by id or vid), 30 days; 10024 when the coins are too few.
        s.route("/user/nicenumber/buy", req -> {
            State.User u = req.user();
            String id = req.need("id", "缺少靓号");
            String price = numbers.get(id);
            if (price == null) {
                throw new Req.Fail(201, "靓号已售出");
            }
            State.User to = byIdOrVid(req.need("user_id", "请输入对方的ID"));
            pay(u, price, "2", id, to);
            numbers.remove(id);
            JsonObject n = new JsonObject();
            n.addProperty("user_id", id);
            n.addProperty("is_default", "0");
            n.addProperty("expire_time", String.valueOf(System.currentTimeMillis() / 1000 + 30L * 86400));
            n.addProperty("sender", to.id.equals(u.id) ? "" : u.nickname());
            niceNumbers.computeIfAbsent(to.id, k -> new ArrayList<>()).add(n);
            // ResultModel.d
            JsonObject d = new JsonObject();
            d.addProperty("result", true);
            d.addProperty("user_coin", State.str(u.profile, "user_coin"));
            return d;
        });
        s.route("/user/nicenumber/set", req -> {
            State.User u = req.user();
            String id = req.need("id", "缺少靓号");
            List<JsonObject> mine = niceNumbers.getOrDefault(u.id, new ArrayList<>());
            JsonObject n = mine.stream().filter(o -> id.equals(State.str(o, "user_id"))).findFirst()
                    .orElseThrow(() -> new Req.Fail(201, "您还没有这个靓号"));
            mine.forEach(o -> o.addProperty("is_default", "0"));
            n.addProperty("is_default", "1");
            return coinResult(u, "使用成功");
        });
        // MarketPackageModel.d: the user's mounts (source_type "1").
        s.route("/user/store/myPack", req -> {
            State.User u = req.user();
            JsonArray list = new JsonArray();
            for (JsonObject g : garages.getOrDefault(u.id, Map.of()).values()) {
                JsonObject c = car(State.str(g, "car_id"));
                JsonObject row = g.deepCopy();
                row.addProperty("source_type", "1");
                row.addProperty("user_id", u.id);
                row.addProperty("name", State.str(c, "name"));
                row.addProperty("logo", State.str(c, "logo"));
                row.addProperty("level", c.get("level").getAsInt());
                row.addProperty("level_name", State.str(c, "level_name"));
                list.add(row);
            }
            for (JsonObject n : niceNumbers.getOrDefault(u.id, new ArrayList<>())) {
                JsonObject row = n.deepCopy();
                row.addProperty("source_type", "2");
                row.addProperty("name", "靓号" + State.str(n, "user_id"));
                list.add(row);
            }
            return list;
        });
        // Wear one of one's mounts (the others come off).
        s.route("/user/car/setCar", req -> {
            State.User u = req.user();
            Map<String, JsonObject> garage = garages.getOrDefault(u.id, Map.of());
            JsonObject g = garage.get(req.need("car_id", "缺少座驾"));
            if (g == null) {
                throw new Req.Fail(201, "您还没有这个座驾");
            }
            garage.values().forEach(o -> o.addProperty("is_default", "0"));
            g.addProperty("is_default", "1");
            return coinResult(u, "使用成功");
        });
    }

    /** Takes the price from the user's coins and records it (10024 when they are too few). */
    private void pay(State.User u, String price, String type, String name, State.User to) {
        long coin = Long.parseLong(price);
        String had = State.str(u.profile, "user_coin");
        long have = (long) Double.parseDouble(had.isEmpty() ? "0" : had);
        if (have < coin) {
            throw new Req.Fail(10024, "余额不足");
        }
        u.profile.addProperty("user_coin", String.valueOf(have - coin));
        // MarketExpenseCalendarModel.DBean.ItemsBean, with the payer
        JsonObject record = new JsonObject();
        record.addProperty("user_id", u.id);
        record.addProperty("source_type", type);
        record.addProperty("source_name", name);
        record.addProperty("source_logo", "");
        record.addProperty("recipient_nickname", to.id.equals(u.id) ? "" : to.nickname());
        record.addProperty("coin", price);
        record.addProperty("create_time", String.valueOf(System.currentTimeMillis() / 1000));
        spent.add(record);
    }

    /** UseCoinPayResult: the balance after a payment. */
    private static JsonObject coinResult(State.User u, String msg) {
        JsonObject d = new JsonObject();
        d.addProperty("code", 0);
        d.addProperty("msg", msg);
        d.addProperty("user_coin", State.str(u.profile, "user_coin"));
        return d;
    }

    private State.User byIdOrVid(String id) {
        for (State.User o : server.state.users.values()) {
            if (o.id.equals(id) || id.equals(State.str(o.profile, "user_vid"))) {
                return o;
            }
        }
        throw new Req.Fail(201, "用户不存在");
    }

    /** The pretty numbers the user holds (copies). */
    public List<JsonObject> niceNumbers(String userId) {
        synchronized (server.state) {
            List<JsonObject> l = new ArrayList<>();
            niceNumbers.getOrDefault(userId, new ArrayList<>()).forEach(n -> l.add(n.deepCopy()));
            return l;
        }
    }

    private JsonObject car(String id) {
        for (String[] c : CARS) {
            if (c[0].equals(id)) {
                return car(c);
            }
        }
        throw new Req.Fail(201, "座驾不存在");
    }

    private JsonObject car(String[] c) {
        JsonObject o = new JsonObject();
        o.addProperty("id", c[0]);
        o.addProperty("name", c[1]);
        o.addProperty("logo", "");
        o.addProperty("coin", c[2]);
        o.addProperty("level", Integer.parseInt(c[3]));
        o.addProperty("level_name", c[4]);
        o.addProperty("status", "Y");
        return o;
    }

    /** The user's mounts (copies of {car_id, expire_time, is_default, sender}). */
    public List<JsonObject> garage(String userId) {
        synchronized (server.state) {
            List<JsonObject> l = new ArrayList<>();
            garages.getOrDefault(userId, Map.of()).values().forEach(g -> l.add(g.deepCopy()));
            return l;
        }
    }

    private int nextAddressId() {
        int max = 0;
        for (List<JsonObject> l : room.addresses.values()) {
            for (JsonObject a : l) {
                max = Math.max(max, AppApi.toInt(State.str(a, "id")));
            }
        }
        return max + 1;
    }

    private JsonObject findAddress(String userId, String id) {
        for (JsonObject a : room.addresses.getOrDefault(userId, new ArrayList<>())) {
            if (State.str(a, "id").equals(id)) {
                return a;
            }
        }
        return null;
    }

    private JsonObject address(String userId, String id) {
        JsonObject a = findAddress(userId, id);
        if (a == null) {
            throw new Req.Fail(201, "地址不存在");
        }
        return a;
    }

    private JsonObject order(Req req) {
        JsonObject o = kept(req.need("orderNo", "缺少订单号"));
        if (o == null) {
            throw new Req.Fail(201, "订单不存在");
        }
        return o;
    }

    /** The order of the request, which the user bought or sold. */
    private JsonObject parties(Req req) {
        State.User u = req.user();
        JsonObject o = order(req);
        if (!u.id.equals(State.str(o, "buyerId")) && !u.id.equals(State.str(o, "sellerId"))) {
            throw new Req.Fail(201, "无权查看");
        }
        return o;
    }

    private JsonObject buyers(Req req) {
        State.User u = req.user();
        JsonObject o = order(req);
        if (!u.id.equals(State.str(o, "buyerId"))) {
            throw new Req.Fail(201, "不是您的订单");
        }
        return o;
    }

    private JsonObject sellers(Req req) {
        State.User u = req.user();
        JsonObject o = order(req);
        if (!u.id.equals(State.str(o, "sellerId"))) {
            throw new Req.Fail(201, "不是您卖出的订单");
        }
        return o;
    }

    /** The order's state; an order as /order/subOrder keeps it (status unpaid) is 0. */
    private static int state(JsonObject o) {
        return o.has("state") ? o.get("state").getAsInt() : 0;
    }

    private static double payMoney(JsonObject o) {
        try {
            return Double.parseDouble(State.str(o, "price")) * Math.max(1, AppApi.toInt(State.str(o, "num")));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** OrderListBean.DataBean (and OrderDetailBean.OrderInfo) of a kept order. */
    private JsonObject row(JsonObject o) {
        JsonObject r = new JsonObject();
        r.addProperty("orderNo", State.str(o, "order_id"));
        for (String k : new String[]{"buyerId", "sellerId", "goodsName", "goodsModelName", "goodsModelId", "num", "price",
                "payType", "expressNo", "createTime", "payTime", "sendTime", "receiveTime"}) {
            r.addProperty(k, State.str(o, k));
        }
        r.addProperty("goodsId", AppApi.toInt(State.str(o, "goodsId")));
        r.addProperty("payMoney", String.format("%.2f", payMoney(o)));
        r.addProperty("state", state(o));
        r.addProperty("returnState", AppApi.toInt(State.str(o, "returnState")));
        r.addProperty("returnType", AppApi.toInt(State.str(o, "returnType")));
        JsonObject g = server.anchorApi.goods.get(State.str(o, "goodsId"));
        r.addProperty("goodsImg", g == null ? "" : State.str(g, "imgMain"));
        State.User seller = server.state.users.get(State.str(o, "sellerId"));
        State.User buyer = server.state.users.get(State.str(o, "buyerId"));
        r.addProperty("sellerNickname", seller == null ? "" : seller.nickname());
        r.addProperty("sellerImg", seller == null ? "" : seller.avatar());
        r.addProperty("buyerNickname", buyer == null ? "" : buyer.nickname());
        r.addProperty("buyerImg", buyer == null ? "" : buyer.avatar());
        r.addProperty("expressUrl", "");
        r.addProperty("returnGoodsExpressUrl", "");
        r.addProperty("updateTime", time());
        return r;
    }

    private static String time() {
        return java.time.LocalDateTime.now().withNano(0).toString();
    }

    /**
     * Test hook: an order of the good (model) the buyer placed with the seller and paid, as
     * /order/subOrder keeps it, moved on to the state (1 paid, 2 shipped, 3 received). Answers its number.
     */
    public String paidOrder(String buyerId, String sellerId, String goodsId, String modelId, String addressId, int state) {
        synchronized (server.state) {
            JsonObject g = server.anchorApi.goods.get(goodsId);
            JsonObject o = new JsonObject();
            o.addProperty("order_id", "SO" + System.currentTimeMillis() + room.orders.size());
            o.addProperty("addressId", addressId);
            o.addProperty("goodsId", goodsId);
            o.addProperty("goodsModelId", modelId);
            o.addProperty("goodsName", State.str(g, "goodsName"));
            String modelName = "";
            String price = State.str(g, "price");
            for (JsonElement e : server.anchorApi.models.getOrDefault(goodsId, new JsonArray())) {
                if (modelId.equals(State.str(e.getAsJsonObject(), "id"))) {
                    modelName = State.str(e.getAsJsonObject(), "modelName");
                    price = State.str(e.getAsJsonObject(), "price");
                }
            }
            o.addProperty("goodsModelName", modelName);
            o.addProperty("price", price);
            o.addProperty("payType", "1");
            o.addProperty("num", "1");
            o.addProperty("sellerId", sellerId);
            o.addProperty("buyerId", buyerId);
            o.addProperty("status", "paid");
            o.addProperty("state", state);
            o.addProperty("createTime", time());
            o.addProperty("payTime", time());
            room.orders.add(o);
            return State.str(o, "order_id");
        }
    }

    /** Test hook: the buyer asked for a refund (type 2) or a return (type 1) of the order, as /returnGoods/addReturnGoods does. */
    public void askRefund(String orderNo, int type, String money, String reason) {
        synchronized (server.state) {
            ask(kept(orderNo), type, money, reason, "", "");
        }
    }

    /** Test hook: the seller agreed to the order's refund or return, as /returnGoods/updateReturnGoods with state 2 does. */
    public void agreeRefund(String orderNo) {
        synchronized (server.state) {
            answer(kept(orderNo), 2, () -> "");
        }
    }

    /** The kept order (a copy), or null. */
    public JsonObject order(String orderNo) {
        synchronized (server.state) {
            JsonObject o = kept(orderNo);
            return o == null ? null : o.deepCopy();
        }
    }

    private JsonObject kept(String orderNo) {
        for (JsonObject o : room.orders) {
            if (orderNo.equals(State.str(o, "order_id"))) {
                return o;
            }
        }
        return null;
    }

    /** The user's addresses (copies). */
    public List<JsonObject> addresses(String userId) {
        synchronized (server.state) {
            List<JsonObject> l = new ArrayList<>();
            room.addresses.getOrDefault(userId, new ArrayList<>()).forEach(a -> l.add(a.deepCopy()));
            return l;
        }
    }

    /** The reviews written (copies). */
    public List<JsonObject> reviews() {
        synchronized (server.state) {
            List<JsonObject> l = new ArrayList<>();
            reviews.forEach(r -> l.add(r.deepCopy()));
            return l;
        }
    }
}
