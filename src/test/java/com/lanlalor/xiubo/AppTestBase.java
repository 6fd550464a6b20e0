package com.lanlalor.xiubo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.robolectric.RuntimeEnvironment;

import com.hn.library.HnBaseApplication;
import com.hn.library.user.UserManager;
import com.hn.library.utils.HnUtils;
import com.lanlalor.xiubo.activity.HnLoginTypeSelectActivity;
import com.lanlalor.xiubo.utils.HnAppConfigUtil;
import com.peltabex.livelibrary.ui.anchor.activity.HnAnchorActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import org.greenrobot.eventbus.EventBus;
import com.bumptech.glide.Glide;
import java.util.List;
import java.util.ArrayList;
import java.util.Map;
import com.alibaba.android.arouter.launcher.ARouter;
import com.peltabex.livelibrary.control.HnUpLoadPhotoControl;
import org.robolectric.android.controller.ActivityController;
import com.tencent.qcloud.uikit.business.session.model.SessionManager;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Shared by the start and login tests: the server stand-in (one per test class), the app pointed at
 * it, and helpers that let the main looper and the HTTP calls run.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartTestApp.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class AppTestBase {
    public static StubServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = StubServer.start(0);
        System.setProperty(StartTestApp.SERVER_PROPERTY, server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty(StartTestApp.SERVER_PROPERTY);
    }

    /** The app keeps these in static fields; each test starts from a fresh process state. */
    private static final List<ActivityController<?>> SCREENS = new ArrayList<>();

    /** Screens opened here are closed after the test, so that late answers find them finished. */
    public static <T extends Activity> T keep(ActivityController<T> c) {
        SCREENS.add(c);
        return c.get();
    }

    /**
     * ARouter starts once per process; the library tests' application starts it without this app's routes,
     * so it is started again with them, as the app's own start does.
     */
    @Before
    public void startRouter() throws ReflectiveOperationException {
        Field started = ARouter.class.getDeclaredField("hasInit");
        started.setAccessible(true);
        started.set(null, false);
        ARouter.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void resetAppState() {
        for (int i = SCREENS.size() - 1; i >= 0; i--) {
            try {
                SCREENS.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished
            }
        }
        SCREENS.clear();
        Glide.tearDown();
        UserManager.getInstance().mUser = null;
        HnBaseApplication.setmConfig(null);
        HnUtils.updateNum = 0;
        HnLoginTypeSelectActivity.isShowLoginType = false;
        HnAnchorActivity.mIsLiveing = false;
        HnAppConfigUtil.setOnConfigListener(null);
        try {
            Field watchers = SessionManager.class.getDeclaredField("watchers");
            watchers.setAccessible(true);
            ((List<?>) watchers.get(SessionManager.getInstance())).clear();
            // screens of earlier tests are never destroyed: a new bus drops their subscriptions
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
            Field signs = HnUpLoadPhotoControl.class.getDeclaredField("SIGNS");
            signs.setAccessible(true);
            ((Map<?, ?>) signs.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    public static final String WELCOME = "com.lanlalor.xiubo.activity.HnWelcomeH5Activity";
    public static final String GUIDE = "com.lanlalor.xiubo.activity.HnGuideActivity";
    public static final String LOGIN_TYPE = "com.lanlalor.xiubo.activity.HnLoginTypeSelectActivity";
    public static final String LOGIN = "com.lanlalor.xiubo.activity.HnLoginActivity";
    public static final String MAIN = "com.lanlalor.xiubo.HnMainActivity";

    /** The screen's class. */
    @SuppressWarnings("unchecked")
    public static Class<? extends Activity> screen(String name) {
        try {
            return (Class<? extends Activity>) Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(name, e);
        }
    }

    /** Starts the launcher screen as the home screen does. */
    public static Activity launch() {
        return keep(Robolectric.buildActivity(screen(WELCOME), launcherIntent()).setup());
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Runs the main looper (and its clock) until the condition holds, at most about 5 s; a condition that fails
     * (a row not on the screen yet) is asked again, and its last failure is thrown when the time is up.
     */
    public static boolean waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        AssertionError failed = null;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                if (condition.getAsBoolean()) {
                    return true;
                }
                failed = null;
            } catch (AssertionError e) {
                failed = e;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        if (failed != null) {
            throw failed;
        }
        return false;
    }

    /** Lets pending work settle for a while (requests that answer nothing visible). */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** The launcher's intent, as the home screen sends it. */
    public static Intent launcherIntent() {
        return new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(app(), WELCOME);
    }

    /** Waits for the next activity the app starts and answers its intent (null if none). */
    public static Intent nextStarted() {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(app()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Builds and shows the activity the intent names. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) {
        Class<T> cls = (Class<T>) screen(intent.getComponent().getClassName());
        T a = keep(Robolectric.buildActivity(cls, intent).setup());
        settle(200);
        return a;
    }

    public static Activity open(String name) {
        Class<? extends Activity> cls = screen(name);
        Activity a = keep(Robolectric.buildActivity(cls, new Intent(app(), cls)).setup());
        settle(200);
        return a;
    }

    public static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /**
     * Scrolls the list to the adapter position (the window lays it out) and answers the item view there; fails,
     * naming the list, when the list or the row isn't on the screen, as the tap does.
     */
    public static View item(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        String why = offScreen(list);
        if (why != null) {
            throw new AssertionError(describe(list) + " isn't on the screen: " + why);
        }
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(position);
        why = offScreen(h == null ? null : h.itemView);
        if (why != null) {
            throw new AssertionError("row " + position + " of " + describe(list) + " isn't on the screen: " + why);
        }
        return h.itemView;
    }

    /**
     * Lets the pager slide to its current page, frame by frame as the screen would: a ViewPager moves in each
     * drawn frame (computeScroll), and Robolectric draws none, so after a tab tap the new page would stay
     * beside the screen. At most about 2 s of frames.
     */
    public static void slide(ViewPager pager) {
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < 120 && pager.getScrollX() != pager.getCurrentItem() * (pager.getWidth() + pager.getPageMargin()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            pager.computeScroll();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view as a finger would; fails, naming the view, when a user couldn't see or reach it. */
    public static void tap(View v) {
        assertTappable(v);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Fails, naming the view, when a user couldn't see or reach it. */
    public static void assertTappable(View v) {
        shadowOf(Looper.getMainLooper()).idle();
        String why = untappable(v);
        if (why != null) {
            throw new AssertionError(describe(v) + " can't be tapped: " + why);
        }
    }

    /** Why a user couldn't tap the view, once its scrolling parents were scrolled to it; null if they could. */
    static String untappable(View v) {
        String why = offScreen(v);
        if (why != null) {
            return why;
        }
        if (v instanceof TextView && !(v instanceof EditText) && !showsSomething(v)) {
            return "no word, drawable or background";
        }
        if (v instanceof ImageView && !showsSomething(v)) {
            return "no image or background";
        }
        if (v instanceof ViewGroup && !showsSomething(v)) {
            return "shows nothing";
        }
        return null;
    }

    /** Why the view isn't on the screen, once its scrolling parents were scrolled to it; null if it is. */
    private static String offScreen(View v) {
        if (v == null) {
            return "no such view";
        }
        if (!v.isShown()) {
            return "not shown";
        }
        if (v.getWidth() == 0 || v.getHeight() == 0) {
            return "size " + v.getWidth() + "x" + v.getHeight();
        }
        // scrolled to again when a late answer moved it while its parents scrolled
        Rect seen = new Rect();
        for (int i = 0; i < 3; i++) {
            v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
            shadowOf(Looper.getMainLooper()).idle();
            if (v.getGlobalVisibleRect(seen) && !seen.isEmpty()) {
                return null;
            }
        }
        return "off screen";
    }

    /** Whether the view, or a shown view inside it, has a word, an image, a drawable or a background. */
    private static boolean showsSomething(View v) {
        if (v.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (painted(v.getBackground())) {
            return true;
        }
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            if (t.getText().toString().trim().length() > 0) {
                return true;
            }
            for (Drawable d : t.getCompoundDrawables()) {
                if (painted(d)) {
                    return true;
                }
            }
            return v instanceof CompoundButton && painted(((CompoundButton) v).getButtonDrawable());
        }
        if (v instanceof ImageView) {
            return painted(((ImageView) v).getDrawable());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (showsSomething(g.getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean painted(Drawable d) {
        return d != null && !(d instanceof ColorDrawable && ((ColorDrawable) d).getAlpha() == 0);
    }

    private static String describe(View v) {
        if (v == null) {
            return "view";
        }
        String id = "?";
        if (v.getId() != View.NO_ID) {
            try {
                id = v.getResources().getResourceEntryName(v.getId());
            } catch (RuntimeException e) {
                id = Integer.toHexString(v.getId());
            }
        }
        return id + " (" + v.getClass().getSimpleName() + ")";
    }

    public static void tap(Activity a, int id) {
        tap(a.findViewById(id));
    }

    /** Waits for a toast with the text. */
    public static boolean toastShown(String text) {
        return waitFor(() -> ShadowToast.showedToast(text));
    }

    /** Whether the view tree shows a visible text view with the text. */
    public static boolean shows(View root, String text) {
        if (root == null || root.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return true;
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (shows(g.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Whether the view tree shows a visible text view containing the text. */
    public static boolean showsPart(View root, String text) {
        return textView(root, text) != null;
    }

    /** The visible text view under root whose text contains the text, or null. */
    public static TextView textView(View root, String text) {
        if (root == null || root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView t = textView(g.getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** Whether the server answered a request to the path. */
    public static boolean requested(String path) {
        for (String r : server.requests()) {
            if (r.split(" ")[1].equals(path)) {
                return true;
            }
        }
        return false;
    }
}
