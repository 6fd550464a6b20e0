package com.lanlalor.xiubo.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.lanlalor.xiubo.dialog.store.StoreManagerDialog;
import com.lanlalor.xiubo.fragment.homeLive.HnHomeDiscoverStoreFragment;
import com.lanlalor.xiubo.home.HomeTestBase;

import org.robolectric.shadows.ShadowDialog;

import stubserver.StoreApi;

/**
 * Local-store tests: the discover-store page is the home pager's page of the navbar category "15" (探店), reached
 * by a swipe; its publish entry asks the store manager for the user's own stores or another store's form.
 */
public abstract class StoreTestBase extends HomeTestBase {
    /** Logs in, opens the main screen and swipes the home pager to the discover-store page, its stores and categories loaded. */
    public HnHomeDiscoverStoreFragment openDiscover(String userId) {
        HnHomeDiscoverStoreFragment discover = swipeTo(openMain(userId), "探店");
        assertTrue(waitFor(() -> discover.getView() != null));
        assertTrue(waitFor(() -> !discover.values.isEmpty() && discover.categories.size() == 4));
        return discover;
    }

    /** Taps the discover page's publish entry and answers the store manager's sheet it shows. */
    public static Dialog manager(HnHomeDiscoverStoreFragment discover) {
        tap(discover.tvPublishDiscStore);
        return waitDialog(discover.requireActivity(), StoreManagerDialog.class).getDialog();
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
