package com.peltabex.livelibrary.anchor;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.peltabex.livelibrary.LiveRoomTestBase;
import com.peltabex.livelibrary.ui.anchor.activity.HnAnchorActivity;
import com.peltabex.livelibrary.ui.anchor.liveroom.ui.fragment.HnAnchorInfoFragment;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Anchor tests: the anchor logged in and on air in HnAnchorActivity, with helpers for the room's dialogs. */
public abstract class AnchorTestBase extends LiveRoomTestBase {
    public ActivityController<HnAnchorActivity> controller;
    public HnAnchorActivity activity;
    public HnAnchorInfoFragment room;

    /** The anchor logs in and goes live with the title, as the pre-live screen starts the room. */
    public void goLive(String anchorId, String title) {
        login(anchorId);
        connectSocket();
        controller = Robolectric.buildActivity(HnAnchorActivity.class,
                new Intent(app(), HnAnchorActivity.class).putExtra("title", title)).setup();
        activity = controller.get();
        assertTrue("live started", waitFor(() -> activity.mStarted));
        room = activity.mInfoFragment;
    }

    @After
    public void closeRoom() {
        if (controller != null) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished
            }
            controller = null;
            settle(200);
        }
    }

    /** Taps the view in the room's layer. */
    public void tapRoom(int id) {
        tap(room.getView().findViewById(id));
    }

    /** Waits for a showing dialog fragment of the class among the room's child fragments (or nested ones). */
    @SuppressWarnings("unchecked")
    public static <T extends DialogFragment> T waitDialog(FragmentManager fm, Class<T> cls) {
        List<T> found = new ArrayList<>();
        waitFor(() -> {
            T d = find(fm, cls);
            if (d != null && d.getDialog() != null && d.getDialog().isShowing() && d.getView() != null) {
                found.add(d);
                return true;
            }
            return false;
        });
        return found.isEmpty() ? null : found.get(0);
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T find(FragmentManager fm, Class<T> cls) {
        for (Fragment f : fm.getFragments()) {
            if (cls.isInstance(f) && f.isAdded()) {
                return (T) f;
            }
            T child = f.isAdded() ? find(f.getChildFragmentManager(), cls) : null;
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    /** Waits for the latest plain dialog to be of the class and showing. */
    @SuppressWarnings("unchecked")
    public static <T extends Dialog> T waitPlainDialog(Class<T> cls) {
        waitFor(() -> cls.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
        Dialog d = ShadowDialog.getLatestDialog();
        return cls.isInstance(d) ? (T) d : null;
    }

    /** Waits until the view tree (laid out by its window) shows the text. */
    public static boolean waitShows(View root, String text) {
        return waitFor(() -> textView(root, text) != null);
    }
}
