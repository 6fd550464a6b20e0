package com.carrier.onekey;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the carriers' one-key sign-in SDK: the network operator vouches for the number of the SIM and
 * hands the app a one-time token, which the app's server exchanges for that number (/account/login/flash). The
 * code names no SDK of it and none is served. Here the operator is the device itself: the token carries the
 * SIM's number (TelephonyManager), and an error is reported when there is none (no SIM, or reading the phone
 * state is not allowed). The callback runs on the main thread, as the SDK's does.
 */
public final class OneKeyLogin {
    private OneKeyLogin() {
    }

    public interface TokenListener {
        void onToken(String token);

        void onError(String msg);
    }

    public static void getToken(Context context, TokenListener listener) {
        String number = null;
        try {
            number = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getLine1Number();
        } catch (SecurityException e) {
            // reading the phone state was not allowed
        }
        final String token = TextUtils.isEmpty(number) ? null
                : Base64.encodeToString(number.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP | Base64.URL_SAFE);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (token == null) {
                listener.onError("无法获取本机号码");
            } else {
                listener.onToken(token);
            }
        });
    }
}
