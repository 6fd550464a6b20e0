/*
 * Maps a level string to a badge. level parses the string to an int, the get methods pick a
 * background drawable by band, and the set methods write the number, background and visibility
 * onto a TextView. User, audience and large badges share the three user bands; anchor badges have
 * two.
 */
package com.peltabex.livelibrary.util;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.peltabex.livelibrary.R;

/**
 * 用户等级、主播等级的徽章：文字为等级数字，背景按等级段取色
 */
public class HnLiveLevelUtil {

    private static int level(String level) {
        if (TextUtils.isEmpty(level)) {
            return 0;
        }
        try {
            // Surrounding spaces are trimmed, so " 35 " parses as 35; empty, null or non-numeric
            // text gives 0, which lands in the lowest band.
            return Integer.parseInt(level.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 用户等级背景：1-20、21-50、51 以上三段
     */
    public static int getLevBg(String level) {
        int lv = level(level);
        // Example: 20 stays low, 21 and 50 are mid, and 51 is high; 0 and negative levels are low.
        if (lv <= 20) {
            return R.drawable.live_level_bg_low;
        } else if (lv <= 50) {
            return R.drawable.live_level_bg_mid;
        }
        return R.drawable.live_level_bg_high;
    }

    /**
     * 大号用户等级背景（名片上）
     */
    public static int getLevBg_Big(String level) {
        return getLevBg(level);
    }

    /**
     * 主播等级背景
     */
    public static int getAnchorLevBg(String level) {
        // Two bands only: up to 20, and above 20.
        return level(level) <= 20 ? R.drawable.live_anchor_level_bg_low : R.drawable.live_anchor_level_bg_high;
    }

    /**
     * 用户等级徽章；isShow 为 false 时隐藏
     */
    public static void setLevBg(TextView view, String level, boolean isShow) {
        if (view == null) {
            return;
        }
        // The shown text is the parsed number, so "abc" displays as 0.
        view.setText(String.valueOf(level(level)));
        view.setBackgroundResource(getLevBg(level));
        view.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * 观众等级徽章（同用户等级）
     */
    public static void setAudienceLevBg(TextView view, String level, boolean isShow) {
        setLevBg(view, level, isShow);
    }

    /**
     * 主播等级徽章
     */
    public static void setAnchorLevBg(TextView view, String level, boolean isShow) {
        if (view == null) {
            return;
        }
        view.setText(String.valueOf(level(level)));
        view.setBackgroundResource(getAnchorLevBg(level));
        view.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }
}
