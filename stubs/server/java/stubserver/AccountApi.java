package stubserver;

import com.google.gson.JsonObject;

/** Account endpoints: SMS code, phone / ID / third-party / one-key login, register, the logged-in user's profile. */
final class AccountApi {
    private AccountApi() {
    }

    static void register(StubServer s) {
        State st = s.state;

        // Issues a 6-digit code for the phone (read by tests through StubServer.lastSmsCode).
        s.route("/account/verifycode/register", req -> {
            String phone = phone(req);
            st.smsCodes.put(phone, st.smsCode());
            req.message = "发送成功";
            return null;
        });

        // Phone + SMS code: the phone's own account, made on first login.
        s.route("/account/login/index", req -> {
            String phone = phone(req);
            checkCode(st, phone, req.get("code"));
            State.User u = st.userByPhone(phone);
            if (u == null) {
                u = st.newUser(phone, null, null, false);
            }
            req.message = "登录成功";
            return st.login(u);
        });

        // One-key login: the carrier's token (its stand-in carries the SIM's number) logs in the number's own
        // account, made on first login.
        s.route("/account/login/flash", req -> {
            String phone;
            try {
                phone = new String(java.util.Base64.getUrlDecoder().decode(req.need("token", "一键登录失败")),
                        java.nio.charset.StandardCharsets.UTF_8);
            } catch (IllegalArgumentException e) {
                throw new Req.Fail(201, "一键登录失败");
            }
            if (!phone.matches("1\\d{10}")) {
                throw new Req.Fail(201, "一键登录失败");
            }
            State.User u = st.userByPhone(phone);
            if (u == null) {
                u = st.newUser(phone, null, null, false);
            }
            req.message = "登录成功";
            return st.login(u);
        });

        // Account ID + password.
        s.route("/account/login/subAccount", req -> {
            String id = req.need("user_id", "请输入账号ID");
            String password = req.need("password", "请输入密码");
            State.User u = st.users.get(id);
            if (u == null || u.password == null || !u.password.equals(password)) {
                throw new Req.Fail(201, "账号或密码错误");
            }
            req.message = "登录成功";
            return st.login(u);
        });

        // Third-party login: a bound open_id logs in; an unbound one answers action "bind" until the
        // same request comes again with phone + SMS code, which binds it to that phone's account.
        oauth(s, "/account/qqoauth/index", "qq");
        oauth(s, "/account/wxoauth/index", "weixin");
        oauth(s, "/account/wboauth/index", "sina");

        // A new account under the phone, with a password; answers its user_id (not logged in).
        s.route("/account/register/subAccount", req -> {
            String phone = phone(req);
            String password = req.need("password", "请输入密码");
            if (password.length() < 6) {
                throw new Req.Fail(201, "密码不能少于6位");
            }
            if (!password.equals(req.get("confirm_password"))) {
                throw new Req.Fail(201, "两次输入的密码不一致");
            }
            checkCode(st, phone, req.get("code"));
            State.User u = st.newUser(phone, password, req.get("nickname"), true);
            req.message = "注册成功";
            return st.bean(u, null);
        });

        // The logged-in user (HnLoginBean), with the caller's session.
        s.route("/user/profile/index", req -> st.bean(req.user(), req.get("access_token")));
    }

    private static void oauth(StubServer s, String path, String type) {
        State st = s.state;
        s.route(path, req -> {
            String openId = req.need("open_id", "授权失败");
            req.need("auth_access_token", "授权失败");
            String key = type + ":" + openId;
            State.User u = st.users.get(st.oauth.get(key));
            if (u == null) {
                if (req.get("phone").isEmpty()) {
                    JsonObject d = new JsonObject();
                    d.addProperty("action", "bind");
                    req.message = "请绑定手机号";
                    return d;
                }
                String phone = phone(req);
                checkCode(st, phone, req.get("code"));
                u = st.userByPhone(phone);
                if (u == null) {
                    u = st.newUser(phone, null, null, false);
                }
                st.oauth.put(key, u.id);
            }
            req.message = "登录成功";
            return st.login(u);
        });
    }

    private static String phone(Req req) {
        String phone = req.need("phone", "请输入手机号");
        if (!phone.matches("1\\d{10}")) {
            throw new Req.Fail(201, "请输入正确的手机号");
        }
        return phone;
    }

    /** The code must be the one last issued for the phone; it is used up on success. */
    static void checkCode(State st, String phone, String code) {
        if (code.isEmpty()) {
            throw new Req.Fail(201, "请输入验证码");
        }
        if (!code.equals(st.smsCodes.get(phone))) {
            throw new Req.Fail(201, "验证码错误");
        }
        st.smsCodes.remove(phone);
    }
}
