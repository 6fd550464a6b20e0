package com.lanlalor.xiubo;

import android.content.Context;

import com.hn.library.global.NetConstant;

/**
 * The app's Application pointed at the server stand-in: before the app reads its settings, the base
 * URLs (prefs file "config", keys NetConstant / NetShopUrl, as HnLiveDebugActivity writes them) are
 * set to the address in the system property {@link #SERVER_PROPERTY}.
 */
public class StartTestApp extends HnApplication {
    public static final String SERVER_PROPERTY = "xiubo.stubServer";

    @Override
    public void onCreate() {
        String base = System.getProperty(SERVER_PROPERTY);
        if (base != null) {
            getSharedPreferences("config", Context.MODE_PRIVATE).edit()
                    .putString(NetConstant.KEY_SERVER, base)
                    .putString(NetConstant.KEY_SHOP, base)
                    .commit();
        }
        super.onCreate();
    }
}
