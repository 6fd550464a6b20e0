/*
 * Static helpers that read, write and remove typed values in a named private SharedPreferences
 * file of the application. Each call fetches the file by name again, so callers pass the file name
 * every time. Reads return the given default when the key is absent. Every write goes through
 * SharedPreferencesCompat.apply, which uses the editor's asynchronous apply() found by reflection
 * and falls back to a synchronous commit() when that method is absent or its call throws.
 */
package com.hn.library.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.hn.library.App;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class PreferenceWrapper {
    /**
     * The public constructor always throws, so the class serves only as a holder of static
     * methods.
     */
    public PreferenceWrapper() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * Removes every key in the named file, including keys not written through this class.
     */
    public static void clear(String fileName) {
        SharedPreferences setting = getSharedPreferences(fileName);
        SharedPreferences.Editor editor = setting.edit();
        editor.clear();
        SharedPreferencesCompat.apply(editor);
    }

    public static void remove(String fileName, String key) {
        SharedPreferences setting = getSharedPreferences(fileName);
        SharedPreferences.Editor editor = setting.edit();
        editor.remove(key);
        SharedPreferencesCompat.apply(editor);
    }

    /**
     * contains ignores the value's type, so this returns true even when a typed getter would fail
     * on that key.
     */
    public static boolean hasKey(String fileName, String key) {
        SharedPreferences setting = getSharedPreferences(fileName);
        return setting.contains(key);
    }

    /**
     * Getters return defaultValue when the key is missing; a key stored with another type makes
     * SharedPreferences throw ClassCastException.
     */
    public static boolean getBoolean(String fileName, String key, boolean defaultValue) {
        SharedPreferences setting = getSharedPreferences(fileName);
        return setting.getBoolean(key, defaultValue);
    }

    public static float getFloat(String fileName, String key, float defaultValue) {
        SharedPreferences setting = getSharedPreferences(fileName);
        return setting.getFloat(key, defaultValue);
    }

    public static int getInt(String fileName, String key, int defaultValue) {
        SharedPreferences setting = getSharedPreferences(fileName);
        return setting.getInt(key, defaultValue);
    }

    public static long getLong(String fileName, String key, long defaultValue) {
        SharedPreferences setting = getSharedPreferences(fileName);
        return setting.getLong(key, defaultValue);
    }

    public static String getString(String fileName, String key, String defaultValue) {
        SharedPreferences setting = getSharedPreferences(fileName);
        return setting.getString(key, defaultValue);
    }

    public static void setBoolean(String fileName, String key, boolean value) {
        SharedPreferences setting = getSharedPreferences(fileName);
        SharedPreferences.Editor editor = setting.edit();
        editor.putBoolean(key, value);
        SharedPreferencesCompat.apply(editor);
    }

    public static void setFloat(String fileName, String key, float value) {
        SharedPreferences setting = getSharedPreferences(fileName);
        SharedPreferences.Editor editor = setting.edit();
        editor.putFloat(key, value);
        SharedPreferencesCompat.apply(editor);
    }

    public static void setInt(String fileName, String key, int value) {
        SharedPreferences setting = getSharedPreferences(fileName);
        SharedPreferences.Editor editor = setting.edit();
        editor.putInt(key, value);
        SharedPreferencesCompat.apply(editor);
    }

    public static void setString(String fileName, String key, String value) {
        SharedPreferences setting = getSharedPreferences(fileName);
        SharedPreferences.Editor editor = setting.edit();
        editor.putString(key, value);
        SharedPreferencesCompat.apply(editor);
    }

    public static void setLong(String fileName, String key, long value) {
        SharedPreferences setting = getSharedPreferences(fileName);
        SharedPreferences.Editor editor = setting.edit();
        editor.putLong(key, value).apply();
        SharedPreferencesCompat.apply(editor);
    }

    /**
     * MODE_PRIVATE limits the file to this app; the same name always maps to the same file, so
     * calls with different names see separate data.
     */
    private static SharedPreferences getSharedPreferences(String fileName) {
        return App.getApplication().getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    /**
     * 通过反射调用 Editor.apply()，不可用时退回 commit()
     */
    public static class SharedPreferencesCompat {
        /**
         * Looked up once when the nested class loads; null makes every apply fall back to commit.
         */
        public static final Method sApplyMethod = findApplyMethod();

        /**
         * Returns Editor.apply when the runtime provides it and null on NoSuchMethodException.
         */
        public static Method findApplyMethod() {
            try {
                Class<SharedPreferences.Editor> cls = SharedPreferences.Editor.class;
                return cls.getMethod("apply");
            } catch (NoSuchMethodException unused) {
                // fall through
            }
            return null;
        }

        /**
         * Writes asynchronously through apply when it is available; if the reflective call throws
         * any of the three caught exceptions, the same editor is committed instead, so the change
         * is still written.
         */
        public static void apply(SharedPreferences.Editor editor) {
            try {
                if (sApplyMethod != null) {
                    sApplyMethod.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException e) {
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            }
            // Reached when sApplyMethod is null or its invoke threw; commit writes on the calling
            // thread, and its boolean result is discarded.
            editor.commit();
        }
    }
}
