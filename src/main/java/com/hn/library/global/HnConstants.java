/*
 * Groups string keys in nested classes: one for Intent extras, and one for the preference keys
 * holding login details such as platform, phone, password, name and avatar.
 */
package com.hn.library.global;

/**
 * 全局常量
 */
public class HnConstants {

    /**
     * Intent 传值用的键
     */
    public static class Intent {
        public static final String DATA = "data";
    }

    /**
     * 登录信息在偏好设置里的键
     */
    public static class LogInfo {
        public static final String PLATFORMNAME = "log_platform_name";
        public static final String USER_PHONE = "log_user_phone";
        public static final String USER_PASSWORD = "log_user_password";
        public static final String USERNAME = "log_user_name";
        public static final String USERAVATAR = "log_user_avatar";
    }
}
