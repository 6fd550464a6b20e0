package com.lanlalor.xiubo.shop;

import com.lanlalor.xiubo.home.HomeTestBase;

import org.junit.Before;

import java.lang.reflect.Field;

import stubserver.ShopApi;

/**
 * Shop tests: the shop of the server stand-in, and ARouter (started once per process, keeping the
 * application it started with) pointed at this test's application, as it would be in a fresh process.
 */
public abstract class ShopTestBase extends HomeTestBase {

    @Before
    public void routerOnThisApp() throws ReflectiveOperationException {
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, app());
    }

    public static ShopApi shop() {
        return ShopApi.of(server);
    }
}
