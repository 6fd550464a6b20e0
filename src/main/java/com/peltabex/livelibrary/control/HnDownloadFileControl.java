/*
 * Downloads one URL to a local path with an asynchronous OkHttp call, streaming the body into path
 * + ".tmp" and then renaming it over the target. An invalid URL is reported at once on the
 * caller's thread; every other result is reported on OkHttp's callback thread. Errors fall into
 * three codes: ERR_NET for a bad URL or a failed call, ERR_HTTP for a non-success status or
 * missing body, and ERR_IO for write or rename errors.
 */
package com.peltabex.livelibrary.control;

import com.hn.library.http.HnHttpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 下载文件到本地路径（后台线程），结果在下载线程回调
 */
public class HnDownloadFileControl {

    /**
     * Codes passed to downloadError; the message text carries the detail, such as the HTTP status
     * for ERR_HTTP.
     */
    public static final int ERR_NET = 1;
    public static final int ERR_HTTP = 2;
    public static final int ERR_IO = 3;

    /**
     * 下载 url 到 path（先写临时文件，完成后改名）
     */
    public static void down(final String url, final String path, final DownStutaListener listener) {
        Request request;
        try {
            // Request.Builder.url throws IllegalArgumentException for a malformed URL, which is
            // reported as ERR_NET and stops before any call is made.
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            if (listener != null) {
                listener.downloadError(ERR_NET, "下载地址无效");
            }
            return;
        }
        // Reuses the app's shared client when it exists; otherwise each download builds its own
        // default client.
        OkHttpClient client = HnHttpUtils.okHttpClient != null ? HnHttpUtils.okHttpClient : new OkHttpClient();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (listener != null) {
                    listener.downloadError(ERR_NET, "下载失败");
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // A 404, for example, yields ERR_HTTP with "下载失败：404"; the finally block still
                    // closes the response.
                    if (!response.isSuccessful() || response.body() == null) {
                        if (listener != null) {
                            listener.downloadError(ERR_HTTP, "下载失败：" + response.code());
                        }
                        return;
                    }
                    File target = new File(path);
                    File parent = target.getParentFile();
                    // Creates missing parent directories so FileOutputStream can open the temp
                    // file.
                    if (parent != null && !parent.exists()) {
                        parent.mkdirs();
                    }
                    // Writing to a sibling ".tmp" file keeps a partial download from ever taking
                    // the target's name.
                    File tmp = new File(path + ".tmp");
                    try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(tmp)) {
                        byte[] buf = new byte[8192];
                        int n;
                        while ((n = in.read(buf)) != -1) {
                            out.write(buf, 0, n);
                        }
                    }
                    // An existing target is deleted first, because File.renameTo onto an existing
                    // file does not replace it on every platform.
                    if (target.exists()) {
                        target.delete();
                    }
                    // A failed rename is turned into an IOException so it is reported as ERR_IO
                    // like a write failure.
                    if (!tmp.renameTo(target)) {
                        throw new IOException("rename failed");
                    }
                    if (listener != null) {
                        listener.downloadSuccess(url, target.getAbsolutePath());
                    }
                } catch (IOException e) {
                    if (listener != null) {
                        listener.downloadError(ERR_IO, "文件保存失败");
                    }
                } finally {
                    // Closes the response on every path, including the early HTTP-error return.
                    response.close();
                }
            }
        });
    }

    public interface DownStutaListener {
        void downloadSuccess(String downUrl, String path);

        void downloadError(int code, String msg);
    }
}
