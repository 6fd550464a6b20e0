// Stand-in for the Tencent IM SDK's TIMFriendshipManager: user profiles through the server stand-in
// ({base}/im/profiles, {base}/im/profile), cached for queryUserProfile.
package com.tencent.imsdk;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TIMFriendshipManager {
    private static final TIMFriendshipManager INSTANCE = new TIMFriendshipManager();
    private static final String KEY_NICK = "Tag_Profile_IM_Nick";
    private static final String KEY_FACE = "Tag_Profile_IM_Image";

    private final Map<String, TIMUserProfile> cache = new HashMap<>();

    public static TIMFriendshipManager getInstance() {
        return INSTANCE;
    }

    /** The cached profile, or null when it has not been fetched yet. */
    public TIMUserProfile queryUserProfile(String identifier) {
        return cache.get(identifier);
    }

    public void getUsersProfile(List<String> identifiers, boolean forceUpdate, TIMValueCallBack<List<TIMUserProfile>> cb) {
        if (!forceUpdate && cachedAll(identifiers)) {
            List<TIMUserProfile> list = new ArrayList<>();
            for (String id : identifiers) list.add(cache.get(id));
            if (cb != null) cb.onSuccess(list);
            return;
        }
        Map<String, String> p = TIMManager.getInstance().auth();
        p.put("ids", android.text.TextUtils.join(",", identifiers));
        TIMManager.getInstance().requestValue("/im/profiles", p, false, d -> {
            List<TIMUserProfile> list = new ArrayList<>();
            JSONArray items = d.optJSONArray("items");
            for (int i = 0; items != null && i < items.length(); i++) {
                JSONObject o = items.optJSONObject(i);
                if (o == null) continue;
                TIMUserProfile profile = new TIMUserProfile(o.optString("identifier"), o.optString("nickName"), o.optString("faceUrl"));
                cache.put(profile.getIdentifier(), profile);
                list.add(profile);
            }
            if (cb != null) cb.onSuccess(list);
        }, cb);
    }

    /** Accepts the keys "Tag_Profile_IM_Nick" and "Tag_Profile_IM_Image"; others are ignored. */
    public void modifySelfProfile(HashMap<String, Object> profileMap, TIMCallBack cb) {
        // Only the nickname and face image reach the request here; the IM SDK's own
        // modifySelfProfile also applies its other profile keys, such as "Tag_Profile_IM_Gender"
        // and "Tag_Profile_IM_SelfSignature", and custom profile tags.
        Object nick = profileMap.get(KEY_NICK);
        Object face = profileMap.get(KEY_FACE);
        Map<String, String> p = TIMManager.getInstance().auth();
        if (nick != null) p.put("nickName", nick.toString());
        if (face != null) p.put("faceUrl", face.toString());
        TIMManager.getInstance().request("/im/profile", p, true, d -> {
            String me = TIMManager.getInstance().getLoginUser();
            TIMUserProfile old = cache.get(me);
            cache.put(me, new TIMUserProfile(me,
                    nick != null ? nick.toString() : old != null ? old.getNickName() : "",
                    face != null ? face.toString() : old != null ? old.getFaceUrl() : ""));
            if (cb != null) cb.onSuccess();
        }, cb);
    }

    private boolean cachedAll(List<String> identifiers) {
        for (String id : identifiers) {
            if (!cache.containsKey(id)) return false;
        }
        return true;
    }
}
