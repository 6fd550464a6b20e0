/*
 * Holds the request base URLs as mutable statics that start at the defaults and are replaced from
 * preferences by load. If preferences are not ready on first use, the defaults stay until load is
 * called again. setImageUrl builds absolute image addresses from whatever BASE_SERVER holds at
 * call time.
 */
package com.hn.library.global;

import android.net.Uri;
import android.text.TextUtils;

import com.hn.library.utils.HnPrefUtils;

/**
 * 服务器地址。读 HnLiveDebugActivity 写入的偏好设置（config 文件），没有设置时用正式环境的地址。
 * 应用启动时 HnBaseApplication 调 load() 读一次；改了设置后再调一次即生效。
 */
public class NetConstant {
    /** 偏好设置里的键，与 HnLiveDebugActivity 写入的一致 */
    public static final String KEY_SERVER = "NetConstant";
    public static final String KEY_SHOP = "NetShopUrl";
    public static final String KEY_LOG = "LogNetConstantS";
    public static final String KEY_H5 = "NetH5Url";
    public static final String KEY_SHOP_H5 = "NetShopUrlH5";

    /** 正式环境 */
    public static final String DEFAULT_SERVER = "http://api.live-app.example/v1";
    public static final String DEFAULT_SHOP = "http://webapi.shop-app.example/shop";
    public static final String DEFAULT_LOG = "http://app-log.example/logstores/anchor-pk/track";
    public static final String DEFAULT_H5 = "https://h5.live-app.example";
    public static final String DEFAULT_SHOP_H5 = "https://h5v2.live-app.example";

    /** 主业务接口 */
    public static String BASE_SERVER = DEFAULT_SERVER;
    /** 商城接口 */
    public static String BASE_Shop = DEFAULT_SHOP;
    /** 日志上报 */
    public static String BASE_SERVER_LOG = DEFAULT_LOG;
    /** H5 页面 */
    public static String BASE_H5 = DEFAULT_H5;
    /** 商城 H5 页面 */
    public static String BASE_Shop_H5 = DEFAULT_SHOP_H5;

    static {
        // Runs when the class is first used; if preferences are not set up yet, this does nothing.
        load();
    }

    /**
     * 从偏好设置读取地址（偏好设置尚未初始化时保持默认值）
     */
    public static void load() {
        // Returning here keeps the current values instead of resetting them to the defaults.
        if (HnPrefUtils.sp == null) {
            return;
        }
        BASE_SERVER = read(KEY_SERVER, DEFAULT_SERVER);
        BASE_Shop = read(KEY_SHOP, DEFAULT_SHOP);
        BASE_SERVER_LOG = read(KEY_LOG, DEFAULT_LOG);
        BASE_H5 = read(KEY_H5, DEFAULT_H5);
        BASE_Shop_H5 = read(KEY_SHOP_H5, DEFAULT_SHOP_H5);
    }

    private static String read(String key, String def) {
        String v = HnPrefUtils.getString(key, def);
        // An empty stored value falls back to the default just like a missing key, so clearing a
        // setting restores the default address.
        return TextUtils.isEmpty(v) ? def : v;
    }

    /**
     * 图片地址：完整地址原样返回，相对路径接在主接口地址的域名后
     */
    public static String setImageUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            // Null or empty input gives an empty string, not the bare host.
            return "";
        }
        // Absolute addresses with any of these schemes pass through unchanged.
        if (url.startsWith("http://") || url.startsWith("https://") || url.startsWith("res://")
                || url.startsWith("file://") || url.startsWith("content://") || url.startsWith("asset://")) {
            return url;
        }
        Uri base = Uri.parse(BASE_SERVER);
        String host = base.getScheme() + "://" + base.getEncodedAuthority();
        return host + (url.startsWith("/") ? url : "/" + url);
    }

    public static Uri setImageUri(String url) {
        return Uri.parse(setImageUrl(url));
    }
}
