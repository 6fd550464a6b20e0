/*
 * Converts dp to pixels, rounding to the nearest pixel by adding 0.5 before truncation, and reads
 * the screen width in pixels from the context's display metrics.
 */
package com.hn.library.utils;

import android.content.Context;

/**
 * 屏幕尺寸
 */
public class ScreenUtils {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 屏幕宽度（px）
     */
    public static int getScreenW(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
