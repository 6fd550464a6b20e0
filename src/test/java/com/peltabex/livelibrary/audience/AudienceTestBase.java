package com.peltabex.livelibrary.audience;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import com.peltabex.livelibrary.service.HnWebSocketService;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.peltabex.livelibrary.LiveRoomTestBase;
import com.peltabex.livelibrary.ui.audience.activity.HnAudienceActivity;
import com.peltabex.livelibrary.ui.audience.fragment.HnAudienceTopFragment;
import com.peltabex.livelibrary.util.HnLiveSwitchDataUitl;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;


/**
 * A viewer in anchor 10002's live room: logs in, connects the live socket and enters the room from a
 * list as the app does (HnLiveSwitchDataUitl.joinRoom), then waits until the room joined.
 */
public abstract class AudienceTestBase extends LiveRoomTestBase {
    public static final String ANCHOR = "10002";
    public HnAudienceActivity activity;
    public ActivityController<HnAudienceActivity> controller;

    public void enterRoom(String viewer) {
        login(viewer);
        server.liveApi.startLive(server, ANCHOR);
        connectSocket();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        HnLiveSwitchDataUitl.joinRoom(from, "0", "0", ANCHOR, "0", "");
        Intent intent = nextStarted();
        assertEquals(HnAudienceActivity.class.getName(), intent.getComponent().getClassName());
        controller = Robolectric.buildActivity(HnAudienceActivity.class, intent).setup();
        activity = controller.get();
        assertTrue(waitFor(() -> top() != null && top().mRoomInfo != null));
        assertTrue(waitFor(() -> HnWebSocketService.isConnected() && server.liveSocket.roomUsers(ANCHOR).contains(viewer)));
    }

    public View root() {
        return activity.getWindow().getDecorView();
    }

    public HnAudienceTopFragment top() {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            for (Fragment c : f.getChildFragmentManager().getFragments()) {
                if (c instanceof HnAudienceTopFragment && c.isResumed()) {
                    return (HnAudienceTopFragment) c;
                }
            }
        }
        return null;
    }

    public View topView(int id) {
        return top().getView().findViewById(id);
    }

    /** The dialog fragment shown with the tag (in the room or in a dialog of it), once its view is there. */
    @SuppressWarnings("unchecked")
    public <T extends DialogFragment> T dialog(String tag) {
        Object[] found = new Object[1];
        waitFor(() -> (found[0] = find(activity.getSupportFragmentManager().getFragments(), tag)) != null);
        return (T) found[0];
    }

    /**
     * The dialog fragment of the class that is showing (dialogs the app shows with an empty tag), once its view
     * is there; a dialog fragment without a view of its own (e.g. an AlertDialog) once its dialog shows.
     */
    @SuppressWarnings("unchecked")
    public <T extends Fragment> T shown(Class<T> cls) {
        Object[] found = new Object[1];
        waitFor(() -> (found[0] = findClass(activity.getSupportFragmentManager().getFragments(), cls)) != null);
        return (T) found[0];
    }

    private static Fragment findClass(java.util.List<Fragment> list, Class<?> cls) {
        for (Fragment f : list) {
            if (cls.isInstance(f) && f.isResumed() && (f.getView() != null || f instanceof DialogFragment
                    && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing())) {
                return f;
            }
            Fragment c = findClass(f.getChildFragmentManager().getFragments(), cls);
            if (c != null) {
                return c;
            }
        }
        return null;
    }

    private static Fragment find(java.util.List<Fragment> list, String tag) {
        for (Fragment f : list) {
            if (tag.equals(f.getTag()) && f.getView() != null && f.isResumed()) {
                return f;
            }
            Fragment c = find(f.getChildFragmentManager().getFragments(), tag);
            if (c != null) {
                return c;
            }
        }
        return null;
    }

    /** The latest plain dialog (e.g. the app's CommDialog prompts). */
    public static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    public static String profile(String userId, String key) {
        synchronized (server.state) {
            com.google.gson.JsonElement e = server.user(userId).profile.get(key);
            return e == null || e.isJsonNull() ? "" : e.getAsString();
        }
    }

    public static void setProfile(String userId, String key, String value) {
        synchronized (server.state) {
            server.user(userId).profile.addProperty(key, value);
        }
    }
}
