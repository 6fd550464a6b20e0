package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's backend: an HTTP server on 127.0.0.1 answering the app's endpoints from
 * in-memory state (seeded from stubs/server/seed.json) in the app's protocol: GET query / POST form
 * parameters, sent either encrypted as com.hn.library.http.EncryptInterceptor does
 * ({@code ?data=enc(query)}, body = enc(form)) or plain; answers {"c":0,"m":"...","d":...},
 * encrypted when the request was. Each path group registers its handlers ({@link AppApi},
 * {@link AccountApi}, {@link ImApi}).
 */
public class StubServer {
    public static final String DEFAULT_SEED = "stubs/server/seed.json";

    /** Answers one path: returns d (null for none) or throws {@link Req.Fail}. */
    public interface Route {
        JsonElement handle(Req req);
    }

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    public final State state;
    private final Map<String, Route> routes = new HashMap<>();
    private final List<String> requestLog = new ArrayList<>();
    private HttpServer http;
    /** The live message socket (ws_url) and the live-room endpoints that push through it. */
    public final LiveSocket liveSocket;
    public final LiveApi liveApi;
    /** The main screen and home endpoints (live lists, follows, rankings, sign-in). */
    public final HomeApi homeApi;
    /** The anchor's side: certification, PK lists and history, lucky bags, gift records, room goods. */
    public final AnchorApi anchorApi;
    /** The viewer's side of a room: gifts, backpack, boxes, guards, nobles, user card, admins, shop orders. */
    public final AudienceApi audienceApi;
    /** Short videos: the feed, detail and likes. */
    public final VideoApi videoApi;
    /** Mine and settings: profile edits, the cloud storage of uploads, sub-accounts, cancellation, binding. */
    public final MineApi mineApi;

    public StubServer(Path seed) throws IOException {
        state = State.load(seed);
        AppApi.register(this);
        AccountApi.register(this);
        ImApi.register(this);
        mineApi = MineApi.register(this);
        homeApi = HomeApi.register(this, seed);
        liveSocket = new LiveSocket(state);
        liveSocket.home = homeApi;
        liveApi = LiveApi.register(this, liveSocket);
        homeApi.seedLives(this, liveApi);
        anchorApi = AnchorApi.register(this, seed);
        audienceApi = AudienceApi.register(this);
        ShopApi.register(this);
        StoreApi.register(this);
        WalletApi.register(this, seed);
        videoApi = VideoApi.register(this);
        RentApi.register(this);
        InteractApi.register(this);
        // after the Apis whose user cards count as visits
        MsgApi.register(this);
    }

    /** Starts a server seeded from stubs/server/seed.json (relative to the working directory, the project dir). */
    public static StubServer start(int port) throws IOException {
        return start(port, Paths.get(DEFAULT_SEED));
    }

    /** Starts a server on 127.0.0.1:port (0 = any free port; see {@link #port()}). */
    public static StubServer start(int port, Path seed) throws IOException {
        StubServer s = new StubServer(seed);
        s.listen(port);
        return s;
    }

    void route(String path, Route r) {
        routes.put(path, r);
    }

    /** The route registered for a path so far, or null. */
    Route routeOf(String path) {
        return routes.get(path);
    }

    private void listen(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.start();
        liveSocket.start();
        synchronized (state) {
            state.wsUrl = liveSocket.url();
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** http://127.0.0.1:port, the value for the app's base URL setting. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
        liveSocket.stop();
    }

    /** The SMS code last issued for the phone and not used yet (no SMS can be sent), or null. */
    public String lastSmsCode(String phone) {
        synchronized (state) {
            return state.smsCodes.get(phone);
        }
    }

    /** "METHOD path {params}" of every request answered, oldest first. */
    public List<String> requests() {
        synchronized (state) {
            return new ArrayList<>(requestLog);
        }
    }

    /** The user, or null. Read and change it under synchronized (server.state). */
    public State.User user(String userId) {
        synchronized (state) {
            return state.users.get(userId);
        }
    }

    /** Logs the user in as the login endpoints do and answers the login bean JSON (HnLoginBean). */
    public String loginBean(String userId) {
        synchronized (state) {
            return GSON.toJson(state.login(state.users.get(userId)));
        }
    }

    /** Sets the config's system_maintenance_status ("Y" sends the app to its maintenance screen). */
    public void setMaintenance(boolean on) {
        synchronized (state) {
            state.config.addProperty("system_maintenance_status", on ? "Y" : "N");
        }
    }

    /** Sets the config's version: the latest code and the minimum code (older apps must update). */
    public void setVersion(int code, int codeLow) {
        synchronized (state) {
            JsonObject v = state.config.getAsJsonObject("version");
            v.addProperty("code", String.valueOf(code));
            v.addProperty("code_low", String.valueOf(codeLow));
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod().toUpperCase();
            String path = ex.getRequestURI().getRawPath().replaceAll("/{2,}", "/");
            byte[] body = ex.getRequestBody().readAllBytes();
            String raw = "GET".equals(method) ? ex.getRequestURI().getRawQuery()
                    : new String(body, StandardCharsets.UTF_8).trim();
            boolean encrypted = false;
            Map<String, String> params = parseForm(raw);
            String plain = "GET".equals(method)
                    ? (params.size() == 1 ? Crypto.decrypt(params.get("data")) : null)
                    : Crypto.decrypt(raw);
            if (plain != null) {
                encrypted = true;
                params = parseForm(plain);
            }
            if (!"GET".equals(method)) {
                Map<String, String> all = parseForm(ex.getRequestURI().getRawQuery());
                all.putAll(params);
                params = all;
            }
            Route route = routes.get(path);
            if (route == null) {
                send(ex, 404, answer(404, "no such path: " + path, null), encrypted);
                return;
            }
            String json;
            synchronized (state) {
                requestLog.add(method + " " + path + " " + params);
                Req req = new Req(method, path, Collections.unmodifiableMap(params), encrypted, state);
                try {
                    JsonElement d = route.handle(req);
                    json = answer(0, req.message, d).replaceFirst("\"d\":", "\"" + req.dataKey + "\":");
                } catch (Req.Fail f) {
                    json = answer(f.c, f.getMessage(), null);
                }
            }
            send(ex, 200, json, encrypted);
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, answer(500, String.valueOf(e), null), false);
        }
    }

    private static String answer(int c, String m, JsonElement d) {
        JsonObject o = new JsonObject();
        o.addProperty("c", c);
        o.addProperty("m", m);
        o.add("d", d);
        return GSON.toJson(o);
    }

    private static void send(HttpExchange ex, int status, String json, boolean encrypt) throws IOException {
        byte[] out = (encrypt ? Crypto.encrypt(json) : json).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", encrypt ? "text/plain; charset=utf-8" : "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    static Map<String, String> parseForm(String s) {
        Map<String, String> m = new LinkedHashMap<>();
        if (s == null || s.isEmpty()) {
            return m;
        }
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            try {
                m.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            } catch (IllegalArgumentException | IOException e) {
                m.put(k, v);
            }
        }
        return m;
    }

    /** Standalone: {@code StubServer [port] [seed]} (defaults 0 and stubs/server/seed.json). */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        Path seed = Paths.get(args.length > 1 ? args[1] : DEFAULT_SEED);
        StubServer s = start(port, seed);
        System.out.println("stub server listening on " + s.baseUrl());
    }
}
