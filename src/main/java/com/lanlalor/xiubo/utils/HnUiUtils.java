/*
 * Gathers UI helpers for list and detail screens: the context, string, dp and immersion calls
 * simply forward to the library class of the same name, while light status bar text, clipboard
 * copy and the pull-to-refresh mode are done here. The three refresh methods each pick a
 * PtrFrameLayout mode from paging numbers and do nothing on a null layout.
 */
package com.lanlalor.xiubo.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.view.View;

import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrFrameLayout;

/**
 * The app's UI helpers: status bar, sizes, strings, clipboard and the pull-to-refresh mode of list
 * screens. Screen-level work is shared with com.hn.library.utils.HnUiUtils.
 */
public class HnUiUtils {

    public static Context getContext() {
        return com.hn.library.utils.HnUiUtils.getContext();
    }

    public static String getString(int resId) {
        return com.hn.library.utils.HnUiUtils.getString(resId);
    }

    public static int dp2px(Context context, float dp) {
        return com.hn.library.utils.HnUiUtils.dp2px(context, dp);
    }

    /**
     * 沉浸式状态栏
     */
    public static void setImmersion(Activity activity) {
        com.hn.library.utils.HnUiUtils.setImmersion(activity);
    }

    /**
     * 沉浸式状态栏，指定状态栏颜色；darkText 为 true 时状态栏文字用深色
     */
    public static void setImmersion(Activity activity, int statusBarColor, boolean darkText) {
        com.hn.library.utils.HnUiUtils.setImmersion(activity, statusBarColor, darkText);
    }

    /**
     * 状态栏深色文字；返回 4 表示系统支持（Android 6.0 及以上），0 表示不支持
     */
    public static int StatusBarLightMode(Activity activity) {
        if (activity != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            // ORs the flag into the current bits so other system UI flags already set on the decor
            // view are kept.
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            return 4;
        }
        return 0;
    }

    /**
     * 复制到剪贴板
     */
    public static void copy(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            // Replaces the clip without a null or empty check on text and shows no feedback;
            // HnUserUtil.copy is the variant with a toast.
            cm.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }

    /**
     * 已到最后一页时只能下拉刷新，否则还可上拉加载
     */
    public static void setRefreshMode(PtrClassicFrameLayout layout, int page, int pageTotal) {
        if (layout == null) {
            return;
        }
        // With page 3 of pageTotal 3 only pull-down stays; page 2 of 3 also allows load-more.
        layout.setMode(page >= pageTotal ? PtrFrameLayout.Mode.REFRESH : PtrFrameLayout.Mode.BOTH);
    }

    /**
     * 已加载的条数不足 page 页时没有更多，只能下拉刷新
     */
    public static void setRefreshMode(PtrClassicFrameLayout layout, int page, int pageSize, int count) {
        if (layout == null) {
            return;
        }
        // With page 2 and pageSize 10, count 15 is below 20, so there are no more pages; count 20
        // keeps load-more on, even when the next page turns out empty.
        layout.setMode(count < page * pageSize ? PtrFrameLayout.Mode.REFRESH : PtrFrameLayout.Mode.BOTH);
    }

    /**
     * 同上，但没有更多时上拉、下拉都关闭
     */
    public static void setRefreshModeNone(PtrClassicFrameLayout layout, int page, int pageSize, int count) {
        if (layout == null) {
            return;
        }
        layout.setMode(count < page * pageSize ? PtrFrameLayout.Mode.NONE : PtrFrameLayout.Mode.BOTH);
    }
}
