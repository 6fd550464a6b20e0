/*
 * Registers the route tables before the base application's onCreate runs, then keeps the
 * application Context in a static field; getContext returns null until onCreate has run.
 */
package com.lanlalor.xiubo;

import android.content.Context;

import com.hn.library.HnBaseApplication;

/**
 * 应用的 Application：在基础库的初始化之外保存应用级 Context，供视频预加载和缓存代理使用。
 */
public class HnApplication extends HnBaseApplication {

    private static Context sContext;

    @Override
    public void onCreate() {
        AppRoutes.register();
        super.onCreate();
        sContext = getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }
}
