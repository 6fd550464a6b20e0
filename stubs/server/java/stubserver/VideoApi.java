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
 * Short videos: the feed (/video/app/list, all or only the followed users' videos, or one user's), a
 * video's detail (with the caller's like and follow state), liking / unliking a video (the like count
 * of the video changes) and its comments (list, newest first; add one, to the video or in reply to a user);
 * dynamics (posts with text and photos): publishing one, a user's list of them, one's detail (a view counts)
 * and its comments. The videos are kept here (a few, posted by seed users).
 */
public final class VideoApi {
    /** A short video; likes = the users who like it. */
    static final class Video {
        final String id;
        final String userId;
        final String title;
        final String categoryId;
        final long time;
        final Set<String> likes = new LinkedHashSet<>();
        /** Comments, oldest first: HnVideoCommModel items {id, user_id, user_nickname, user_avatar, content, create_time}. */
        final List<JsonObject> replies = new ArrayList<>();
        int shares;
        int watches;

        Video(String id, String userId, String title, String categoryId, long time) {
            this.id = id;
            this.userId = userId;
            this.title = title;
            this.categoryId = categoryId;
            this.time = time;
        }
    }

    private long replySeq;
    private long dynamicSeq = 800;
    /** Dynamics, oldest first: DynamicBean fields plus user_id, images, access_type. */
    final List<JsonObject> dynamics = new ArrayList<>();
    /** video id -> video, newest first. */
    final Map<String, Video> videos = new LinkedHashMap<>();

    private final State st;
    private final StubServer server;

    private VideoApi(StubServer server) {
        this.server = server;
        this.st = server.state;
        long now = System.currentTimeMillis() / 1000;
        add(new Video("501", "10002", "今天的晚霞", "1", now - 600));
        add(new Video("502", "10003", "街头弹唱", "1", now - 1200));
        add(new Video("503", "10001", "我的第一个视频", "1", now - 1800));
        videos.get("501").likes.add("10003");
    }

    private void add(Video v) {
        videos.put(v.id, v);
    }

    static VideoApi register(StubServer s) {
        VideoApi api = new VideoApi(s);
        // HnVideoModel.d {items, pagetotal}: user_id = one user's videos; is_follow 1 = of the users the caller follows.
        s.route("/video/app/list", req -> {
            State.User u = req.user();
            String userId = req.get("user_id");
            boolean followed = "1".equals(req.get("is_follow"));
            Set<String> mine = api.server.homeApi.follows.getOrDefault(u.id, new LinkedHashSet<>());
            List<JsonObject> list = new ArrayList<>();
            for (Video v : api.videos.values()) {
                if (!userId.isEmpty() ? !userId.equals(v.userId) : followed && !mine.contains(v.userId)) {
                    continue;
                }
                list.add(api.item(v, u));
            }
            int page = Math.max(1, AppApi.toInt(req.get("page")));
            int size = AppApi.toInt(req.get("pagesize")) > 0 ? AppApi.toInt(req.get("pagesize")) : 20;
            JsonArray items = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(list.size(), page * size); i++) {
                items.add(list.get(i));
            }
            JsonObject d = new JsonObject();
            d.add("items", items);
            d.addProperty("pagetotal", Math.max(1, (list.size() + size - 1) / size));
            return d;
        });
        // HnVideoDetailModel.d; a view counts as a watch.
        s.route("/video/app/videoDetail", req -> {
            State.User u = req.user();
            Video v = api.video(req.need("id", "视频ID不能为空"));
            v.watches++;
            return api.detail(v, u);
        });
        // Likes the video, or takes the like back when the caller already likes it.
        s.route("/video/app/videoLike", req -> {
            State.User u = req.user();
            Video v = api.video(req.need("video_id", "视频ID不能为空"));
            if (!v.likes.remove(u.id)) {
                v.likes.add(u.id);
                req.message = "点赞成功";
            } else {
                req.message = "取消点赞";
            }
            return null;
        });
        // HnVideoCommModel.d {items, pagetotal}: the video's comments, newest first.
        s.route("/video/app/replyList", req -> {
            req.user();
            Video v = api.video(req.need("video_id", "视频ID不能为空"));
            return api.replies(v, req.get("page"), req.get("pagesize"));
        });
        // Adds a comment (f_user_id = the user it answers); answers the first page of comments.
        s.route("/video/app/addReply", req -> {
            State.User u = req.user();
            Video v = api.video(req.need("video_id", "视频ID不能为空"));
            String content = req.need("content", "评论内容不能为空");
            String to = req.get("f_user_id");
            State.User target = to.isEmpty() ? null : api.st.users.get(to);
            if (!to.isEmpty() && target == null) {
                throw new Req.Fail(201, "回复的用户不存在");
            }
            JsonObject o = new JsonObject();
            o.addProperty("id", String.valueOf(++api.replySeq));
            o.addProperty("user_id", u.id);
            o.addProperty("user_nickname", u.nickname());
            o.addProperty("user_avatar", u.avatar());
            o.addProperty("content", content);
            o.addProperty("f_user_id", to);
            o.addProperty("f_user_nickname", target == null ? "" : target.nickname());
            o.addProperty("create_time", String.valueOf(System.currentTimeMillis() / 1000));
            v.replies.add(o);
            req.message = "评论成功";
            return api.replies(v, "1", "");
        });
        // Publishes a dynamic: text (content) and/or uploaded photos (images, comma separated), access_type = who may see it.
        s.route("/video/dynamic/publish", req -> {
            State.User u = req.user();
            String content = req.get("content");
            String images = req.get("images");
            if (content.isEmpty() && images.isEmpty()) {
                throw new Req.Fail(201, "您还未设置任何发布内容！");
            }
            JsonObject o = new JsonObject();
            o.addProperty("id", String.valueOf(++api.dynamicSeq));
            o.addProperty("user_id", u.id);
            o.addProperty("title", content);
            o.addProperty("images", images);
            o.addProperty("access_type", req.get("access_type").isEmpty() ? "1" : req.get("access_type"));
            o.addProperty("cover", images.isEmpty() ? "" : images.split(",")[0]);
            o.addProperty("play_url", "");
            o.addProperty("create_time", String.valueOf(System.currentTimeMillis() / 1000));
            o.addProperty("share_url", "");
            o.addProperty("user_avatar", u.avatar());
            o.addProperty("user_nickname", u.nickname());
            o.addProperty("watch_num", "0");
            o.addProperty("like_num", "0");
            o.addProperty("reply_num", "0");
            o.add("replies", new JsonArray());
            api.dynamics.add(o);
            req.message = "发布成功";
            return null;
        });
        // PublishListModel.d {items, total}: type 1 = the caller's own dynamics, else user_id's (only those all may see),
        // newest first.
        s.route("/video/dynamic/list", req -> {
            State.User u = req.user();
            boolean own = "1".equals(req.get("type"));
            String userId = own ? u.id : req.get("user_id");
            List<JsonObject> list = new ArrayList<>();
            for (int i = api.dynamics.size() - 1; i >= 0; i--) {
                JsonObject o = api.dynamics.get(i);
                if (userId.equals(State.str(o, "user_id")) && (own || "1".equals(State.str(o, "access_type")))) {
                    JsonObject item = o.deepCopy();
                    item.remove("replies");
                    item.addProperty("is_liked", 0);
                    item.addProperty("is_like", false);
                    list.add(item);
                }
            }
            int p = Math.max(1, AppApi.toInt(req.get("page")));
            int size = AppApi.toInt(req.get("pagesize")) > 0 ? AppApi.toInt(req.get("pagesize")) : 20;
            JsonArray items = new JsonArray();
            for (int i = (p - 1) * size; i < Math.min(list.size(), p * size); i++) {
                items.add(list.get(i));
            }
            JsonObject d = new JsonObject();
            d.add("items", items);
            d.addProperty("total", list.size());
            return d;
        });
        // DynamicDetailModel.d: the dynamic (DynamicBean) with the caller's like state.
        s.route("/video/dynamic/detail", req -> {
            State.User u = req.user();
            JsonObject item = api.dynamic(req.need("dynamic_id", "动态ID不能为空")).deepCopy();
            item.remove("replies");
            item.addProperty("is_liked", 0);
            item.addProperty("is_like", false);
            return item;
        });
        // One more view of the dynamic.
        s.route("/video/dynamic/addWatch", req -> {
            req.user();
            JsonObject o = api.dynamic(req.need("dynamic_id", "动态ID不能为空"));
            o.addProperty("watch_num", String.valueOf(AppApi.toInt(State.str(o, "watch_num")) + 1));
            return null;
        });
        // ReplyListModel.d {items, total, pagetotal}: the dynamic's comments, newest first.
        s.route("/video/dynamic/replyList", req -> {
            req.user();
            JsonObject o = api.dynamic(req.need("dynamic_id", "动态ID不能为空"));
            List<JsonObject> list = new ArrayList<>();
            for (com.google.gson.JsonElement e : o.getAsJsonArray("replies")) {
                list.add(0, e.getAsJsonObject());
            }
            int p = Math.max(1, AppApi.toInt(req.get("page")));
            int size = AppApi.toInt(req.get("pagesize")) > 0 ? AppApi.toInt(req.get("pagesize")) : 20;
            JsonArray items = new JsonArray();
            for (int i = (p - 1) * size; i < Math.min(list.size(), p * size); i++) {
                items.add(list.get(i).deepCopy());
            }
            JsonObject d = new JsonObject();
            d.add("items", items);
            d.addProperty("total", list.size());
            d.addProperty("pagetotal", Math.max(1, (list.size() + size - 1) / size));
            return d;
        });
        // Comments on a dynamic (f_user_id = the user it answers).
        s.route("/video/dynamic/addReply", req -> {
            State.User u = req.user();
            JsonObject o = api.dynamic(req.need("dynamic_id", "动态ID不能为空"));
            String content = req.need("content", "评论内容不能为空");
            String to = req.get("f_user_id");
            State.User target = to.isEmpty() ? null : api.st.users.get(to);
            JsonObject r = new JsonObject();
            r.addProperty("id", String.valueOf(++api.replySeq));
            r.addProperty("user_id", u.id);
            r.addProperty("user_nickname", u.nickname());
            r.addProperty("user_avatar", u.avatar());
            r.addProperty("content", content);
            r.addProperty("create_time", String.valueOf(System.currentTimeMillis() / 1000));
            r.addProperty("f_user_nickname", target == null ? "" : target.nickname());
            r.addProperty("follow_content", "");
            r.addProperty("is_liked", "0");
            r.addProperty("like_num", "0");
            o.getAsJsonArray("replies").add(r);
            o.addProperty("reply_num", String.valueOf(o.getAsJsonArray("replies").size()));
            req.message = "评论成功";
            return null;
        });
        return api;
    }

    private JsonObject dynamic(String id) {
        for (JsonObject o : dynamics) {
            if (id.equals(State.str(o, "id"))) {
                return o;
            }
        }
        throw new Req.Fail(201, "动态不存在");
    }

    /** The id of the user's newest dynamic, or null (for tests). */
    public String lastDynamicId(String userId) {
        synchronized (st) {
            String id = null;
            for (JsonObject o : dynamics) {
                if (userId.equals(State.str(o, "user_id"))) {
                    id = State.str(o, "id");
                }
            }
            return id;
        }
    }

    /** The contents of the dynamic's comments, oldest first (for tests). */
    public List<String> dynamicComments(String dynamicId) {
        synchronized (st) {
            List<String> out = new ArrayList<>();
            for (com.google.gson.JsonElement e : dynamic(dynamicId).getAsJsonArray("replies")) {
                out.add(State.str(e.getAsJsonObject(), "content"));
            }
            return out;
        }
    }

    /** The texts of the user's dynamics, oldest first (for tests). */
    public List<String> dynamicTexts(String userId) {
        synchronized (st) {
            List<String> out = new ArrayList<>();
            for (JsonObject o : dynamics) {
                if (userId.equals(State.str(o, "user_id"))) {
                    out.add(State.str(o, "title"));
                }
            }
            return out;
        }
    }

    private JsonObject replies(Video v, String page, String pagesize) {
        List<JsonObject> list = new ArrayList<>(v.replies);
        java.util.Collections.reverse(list);
        int p = Math.max(1, AppApi.toInt(page));
        int size = AppApi.toInt(pagesize) > 0 ? AppApi.toInt(pagesize) : 20;
        JsonArray items = new JsonArray();
        for (int i = (p - 1) * size; i < Math.min(list.size(), p * size); i++) {
            items.add(list.get(i).deepCopy());
        }
        JsonObject d = new JsonObject();
        d.add("items", items);
        d.addProperty("pagetotal", Math.max(1, (list.size() + size - 1) / size));
        return d;
    }

    /** The contents of the video's comments, oldest first (for tests). */
    public List<String> comments(String videoId) {
        synchronized (st) {
            List<String> out = new ArrayList<>();
            for (JsonObject o : videos.get(videoId).replies) {
                out.add(State.str(o, "content"));
            }
            return out;
        }
    }

    private Video video(String id) {
        Video v = videos.get(id);
        if (v == null) {
            throw new Req.Fail(201, "视频不存在");
        }
        return v;
    }

    private String playUrl(Video v) {
        return server.baseUrl() + "/video/file/" + v.id + ".mp4";
    }

    private JsonObject item(Video v, State.User caller) {
        State.User owner = st.users.get(v.userId);
        JsonObject o = new JsonObject();
        o.addProperty("id", v.id);
        o.addProperty("user_id", v.userId);
        o.addProperty("category_id", v.categoryId);
        o.addProperty("cover", "");
        o.addProperty("play_url", playUrl(v));
        o.addProperty("title", v.title);
        o.addProperty("topic", "");
        o.addProperty("user_avatar", owner == null ? "" : owner.avatar());
        o.addProperty("user_nickname", owner == null ? "" : owner.nickname());
        o.addProperty("create_time", String.valueOf(v.time));
        o.addProperty("status", "1");
        o.addProperty("watch_num", String.valueOf(v.watches));
        o.addProperty("like_num", String.valueOf(v.likes.size()));
        o.addProperty("reply_num", String.valueOf(v.replies.size()));
        o.addProperty("share_num", String.valueOf(v.shares));
        o.addProperty("is_follow", String.valueOf(follows(caller, v)));
        o.addProperty("is_like", String.valueOf(v.likes.contains(caller.id)));
        o.addProperty("is_join_vote", "false");
        o.addProperty("vote_num", 0);
        return o;
    }

    private JsonObject detail(Video v, State.User caller) {
        State.User owner = st.users.get(v.userId);
        JsonObject o = new JsonObject();
        o.addProperty("video_id", v.id);
        o.addProperty("user_id", v.userId);
        o.addProperty("user_nickname", owner == null ? "" : owner.nickname());
        o.addProperty("user_avatar", owner == null ? "" : owner.avatar());
        o.addProperty("title", v.title);
        o.addProperty("price", "0");
        o.addProperty("like_num", String.valueOf(v.likes.size()));
        o.addProperty("reply_num", String.valueOf(v.replies.size()));
        o.addProperty("share_num", String.valueOf(v.shares));
        o.addProperty("share_url", server.baseUrl() + "/video/share/" + v.id);
        o.addProperty("anchor_is_live", "N");
        o.addProperty("anchor_live_pay", "0");
        o.addProperty("is_follow", follows(caller, v));
        o.addProperty("is_like", v.likes.contains(caller.id));
        return o;
    }

    private boolean follows(State.User caller, Video v) {
        return server.homeApi.follows.getOrDefault(caller.id, new LinkedHashSet<>()).contains(v.userId);
    }

    /** The like count of the video (for tests). */
    public int likes(String videoId) {
        synchronized (st) {
            return videos.get(videoId).likes.size();
        }
    }

    /** Whether the user likes the video (for tests). */
    public boolean likes(String videoId, String userId) {
        synchronized (st) {
            return videos.get(videoId).likes.contains(userId);
        }
    }
}
