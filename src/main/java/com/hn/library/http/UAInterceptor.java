/*
 * Interceptor that rebuilds the User-Agent header on every request from the app version name, OS
 * release, brand and model.
 */
package com.hn.library.http;

import android.os.Build;

import com.hn.library.App;
import com.hn.library.utils.HnUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 请求头 User-Agent：应用版本与系统、机型
 */
public class UAInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        String ua = "xiubo/" + HnUtils.getVersionNameNotV(App.getApplication())
                + " (Android " + Build.VERSION.RELEASE + "; " + Build.BRAND + " " + Build.MODEL + ")";
        // Characters outside printable ASCII become underscores, because OkHttp rejects non-ASCII
        // header values, for example a model name written in Chinese.
        Request request = chain.request().newBuilder()
                .header("User-Agent", ua.replaceAll("[^\\x20-\\x7e]", "_"))
                .build();
        return chain.proceed(request);
    }
}
