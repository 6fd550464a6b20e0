/*
 * Works out the age and zodiac sign from a yyyy-MM-dd birthday string, and formats the time left
 * until a timestamp given in seconds. Age and sign both use parseBirthday, which turns empty or
 * unparsable text into null, so each caller gives its own fallback: 0 or an empty string.
 */
package com.hn.library.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 年龄、星座、倒计时
 */
public class DateUtils {

    public static final String[] constellationArray = {"水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座",
            "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"};

    /** 每个星座开始的日（对应月份 1-12：该月这天起进入 constellationArray 里的同一下标） */
    private static final int[] constellationEdgeDay = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};

    private static Date parseBirthday(String birthday) {
        if (TextUtils.isEmpty(birthday)) {
            return null;
        }
        try {
            // A new formatter is made on each call because SimpleDateFormat is not thread-safe.
            return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(birthday);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * 生日（yyyy-MM-dd）到今天的周岁，解析不了为 0
     */
    public static int getAge(String birthday) {
        Date date = parseBirthday(birthday);
        if (date == null) {
            return 0;
        }
        Calendar birth = Calendar.getInstance();
        birth.setTime(date);
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        // Takes one year off while this year's birthday is still ahead. For example, someone born
        // in mid-August gives 24 - 1 = 23 in early March, 24 calendar years later.
        if (now.get(Calendar.MONTH) < birth.get(Calendar.MONTH)
                || (now.get(Calendar.MONTH) == birth.get(Calendar.MONTH)
                && now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        // A birthday in the future would give a negative age, so the result is clamped to 0.
        return Math.max(age, 0);
    }

    /**
     * 生日（yyyy-MM-dd）对应的星座，解析不了为空串
     */
    public static String getUserStar(String birthday) {
        Date date = parseBirthday(birthday);
        if (date == null) {
            return "";
        }
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        // Calendar.MONTH is 0-based, so it indexes the edge table directly. Before the edge day,
        // the sign belongs to the previous index. For example, month 2, day 25 is past edge 21 and
        // gives index 2; month 0, day 10 is before edge 20 and gives -1, which wraps to 11.
        int index = day < constellationEdgeDay[month] ? month - 1 : month;
        if (index < 0) {
            index = 11;
        }
        return constellationArray[index];
    }

    /**
     * 距开始时间（秒级时间戳）的倒计时，已到或已过为空串
     */
    public static String getCountdownString(long startTimeSeconds) {
        long left = startTimeSeconds - System.currentTimeMillis() / 1000;
        if (left <= 0) {
            return "";
        }
        // Divisions and remainders split the seconds into fields. For example, 90061 seconds left
        // gives 1 day and 01:01:01.
        long days = left / 86400;
        long h = left % 86400 / 3600;
        long m = left % 3600 / 60;
        long s = left % 60;
        if (days > 0) {
            return String.format(Locale.CHINA, "%d天%02d:%02d:%02d", days, h, m, s);
        }
        return String.format(Locale.CHINA, "%02d:%02d:%02d", h, m, s);
    }

    /**
     * 毫秒数折合的分钟数
     */
    public static long getDiffMinsnew(long millis) {
        // Integer division truncates, so 119999 ms counts as 1 minute.
        return millis / 60000;
    }
}
