/*
 * Stores and reads values in one private SharedPreferences file named "config" through static
 * getters and setters. init must run before any other method, because every accessor goes through
 * the shared static sp field and would throw NullPointerException while it is still null. Setters
 * write with apply, which updates memory at once and saves to disk in the background; removeValue
 * alone uses commit.
 */
package com.hn.library.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * sharedPreferences存储封装类
 */
public class HnPrefUtils {

    /**
     * 偏好设置文件的名称
     */
    public static final String PREF_NAME = "config";

    /**
     * Set only by init and used by every other method; each init call reassigns it.
     */
    public static SharedPreferences sp;

    public static void init(Context context) {
        sp = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }
    
    public static boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    /**
     * 设置boolean类型的sp
     *
     * @param key   要保存到sp文件里对应的key
     * @param value 要保存到sp文件里对应的value
     */
    public static void setBoolean(String key, boolean value) {

        sp.edit().putBoolean(key, value).apply();
    }

    /**
     * 获取String类型的sp
     *
     * @param key          要保存到sp文件里对应的key
     * @param defaultValue sp文件没有key值对应时，返回的默认值
     * @return
     */
    public static String getString(String key, String defaultValue) {
        return sp.getString(key, defaultValue);
    }

    /**
     * 设置String类型的sp
     *
     * @param key   要保存到sp文件里对应的key值
     * @param value 要保存到sp文件里对应的value值
     */
    public static void setString(String key, String value) {

        sp.edit().putString(key, value).apply();
    }

    public static int getInt(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    /**
     * 设置int类型的sp
     * 要保存到sp文件里对应的key值
     */
    public static void setInt(String key, int value) {

        sp.edit().putInt(key, value).apply();
    }

    /**
     * 保存和获取long类型的sp
     */
    public static long getLong(String key, long defValue) {
        return sp.getLong(key, defValue);
    }

    public static void setLong(String key, long value) {

        sp.edit().putLong(key, value).apply();
    }


    /**
     * Keys and values are paired by index, so values must be at least as long as keys or an
     * ArrayIndexOutOfBoundsException is thrown; extra values are ignored. All pairs go into one
     * editor and are saved by a single apply.
     */
    public static void setStrings(String[] keys, String[] values){
        SharedPreferences.Editor editor = sp.edit();
        for(int index = 0; index< keys.length; index++){
            editor.putString(keys[index], values[index]);
        }
        editor.apply();
    }

    public static void removeValue(String key) {
        // commit writes synchronously on the calling thread; its success flag is discarded here.
        sp.edit().remove(key).commit();
    }

}
