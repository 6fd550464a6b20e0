/*
 * Validates phone numbers, emails, 15- and 18-digit ID card numbers and WeChat IDs against fixed
 * patterns. Each check goes through matches, which returns false for null or empty input before
 * Pattern.matches compiles the regex and tests the whole string.
 */
package com.hn.library.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 常用格式校验
 */
public class HnRegexUtils {
    /** 手机号：1 开头的 11 位数字 */
    public static final String REGEX_MOBILE_EXACT = "^1[3-9]\\d{9}$";
    public static final String REGEX_EMAIL = "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$";
    public static final String REGEX_ID_CARD15 = "^[1-9]\\d{7}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}$";
    /**
     * Checks only the digit layout and broad month and day ranges. The final check character is
     * not verified against the other digits.
     */
    public static final String REGEX_ID_CARD18 = "^[1-9]\\d{5}[1-9]\\d{3}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}([0-9Xx])$";
    /** 微信号：字母开头，6-20 位字母、数字、下划线或减号 */
    public static final String REGEX_WECHAT = "^[a-zA-Z][-_a-zA-Z0-9]{5,19}$";

    /**
     * Pattern.matches compiles the regex again on every call and needs the whole input to match,
     * not just part of it.
     */
    private static boolean matches(String regex, CharSequence input) {
        return !TextUtils.isEmpty(input) && Pattern.matches(regex, input);
    }

    public static boolean isMobileExact(CharSequence input) {
        return matches(REGEX_MOBILE_EXACT, input);
    }

    public static boolean isEmail(CharSequence input) {
        return matches(REGEX_EMAIL, input);
    }

    public static boolean isIDCard15(CharSequence input) {
        return matches(REGEX_ID_CARD15, input);
    }

    public static boolean isIDCard18(CharSequence input) {
        return matches(REGEX_ID_CARD18, input);
    }

    public static boolean isWECHAT(CharSequence input) {
        return matches(REGEX_WECHAT, input);
    }
}
