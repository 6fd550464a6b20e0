package stubserver;

import java.util.Map;

/** One request: its path and its parameters (decrypted when they came encrypted). */
public class Req {
    /** An error answer {c, m}: thrown by a handler, answered by the server. */
    public static class Fail extends RuntimeException {
        public final int c;

        public Fail(int c, String m) {
            super(m);
            this.c = c;
        }
    }

    public final String method;
    public final String path;
    public final Map<String, String> params;
    public final boolean encrypted;
    final State state;
    /** The m of a success answer; a handler may change it. */
    public String message = "成功";
    /** The key of a success answer's data: "d", the shop's "data". */
    public String dataKey = "d";

    Req(String method, String path, Map<String, String> params, boolean encrypted, State state) {
        this.method = method;
        this.path = path;
        this.params = params;
        this.encrypted = encrypted;
        this.state = state;
    }

    /** The parameter, or "" when absent. */
    public String get(String key) {
        String v = params.get(key);
        return v == null ? "" : v.trim();
    }

    /** The parameter; a missing or empty one is answered with c 201 and the message. */
    public String need(String key, String failMessage) {
        String v = get(key);
        if (v.isEmpty()) {
            throw new Fail(201, failMessage);
        }
        return v;
    }

    /** The user of access_token: 403 when none is given or known, 10001 when it was replaced by a later login, 10077 when the account is banned. */
    public State.User user() {
        String token = get("access_token");
        if (!token.isEmpty() && state.expiredTokens.contains(token)) {
            throw new Fail(10001, "登录已过期，请重新登录");
        }
        State.User u = token.isEmpty() ? null : state.users.get(state.tokens.get(token));
        if (u == null) {
            throw new Fail(403, "请先登录");
        }
        if (state.abnormal.containsKey(u.id)) {
            throw new Fail(10077, state.abnormal.get(u.id));
        }
        return u;
    }
}
