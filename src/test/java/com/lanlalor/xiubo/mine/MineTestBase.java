package com.lanlalor.xiubo.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.lanlalor.xiubo.HnMainActivity;
import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.activity.HnSettingActivity;
import com.lanlalor.xiubo.activity.MineAllActivity;
import com.lanlalor.xiubo.fragment.HnHomeMineFrag;
import com.lanlalor.xiubo.home.HomeTestBase;

/** Mine tests: the mine tab of a logged-in user, the screens it opens. */
public abstract class MineTestBase extends HomeTestBase {

    /** The profile field of the user at the server ("" when it has none). */
    public static String profile(String userId, String key) {
        synchronized (server.state) {
            com.google.gson.JsonObject p = server.state.users.get(userId).profile;
            return p.has(key) ? p.get(key).getAsString() : "";
        }
    }

    /** The mine tab of the main screen, once it has the user. */
    public static HnHomeMineFrag openMine(HnMainActivity main) {
        tap(main, R.id.ib_mine);
        HnHomeMineFrag mine = waitShown(main, HnHomeMineFrag.class);
        assertTrue(waitFor(() -> mine.mUserInfo != null));
        drainStarted();
        return mine;
    }

    /** The next screen started must be of the class; it is shown. */
    public <T extends Activity> T next(Class<T> cls) {
        Intent i = nextStarted();
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return start(i);
    }

    /** The user's mine tab, then its "all" hub. */
    public MineAllActivity openAll(String userId) {
        tap(openMine(openMain(userId)).getView().findViewById(R.id.tvAll));
        return next(MineAllActivity.class);
    }

    /** The mine tab of the logged-in user, then its settings screen. */
    public HnSettingActivity openSettings(HnMainActivity main) {
        tap(openMine(main).getView().findViewById(R.id.mIvSet));
        return next(HnSettingActivity.class);
    }
}
