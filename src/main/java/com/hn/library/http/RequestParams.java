/*
 * Collects request parameters in insertion order and serialises them as a URL-encoded query or
 * form string. put drops null keys and stores null values as empty strings. Putting an existing
 * key again replaces its value but keeps its original position.
 */
package com.hn.library.http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 请求参数：按加入顺序保存的键值对，值一律存成字符串
 */
public class RequestParams {
    public final LinkedHashMap<String, String> params = new LinkedHashMap<>();

    public void put(String key, Object value) {
        if (key == null) {
            return;
        }
        params.put(key, value == null ? "" : String.valueOf(value));
    }

    public int size() {
        return params.size();
    }

    /**
     * 拼成 key=value&key=value，键和值都做 UTF-8 编码
     *
     * @param isGet true 用在 get 的 url 上（空格编成 %20），false 用在 post 的表单里（空格编成 +）
     */
    public static String httpFormat(RequestParams params, boolean isGet) {
        StringBuilder sb = new StringBuilder();
        if (params == null) {
            return "";
        }
        for (Map.Entry<String, String> entry : params.params.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(encode(entry.getKey(), isGet)).append('=').append(encode(entry.getValue(), isGet));
        }
        return sb.toString();
    }

    private static String encode(String s, boolean isGet) {
        try {
            String e = URLEncoder.encode(s, "UTF-8");
            // URLEncoder writes a space as "+", so for GET "a b" becomes "a%20b" while POST keeps
            // "a+b". A literal plus is already encoded as %2B, so only spaces are touched.
            return isGet ? e.replace("+", "%20") : e;
        } catch (UnsupportedEncodingException e) {
            return s;
        }
    }
}
