/*
 * Formats server timestamps, given as strings of seconds, and millisecond values as dates, and
 * builds a relative "time ago" text. Each string method goes through seconds(), which trims and
 * parses the text and returns -1 for empty or non-numeric input. dateFormat turns any negative
 * result into an empty string before multiplying by 1000 for Date.
 */
package com.hn.library.utils;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化：服务器给的时间一般是秒级时间戳字符串
 */
public class HnDateUtils {

    private static String format(long millis, String pattern) {
        // A formatter is made on each call, and it uses the device's default time zone.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    private static long seconds(String stamp) {
        if (TextUtils.isEmpty(stamp)) {
            return -1;
        }
        try {
            // Negative numbers also parse, but dateFormat treats them the same as -1 and returns
            // an empty string.
            return Long.parseLong(stamp.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * 秒级时间戳按 yyyy-MM-dd 格式化，不是数字时为空串
     */
    public static String dateFormat(String stamp) {
        return dateFormat(stamp, "yyyy-MM-dd");
    }

    /**
     * 秒级时间戳按 pattern 格式化，不是数字时为空串
     */
    public static String dateFormat(String stamp, String pattern) {
        long s = seconds(stamp);
        return s < 0 ? "" : format(s * 1000, pattern);
    }

    public static String getCurrentDate(String pattern) {
        return format(System.currentTimeMillis(), pattern);
    }

    /**
     * 毫秒时间戳按 yyyy-MM-dd HH:mm:ss 格式化
     */
    public static String getDateTime(long millis) {
        return format(millis, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * 秒级时间戳按 yyyy-MM-dd 格式化
     */
    public static String stampToDate(String stamp) {
        return dateFormat(stamp, "yyyy-MM-dd");
    }

    /**
     * 秒级时间戳按 yyyy-MM-dd HH:mm 格式化
     */
    public static String stampToDateMm(String stamp) {
        return dateFormat(stamp, "yyyy-MM-dd HH:mm");
    }

    /**
     * 相对现在的说法：刚刚、x分钟前、x小时前、x天前，超过 30 天为日期
     */
    public static String getTimeFormatText(Date date) {
        if (date == null) {
            return "";
        }
        // A date in the future gives a negative diff, which falls under one minute. For example,
        // 90 minutes ago is 5400000 ms, past the hour check, so integer division gives 1 hour.
        long diff = System.currentTimeMillis() - date.getTime();
        long minute = 60 * 1000L;
        long hour = 60 * minute;
        long day = 24 * hour;
        if (diff < minute) {
            return "刚刚";
        }
        if (diff < hour) {
            return diff / minute + "分钟前";
        }
        if (diff < day) {
            return diff / hour + "小时前";
        }
        if (diff < 30 * day) {
            return diff / day + "天前";
        }
        return format(date.getTime(), "yyyy-MM-dd");
    }
}
