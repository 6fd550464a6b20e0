/*
 * Builds the shared OkHttp builder with fixed connect, read and write timeouts and
 * EncryptInterceptor installed. It returns the builder rather than a client, so callers can add
 * their own settings before build(), and those come after the encryption interceptor.
 */
package com.hn.library;

import com.hn.library.http.EncryptInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * OkHttpClient 的构造：超时，以及最先执行的加解密拦截器（请求加密、返回解密）
 */
public class OkHttpFactory {

    public static OkHttpClient.Builder createBuilder() {
        return new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .addInterceptor(new EncryptInterceptor());
    }
}
