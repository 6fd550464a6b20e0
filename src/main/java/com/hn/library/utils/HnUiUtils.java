/*
 * Stateless screen and text helpers. Each method reads only its arguments, the display metrics or
 * the application context, so they can be called in any order from any caller. Methods without a
 * Context parameter resolve resources through App.getApplication().
 */
package com.hn.library.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.hn.library.App;
import com.hn.library.base.BaseActivity;

import java.util.Locale;

/**
 * 界面相关的工具方法
 */
public class HnUiUtils {

    public static Context getContext() {
        return App.getApplication();
    }

    public static String getString(int resId) {
        return getContext().getString(resId);
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds a positive value to the nearest pixel: 10 dp at
        // density 2.75 is 27.5, plus 0.5 gives 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 沉浸式状态栏：透明状态栏，内容延伸到状态栏下
     */
    public static void setImmersion(Activity activity) {
        setImmersion(activity, Color.TRANSPARENT, true);
    }

    /**
     * 沉浸式状态栏，指定状态栏颜色；darkText 为 true 时状态栏文字用深色
     */
    public static void setImmersion(Activity activity, int statusBarColor, boolean darkText) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        // Below Lollipop the window is left unchanged, because setStatusBarColor does not exist
        // there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The translucent-status flag must be cleared and DRAWS_SYSTEM_BAR_BACKGROUNDS set, or
            // setStatusBarColor has no visible effect.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(statusBarColor);
            // LAYOUT_FULLSCREEN with LAYOUT_STABLE lets content draw under the status bar. Dark
            // status-bar icons need API 23, so darkText is ignored on older versions.
            int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            if (darkText && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            window.getDecorView().setSystemUiVisibility(flags);
        }
    }

    /**
     * 超过 limit 个字时截断并加省略号
     */
    public static String setStrLimit(int limit, String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        // The limit counts UTF-16 chars: "abcdef" with limit 4 becomes "abcd...", and limit 0
        // turns any text into "...".
        if (str.length() > limit) {
            return str.substring(0, limit) + "...";
        }
        return str;
    }

    /**
     * 秒数转成 时:分:秒（不足一小时为 分:秒）
     */
    public static String changeTime(long seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        // 3725 s gives h=1, m=2, s=5 and is shown as 01:02:05. 125 s has no hours and is shown as
        // 02:05. Negative input was already clamped to 00:00.
        long h = seconds / 3600;
        long m = seconds % 3600 / 60;
        long s = seconds % 60;
        if (h > 0) {
            return String.format(Locale.CHINA, "%02d:%02d:%02d", h, m, s);
        }
        return String.format(Locale.CHINA, "%02d:%02d", m, s);
    }

    /**
     * 透明度百分比（0-100）转成两位十六进制的 alpha，放在颜色值前面用
     */
    public static String getTMColor(String opacity) {
        int percent = 100;
        try {
            if (!TextUtils.isEmpty(opacity)) {
                // Decimal text rounds to the nearest whole percent, so "50.5" gives 51. Empty or
                // unparsable text keeps full opacity (100).
                percent = (int) Math.round(Double.parseDouble(opacity.trim()));
            }
        } catch (NumberFormatException e) {
            percent = 100;
        }
        percent = Math.max(0, Math.min(100, percent));
        // The percent is scaled to 0-255 and rounded. 50 gives 12750/100f = 127.5, rounded to 128
        // and formatted as "80"; 100 gives "FF" and 0 gives "00".
        int alpha = Math.round(percent * 255 / 100f);
        return String.format(Locale.US, "%02X", alpha);
    }

    /**
     * 按屏幕宽度设置轮播图高度（宽高比 2:1），返回高度
     */
    public static int setBannerHeight(BaseActivity activity, ConvenientBanner banner) {
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        // Half the screen width gives the 2:1 ratio, so a 1080 px wide screen yields 540. If the
        // banner has no layout params yet, its height is left as it is, but the value is still
        // returned.
        int height = dm.widthPixels / 2;
        ViewGroup.LayoutParams lp = banner.getLayoutParams();
        if (lp != null) {
            lp.height = height;
            banner.setLayoutParams(lp);
        }
        return height;
    }
}
