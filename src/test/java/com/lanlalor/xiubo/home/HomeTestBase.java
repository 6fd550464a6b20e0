package com.lanlalor.xiubo.home;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.hn.library.HnBaseApplication;
import com.hn.library.model.HnLoginBean;
import com.hn.library.user.UserManager;
import com.hn.library.utils.HnUtils;
import com.lanlalor.xiubo.AppTestBase;
import com.lanlalor.xiubo.HnMainActivity;
import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.fragment.HnHomeLiveFragment;
import com.lanlalor.xiubo.utils.HnAppConfigUtil;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Home tests: a user logged in as the login screens leave it (the login answer in UserManager, the
 * config loaded), the main screen opened, and helpers to find what it shows.
 */
public abstract class HomeTestBase extends AppTestBase {
    public final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

    /** Logs the user in as the login screens do and loads the config as the splash does. */
    public static HnLoginBean login(String userId) {
        HnLoginBean bean = HnUtils.gson.fromJson(server.loginBean(userId), HnLoginBean.class);
        UserManager.getInstance().setUser(bean);
        HnAppConfigUtil.getConfig();
        waitFor(() -> HnBaseApplication.mConfig != null);
        return bean;
    }

    /** Logs the user in and opens the main screen. */
    public HnMainActivity openMain(String userId) {
        login(userId);
        HnMainActivity main = start(new Intent(app(), HnMainActivity.class));
        drainStarted();
        return main;
    }

    /** Forgets the screens started so far (the main screen starts its socket service screen on its own). */
    public static void drainStarted() {
        while (shadowOf(app()).getNextStartedActivity() != null) {
            // drop
        }
    }

    /** Builds and shows the activity of the intent, closed after the test. */
    @SuppressWarnings("unchecked")
    public <T extends Activity> T start(Intent intent) {
        Class<T> cls = (Class<T>) screen(intent.getComponent().getClassName());
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        opened.add(c);
        settle(300);
        return c.get();
    }

    @After
    public void closeScreens() {
        for (int i = opened.size() - 1; i >= 0; i--) {
            try {
                opened.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished
            }
        }
        opened.clear();
        settle(100);
    }

    /** Grants the camera, microphone and storage, as the user does at the system prompt. */
    public static void grantMedia() {
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** The device is on Wi-Fi. */
    public static void onWifi() {
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** The shown (added, not hidden) fragment of the class in the activity, or null. */
    public static <T extends Fragment> T shown(FragmentActivity a, Class<T> cls) {
        return find(a.getSupportFragmentManager(), cls);
    }

    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T find(FragmentManager fm, Class<T> cls) {
        for (Fragment f : fm.getFragments()) {
            if (cls.isInstance(f) && f.isAdded() && !f.isHidden()) {
                return (T) f;
            }
            T child = f.isAdded() ? find(f.getChildFragmentManager(), cls) : null;
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    /** Waits for a shown fragment of the class. */
    public static <T extends Fragment> T waitShown(FragmentActivity a, Class<T> cls) {
        List<T> found = new ArrayList<>();
        waitFor(() -> {
            T f = shown(a, cls);
            if (f != null && f.getView() != null) {
                found.add(f);
                return true;
            }
            return false;
        });
        return found.isEmpty() ? null : found.get(0);
    }

    /**
     * Swipes the home tab's pager (its tab strip is hidden; the home tab tapped first if another is shown) to the page with the title and answers that page
     * (every page is created at start, so a page is the shown one only once swiped to).
     */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T swipeTo(HnMainActivity main, String title) {
        if (shown(main, HnHomeLiveFragment.class) == null) {
            tap(main, R.id.ib_home);
        }
        HnHomeLiveFragment home = waitShown(main, HnHomeLiveFragment.class);
        ViewPager pager = home.getView().findViewById(R.id.home_viewpager);
        assertTrue(waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > 0));
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            if (title.contentEquals(pager.getAdapter().getPageTitle(i))) {
                pager.setCurrentItem(i, false);
                settle(100);
                return (T) home.mFragments.get(pager.getCurrentItem());
            }
        }
        throw new AssertionError("no home page " + title);
    }

    /** Waits for a showing dialog fragment of the class. */
    public static <T extends DialogFragment> T waitDialog(FragmentActivity a, Class<T> cls) {
        List<T> found = new ArrayList<>();
        waitFor(() -> {
            T d = find(a.getSupportFragmentManager(), cls);
            if (d != null && d.getDialog() != null && d.getDialog().isShowing()) {
                found.add(d);
                return true;
            }
            return false;
        });
        return found.isEmpty() ? null : found.get(0);
    }

    /** Waits for the next started activity and answers its class name (null if none). */
    public static String nextScreen() {
        Intent next = nextStarted();
        return next == null || next.getComponent() == null ? null : next.getComponent().getClassName();
    }
}
