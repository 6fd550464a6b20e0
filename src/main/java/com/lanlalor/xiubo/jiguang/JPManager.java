/*
 * Holds static push-related state: a tag string, a boolean flag and an int sequence starting at 1.
 * It also has static no-argument hooks, each with an empty body, so calling any of them changes
 * nothing.
 */
package com.lanlalor.xiubo.jiguang;

public class JPManager {
    public static final String TAG = "PushMessageReceiver--->";

    public static boolean isSetJp;

    public static void setAlias() {
    }

    public static void unbindAlias(){
    }

    public static void init(){
    }

    public static void stopJpush(){
    }

    public static int sequence = 1;

    public static void logout() {
    }
}
