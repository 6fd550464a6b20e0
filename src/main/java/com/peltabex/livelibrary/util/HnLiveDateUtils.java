/*
 * Formats a millisecond timestamp with a caller-given pattern, the China locale and the device's
 * default time zone.
 */
package com.peltabex.livelibrary.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 直播库的日期工具
 */
public class HnLiveDateUtils {

    /**
     * 毫秒时间戳按格式转为日期字符串
     */
    public static String timeStamp2Date(long millis, String format) {
        return new SimpleDateFormat(format, Locale.CHINA).format(new Date(millis));
    }
}
