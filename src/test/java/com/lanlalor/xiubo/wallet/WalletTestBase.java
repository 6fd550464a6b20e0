package com.lanlalor.xiubo.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.lanlalor.xiubo.HnMainActivity;
import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.activity.account.HnMyAccountActivity;
import com.lanlalor.xiubo.fragment.HnHomeMineFrag;
import com.lanlalor.xiubo.home.HomeTestBase;

/** Wallet tests: the recharge screen opened from the mine tab, and the screens it starts. */
public abstract class WalletTestBase extends HomeTestBase {

    /** Waits for the next started screen, checks its class and shows it. */
    public <T extends Activity> T startNext(Class<T> cls) {
        Intent next = nextStarted();
        assertNotNull(next);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return start(next);
    }

    /** Logs the user in, opens the mine tab and taps its recharge entry; the combos are shown. */
    public HnMyAccountActivity openAccount(String userId) {
        HnMainActivity main = openMain(userId);
        tap(main, R.id.ib_mine);
        HnHomeMineFrag mine = waitShown(main, HnHomeMineFrag.class);
        tap(mine.getView().findViewById(R.id.tvRecharge));
        HnMyAccountActivity account = startNext(HnMyAccountActivity.class);
        assertTrue(waitFor(() -> account.mineRechargeAdapter != null));
        return account;
    }

    /** The server's value of the user's profile key ("" when absent). */
    public static String profile(String userId, String key) {
        synchronized (server.state) {
            com.google.gson.JsonElement e = server.user(userId).profile.get(key);
            return e == null || e.isJsonNull() ? "" : e.getAsString();
        }
    }
}
