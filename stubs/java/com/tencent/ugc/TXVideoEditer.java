// Stand-in for LiteAV's TXVideoEditer, the picture-to-video part only. Nothing is encoded:
// generateVideo leaves an empty video file (see TXMediaOutput) and reports completion to the
// listener, posted on the main Looper.
package com.tencent.ugc;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class TXVideoEditer {
    public static class TXGenerateResult {
        public int retCode;
        public String descMsg;
    }

    public interface TXVideoGenerateListener {
        void onGenerateProgress(float progress);

        void onGenerateComplete(TXGenerateResult result);
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<Bitmap> pictures = new ArrayList<>();
    private TXVideoGenerateListener listener;

    public TXVideoEditer(Context context) {
    }

    /** Returns 0, or -1 when fewer than two pictures are given. */
    public int setPictureList(List<Bitmap> bitmaps, int fps) {
        if (bitmaps == null || bitmaps.size() < 2) return -1;
        pictures.clear();
        pictures.addAll(bitmaps);
        return 0;
    }

    public void setVideoGenerateListener(TXVideoGenerateListener listener) {
        this.listener = listener;
    }

    public void generateVideo(int videoCompressed, String videoOutputPath) {
        TXGenerateResult result = new TXGenerateResult();
        boolean ok = !pictures.isEmpty() && TXMediaOutput.writeVideo(videoOutputPath);
        result.retCode = ok ? 0 : -1;
        result.descMsg = ok ? "" : "no pictures or write failed";
        main.post(() -> {
            if (listener == null) return;
            listener.onGenerateProgress(1f);
            listener.onGenerateComplete(result);
        });
    }

    public void release() {
        main.removeCallbacksAndMessages(null);
        pictures.clear();
        listener = null;
    }
}
