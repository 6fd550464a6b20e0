/*
 * Keeps upload signs in a static map per bucket and reuses a sign while it has more than a minute
 * left, otherwise fetching a new one first. With a file, upload builds a random storage key, PUTs
 * the raw bytes on a new thread, and posts progress, success or error to the static listener
 * through the app's main handler. A sign-only call with a null file refreshes the map and reports
 * nothing. The listener and the map are shared by every caller.
 */
package com.peltabex.livelibrary.control;

import android.text.TextUtils;

import com.hn.library.App;
import com.hn.library.http.BaseResponseModel;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.http.RequestParams;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Uploads files to the cloud storage. The upload sign comes from /user/app/uploadSign per bucket type
 * ("public" or "private") and is kept until it expires; the app asks for it once at start with no
 * file. With a file, the file is put under domain/key with the sign, and the one listener hears the
 * result on the main thread (type: 1 image, 2 video).
 */
public class HnUpLoadPhotoControl {

    public static final String URL_SIGN = "/user/app/uploadSign";

    /**
     * Only one listener exists; the last one set receives results, and each callback reads it when
     * it runs, so a listener replaced mid-upload gets the result.
     */
    private static UpStutaListener mListener;
    /**
     * Keys are only "public" and "private", as normalised in getTenSign.
     */
    private static final Map<String, SignModel.DBean> SIGNS = new HashMap<>();

    public static void setUpStutaListener(UpStutaListener listener) {
        mListener = listener;
    }

    /**
     * @param file       要上传的文件，null 时只取签名
     * @param type       1 图片 2 视频（回调里原样带回）
     * @param bucketType public / private
     */
    public static void getTenSign(final File file, final int type, final String bucketType) {
        // Any bucketType other than exactly "private", including null, is treated as "public".
        final String bucket = "private".equals(bucketType) ? "private" : "public";
        SignModel.DBean held = SIGNS.get(bucket);
        // expire_time is compared in seconds with a 60-second margin: at now = 1000 a sign
        // expiring at 1061 is reused, while one expiring at 1060 is fetched again.
        if (held != null && held.expire_time > System.currentTimeMillis() / 1000 + 60) {
            upload(file, type, held);
            return;
        }
        RequestParams params = new RequestParams();
        params.put("type", bucket);
        // The third argument combines the sign path with the bucket, so the public and private
        // requests carry different values.
        HnHttpUtils.postRequest(URL_SIGN, params, URL_SIGN + bucket, new HnResponseHandler<SignModel>(SignModel.class) {
            @Override
            public void hnSuccess(String response) {
                // A response without a sign is routed through hnErr with ERR_PARSE, so it reaches
                // the listener like any other error.
                if (model.d == null || TextUtils.isEmpty(model.d.sign)) {
                    hnErr(HnResponseHandler.ERR_PARSE, "获取签名失败");
                    return;
                }
                // Cached before uploading, so later calls inside the validity window skip the sign
                // request.
                SIGNS.put(bucket, model.d);
                upload(file, type, model.d);
            }

            @Override
            public void hnErr(int errCode, String msg) {
                // Errors while fetching a sign are reported only when a file was given; sign-only
                // prefetches fail silently.
                if (file != null && mListener != null) {
                    mListener.uploadError(errCode, msg);
                }
            }
        });
    }

    private static void upload(final File file, final int type, final SignModel.DBean sign) {
        // A sign-only call ends here after the sign is cached.
        if (file == null) {
            return;
        }
        if (!file.exists()) {
            post(() -> {
                if (mListener != null) mListener.uploadError(-1, "文件不存在");
            });
            return;
        }
        final String name = file.getName();
        // The extension keeps its dot and comes from the last dot: "a.jpg" gives ".jpg",
        // "x.tar.gz" gives ".gz", and a name with no dot gives "".
        final String ext = name.lastIndexOf('.') >= 0 ? name.substring(name.lastIndexOf('.')) : "";
        // The key is a folder by type plus a dashless UUID of 32 hex digits, e.g. "image/" + 32
        // hex + ".jpg", so repeat uploads of one file never share a key.
        final String key = (type == 2 ? "video/" : "image/") + UUID.randomUUID().toString().replace("-", "") + ext;
        final String url = sign.domain + "/" + key;
        // Progress is reported as 0 before the transfer and 100 on success; no intermediate values
        // are sent.
        post(() -> {
            if (mListener != null) mListener.uploadProgress(0, type);
        });
        // execute() blocks, so the PUT runs on its own named thread rather than the caller's.
        new Thread(() -> {
            // The sign travels as the Authorization header, and the body is the file's bytes sent
            // as application/octet-stream.
            Request request = new Request.Builder()
                    .url(url)
                    .header("Authorization", sign.sign)
                    .put(RequestBody.create(MediaType.parse("application/octet-stream"), file))
                    .build();
            try (Response response = storageClient().newCall(request).execute()) {
                // The status is copied to a final local so the posted lambda can use it after the
                // response is closed.
                final int code = response.code();
                if (response.isSuccessful()) {
                    post(() -> {
                        if (mListener == null) return;
                        mListener.uploadProgress(100, type);
                        // The sign is handed back as the token argument alongside the public URL.
                        mListener.uploadSuccess(url, sign.sign, type);
                    });
                } else {
                    post(() -> {
                        if (mListener != null) mListener.uploadError(code, "上传失败");
                    });
                }
            } catch (IOException e) {
                // Network failures use code -1, the same code as a missing file.
                post(() -> {
                    if (mListener != null) mListener.uploadError(-1, "上传失败，请检查网络");
                });
            }
        }, "HnUpLoadPhotoControl").start();
    }

    /** The API client without its interceptors: the storage takes the file's bytes as they are, not encrypted as a form. */
    private static OkHttpClient storageClient() {
        // Requires HnHttpUtils.okHttpClient to be set; newBuilder keeps the shared client's pool
        // and settings, and clearing interceptors() removes only application interceptors, not
        // network ones.
        OkHttpClient.Builder b = HnHttpUtils.okHttpClient.newBuilder();
        b.interceptors().clear();
        return b.build();
    }

    /**
     * Every listener callback in this class goes through this method and so runs on the main
     * handler's thread.
     */
    private static void post(Runnable r) {
        App.getMainHandler().post(r);
    }

    public interface UpStutaListener {
        void uploadSuccess(String fileUrl, Object token, int type);

        void uploadProgress(int progress, int type);

        void uploadError(int code, String msg);
    }

    /** Answer of /user/app/uploadSign. */
    public static class SignModel extends BaseResponseModel {
        public DBean d;

        public static class DBean {
            public String sign;
            public String type;
            public String app_id;
            public String region;
            public String bucket;
            public String domain;
            public long expire_time;
        }
    }
}
