// Stand-in for LiteAV's TXUGCRecord (short-video recorder). Nothing is captured: a recording counts
// its time with a progress report each second, and stopRecord leaves the files (see TXMediaOutput)
// and reports the result to the listener, posted on the main Looper.
package com.tencent.ugc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXUGCRecord {
    private static TXUGCRecord instance;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Runnable progress = this::progress;
    private TXRecordCommon.ITXVideoRecordListener listener;
    private String videoPath;
    private String coverPath;
    private long startedAt;

    public static synchronized TXUGCRecord getInstance(Context context) {
        if (instance == null) instance = new TXUGCRecord();
        return instance;
    }

    public void setVideoRecordListener(TXRecordCommon.ITXVideoRecordListener listener) {
        this.listener = listener;
    }

    public void startCameraPreview(TXCloudVideoView view) {
    }

    public void stopCameraPreview() {
    }

    /** Returns 0, -1 when already recording, -2 for an empty video path. */
    public int startRecord(String videoPath, String coverPath) {
        if (this.videoPath != null) return -1;
        if (TextUtils.isEmpty(videoPath)) return -2;
        this.videoPath = videoPath;
        this.coverPath = coverPath;
        startedAt = SystemClock.elapsedRealtime();
        main.postDelayed(progress, 1000);
        return 0;
    }

    /** Returns 0, or -1 when not recording. */
    public int stopRecord() {
        if (videoPath == null) return -1;
        main.removeCallbacks(progress);
        TXRecordCommon.TXRecordResult result = new TXRecordCommon.TXRecordResult();
        boolean ok = TXMediaOutput.writeVideo(videoPath) && TXMediaOutput.writeCover(coverPath);
        result.retCode = ok ? TXRecordCommon.RECORD_RESULT_OK : TXRecordCommon.RECORD_RESULT_FAILED;
        result.descMsg = ok ? "" : "write failed";
        result.videoPath = videoPath;
        result.coverPath = coverPath;
        videoPath = null;
        coverPath = null;
        main.post(() -> {
            if (listener != null) listener.onRecordComplete(result);
        });
        return 0;
    }

    public void release() {
        main.removeCallbacksAndMessages(null);
        videoPath = null;
        coverPath = null;
        listener = null;
    }

    private void progress() {
        if (listener != null) listener.onRecordProgress(SystemClock.elapsedRealtime() - startedAt);
        main.postDelayed(progress, 1000);
    }
}
