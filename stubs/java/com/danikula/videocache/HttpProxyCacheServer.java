// Stand-in for AndroidVideoCache (com.danikula.videocache.HttpProxyCacheServer), which no registry serves.
// Written from the app's calls: the stand-in runs no local caching proxy, so the player is given the video's
// own address.
package com.danikula.videocache;

import android.content.Context;

public class HttpProxyCacheServer {

    public HttpProxyCacheServer(Context context) {
    }

    /** The address to play this video from. */
    public String getProxyUrl(String url) {
        return url;
    }
}
