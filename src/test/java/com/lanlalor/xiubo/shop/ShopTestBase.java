package com.lanlalor.xiubo.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;

import com.lanlalor.xiubo.home.HomeTestBase;

import stubserver.ShopApi;

/** Shop and market tests: the server stand-in's shop, and the screens the app opens next. */
public abstract class ShopTestBase extends HomeTestBase {

    /** The next screen the app starts, which must be of the class, opened. */
    public <T extends Activity> T startNext(Class<T> cls) {
        Intent next = nextStarted();
        assertNotNull(next);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return start(next);
    }

    public static ShopApi shop() {
        return ShopApi.of(server);
    }
}
