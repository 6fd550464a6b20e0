package com.lanlalor.xiubo.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.lanlalor.xiubo.HnMainActivity;
import com.lanlalor.xiubo.fragment.homeLive.HnHomeDiscoverStoreFragment;
import com.lanlalor.xiubo.home.HomeTestBase;

import org.robolectric.shadows.ShadowDialog;

import stubserver.StoreApi;

/**
 * Local-store tests: the discover-store page has no opener in the app (nothing adds it to the home pager), so
 * it is shown on the main screen the way a pager page is; the my-stores screen has none either and is started
 * as its own screen.
 */
public abstract class StoreTestBase extends HomeTestBase {

    /** Logs in, opens the main screen and shows the discover-store page on it, its stores and categories loaded. */
    public HnHomeDiscoverStoreFragment openDiscover(String userId) {
        HnMainActivity main = openMain(userId);
        HnHomeDiscoverStoreFragment discover = new HnHomeDiscoverStoreFragment();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, discover).commitNow();
        assertTrue(waitFor(() -> discover.values.size() == 3 && discover.categories.size() == 4));
        return discover;
    }

    /** Starts the next screen the app opens, checking its class. */
    public <T extends Activity> T next(Class<T> cls) {
        Intent next = nextStarted();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return start(next);
    }

    /** Waits for a showing dialog holding a view of the id. */
    public static Dialog dialogHolding(int id) {
        assertTrue(waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(id) != null;
        }));
        return ShadowDialog.getLatestDialog();
    }

    /** Whether the app sent a request to the path carrying the parameter (name=value). */
    public static boolean sent(String path, String param) {
        return waitFor(() -> server.requests().stream().anyMatch(r -> r.contains(path) && r.contains(param)));
    }

    public static StoreApi stores() {
        return StoreApi.of(server);
    }
}
