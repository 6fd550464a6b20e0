/*
 * Switches the status bar text between dark and light by toggling only the light-status-bar bit in
 * the decor view's system UI flags, and keeps every other flag as it was.
 */
package com.hn.library.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * 状态栏
 */
public class BarUtils {

    /**
     * @param dark true 状态栏文字用深色（浅色背景），false 用浅色
     */
    public static void setStatusBarTextColor(Activity activity, boolean dark) {
        // The light-status-bar flag exists only from API 23 (M).
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}
