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
 * Short videos: the feed (/video/app/list, all, the followed users', one user's or the liked ones), a video's
 * detail (with the caller's like and follow state), liking, voting (videos taking part in the vote, one vote per
 * user), sharing counts, comments (list, newest first; add one, to the video or in reply to a user), publishing an
 * uploaded video (its file in the cloud storage stand-in of MineApi) and deleting one's own; dynamics (posts with
 * text and photos): publishing, a user's list or the liked ones, detail (a view counts), likes, deleting one's
 * own, comments with replies and their likes; the interaction messages those likes, comments, replies and the gifts
 * sent on a video (rewards, type 4, video_type 1) leave (/video/msg/index, read with /video/msg/clear). A few videos
 * and dynamics of seed users are kept here.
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
        /** Whether the video takes part in the vote, and who voted for it. */
        boolean inVote;
        final Set<String> voters = new LinkedHashSet<>();
        /** Comments, oldest first: HnVideoCommModel items {id, user_id, user_nickname, user_avatar, content, create_time}. */
        final List<JsonObject> replies = new ArrayList<>();
        int shares;
        int watches;
        /** Of a published video: its uploaded file, cover and topic. */
        String playUrl = "";
        String cover = "";
        String topic = "";

        Video(String id, String userId, String title, String categoryId, long time) {
            this.id = id;
            this.userId = userId;
            this.title = title;
            this.categoryId = categoryId;
            this.time = time;
        }
    }

    private long replySeq;
    private long videoSeq = 600;
    private long msgSeq;
    /** Interaction messages, oldest first: InterativeMsg fields plus to_user_id and type (1 like, 2 comment, 3 reply to me, 4 reward). */
    final List<JsonObject> msgs = new ArrayList<>();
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
        videos.get("501").inVote = true;
        videos.get("501").voters.add("10003");
        JsonObject walk = addDynamic(st.users.get("10002"), "海边散步，风很舒服", "", "1");
        like(walk, st.users.get("10003"));
        JsonObject comment = reply(walk, st.users.get("10003"), "好美的海", null, null);
        reply(walk, st.users.get("10004"), "我也想去", st.users.get("10003"), comment);
        addDynamic(st.users.get("10006"), "新的一周开始了", "", "1");
        reward("501", st.users.get("10004"), "玫瑰", 3);
    }

    private void add(Video v) {
        videos.put(v.id, v);
    }

    static VideoApi register(StubServer s) {
        VideoApi api = new VideoApi(s);
        // HnVideoModel.d {items, pagetotal}: user_id = one user's videos; is_follow 1 = of the users the caller follows;
        // is_like 1 = the videos the caller likes.
        s.route("/video/app/list", req -> {
            State.User u = req.user();
            String userId = req.get("user_id");
            boolean followed = "1".equals(req.get("is_follow"));
            boolean liked = "1".equals(req.get("is_like"));
            Set<String> mine = api.server.homeApi.follows.getOrDefault(u.id, new LinkedHashSet<>());
            List<JsonObject> list = new ArrayList<>();
            for (Video v : api.videos.values()) {
                if (!userId.isEmpty() ? !userId.equals(v.userId) : followed && !mine.contains(v.userId)
                        || liked && !v.likes.contains(u.id)) {
                    continue;
                }
                list.add(api.item(v, u));
            }
            return page(list, req, o -> o);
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
        // A vote for a video that takes part in the vote, one per user.
        s.route("/video/app/vote", req -> {
            State.User u = req.user();
            Video v = api.video(req.need("video_id", "视频ID不能为空"));
            if (!v.inVote) {
                throw new Req.Fail(201, "该视频未参加投票");
            }
            if (!v.voters.add(u.id)) {
                throw new Req.Fail(201, "您已经投过票了");
            }
            req.message = "投票成功";
            return null;
        });
        // Deletes one of the caller's own videos.
        s.route("/video/app/deleteVideo", req -> {
            State.User u = req.user();
            Video v = api.video(req.need("video_id", "视频ID不能为空"));
            if (!u.id.equals(v.userId)) {
                throw new Req.Fail(201, "只能删除自己的视频");
            }
            api.videos.remove(v.id);
            req.message = "删除成功";
            return null;
        });
        // A share made: the video's share count goes up.
        s.route("/video/app/shareVideoSuccess", req -> {
            req.user();
            api.video(req.need("video_id", "视频ID不能为空")).shares++;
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
        // Publishes a video uploaded to the cloud storage stand-in (MineApi.FileStore) (video_url, cover) with its title, category and topic; it is
        // the newest of the feed and of the user's videos (no review here).
        s.route("/video/app/addVideo", req -> {
            State.User u = req.user();
            String url = req.need("video_url", "视频地址不能为空");
            if (api.server.mineApi.file(url) == null) {
                throw new Req.Fail(201, "视频文件未上传");
            }
            Video v = new Video(String.valueOf(++api.videoSeq), u.id, req.get("title"), req.get("category_id"),
                    System.currentTimeMillis() / 1000);
            v.playUrl = url;
            v.cover = req.get("cover");
            v.topic = req.get("topic");
            Map<String, Video> all = new LinkedHashMap<>();
            all.put(v.id, v);
            all.putAll(api.videos);
            api.videos.clear();
            api.videos.putAll(all);
            req.message = "发布成功";
            return null;
        });
        // Publishes a dynamic: text (content) and/or uploaded photos (images, comma separated) or an uploaded video
        // (video_url, kept as play_url), access_type = who may see it.
        s.route("/video/dynamic/publish", req -> {
            State.User u = req.user();
            String content = req.get("content");
            String images = req.get("images");
            String videoUrl = req.get("video_url");
            if (content.isEmpty() && images.isEmpty() && videoUrl.isEmpty()) {
                throw new Req.Fail(201, "您还未设置任何发布内容！");
            }
            api.addDynamic(u, content, images, req.get("access_type").isEmpty() ? "1" : req.get("access_type"))
                    .addProperty("play_url", videoUrl);
            req.message = "发布成功";
            return null;
        });
        // PublishListModel.d {items, total}: type 1 = the caller's own dynamics, else user_id's (only those all may see);
        // is_like 1 = the dynamics the caller likes; newest first.
        s.route("/video/dynamic/list", req -> {
            State.User u = req.user();
            boolean own = "1".equals(req.get("type"));
            String userId = own ? u.id : req.get("user_id");
            boolean liked = "1".equals(req.get("is_like"));
            List<JsonObject> list = new ArrayList<>();
            for (int i = api.dynamics.size() - 1; i >= 0; i--) {
                JsonObject o = api.dynamics.get(i);
                boolean mine = u.id.equals(State.str(o, "user_id"));
                boolean seen = mine || "1".equals(State.str(o, "access_type"));
                if (liked ? seen && o.getAsJsonArray("likers").contains(new com.google.gson.JsonPrimitive(u.id))
                        : userId.equals(State.str(o, "user_id")) && (own || seen)) {
                    list.add(shown(o, u));
                }
            }
            return page(list, req, o -> o);
        });
        // DynamicDetailModel.d: the dynamic (DynamicBean) with the caller's like state.
        s.route("/video/dynamic/detail", req -> {
            State.User u = req.user();
            JsonObject o = api.dynamic(req.need("dynamic_id", "动态ID不能为空"));
            // opened from an interaction message: that message is read
            for (JsonObject m : api.msgs) {
                if (State.str(m, "id").equals(req.get("msg_id")) && u.id.equals(State.str(m, "to_user_id"))) {
                    m.addProperty("is_read", "1");
                }
            }
            return shown(o, u);
        });
        // Likes the dynamic, or takes the like back when the caller already likes it.
        s.route("/video/dynamic/like", req -> {
            State.User u = req.user();
            JsonObject o = api.dynamic(req.need("dynamic_id", "动态ID不能为空"));
            if (o.getAsJsonArray("likers").remove(new com.google.gson.JsonPrimitive(u.id))) {
                req.message = "取消点赞";
            } else {
                api.like(o, u);
                req.message = "点赞成功";
            }
            return null;
        });
        // Deletes one of the caller's own dynamics.
        s.route("/video/dynamic/delete", req -> {
            State.User u = req.user();
            JsonObject o = api.dynamic(req.need("dynamic_id", "动态ID不能为空"));
            if (!u.id.equals(State.str(o, "user_id"))) {
                throw new Req.Fail(201, "只能删除自己的动态");
            }
            api.dynamics.remove(o);
            req.message = "删除成功";
            return null;
        });
        // One more view of the dynamic.
        s.route("/video/dynamic/addWatch", req -> {
            req.user();
            JsonObject o = api.dynamic(req.need("dynamic_id", "动态ID不能为空"));
            o.addProperty("watch_num", String.valueOf(AppApi.toInt(State.str(o, "watch_num")) + 1));
            return null;
        });
        // ReplyListModel.d {items, total, pagetotal}: the dynamic's comments, newest first, with their like counts and
        // the caller's likes.
        s.route("/video/dynamic/replyList", req -> {
            State.User u = req.user();
            JsonObject o = api.dynamic(req.need("dynamic_id", "动态ID不能为空"));
            List<JsonObject> list = new ArrayList<>();
            for (com.google.gson.JsonElement e : o.getAsJsonArray("replies")) {
                list.add(0, e.getAsJsonObject());
            }
            return page(list, req, reply -> {
                JsonObject r = reply.deepCopy();
                JsonArray likers = (JsonArray) r.remove("likers");
                r.addProperty("like_num", String.valueOf(likers.size()));
                r.addProperty("is_liked", likers.contains(new com.google.gson.JsonPrimitive(u.id)) ? "1" : "0");
                return r;
            });
        });
        // Likes a comment of a dynamic, or takes the like back.
        s.route("/video/dynamic/likeReply", req -> {
            State.User u = req.user();
            String id = req.need("reply_id", "评论ID不能为空");
            for (JsonObject o : api.dynamics) {
                for (com.google.gson.JsonElement e : o.getAsJsonArray("replies")) {
                    if (id.equals(State.str(e.getAsJsonObject(), "id"))) {
                        JsonArray likers = e.getAsJsonObject().getAsJsonArray("likers");
                        if (!likers.remove(new com.google.gson.JsonPrimitive(u.id))) {
                            likers.add(u.id);
                        }
                        return null;
                    }
                }
            }
            throw new Req.Fail(201, "评论不存在");
        });
        // InteractiveMsgModel.d {items, pagetotal, unread_num}: the caller's interaction messages of one type, newest first.
        s.route("/video/msg/index", req -> {
            State.User u = req.user();
            List<JsonObject> list = api.msgsOf(u, req.need("type", "消息类型不能为空"));
            list.removeIf(m -> !req.get("video_type").isEmpty() && !req.get("video_type").equals(State.str(m, "video_type")));
            int unread = 0;
            for (JsonObject m : list) {
                unread += "0".equals(State.str(m, "is_read")) ? 1 : 0;
            }
            JsonObject d = page(list, req, msg -> {
                JsonObject m = msg.deepCopy();
                if (m.has("video_type") && api.videos.containsKey(State.str(m, "video_id"))) {
                    m.addProperty("play_url", api.playUrl(api.videos.get(State.str(m, "video_id"))));
                }
                m.remove("to_user_id");
                m.remove("type");
                return m;
            });
            d.addProperty("unread_num", unread);
            return d;
        });
        // Marks the caller's interaction messages of the type read.
        s.route("/video/msg/clear", req -> {
            State.User u = req.user();
            for (JsonObject m : api.msgsOf(u, req.need("type", "消息类型不能为空"))) {
                m.addProperty("is_read", "1");
            }
            return null;
        });
        // Comments on a dynamic (f_user_id = the user it answers, reply_id = the comment).
        s.route("/video/dynamic/addReply", req -> {
            State.User u = req.user();
            JsonObject o = api.dynamic(req.need("dynamic_id", "动态ID不能为空"));
            String content = req.need("content", "评论内容不能为空");
            String to = req.get("f_user_id");
            State.User target = to.isEmpty() ? null : api.st.users.get(to);
            if (!to.isEmpty() && target == null) {
                throw new Req.Fail(201, "回复的用户不存在");
            }
            JsonObject replied = null;
            for (com.google.gson.JsonElement e : o.getAsJsonArray("replies")) {
                if (State.str(e.getAsJsonObject(), "id").equals(req.get("reply_id"))) {
                    replied = e.getAsJsonObject();
                }
            }
            api.reply(o, u, content, target, replied);
            req.message = "评论成功";
            return null;
        });
        return api;
    }

    /** The user likes the dynamic; its author hears of it. */
    private void like(JsonObject dynamic, State.User u) {
        dynamic.getAsJsonArray("likers").add(u.id);
        notice(State.str(dynamic, "user_id"), 1, u, dynamic, "", "");
    }

    /**
     * A comment of the user on the dynamic, to target (the author of the replied comment) or to no one;
     * the dynamic's author hears of the comment, the target of the reply.
     */
    private JsonObject reply(JsonObject dynamic, State.User u, String content, State.User target, JsonObject replied) {
        JsonObject r = new JsonObject();
        r.addProperty("id", String.valueOf(++replySeq));
        r.addProperty("user_id", u.id);
        r.addProperty("user_nickname", u.nickname());
        r.addProperty("user_avatar", u.avatar());
        r.addProperty("content", content);
        r.addProperty("create_time", String.valueOf(System.currentTimeMillis() / 1000));
        r.addProperty("f_user_nickname", target == null ? "" : target.nickname());
        r.addProperty("follow_content", replied == null ? "" : State.str(replied, "content"));
        r.add("likers", new JsonArray());
        dynamic.getAsJsonArray("replies").add(r);
        dynamic.addProperty("reply_num", String.valueOf(dynamic.getAsJsonArray("replies").size()));
        notice(State.str(dynamic, "user_id"), 2, u, dynamic, content, "");
        if (target != null) {
            notice(target.id, 3, u, dynamic, content, State.str(r, "follow_content"));
        }
        return r;
    }

    /** Num gifts of the user sent on the video (never the author's own, as gifts to oneself are refused): its author hears of it. */
    void reward(String videoId, State.User from, String gift, long num) {
        Video v = video(videoId);
        JsonObject o = new JsonObject();
        o.addProperty("id", v.id);
        o.addProperty("cover", v.cover);
        o.addProperty("title", v.title);
        notice(v.userId, 4, from, o, "送出了" + gift + "x" + num, "");
        msgs.get(msgs.size() - 1).addProperty("video_type", "1");
    }

    /** An unread interaction message to the user about the dynamic (none about one's own doings). */
    private void notice(String to, int type, State.User from, JsonObject dynamic, String content, String followContent) {
        if (to.equals(from.id)) {
            return;
        }
        JsonObject m = new JsonObject();
        m.addProperty("id", String.valueOf(++msgSeq));
        m.addProperty("to_user_id", to);
        m.addProperty("type", String.valueOf(type));
        m.addProperty("video_id", State.str(dynamic, "id"));
        m.addProperty("user_avatar", from.avatar());
        m.addProperty("user_nickname", from.nickname());
        m.addProperty("content", content);
        m.addProperty("follow_content", followContent);
        m.addProperty("cover", State.str(dynamic, "cover"));
        m.addProperty("play_url", State.str(dynamic, "play_url"));
        m.addProperty("title", State.str(dynamic, "title"));
        m.addProperty("create_time", String.valueOf(System.currentTimeMillis() / 1000));
        m.addProperty("is_read", "0");
        msgs.add(m);
    }

    /** The caller's interaction messages of the request's type, newest first. */
    private List<JsonObject> msgsOf(State.User u, String type) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject m : msgs) {
            if (u.id.equals(State.str(m, "to_user_id")) && type.equals(State.str(m, "type"))) {
                list.add(0, m);
            }
        }
        return list;
    }

    /** The user's unread interaction messages of the type (for tests). */
    public int unreadMsgs(String userId, int type) {
        synchronized (st) {
            int n = 0;
            for (JsonObject m : msgsOf(st.users.get(userId), String.valueOf(type))) {
                n += "0".equals(State.str(m, "is_read")) ? 1 : 0;
            }
            return n;
        }
    }

    /** A new dynamic of the user: its text, photos (cover = the photos, comma separated) and who may see it. */
    private JsonObject addDynamic(State.User u, String content, String images, String accessType) {
        JsonObject o = new JsonObject();
        o.addProperty("id", String.valueOf(++dynamicSeq));
        o.addProperty("user_id", u.id);
        o.addProperty("title", content);
        o.addProperty("images", images);
        o.addProperty("access_type", accessType);
        o.addProperty("cover", images);
        o.addProperty("play_url", "");
        o.addProperty("create_time", String.valueOf(System.currentTimeMillis() / 1000));
        o.addProperty("share_url", "");
        o.addProperty("user_avatar", u.avatar());
        o.addProperty("user_nickname", u.nickname());
        o.addProperty("watch_num", "0");
        o.addProperty("reply_num", "0");
        o.add("replies", new JsonArray());
        o.add("likers", new JsonArray());
        dynamics.add(o);
        return o;
    }

    /** The dynamic as the caller sees it: without its stored lists, with its like count and the caller's like. */
    private static JsonObject shown(JsonObject o, State.User caller) {
        JsonObject item = o.deepCopy();
        item.remove("replies");
        JsonArray likers = (JsonArray) item.remove("likers");
        boolean liked = likers.contains(new com.google.gson.JsonPrimitive(caller.id));
        item.addProperty("like_num", String.valueOf(likers.size()));
        item.addProperty("is_liked", liked ? 1 : 0);
        item.addProperty("is_like", liked);
        return item;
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
        List<String> ids = dynamicIds(userId);
        return ids.isEmpty() ? null : ids.get(ids.size() - 1);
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

    /** The ids of the users who like the dynamic (for tests). */
    public List<String> dynamicLikers(String dynamicId) {
        synchronized (st) {
            List<String> out = new ArrayList<>();
            for (com.google.gson.JsonElement e : dynamic(dynamicId).getAsJsonArray("likers")) {
                out.add(e.getAsString());
            }
            return out;
        }
    }

    /** The comments of the dynamic, oldest first: {user_id, content, follow_content, likers} (for tests). */
    public List<JsonObject> dynamicReplies(String dynamicId) {
        synchronized (st) {
            List<JsonObject> out = new ArrayList<>();
            for (com.google.gson.JsonElement e : dynamic(dynamicId).getAsJsonArray("replies")) {
                out.add(e.getAsJsonObject().deepCopy());
            }
            return out;
        }
    }

    /** The photos of the dynamic, comma separated (for tests). */
    public String dynamicImages(String dynamicId) {
        synchronized (st) {
            return State.str(dynamic(dynamicId), "images");
        }
    }

    /** The video (play_url) of the dynamic, "" for none (for tests). */
    public String dynamicPlayUrl(String dynamicId) {
        synchronized (st) {
            return State.str(dynamic(dynamicId), "play_url");
        }
    }

    /** The ids of the user's dynamics, oldest first (for tests). */
    public List<String> dynamicIds(String userId) {
        return dynamicsOf(userId, "id");
    }

    /** The texts of the user's dynamics, oldest first (for tests). */
    public List<String> dynamicTexts(String userId) {
        return dynamicsOf(userId, "title");
    }

    private List<String> dynamicsOf(String userId, String key) {
        synchronized (st) {
            List<String> out = new ArrayList<>();
            for (JsonObject o : dynamics) {
                if (userId.equals(State.str(o, "user_id"))) {
                    out.add(State.str(o, key));
                }
            }
            return out;
        }
    }

    private JsonObject replies(Video v, String page, String pagesize) {
        List<JsonObject> list = new ArrayList<>(v.replies);
        java.util.Collections.reverse(list);
        return page(list, page, pagesize, JsonObject::deepCopy);
    }

    private static JsonObject page(List<JsonObject> list, Req req, java.util.function.UnaryOperator<JsonObject> shown) {
        return page(list, req.get("page"), req.get("pagesize"), shown);
    }

    /** {items, pagetotal, total}: the page (from 1; pagesize 20 when not given) of the list, each item as shown. */
    private static JsonObject page(List<JsonObject> list, String page, String pagesize,
                                   java.util.function.UnaryOperator<JsonObject> shown) {
        int p = Math.max(1, AppApi.toInt(page));
        int size = AppApi.toInt(pagesize) > 0 ? AppApi.toInt(pagesize) : 20;
        JsonArray items = new JsonArray();
        for (int i = (p - 1) * size; i < Math.min(list.size(), p * size); i++) {
            items.add(shown.apply(list.get(i)));
        }
        JsonObject d = new JsonObject();
        d.add("items", items);
        d.addProperty("pagetotal", Math.max(1, (list.size() + size - 1) / size));
        d.addProperty("total", list.size());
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
        if (!v.playUrl.isEmpty()) {
            return v.playUrl;
        }
        return server.baseUrl() + "/video/file/" + v.id + ".mp4";
    }

    private JsonObject item(Video v, State.User caller) {
        State.User owner = st.users.get(v.userId);
        JsonObject o = new JsonObject();
        o.addProperty("id", v.id);
        o.addProperty("user_id", v.userId);
        o.addProperty("category_id", v.categoryId);
        o.addProperty("cover", v.cover);
        o.addProperty("play_url", playUrl(v));
        o.addProperty("title", v.title);
        o.addProperty("topic", v.topic);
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
        o.addProperty("is_join_vote", String.valueOf(v.inVote));
        o.addProperty("vote_num", v.voters.size());
        return o;
    }

    private JsonObject detail(Video v, State.User caller) {
        State.User owner = st.users.get(v.userId);
        JsonObject o = new JsonObject();
        o.addProperty("video_id", v.id);
        o.addProperty("category_id", v.categoryId);
        o.addProperty("cover", v.cover);
        o.addProperty("play_url", playUrl(v));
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

    /** The titles of the user's videos, newest first (for tests). */
    public List<String> videoTitles(String userId) {
        synchronized (st) {
            List<String> out = new ArrayList<>();
            for (Video v : videos.values()) {
                if (userId.equals(v.userId)) {
                    out.add(v.title);
                }
            }
            return out;
        }
    }

    /** The play URL of the user's newest video, or null (for tests). */
    public String newestPlayUrl(String userId) {
        synchronized (st) {
            for (Video v : videos.values()) {
                if (userId.equals(v.userId)) {
                    return playUrl(v);
                }
            }
            return null;
        }
    }

    /** The ids of the users who voted for the video (for tests). */
    public List<String> voters(String videoId) {
        synchronized (st) {
            return new ArrayList<>(videos.get(videoId).voters);
        }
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
