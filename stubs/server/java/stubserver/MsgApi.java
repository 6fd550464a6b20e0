package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Messages and user pages: the caller's blacklist (the users blocked through /user/profile/addBlack,
 * kept by AudienceApi), page by page in the order they were blocked.
 */
final class MsgApi {
    private MsgApi() {
    }

    static void register(StubServer s) {
        State st = s.state;

        // HnBlacklistMode.d: {items: [{user_id, user_nickname, user_avatar, user_sex}], page, pagesize, pagetotal}.
        s.route("/user/profile/blackList", req -> {
            State.User u = req.user();
            List<JsonObject> all = new ArrayList<>();
            for (String id : s.audienceApi.blocks.getOrDefault(u.id, Set.of())) {
                State.User o = st.users.get(id);
                if (o == null) {
                    continue;
                }
                JsonObject item = new JsonObject();
                item.addProperty("user_id", o.id);
                item.addProperty("user_nickname", o.nickname());
                item.addProperty("user_avatar", o.avatar());
                item.addProperty("user_sex", State.str(o.profile, "user_sex"));
                all.add(item);
            }
            int page = Math.max(1, AppApi.toInt(req.get("page")));
            int size = AppApi.toInt(req.get("pagesize")) > 0 ? AppApi.toInt(req.get("pagesize")) : 20;
            JsonArray items = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
                items.add(all.get(i));
            }
            JsonObject d = new JsonObject();
            d.add("items", items);
            d.addProperty("page", page);
            d.addProperty("pagesize", size);
            d.addProperty("pagetotal", Math.max(1, (all.size() + size - 1) / size));
            return d;
        });
    }
}
