// Stand-in for Umeng share (com.umeng.socialize.utils.SLog), which no registry serves: the share SDK's log.
package com.umeng.socialize.utils;

import android.util.Log;

public class SLog {

    private static final String TAG = "umengsocial";

    public static void error(Throwable t) {
        Log.e(TAG, String.valueOf(t), t);
    }
}
