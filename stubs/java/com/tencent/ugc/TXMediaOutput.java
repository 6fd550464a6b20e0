// Part of the LiteAV stand-in: the files a stand-in recording or generation leaves behind. No
// camera or encoder exists here, so the video file is empty and the cover is a plain grey image.
package com.tencent.ugc;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

final class TXMediaOutput {
    private TXMediaOutput() {
    }

    static boolean writeVideo(String path) {
        File file = new File(path);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) return false;
        try {
            return file.exists() || file.createNewFile();
        } catch (IOException e) {
            return false;
        }
    }

    static boolean writeCover(String path) {
        if (path == null) return true;
        Bitmap cover = Bitmap.createBitmap(360, 640, Bitmap.Config.ARGB_8888);
        cover.eraseColor(Color.DKGRAY);
        try (FileOutputStream out = new FileOutputStream(path)) {
            return cover.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (IOException e) {
            return false;
        } finally {
            cover.recycle();
        }
    }
}
