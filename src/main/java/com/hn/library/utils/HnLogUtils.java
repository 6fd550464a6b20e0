package com.hn.library.utils;

import android.util.Log;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.CsvFormatStrategy;
import com.orhanobut.logger.DiskLogAdapter;
import com.orhanobut.logger.FormatStrategy;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;

/**
 * log简单的打印封装类
 */
public class HnLogUtils {

    /**
     * Set only by init from the "debugTest" preference. When true, e and eKotlin print even though
     * isShowLog is false, and init adds a disk adapter.
     */
    public static boolean isOpenDebug;

    /**
     * HnPrefUtils.init must run first, since this reads HnPrefUtils.sp. Unlike addLoacLog and
     * removeLoaclog, this adds adapters without clearing the existing ones.
     */
    public static void init(String tag) {
        isOpenDebug = "Y".equals(HnPrefUtils.getString(HnStringUtils.ISDEBUG, "N"));

        FormatStrategy formatStrategy = PrettyFormatStrategy.newBuilder()
                .showThreadInfo(true)  // (Optional) Whether to show thread info or not
                .methodCount(1)         // (Optional) How many method line to show
                .methodOffset(1)        // (Optional) Hides internal method calls up to offset
                .tag(tag)   // (Optional) Custom tag for each log
                .build();

        // Console output is added whatever the debug flag says.
        Logger.addLogAdapter(new AndroidLogAdapter(formatStrategy));

        if (isOpenDebug) {
            FormatStrategy formatStrategyCsv =
                    CsvFormatStrategy.newBuilder().tag(tag).build();

            Logger.addLogAdapter(new DiskLogAdapter(formatStrategyCsv));
        }
    }

    public static String TAG = "DOULE";
    /**
     * Clears first so repeated calls do not stack adapters. Turns on disk logging under TAG, not
     * the tag given to init, and leaves isOpenDebug unchanged.
     */
    public static void addLoacLog() {
        Logger.clearLogAdapters();
        FormatStrategy formatStrategy = PrettyFormatStrategy.newBuilder()
                .showThreadInfo(true)  // (Optional) Whether to show thread info or not
                .methodCount(1)         // (Optional) How many method line to show
                .methodOffset(1)        // (Optional) Hides internal method calls up to offset
                .tag(TAG)   // (Optional) Custom tag for each log
                .build();

        Logger.addLogAdapter(new AndroidLogAdapter(formatStrategy));

        FormatStrategy formatStrategyCsv =
                CsvFormatStrategy.newBuilder().tag(TAG).build();

        Logger.addLogAdapter(new DiskLogAdapter(formatStrategyCsv));
    }

    /**
     * Leaves only console output. e and eKotlin still need isOpenDebug to print anything.
     */
    public static void removeLoaclog() {
        Logger.clearLogAdapters();

        FormatStrategy formatStrategy = PrettyFormatStrategy.newBuilder()
                .showThreadInfo(true)  // (Optional) Whether to show thread info or not
                .methodCount(1)         // (Optional) How many method line to show
                .methodOffset(1)        // (Optional) Hides internal method calls up to offset
                .tag(TAG)   // (Optional) Custom tag for each log
                .build();

        Logger.addLogAdapter(new AndroidLogAdapter(formatStrategy));
    }


    /**
     * Because isShowLog always returns false, v, d, i, w, json and xml print nothing.
     */
    public static void v(String msg){
        if (!isShowLog())
            return;

        Logger.v(msg);
    }

    public static void d(String msg){
        if (!isShowLog())
            return;

        Logger.d(msg);
    }

    /**
     * The tag becomes part of the message; the Logger tag stays as configured.
     */
    public static void d(String tag,String msg){
        if (!isShowLog())
            return;

        Logger.d(tag + " : " + msg);
    }

    /**
     * Every part is followed by the separator, the last one too: i("a", 1) gives "a :  1 :  ".
     * Null elements print as "null".
     */
    public static void i(Object... msg) {
        if (!isShowLog())
            return;

        StringBuilder stringBuilder = new StringBuilder();
        for(Object message : msg) {
            stringBuilder.append(message);
            stringBuilder.append(" :  ");
        }

        Logger.i(stringBuilder.toString());
    }



    public static void w(String msg){
        if (!isShowLog())
            return;

        Logger.w(msg);
    }

    /**
     * Prints only when isOpenDebug is true, since isShowLog returns false.
     */
    public static void e(String msg){
        if (!isOpenDebug && !isShowLog())
            return;

        Logger.e(msg);
    }

    public static void e(String tag,String msg){
        if (!isOpenDebug && !isShowLog())
            return;


        Logger.e(tag + " : " + msg);
    }

    /**
     * Goes straight to android.util.Log, so it bypasses the Logger adapters and is never written
     * to disk.
     */
    public static void eKotlin(String msg){
        if (!isOpenDebug && !isShowLog())
            return;

        Log.e(TAG, msg);
    }

    public static void eKotlin(String tag,String msg){
        if (!isOpenDebug && !isShowLog())
            return;

        // The Log tag is TAG plus ":  "; the given tag goes into the message.
        Log.e(TAG + ":  ", tag + "-->" + msg);
    }

    public static void json(String content){
        if (!isShowLog())
            return;
        Logger.json(content);
    }

    public static void xml(String content){
        if (!isShowLog())
            return;

        Logger.xml(content);
    }

    public static boolean isShowLog() {
        return false;
    }

}
