/*
 * OkHttp interceptor that reads the current token for each request. When the token is non-empty it
 * sets the access_token header, replacing any existing one; otherwise the request goes on
 * unchanged.
 */
package com.hn.library.http;

import android.text.TextUtils;

import com.hn.library.user.UserManager;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 已登录时在请求头带上 access_token
 */
public class TokenInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String token = UserManager.getInstance().getToken();
        if (!TextUtils.isEmpty(token)) {
            request = request.newBuilder().header("access_token", token).build();
        }
        return chain.proceed(request);
    }
}
