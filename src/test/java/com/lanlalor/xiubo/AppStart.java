/*
 * Launches the app's welcome activity under Robolectric against a StubServer and reports what ends
 * up on screen. main starts the server, passes its URL and the tap texts through system
 * properties, runs the inner Run class with JUnitCore and exits with 0 or 1. Run starts the first
 * activity, then follow drives the paused main looper and opens each activity the app asks for
 * until things go quiet. Each tap clicks a visible view whose text matches exactly, followed by
 * another follow. Finally Run prints the texts of the top activity, any showing dialog and the
 * last toast, and draws the screen to a PNG.
 */
package com.lanlalor.xiubo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/**
 * Starts the app from its launcher in Robolectric against the server stand-in and shows what is on
 * screen: the visible texts, and target/start.png drawn with Robolectric's native graphics.
 * Arguments are texts to tap, in order, once the screen has settled (e.g. 同意 跳过 手机号登录).
 * Run: mvn -q -o test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=com.lanlalor.xiubo.AppStart
 */
public class AppStart {
    static final String TAPS_PROPERTY = "xiubo.start.taps";

    public static void main(String[] args) throws Exception {
        // Set only when the caller has not chosen a value, so a -D on the command line still wins.
        if (System.getProperty("robolectric.usePreinstrumentedJars") == null) {
            System.setProperty("robolectric.usePreinstrumentedJars", "false");
        }
        StubServer server = StubServer.start(0);
        System.out.println("server stand-in: " + server.baseUrl());
        System.setProperty(StartTestApp.SERVER_PROPERTY, server.baseUrl());
        // Joined with newlines because a tap text may itself contain spaces. No arguments gives an
        // empty string.
        System.setProperty(TAPS_PROPERTY, String.join("\n", args));
        Result result;
        try {
            result = JUnitCore.runClasses(Run.class);
        } finally {
            // Stopped in finally so the server goes away even when the run throws.
            server.stop();
        }
        for (Failure f : result.getFailures()) {
            System.out.println("start failed: " + f.getTrace());
        }
        // System.exit gives a status a shell can test, and it ends the JVM whatever threads are
        // still running.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * The qualifiers fix a 360×640 dp screen at xhdpi, which is 720×1280 pixels. Native graphics
     * mode makes draw() produce real pixels. The paused looper runs posted work only when follow
     * idles it.
     */
    @RunWith(RobolectricTestRunner.class)
    @Config(application = StartTestApp.class, qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @LooperMode(LooperMode.Mode.PAUSED)
    public static class Run {
        /**
         * The activity currently in front. follow replaces it each time the app starts another
         * one, and find, printScreen and draw all read it.
         */
        private Activity top;

        @Test
        public void start() throws Exception {
            Intent launcher = new Intent(Intent.ACTION_MAIN)
                    .addCategory(Intent.CATEGORY_LAUNCHER)
                    .setClassName(RuntimeEnvironment.getApplication(), AppTestBase.WELCOME);
            System.out.println("== HnWelcomeH5Activity");
            @SuppressWarnings("unchecked")
            Class<? extends Activity> welcome = (Class<? extends Activity>) Class.forName(AppTestBase.WELCOME);
            top = Robolectric.buildActivity(welcome, launcher).setup().get();
            follow();
            String taps = System.getProperty(TAPS_PROPERTY, "");
            // An empty argument list splits into one empty string, which the next check skips.
            for (String text : taps.split("\n")) {
                if (text.isEmpty()) {
                    continue;
                }
                View v = find(text);
                if (v == null) {
                    System.out.println("-- no \"" + text + "\" on screen to tap");
                    // Stops at the first missing text, since later taps assume the screen the
                    // earlier ones led to.
                    break;
                }
                System.out.println("-- tap \"" + text + "\"");
                v.performClick();
                follow();
            }
            printScreen();
            File png = new File("target/start.png");
            png.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(png)) {
                draw().compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screen drawn to " + png.getPath());
        }

        /** Runs the looper and the HTTP calls; opens each activity the app starts, until quiet (at most 20 s). */
        private void follow() throws Exception {
            long end = System.currentTimeMillis() + 20000;
            long quietSince = System.currentTimeMillis();
            // Ends at the 20 s deadline or once 1.5 s pass without a new activity. If nothing
            // starts, the loop returns about 1.5 s after it began.
            while (System.currentTimeMillis() < end && System.currentTimeMillis() - quietSince < 1500) {
                // Advances the paused main looper's clock by 100 ms and runs the tasks that fall
                // due, including those posted from other threads.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                // Pops the next intent the app passed to startActivity; only intents that name a
                // component are opened.
                Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                if (next != null && next.getComponent() != null) {
                    String name = next.getComponent().getClassName();
                    System.out.println("== " + name.substring(name.lastIndexOf('.') + 1));
                    try {
                        @SuppressWarnings("unchecked")
                        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
                        top = Robolectric.buildActivity(cls, next).setup().get();
                    } catch (ClassNotFoundException | LinkageError e) {
                        System.out.println("   (" + name + " is not in the build yet)");
                    }
                    quietSince = System.currentTimeMillis();
                }
                Thread.sleep(20);
            }
        }

        private Dialog dialog() {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() ? d : null;
        }

        private View find(String text) {
            Dialog d = dialog();
            // The dialog is searched first because it lies above the activity.
            View v = d == null ? null : find(d.getWindow().getDecorView(), text);
            return v != null ? v : find(top.getWindow().getDecorView(), text);
        }

        private static View find(View v, String text) {
            // A view that is INVISIBLE or GONE hides its whole subtree, so none of its children
            // can match.
            if (v.getVisibility() != View.VISIBLE) {
                return null;
            }
            // The text must match exactly, and the first match in depth-first child order wins.
            if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
                return v;
            }
            if (v instanceof ViewGroup) {
                ViewGroup g = (ViewGroup) v;
                for (int i = 0; i < g.getChildCount(); i++) {
                    View f = find(g.getChildAt(i), text);
                    if (f != null) {
                        return f;
                    }
                }
            }
            return null;
        }

        private void printScreen() {
            System.out.println("screen: " + top.getClass().getSimpleName() + (top.isFinishing() ? " (finishing)" : ""));
            List<String> texts = new ArrayList<>();
            collect(top.getWindow().getDecorView(), texts);
            for (String t : texts) {
                System.out.println("  " + t);
            }
            Dialog d = dialog();
            if (d != null) {
                System.out.println("dialog:");
                texts.clear();
                collect(d.getWindow().getDecorView(), texts);
                for (String t : texts) {
                    System.out.println("  " + t);
                }
            }
            CharSequence toast = ShadowToast.getTextOfLatestToast();
            if (toast != null) {
                System.out.println("last toast: " + toast);
            }
        }

        private static void collect(View v, List<String> out) {
            if (v.getVisibility() != View.VISIBLE) {
                return;
            }
            if (v instanceof TextView) {
                TextView tv = (TextView) v;
                if (tv.getText().length() > 0) {
                    out.add(tv.getText().toString());
                } else if (v instanceof EditText && tv.getHint() != null) {
                    out.add("[" + tv.getHint() + "]");
                }
            }
            if (v instanceof ViewGroup) {
                ViewGroup g = (ViewGroup) v;
                for (int i = 0; i < g.getChildCount(); i++) {
                    collect(g.getChildAt(i), out);
                }
            }
        }

        /** The activity's window, and a showing dialog centred over it on a dimmed screen. */
        private Bitmap draw() {
            DisplayMetrics dm = top.getResources().getDisplayMetrics();
            int w = dm.widthPixels;
            int h = dm.heightPixels;
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(Color.WHITE);
            View decor = top.getWindow().getDecorView();
            layout(decor, w, h, true);
            decor.draw(canvas);
            Dialog d = dialog();
            if (d != null) {
                // Alpha 0x99 is 153 of 255, so the activity is covered with black at about 60%
                // before the dialog is drawn.
                canvas.drawColor(0x99000000);
                View dv = d.getWindow().getDecorView();
                layout(dv, w, h, false);
                canvas.save();
                // Centres the dialog: a 648 px wide dialog on a 720 px screen is shifted 36 px to
                // the right.
                canvas.translate((w - dv.getWidth()) / 2f, (h - dv.getHeight()) / 2f);
                dv.draw(canvas);
                canvas.restore();
            }
            return bitmap;
        }

        private static void layout(View v, int w, int h, boolean fill) {
            if (v.getWidth() > 0 && v.getHeight() > 0) {
                // A view that already has a size keeps its real layout.
                return;
            }
            // The activity fills the screen exactly. A dialog may take up to 90% of the width and
            // the full height, so on a 720 px screen it gets at most 648 px.
            int ws = View.MeasureSpec.makeMeasureSpec(fill ? w : w * 9 / 10, fill ? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST);
            int hs = View.MeasureSpec.makeMeasureSpec(h, fill ? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST);
            v.measure(ws, hs);
            v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
        }
    }
}
