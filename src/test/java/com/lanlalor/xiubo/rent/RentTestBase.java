package com.lanlalor.xiubo.rent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.lanlalor.xiubo.HnMainActivity;
import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.fragment.HnHomeMineFrag;
import com.lanlalor.xiubo.fragment.homeLive.HnHomeRentMeFragment;
import com.lanlalor.xiubo.home.HomeTestBase;

import org.junit.After;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import stubserver.RentApi;

/**
 * Rent-me, dating and union tests: the rent-me home page has no opener in the app (nothing adds it to the
 * home pager), so it is shown on the main screen the way a pager page is.
 */
public abstract class RentTestBase extends HomeTestBase {

    @After
    public void forgetRealName() {
        HnMainActivity.mRealNameState = "0";
    }

    /** Logs in, opens the main screen and shows the rent-me home page on it. */
    public HnHomeRentMeFragment openRentHome(String userId) {
        return showRentHome(openMain(userId));
    }

    /** Shows the rent-me home page on the main screen. */
    public static HnHomeRentMeFragment showRentHome(HnMainActivity main) {
        HnHomeRentMeFragment rent = new HnHomeRentMeFragment();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, rent).commitNow();
        assertTrue(waitFor(() -> rent.nearValues.size() == 3 && rent.categories.size() == 5));
        return rent;
    }

    /** Opens the mine tab of a certified user, which records the passed real-name check. */
    public HnMainActivity openCertified(String userId) {
        HnMainActivity main = openMain(userId);
        tap(main, R.id.ib_mine);
        waitShown(main, HnHomeMineFrag.class);
        assertTrue(waitFor(() -> "2".equals(HnMainActivity.mRealNameState)));
        return main;
    }

    /** Starts the next screen the app opens, checking its class. */
    public <T extends android.app.Activity> T next(Class<T> cls) {
        Intent next = nextStarted();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return start(next);
    }

    /** Waits for a showing dialog with the text and answers it. */
    public static Dialog dialogWith(String text) {
        assertTrue(text, waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && showsPart(d.getWindow().getDecorView(), text);
        }));
        return ShadowDialog.getLatestDialog();
    }

    /** Waits for a showing dialog holding a view of the id and answers it. */
    public static Dialog dialogWith(int id) {
        assertTrue(waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(id) != null;
        }));
        return ShadowDialog.getLatestDialog();
    }

    /** Taps the dialog's view with the text. */
    public static void tapIn(Dialog d, String text) {
        tap(textView(d.getWindow().getDecorView(), text));
    }

    /** The user's coins on the server. */
    public static String coins(String userId) {
        synchronized (server.state) {
            return server.user(userId).profile.get("user_coin").getAsString();
        }
    }

    /** The rent order's status on the server. */
    public static String status(String orderId) {
        synchronized (server.state) {
            return rent().order(orderId).status;
        }
    }

    public static RentApi rent() {
        return RentApi.of(server);
    }

    /** The camera app answers the screen's capture intent: it writes a small PNG where it was asked to, then OK. */
    public static void cameraAnswers(Activity screen, Uri where) {
        Intent capture = nextStarted();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(app().getContentResolver()).registerInputStream(where, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(screen).receiveResult(capture, Activity.RESULT_OK, null);
    }
}
