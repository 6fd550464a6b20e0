/*
 * Provides string helpers: resource lookups through the application context, coloring of index
 * ranges or regex matches with ForegroundColorSpan, and human-readable byte sizes. mContext is
 * read from App.getApplication() once, when the class loads; if that is null then, the resource
 * methods throw NullPointerException.
 */
package com.hn.library.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.hn.library.App;

import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 字符串处理类
 */

public class HnStringUtils {

    public static final String ISDEBUG = "debugTest";
    public static final String UTF_8 = "utf-8";

    public static Context mContext = App.getApplication();

    /**
     * 获取资源数组
     * @param arrayId
     * @return
     */
    public static String[] getStrings(int arrayId) {
        return mContext.getResources().getStringArray(arrayId);
    }

    public static String getString(int stringId) {
        return mContext.getString(stringId);
    }

    /**
     * 高亮关键字
     *
     * @param target
     * @param color
     * @param start
     * @param end
     * @return
     */
    public static CharSequence getHighLightText(String target, int color, int start, int end) {
        if (TextUtils.isEmpty(target))
            return "";

        // Only a negative start and an end past the length are clamped; for "abc" with start -2
        // and end 10, all three characters are colored.
        if (start < 0) start = 0;
        if (end > target.length()) end = target.length();

        SpannableString sp = new SpannableString(target);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
        sp.setSpan(colorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sp;
    }

    /**
     * 高亮关键字
     *
     * @param color
     * @param text
     * @param RegExp
     * @return
     */
    public static CharSequence getHighLightText(int color, String text, String RegExp) {
        // Each match found by find() gets its own span, so every occurrence of the pattern is
        // colored, not just the first.
        SpannableString sp = new SpannableString(text);
        Pattern p = Pattern.compile(RegExp);
        Matcher m = p.matcher(sp);
        while (m.find()) {
            int start = m.start();
            int end = m.end();
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
            sp.setSpan(colorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return sp;
    }

    public static CharSequence getHighLightText(int color, String text, String[] RegExp){
        SpannableString sp = new SpannableString(text);
        // Patterns run in array order over the same SpannableString, so text matched by several
        // patterns receives several spans.
        for (int i = 0; i< RegExp.length; i++) {
            Pattern p = Pattern.compile(RegExp[i]);
            Matcher m = p.matcher(sp);
            while (m.find()) {
                int start = m.start();
                int end = m.end();
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
                sp.setSpan(colorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return sp;
    }

    /**
     * @param size 单位字节
     * @return
     */
    public static String formatFileSize(long size) {
        return formatFileSize(size, false);
    }

    /**
     * @param size  单位字节
     * @param point 是否用固定小数位格式化MB值
     * @return
     */
    public static String formatFileSize(long size, boolean point) {
        DecimalFormat DF = new DecimalFormat("#.00");
        DecimalFormat DF1 = new DecimalFormat("#.0");

        String sizeString;

        // Negative sizes also land here, e.g. -5 gives "-5B".
        if (size < 1024) {
            sizeString = size + "B";
        } else if (size < 10 * 1024) {
            // Integer division truncates before the float step: 1536 gives 150/100.0f = "1.5KB",
            // while 1535 gives 149, so "1.49KB".
            sizeString = String.valueOf((size * 100 / 1024) / 100.0f) + "KB";
        } else if (size < 100 * 1024) {
            // Keeps one decimal, e.g. 20000 bytes gives 195/10.0f = "19.5KB".
            sizeString = String.valueOf((size * 10 / 1024) / 10.0f) + "KB";
        } else if (size < 1024 * 1024) {
            // Whole kilobytes only; the remainder is dropped.
            sizeString = String.valueOf(size / 1024) + "KB";
        } else if (size < 10 * 1024 * 1024) {
            // The "#.00" format always prints two decimals, so 1572864 bytes gives "1.50MB" with
            // point set and "1.5MB" without.
            if (point) {
                sizeString = DF.format(size * 100 / 1024 / 1024 / 100.0f) + "MB";
            } else {
                sizeString = String.valueOf(size * 100 / 1024 / 1024 / 100.0f) + "MB";
            }
        } else if (size < 100 * 1024 * 1024) {
            if (point) {
                sizeString = DF1.format(size * 10 / 1024 / 1024 / 10.0f) + "MB";
            } else {
                sizeString = String.valueOf(size * 10 / 1024 / 1024 / 10.0f) + "MB";
            }
        } else if (size < (long) 1024 * 1024 * 1024) {
            // Whole megabytes only, without decimals.
            sizeString = String.valueOf(size / 1024 / 1024) + "MB";
        } else {
            // Two decimals after truncation, e.g. 1610612736 bytes gives 150/100.0f = "1.5GB".
            sizeString = String.valueOf(size * 100 / 1024 / 1024 / 1024 / 100.0f) + "GB";
        }
        return sizeString;
    }

}
