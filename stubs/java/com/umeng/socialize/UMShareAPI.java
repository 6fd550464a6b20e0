// Stand-in for Umeng share (com.umeng.socialize.UMShareAPI), which no registry serves. Written from the app's
// calls: a third-party sign-in service that here answers as when the service cannot be reached, so every
// sign-in ends in the listener's onError (after onStart), and the app's flow goes on from there.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.IOException;

public class UMShareAPI {

    /** The action code of a sign-in, passed to the listener. */
    public static final int ACTION_AUTH = 0;

    private static UMShareAPI instance;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void doOauthVerify(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        listener.onStart(platform);
        handler.post(() -> listener.onError(platform, ACTION_AUTH,
                new IOException("sign-in service for " + platform + " cannot be reached")));
    }

    /** Results of the platforms' sign-in screens; none is ever opened here, so there is nothing to pass on. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
