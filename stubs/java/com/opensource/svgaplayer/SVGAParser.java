// Stand-in for SVGAPlayer (com.opensource.svgaplayer.SVGAParser), which no registry serves. Written from the
// app's calls: parseLocal answers onComplete for a readable local file and onError for a missing one.
package com.opensource.svgaplayer;

import android.content.Context;

import java.io.File;

public class SVGAParser {

    private final Context context;

    public SVGAParser(Context context) {
        this.context = context;
    }

    public void parseLocal(String path, ParseCompletion callback) {
        File file = path == null ? null : new File(path);
        if (file == null || !file.isFile() || !file.canRead()) {
            callback.onError();
            return;
        }
        callback.onComplete(new SVGAVideoEntity(file));
    }

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }
}
