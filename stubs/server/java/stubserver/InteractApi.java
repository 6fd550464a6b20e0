package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Micro-videos (/microvideo/*): the feed, the caller's collection, collecting / uncollecting one, a play
 * counted, and a video's comments (list, newest first; add one, to the video or in answer to a comment).
 * The videos are kept here (a few, seeded).
 */
public final class InteractApi {
    /** A micro-video; collectors = the users who collected it, comments oldest first. */
    static final class Mini {
        final String id;
        final String title;
        final String detail;
        final String duration;
        int plays;
        final Set<String> collectors = new LinkedHashSet<>();
        /** CommentModel items {id, user_id, user_nickname, user_avatar, content, create_time} plus comment_id. */
        final List<JsonObject> comments = new ArrayList<>();

        Mini(String id, String title, String detail, String duration, int plays) {
            this.id = id;
            this.title = title;
            this.detail = detail;
            this.duration = duration;
            this.plays = plays;
        }
    }

    private static final Map<StubServer, InteractApi> APIS = new java.util.WeakHashMap<>();
    private final State st;
    private final StubServer server;
    /** id -> micro-video, newest first. */
    final Map<String, Mini> minis = new LinkedHashMap<>();
    private long commentSeq;

    private InteractApi(StubServer server) {
        this.server = server;
        this.st = server.state;
        add(new Mini("701", "三分钟学会做蛋糕", "烤箱预热到180度，蛋白打发到硬性发泡", "185", 12345));
        add(new Mini("702", "城市夜景延时摄影", "拍了一整晚的城市灯光", "62", 320));
        add(new Mini("703", "猫咪的一天", "", "45", 88));
        minis.get("701").collectors.add("10001");
        minis.get("701").collectors.add("10002");
        minis.get("701").collectors.add("10003");
        comment(minis.get("701"), st.users.get("10003"), "看起来好好吃", "0");
    }

    private void add(Mini m) {
        minis.put(m.id, m);
    }

    /** The micro-videos of the server (for tests). */
    public static InteractApi of(StubServer s) {
        synchronized (APIS) {
            return APIS.get(s);
        }
    }

    static InteractApi register(StubServer s) {
        InteractApi api = new InteractApi(s);
        synchronized (APIS) {
            APIS.put(s, api);
        }
        // MiniVideoModel.d {items}: every micro-video, with the caller's collect state.
        s.route("/microvideo/video/index", req -> {
            State.User u = req.user();
            return api.page(new ArrayList<>(api.minis.values()), u, req);
        });
        // MiniVideoModel.d {items}: the micro-videos the caller collected.
        s.route("/microvideo/video/myVideo", req -> {
            State.User u = req.user();
            List<Mini> mine = new ArrayList<>();
            for (Mini m : api.minis.values()) {
                if (m.collectors.contains(u.id)) {
                    mine.add(m);
                }
            }
            return api.page(mine, u, req);
        });
        s.route("/microvideo/video/collect", req -> api.collect(req, true));
        s.route("/microvideo/video/cancelCollect", req -> api.collect(req, false));
        s.route("/microvideo/video/addNum", req -> {
            req.user();
            api.mini(req.need("id", "视频ID不能为空")).plays++;
            return null;
        });
        // CommentModel.d {items, total}: the video's comments, newest first.
        s.route("/microvideo/comment/index", req -> {
            req.user();
            Mini m = api.mini(req.need("video_id", "视频ID不能为空"));
            List<JsonObject> list = new ArrayList<>(m.comments);
            java.util.Collections.reverse(list);
            int[] range = range(req, list.size());
            JsonArray items = new JsonArray();
            for (int i = range[0]; i < range[1]; i++) {
                JsonObject c = list.get(i).deepCopy();
                c.remove("comment_id");
                items.add(c);
            }
            JsonObject d = new JsonObject();
            d.add("items", items);
            d.addProperty("total", String.valueOf(list.size()));
            return d;
        });
        // comment_id "0" = on the video, else the comment it answers.
        s.route("/microvideo/comment/addComment", req -> {
            State.User u = req.user();
            Mini m = api.mini(req.need("video_id", "视频ID不能为空"));
            String content = req.need("content", "评论内容不能为空");
            String to = req.get("comment_id").isEmpty() ? "0" : req.get("comment_id");
            if (!"0".equals(to) && m.comments.stream().noneMatch(c -> to.equals(State.str(c, "id")))) {
                throw new Req.Fail(201, "评论不存在");
            }
            api.comment(m, u, content, to);
            req.message = "评论成功";
            return null;
        });
        return api;
    }

    /** The caller collects the video (or no longer); refused when it already is (or is not). */
    private JsonObject collect(Req req, boolean on) {
        State.User u = req.user();
        Set<String> collectors = mini(req.need("id", "视频ID不能为空")).collectors;
        if (on ? !collectors.add(u.id) : !collectors.remove(u.id)) {
            throw new Req.Fail(201, on ? "已经收藏过了" : "还没有收藏");
        }
        req.message = on ? "收藏成功" : "已取消收藏";
        return null;
    }

    /** [from, to) of the request's page (page, pagesize; 10 a page when none is given) in a list of n. */
    private static int[] range(Req req, int n) {
        int p = Math.max(1, AppApi.toInt(req.get("page")));
        int size = AppApi.toInt(req.get("pagesize")) > 0 ? AppApi.toInt(req.get("pagesize")) : 10;
        return new int[]{Math.min(n, (p - 1) * size), Math.min(n, p * size)};
    }

    private JsonObject page(List<Mini> list, State.User caller, Req req) {
        int[] range = range(req, list.size());
        JsonArray items = new JsonArray();
        for (int i = range[0]; i < range[1]; i++) {
            items.add(item(list.get(i), caller));
        }
        JsonObject d = new JsonObject();
        d.add("items", items);
        return d;
    }

    private JsonObject item(Mini m, State.User caller) {
        JsonObject o = new JsonObject();
        o.addProperty("id", m.id);
        o.addProperty("title", m.title);
        o.addProperty("detail", m.detail);
        o.addProperty("cover", "");
        o.addProperty("play_url", server.baseUrl() + "/microvideo/file/" + m.id + ".mp4");
        o.addProperty("share_url", server.baseUrl() + "/microvideo/share/" + m.id);
        o.addProperty("duration", m.duration);
        o.addProperty("play_num", String.valueOf(m.plays));
        o.addProperty("comment_num", String.valueOf(m.comments.size()));
        o.addProperty("is_collect", m.collectors.contains(caller.id) ? "1" : "0");
        return o;
    }

    private void comment(Mini m, State.User u, String content, String commentId) {
        JsonObject c = new JsonObject();
        c.addProperty("id", String.valueOf(++commentSeq));
        c.addProperty("user_id", u.id);
        c.addProperty("user_nickname", u.nickname());
        c.addProperty("user_avatar", u.avatar());
        c.addProperty("content", content);
        c.addProperty("create_time", String.valueOf(System.currentTimeMillis() / 1000));
        c.addProperty("comment_id", commentId);
        m.comments.add(c);
    }

    private Mini mini(String id) {
        Mini m = minis.get(id);
        if (m == null) {
            throw new Req.Fail(201, "视频不存在");
        }
        return m;
    }

    /** The ids of the micro-videos the user collected (for tests). */
    public List<String> collected(String userId) {
        synchronized (st) {
            List<String> out = new ArrayList<>();
            for (Mini m : minis.values()) {
                if (m.collectors.contains(userId)) {
                    out.add(m.id);
                }
            }
            return out;
        }
    }

    /** The play count of the micro-video (for tests). */
    public int plays(String id) {
        synchronized (st) {
            return minis.get(id).plays;
        }
    }

    /** The micro-video's comments, oldest first: {user_id, content, comment_id} (for tests). */
    public List<JsonObject> comments(String id) {
        synchronized (st) {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : minis.get(id).comments) {
                out.add(c.deepCopy());
            }
            return out;
        }
    }
}
