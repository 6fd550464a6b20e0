/*
 * Reads the mode string from preferences. A missing key counts as day, and any stored value other
 * than DAY makes isDay false.
 */
package com.hn.library.daynight;

import com.hn.library.utils.HnPrefUtils;

/**
 * 日间/夜间模式，保存在偏好设置里（默认日间）
 */
public class DayNightHelper {
    public static final String KEY_MODE = "DAY_NIGHT_MODE";
    public static final String DAY = "DAY";

    public boolean isDay() {
        return DAY.equals(HnPrefUtils.getString(KEY_MODE, DAY));
    }
}
