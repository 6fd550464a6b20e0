package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Local stores ("探店", /shop/index/*): a store belongs to the user who published it. /shop/index/getCategory
 * lists the store categories (type 2, the all-stores pager, puts "全部" of empty id first, so the home grid's
 * position + 1 is the same category there); /shop/index/getList pages the stores (category_id, user_id and kw
 * narrow them); getDetail / getMyShop show one; createShop, editShop and deleteShop change the user's own;
 * /shop/goods/getMyShopList lists a store's goods.
 */
public final class StoreApi {
    /** One store; times is the opening hours as the app sends them (StoreBTime objects). */
    public static final class Store {
        public final String id;
        public final String owner;
        public String categoryId;
        public String name;
        public String cost;
        public String score = "";
        public String distance;
        public String homeTown;
        public String address;
        public String detailAddress;
        public String phone;
        public String phone2 = "";
        public String img;
        public String video = "";
        public String videoImg = "";
        public JsonArray times = new JsonArray();
        final List<String[]> goods = new ArrayList<>();

        Store(String id, String owner) {
            this.id = id;
            this.owner = owner;
        }
    }

    /** Categories: {id, name, title, explain}. */
    private static final String[][] CATEGORIES = {
            {"1", "美食", "吃货必去", "本地人气美食"},
            {"2", "休闲娱乐", "放松一下", "KTV、桌游、影院"},
            {"3", "丽人", "变美好去处", "美发、美甲、美容"},
            {"4", "酒店", "安心住", "精选酒店民宿"},
    };

    private static final Map<StubServer, StoreApi> APIS = Collections.synchronizedMap(new WeakHashMap<>());

    final List<Store> stores = new ArrayList<>();
    private long nextId = 1;

    private StoreApi() {
        Store a = store("10004", "1", "小美私房菜", "68", "4.7", "1.2", "杭州", "西湖区文三路100号", "2楼",
                "13800000004", "057188886666");
        a.times.add(time("周一,周二,周三,周四,周五", "10:00", "14:00", "17:00", "21:30"));
        a.goods.add(new String[]{"1", "招牌红烧肉", "48"});
        Store b = store("10004", "2", "星光KTV", "120", "4.2", "2.5", "杭州", "拱墅区湖墅南路8号", "",
                "13800000014", "");
        b.times.add(time("周一,周二,周三,周四,周五,周六,周日", "12:00", "23:30", "", ""));
        Store c = store("10005", "1", "大壮烧烤", "55", "", "3.8", "北京", "朝阳区工体北路3号", "",
                "", "");
        c.times.add(time("周六,周日", "17:00", "23:30", "", ""));
    }

    static StoreApi register(StubServer s) {
        StoreApi api = new StoreApi();
        api.routes(s);
        APIS.put(s, api);
        return api;
    }

    /** The store stand-in of the server (for tests). */
    public static StoreApi of(StubServer s) {
        return APIS.get(s);
    }

    /** The store of the id, or null (for tests; read under synchronized (server.state)). */
    public Store store(String id) {
        for (Store st : stores) {
            if (st.id.equals(id)) {
                return st;
            }
        }
        return null;
    }

    /** The stores the user published, oldest first (for tests; read under synchronized (server.state)). */
    public List<Store> storesOf(String userId) {
        List<Store> mine = new ArrayList<>();
        for (Store st : stores) {
            if (st.owner.equals(userId)) {
                mine.add(st);
            }
        }
        return mine;
    }

    /** Takes the store away, as when its owner deletes it elsewhere (for tests; under synchronized (server.state)). */
    public void remove(String id) {
        stores.remove(store(id));
    }

    private Store store(String owner, String category, String name, String cost, String score, String distance,
                        String town, String address, String detail, String phone, String phone2) {
        Store st = new Store(String.valueOf(nextId++), owner);
        st.categoryId = category;
        st.name = name;
        st.cost = cost;
        st.score = score;
        st.distance = distance;
        st.homeTown = town;
        st.address = address;
        st.detailAddress = detail;
        st.phone = phone;
        st.phone2 = phone2;
        st.img = "http://127.0.0.1/img/store" + st.id + "a.png,http://127.0.0.1/img/store" + st.id + "b.png";
        stores.add(st);
        return st;
    }

    private static JsonObject time(String weeks, String amStart, String amEnd, String pmStart, String pmEnd) {
        JsonObject t = new JsonObject();
        t.addProperty("weeks", weeks);
        t.addProperty("am_start_time", amStart);
        t.addProperty("am_end_time", amEnd);
        t.addProperty("pm_start_time", pmStart);
        t.addProperty("pm_end_time", pmEnd);
        return t;
    }

    private static String[] category(String id) {
        for (String[] c : CATEGORIES) {
            if (c[0].equals(id)) {
                return c;
            }
        }
        return null;
    }

    private static JsonObject categoryJson(String id, String name, String title, String explain) {
        JsonObject c = new JsonObject();
        c.addProperty("id", id);
        c.addProperty("name", name);
        c.addProperty("title", title);
        c.addProperty("explain", explain);
        c.addProperty("logo", "");
        c.addProperty("img", "");
        return c;
    }

    private static JsonObject json(Store st) {
        JsonObject o = new JsonObject();
        String[] c = category(st.categoryId);
        o.addProperty("id", st.id);
        o.addProperty("user_id", st.owner);
        o.addProperty("name", st.name);
        o.addProperty("category_id", st.categoryId);
        o.addProperty("category_name", c == null ? "" : c[1]);
        o.addProperty("category_logo2", "");
        o.addProperty("cost", st.cost);
        o.addProperty("score", st.score);
        o.addProperty("distance", st.distance);
        o.addProperty("home_town", st.homeTown);
        o.addProperty("address", st.address);
        o.addProperty("detail_address", st.detailAddress);
        o.addProperty("phone", st.phone);
        o.addProperty("phone2", st.phone2);
        o.addProperty("img", st.img);
        o.addProperty("video", st.video);
        o.addProperty("video_img", st.videoImg);
        o.add("times", st.times.deepCopy());
        return o;
    }

    /** The store of the request's id: 201 when there is none. */
    private Store byId(Req req) {
        Store st = store(req.need("id", "店铺不存在"));
        if (st == null) {
            throw new Req.Fail(201, "店铺不存在");
        }
        return st;
    }

    /** The user's own store of the request's id: 201 when it is someone else's. */
    private Store own(Req req) {
        State.User u = req.user();
        Store st = byId(req);
        if (!st.owner.equals(u.id)) {
            throw new Req.Fail(201, "不是你的店铺");
        }
        return st;
    }

    /** Takes the form's fields (create and edit send the same ones) into the store. */
    private static void fill(Store st, Req req) {
        String category = req.need("category_id", "请设置店铺分类");
        if (category(category) == null) {
            throw new Req.Fail(201, "店铺分类不存在");
        }
        String name = req.need("name", "请输入店名");
        String cost = req.need("cost", "请输入价格");
        try {
            if (Double.parseDouble(cost) < 0) {
                throw new Req.Fail(201, "价格不正确");
            }
        } catch (NumberFormatException e) {
            throw new Req.Fail(201, "价格不正确");
        }
        JsonElement times;
        try {
            times = JsonParser.parseString(req.need("times", "请设置营业时间"));
        } catch (RuntimeException e) {
            throw new Req.Fail(201, "营业时间不正确");
        }
        if (!times.isJsonArray() || times.getAsJsonArray().size() == 0) {
            throw new Req.Fail(201, "请设置营业时间");
        }
        String town = req.need("home_town", "请设置城市");
        String address = req.need("address", "请输入地址");
        String phone = req.need("phone", "请输入电话");
        String img = req.need("img", "请上传店铺展示图片");
        st.categoryId = category;
        st.name = name;
        st.cost = cost;
        st.times = times.getAsJsonArray();
        st.homeTown = town;
        st.address = address;
        st.detailAddress = req.get("detail_address");
        st.phone = phone;
        st.phone2 = req.get("phone2");
        st.img = img;
        st.video = req.get("video");
        st.videoImg = req.get("video_img");
    }

    private void routes(StubServer s) {
        // AllCategoryModel.d: every store category; type 2 puts "全部" (empty id, every store) first.
        s.route("/shop/index/getCategory", req -> {
            JsonArray d = new JsonArray();
            if ("2".equals(req.get("type"))) {
                d.add(categoryJson("", "全部", "全部", "全部店铺"));
            }
            for (String[] c : CATEGORIES) {
                d.add(categoryJson(c[0], c[1], c[2], c[3]));
            }
            return d;
        });

        // StoreListModel.d {items, pagetotal}: newest first; category_id, user_id and kw (name, address or
        // category) narrow the list.
        s.route("/shop/index/getList", req -> {
            req.user();
            String category = req.get("category_id");
            String owner = req.get("user_id");
            String kw = req.get("kw");
            List<Store> found = new ArrayList<>();
            for (int i = stores.size() - 1; i >= 0; i--) {
                Store st = stores.get(i);
                String[] c = category(st.categoryId);
                boolean match = kw.isEmpty() || st.name.contains(kw) || st.address.contains(kw)
                        || c != null && c[1].contains(kw);
                if ((category.isEmpty() || category.equals(st.categoryId)) && (owner.isEmpty() || owner.equals(st.owner))
                        && match) {
                    found.add(st);
                }
            }
            int page = Math.max(1, parse(req.get("page"), 1));
            int size = Math.max(1, parse(req.get("pagesize"), 20));
            JsonArray items = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) {
                items.add(json(found.get(i)));
            }
            JsonObject d = new JsonObject();
            d.add("items", items);
            d.addProperty("pagetotal", (found.size() + size - 1) / size);
            return d;
        });

        // StoreDetailModel.d: one store.
        s.route("/shop/index/getDetail", req -> {
            req.user();
            return json(byId(req));
        });

        // StoreDetailModel.d: the user's first store; 201 when the user has none.
        s.route("/shop/index/getMyShop", req -> {
            List<Store> mine = storesOf(req.user().id);
            if (mine.isEmpty()) {
                throw new Req.Fail(201, "你还没有店铺");
            }
            return json(mine.get(0));
        });

        s.route("/shop/index/createShop", req -> {
            State.User u = req.user();
            Store st = new Store(String.valueOf(nextId), u.id);
            fill(st, req);
            nextId++;
            st.distance = "0";
            stores.add(st);
            req.message = "发布成功";
            JsonObject d = new JsonObject();
            d.addProperty("id", st.id);
            return d;
        });

        s.route("/shop/index/editShop", req -> {
            Store st = own(req);
            fill(st, req);
            req.message = "修改成功";
            return null;
        });

        s.route("/shop/index/deleteShop", req -> {
            stores.remove(own(req));
            req.message = "删除成功";
            return null;
        });

        // StoreGoodModel.d: the store's goods {items: [{id, name, price}]}.
        s.route("/shop/goods/getMyShopList", req -> {
            req.user();
            Store st = store(req.need("shop_id", "店铺不存在"));
            if (st == null) {
                throw new Req.Fail(201, "店铺不存在");
            }
            JsonArray items = new JsonArray();
            for (String[] g : st.goods) {
                JsonObject o = new JsonObject();
                o.addProperty("id", g[0]);
                o.addProperty("name", g[1]);
                o.addProperty("price", g[2]);
                items.add(o);
            }
            JsonObject d = new JsonObject();
            d.add("items", items);
            return d;
        });
    }

    private static int parse(String v, int fallback) {
        try {
            return Integer.parseInt(v);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
