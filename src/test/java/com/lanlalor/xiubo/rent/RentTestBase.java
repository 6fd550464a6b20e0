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
import com.lanlalor.xiubo.fragment.homeLive.HnHomeNearAppointFragment;
import com.lanlalor.xiubo.fragment.homeLive.HnHomeRentMeFragment;
import com.lanlalor.xiubo.home.HomeTestBase;

import org.junit.After;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import stubserver.RentApi;

/**
 * Rent-me, dating and union tests: the rent-me (租我) and dating (交友) pages are pages of the home tab's pager,
 * reached by swiping it.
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

    /** Swipes the home pager to the rent-me page. */
    public static HnHomeRentMeFragment showRentHome(HnMainActivity main) {
        HnHomeRentMeFragment rent = swipeTo(main, "租我");
        assertTrue(waitFor(() -> rent.nearValues.size() == 3 && rent.categories.size() == 5));
        return rent;
    }

    /** Opens the main screen, swipes to the rent-me page and taps its entry (my schedule or my invitations). */
    public <T extends Activity> T fromRentPage(String userId, int entry, Class<T> cls) {
        HnHomeRentMeFragment rent = swipeTo(openMain(userId), "租我");
        tap(rent.getView().findViewById(entry));
        return next(cls);
    }

    /** Swipes the home pager to the dating page and answers its list of dating cards. */
    public static HnHomeNearAppointFragment showDating(HnMainActivity main) {
        swipeTo(main, "交友");
        return waitShown(main, HnHomeNearAppointFragment.class);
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
