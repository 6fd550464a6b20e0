package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Everything the server knows, in memory, seeded from the seed file. Guarded by its own monitor:
 * the server answers under {@code synchronized (state)}, and code reading it from another thread
 * does the same.
 */
public class State {
    /** A user account: server-side fields, and the profile the app reads (keys as the app names them). */
    public static class User {
        public final String id;
        public String phone;
        public String password;
        /** An account made by /account/register/subAccount (a phone login never picks it). */
        public boolean sub;
        public final JsonObject profile;

        User(String id, JsonObject profile) {
            this.id = id;
            this.profile = profile;
        }

        public String nickname() {
            return str(profile, "user_nickname");
        }

        public String avatar() {
            return str(profile, "user_avatar");
        }
    }

    /** One IM message; elems is the JSON array the sender gave. */
    public static class Message {
        public String msgId;
        public long seq;
        public String sender;
        public String peer;
        public long time;
        public JsonArray elems;
        public boolean read;
    }

    public final JsonObject config;
    public final JsonArray liveCategories;
    public final JsonArray videoCategories;
    public final JsonObject im;
    public final JsonObject upload;
    final JsonObject userDefaults;

    public final Map<String, User> users = new LinkedHashMap<>();
    /** access_token -> user id, for the tokens in force. */
    public final Map<String, String> tokens = new HashMap<>();
    /** Tokens replaced by a later login of the same user (answered with 10001). */
    public final Set<String> expiredTokens = new HashSet<>();
    /** user id -> why the account is out of order (banned): its requests are answered with 10077 and this. */
    public final Map<String, String> abnormal = new HashMap<>();
    /** user id -> the IM sign issued at the user's last login. */
    public final Map<String, String> imSigns = new HashMap<>();
    /** Users whose IM client has logged in with a valid sign. */
    public final Set<String> imOnline = new HashSet<>();
    /** phone -> the last SMS code issued and not used yet. */
    public final Map<String, String> smsCodes = new HashMap<>();
    /** "type:open_id" (type qq, weixin or sina) -> user id. */
    public final Map<String, String> oauth = new HashMap<>();
    public final List<Message> messages = new ArrayList<>();
    /** Upload signs issued: sign -> {type, user_id, expire_time}. */
    public final Map<String, JsonObject> uploadSigns = new HashMap<>();

    /** ws://127.0.0.1:port/..., set by the server once it listens (the live socket comes later). */
    String wsUrl = "";
    long seq;
    private long nextUserId = 10001;
    private final SecureRandom random = new SecureRandom();

    State(JsonObject seed) {
        config = seed.getAsJsonObject("config");
        liveCategories = seed.getAsJsonArray("live_categories");
        videoCategories = seed.getAsJsonArray("video_categories");
        im = seed.getAsJsonObject("im");
        upload = seed.getAsJsonObject("upload");
        userDefaults = seed.getAsJsonObject("user_defaults");
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject();
            User u = new User(str(o, "user_id"), merged(o.getAsJsonObject("profile")));
            u.phone = str(o, "phone");
            u.password = o.has("password") ? str(o, "password") : null;
            u.sub = o.has("sub") && o.get("sub").getAsBoolean();
            users.put(u.id, u);
            nextUserId = Math.max(nextUserId, Long.parseLong(u.id) + 1);
        }
        for (JsonElement e : seed.getAsJsonArray("oauth")) {
            JsonObject o = e.getAsJsonObject();
            oauth.put(str(o, "type") + ":" + str(o, "open_id"), str(o, "user_id"));
        }
    }

    static State load(Path seed) throws IOException {
        String text = new String(Files.readAllBytes(seed), StandardCharsets.UTF_8);
        return new State(JsonParser.parseString(text).getAsJsonObject());
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private JsonObject merged(JsonObject profile) {
        JsonObject p = userDefaults.deepCopy();
        if (profile != null) {
            for (Map.Entry<String, JsonElement> e : profile.entrySet()) {
                p.add(e.getKey(), e.getValue().deepCopy());
            }
        }
        return p;
    }

    String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    String smsCode() {
        return String.format("%06d", random.nextInt(1000000));
    }

    public User newUser(String phone, String password, String nickname, boolean sub) {
        String id = String.valueOf(nextUserId++);
        User u = new User(id, merged(null));
        u.phone = phone;
        u.password = password;
        u.sub = sub;
        if (sub) {
            // the config's identity 账号用户: an account logged into by its ID and password
            u.profile.addProperty("user_identity", "3");
        }
        u.profile.addProperty("user_vid", id);
        u.profile.addProperty("user_nickname", nickname == null || nickname.isEmpty() ? "用户" + id : nickname);
        users.put(id, u);
        return u;
    }

    /** The phone's own account (not a registered sub-account), or null. */
    public User userByPhone(String phone) {
        for (User u : users.values()) {
            if (!u.sub && phone.equals(u.phone)) {
                return u;
            }
        }
        return null;
    }

    /**
     * Logs the user in: a new access token (earlier ones of the user expire) and a new IM sign.
     * Answers the login bean the app stores; a banned account is refused with 10077 and its reason.
     */
    public JsonObject login(User u) {
        if (abnormal.containsKey(u.id)) {
            throw new Req.Fail(10077, abnormal.get(u.id));
        }
        for (Map.Entry<String, String> e : new ArrayList<>(tokens.entrySet())) {
            if (e.getValue().equals(u.id)) {
                tokens.remove(e.getKey());
                expiredTokens.add(e.getKey());
            }
        }
        String token = randomHex(16);
        tokens.put(token, u.id);
        imSigns.put(u.id, "sig-" + u.id + "-" + randomHex(12));
        imOnline.remove(u.id);
        return bean(u, token);
    }

    /** The user as the app's HnLoginBean reads it, with the session of the given token. */
    public JsonObject bean(User u, String token) {
        JsonObject b = u.profile.deepCopy();
        b.addProperty("user_id", u.id);
        b.addProperty("user_phone", u.phone == null ? "" : u.phone);
        if (token != null) {
            b.addProperty("action", "login");
            b.addProperty("access_token", token);
            b.addProperty("ws_url", wsUrl);
            JsonObject tim = new JsonObject();
            tim.addProperty("account", u.id);
            tim.addProperty("account_type", str(im, "account_type"));
            tim.addProperty("app_id", str(im, "app_id"));
            tim.addProperty("sign", imSigns.get(u.id));
            b.add("tim", tim);
            JsonObject rav = new JsonObject();
            rav.addProperty("account", u.id);
            rav.addProperty("app_id", str(im, "trtc_app_id"));
            rav.addProperty("sign", imSigns.get(u.id));
            b.add("rav", rav);
        }
        return b;
    }
}
