/*
 * Shows toasts from any thread. Every public method passes its text, length and placement to show,
 * which drops empty text and builds the toast against the application context. When already on the
 * main looper the toast is shown at once; otherwise the work is posted to a main-looper Handler.
 */
package com.hn.library.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.hn.library.App;

/**
 * 吐司工具：任何线程都可调用，切到主线程显示
 */
public class HnToastUtils {

    public static void showToastShort(String msg) {
        show(msg, Toast.LENGTH_SHORT, false);
    }

    public static void showToastShort(int resId) {
        show(App.getApplication().getString(resId), Toast.LENGTH_SHORT, false);
    }

    public static void showToastLong(String msg) {
        show(msg, Toast.LENGTH_LONG, false);
    }

    public static void showCenterToast(String msg) {
        show(msg, Toast.LENGTH_SHORT, true);
    }

    public static void showCenterLongToast(String msg) {
        show(msg, Toast.LENGTH_LONG, true);
    }

    private static void show(final String msg, final int duration, final boolean center) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        // The Runnable captures msg, duration and center, so a toast posted from a worker thread
        // uses the values from its own call; center only adds Gravity.CENTER with zero offsets.
        Runnable r = () -> {
            Toast toast = Toast.makeText(App.getApplication(), msg, duration);
            if (center) {
                toast.setGravity(Gravity.CENTER, 0, 0);
            }
            toast.show();
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            new Handler(Looper.getMainLooper()).post(r);
        }
    }
}
