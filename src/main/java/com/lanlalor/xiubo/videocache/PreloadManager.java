package com.lanlalor.xiubo.videocache;

import android.content.Context;
import android.text.TextUtils;

import com.danikula.videocache.HttpProxyCacheServer;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Preloads the start of short videos through the cache proxy, so a swipe to the next video starts
 * at once. One task per address, run one at a time in the background. When the proxy hands back
 * the video's own address (nothing is cached locally), reading it would fill no cache, so the task
 * ends without reading.
 */
public class PreloadManager {

    /** 每个视频预加载的字节数 */
    public static final int PRELOAD_LENGTH = 512 * 1024;

    private static PreloadManager sPreloadManager;

    private final ExecutorService mExecutorService = Executors.newSingleThreadExecutor();
    private final Map<String, PreloadTask> mPreloadTasks = new LinkedHashMap<>();
    private final HttpProxyCacheServer mHttpProxyCacheServer;

    private PreloadManager(Context context) {
        mHttpProxyCacheServer = ProxyVideoCacheManager.getProxy(context);
    }

    public static synchronized PreloadManager getInstance(Context context) {
        if (sPreloadManager == null) {
            sPreloadManager = new PreloadManager(context);
        }
        return sPreloadManager;
    }

    /**
     * @param rawUrl   视频地址
     * @param position 在列表里的位置
     */
    public void addPreloadTask(String rawUrl, int position) {
        if (TextUtils.isEmpty(rawUrl)) {
            return;
        }
        synchronized (mPreloadTasks) {
            if (mPreloadTasks.containsKey(rawUrl)) {
                return;
            }
            PreloadTask task = new PreloadTask(rawUrl, position);
            mPreloadTasks.put(rawUrl, task);
            mExecutorService.execute(task);
        }
    }

    private class PreloadTask implements Runnable {
        final String mRawUrl;
        final int mPosition;

        PreloadTask(String rawUrl, int position) {
            mRawUrl = rawUrl;
            mPosition = position;
        }

        @Override
        public void run() {
            String proxyUrl = mHttpProxyCacheServer.getProxyUrl(mRawUrl);
            if (proxyUrl == null || proxyUrl.equals(mRawUrl)) {
                return;
            }
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(proxyUrl).openConnection();
                connection.setConnectTimeout(5000);
                connection.setReadTimeout(5000);
                InputStream in = connection.getInputStream();
                byte[] buffer = new byte[8192];
                int total = 0;
                int read;
                while (total < PRELOAD_LENGTH && (read = in.read(buffer)) != -1) {
                    total += read;
                }
                in.close();
            } catch (Exception e) {
                // A failed preload only means the video loads when it is played.
                synchronized (mPreloadTasks) {
                    mPreloadTasks.remove(mRawUrl);
                }
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }
    }
}
