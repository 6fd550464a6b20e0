/*
 * Encrypts what each request carries and decrypts what comes back, as an OkHttp interceptor. A GET
 * loses its query string, which is replaced by one data parameter holding the encrypted original
 * query. Any other method has its body replaced by the encrypted body text. After chain.proceed,
 * any response body is read in full, decrypted and rebuilt as JSON. Both directions go through
 * HttpEncrypt's static helpers.
 */
package com.hn.library.http;

import android.text.TextUtils;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

public class EncryptInterceptor implements Interceptor {
    public static final String TAG = "EncryptInterceptor";

    @Override
    public Response intercept(Chain chain) throws IOException {
        // 1.获取请求
        Request request = chain.request();
        String url = request.url().toString();

        // 2.判断请求的类型，对请求参数加密
        Request newRequest = null;
        if (request.method().equalsIgnoreCase("get")) {
            // url处理，去掉旧的url中get请求参数
            int queryStart = url.indexOf("?");
            // Example: a URL ending in /a?x=1&y=2 is cut to /a, and with encodedQuery x=1&y=2 it
            // goes out as /a?data= followed by the cipher text of x=1&y=2. The URL-safe, unpadded
            // Base64 lets that value sit in a query.
            if (queryStart > 0){
                url = url.substring(0,queryStart);
            }

            String old_data = request.url().encodedQuery();
            if(!TextUtils.isEmpty(old_data)){
                newRequest = chain.request().newBuilder()
                        .url(url+"?data="+HttpEncrypt.encryptString(old_data))
                        .build();
            }else {
                newRequest = chain.request();
            }
        } else {
            // Every non-GET request, whatever its method, is rebuilt with post(), and its
            // encrypted body is sent as form-urlencoded. A null or empty body leaves the request
            // unchanged.
            String body = requestBodyToString(request.body());
            if(!TextUtils.isEmpty(body)){
                newRequest = chain.request().newBuilder()
                        .post(RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"),HttpEncrypt.encryptString(body)))
                        .build();
            }else {
                newRequest = chain.request();
            }
        }

        // 3.发起请求，获取响应
        Response response = chain.proceed(newRequest);

        // Any response with a body is decrypted, whatever its status code.
        if (response.body() != null){

            // 4.解密响应内容
            String body = responseBodyToString(response.body());
            body = HttpEncrypt.decryptString(body);
            MediaType mediaType = MediaType.parse("application/json");

            // 5.由于 BODY 只能读取一次，所以需要重新构建
            response = response.newBuilder()
                    .body(ResponseBody.create(mediaType,body))
                    .build();
        }

        // 6.返回新的 Response 对象
        return response;
    }

    /**
     * 把请求 BODY 转化为字符串
     */
    public static String requestBodyToString(RequestBody body) {
        // Writes the body into an in-memory buffer and decodes it with the platform default
        // charset. A null body or an IOException both give null, which intercept treats like an
        // empty body.
        try {
            Buffer buffer = new Buffer();
            if (body != null) {
                body.writeTo(buffer);
                return new String(buffer.readByteArray());
            }
        } catch (IOException e) {}
        return null;
    }

    public static String responseBodyToString(ResponseBody body) throws IOException {
        BufferedSource source = body.source();
        // Pulls the whole body into the source's buffer, then reads a clone so the buffered bytes
        // stay in place; the text is always decoded as UTF-8.
        source.request(Long.MAX_VALUE);
        Buffer buffer = source.buffer();
        return buffer.clone().readString(Charset.forName("UTF-8"));
    }
}
