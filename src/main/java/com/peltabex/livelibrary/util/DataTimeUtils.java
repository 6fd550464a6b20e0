/*
 * Turns server timestamps into display text. toMillis accepts seconds or milliseconds.
 * getStandardDate gives a relative age, and getStandardDateTwo gives a clock time with a today or
 * yesterday label. Both day checks go through daysAgo, which counts calendar days back from local
 * midnight. Each method builds its own SimpleDateFormat.
 */
package com.peltabex.livelibrary.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 时间显示工具。服务器时间戳是秒；小于 10^12 的值按秒处理，否则按毫秒。
 */
public class DataTimeUtils {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    private static long toMillis(long time) {
        // Example: 1,500 is below the cut-off and becomes 1,500,000 ms; a value at or above 10^12
        // is returned unchanged.
        return time < 1000000000000L ? time * 1000L : time;
    }

    /**
     * 当前北京时间在本小时内的 "分:秒"（mm:ss）
     */
    public static String getCurrHourTimeStr() {
        SimpleDateFormat format = new SimpleDateFormat("mm:ss", Locale.CHINA);
        // The zone is fixed to GMT+8 instead of following the device's zone.
        format.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        return format.format(new Date());
    }

    /**
     * 毫秒时间戳转 "yyyy-MM-dd HH:mm:ss"
     */
    public static String getTimestampString(long millis) {
        // Unlike the other methods, the argument is used as milliseconds without passing through
        // toMillis.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(millis));
    }

    /**
     * 距今的时间：刚刚、x分钟前、x小时前、x天前，超过 30 天显示日期
     */
    public static String getStandardDate(long time) {
        long t = toMillis(time);
        // A timestamp in the future gives a negative diff and so falls into the first branch.
        long diff = System.currentTimeMillis() - t;
        if (diff < MINUTE) {
            return "刚刚";
        } else if (diff < HOUR) {
            // Integer division floors the result: 150,000 ms gives 2, and 59 minutes 59 seconds
            // still shows 59.
            return diff / MINUTE + "分钟前";
        } else if (diff < DAY) {
            return diff / HOUR + "小时前";
        } else if (diff < 30 * DAY) {
            return diff / DAY + "天前";
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(t));
    }

    /**
     * 今天显示 "HH:mm"，昨天显示 "昨天 HH:mm"，更早显示 "MM-dd HH:mm"（不同年份带年）
     */
    public static String getStandardDateTwo(long time) {
        long t = toMillis(time);
        String hm = new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date(t));
        // IsToday and IsYesterday take the raw value because daysAgo applies toMillis itself.
        if (IsToday(time)) {
            return hm;
        }
        if (IsYesterday(time)) {
            return "昨天 " + hm;
        }
        Calendar now = Calendar.getInstance();
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(t);
        // The year is added only when the timestamp's calendar year differs from the current one.
        String pattern = now.get(Calendar.YEAR) == c.get(Calendar.YEAR) ? "MM-dd HH:mm" : "yyyy-MM-dd HH:mm";
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(t));
    }

    /**
     * 是否今天
     */
    public static boolean IsToday(long time) {
        return daysAgo(time) == 0;
    }

    /**
     * 是否昨天
     */
    public static boolean IsYesterday(long time) {
        return daysAgo(time) == 1;
    }

    private static long daysAgo(long time) {
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        long t = toMillis(time);
        // Anything from local midnight on, including future times, counts as today.
        if (t >= today.getTimeInMillis()) {
            return 0;
        }
        // Counts days back from midnight: 1 ms before midnight gives (1 - 1) / DAY + 1 = 1,
        // exactly DAY before still gives 1, and DAY + 1 before gives 2.
        return (today.getTimeInMillis() - t - 1) / DAY + 1;
    }
}
