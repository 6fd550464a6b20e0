package stubserver;

import com.google.gson.JsonObject;

/** App-level endpoints: the config (maintenance flag, version), the live and video categories, the upload sign. */
final class AppApi {
    private AppApi() {
    }

    static void register(StubServer s) {
        State st = s.state;

        // HnConfigModel.DBean. version.is_force turns "Y" when the caller's versionCode is below code_low.
        s.route("/user/app/config", req -> {
            JsonObject d = st.config.deepCopy();
            JsonObject v = d.getAsJsonObject("version");
            int low = toInt(State.str(v, "code_low"));
            int mine = toInt(req.get("versionCode"));
            if (v != null && mine > 0 && mine < low) {
                v.addProperty("is_force", "Y");
            }
            return d;
        });

        // HnHomeLiveCateModel.DBean.live_category: [{anchor_category_id, anchor_category_name}]
        s.route("/live/live/navbar", req -> {
            JsonObject d = new JsonObject();
            d.add("live_category", st.liveCategories.deepCopy());
            return d;
        });

        // HnHomeVideoCateModle.DBean.video_category: [{id, name}]
        s.route("/video/app/category", req -> {
            JsonObject d = new JsonObject();
            d.add("video_category", st.videoCategories.deepCopy());
            return d;
        });

        // Upload sign for HnUpLoadPhotoControl.getTenSign(file, type, "public"|"private"). The app asks
        // for it at start, before any login, so no token is needed; a valid one binds the sign to its user.
        s.route("/user/app/uploadSign", req -> {
            String type = req.get("type").equals("private") ? "private" : "public";
            String token = req.get("access_token");
            String userId = st.tokens.containsKey(token) ? st.tokens.get(token) : "";
            long expire = System.currentTimeMillis() / 1000 + 1800;
            String sign = st.randomHex(20);
            JsonObject held = new JsonObject();
            held.addProperty("type", type);
            held.addProperty("user_id", userId);
            held.addProperty("expire_time", expire);
            st.uploadSigns.put(sign, held);
            JsonObject d = new JsonObject();
            d.addProperty("sign", sign);
            d.addProperty("type", type);
            d.addProperty("app_id", State.str(st.upload, "app_id"));
            d.addProperty("region", State.str(st.upload, "region"));
            d.addProperty("bucket", State.str(st.upload, "bucket_" + type));
            d.addProperty("domain", State.str(st.upload, "domain_" + type));
            d.addProperty("expire_time", expire);
            return d;
        });
    }

    static int toInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
