// Replacement for the unpublished Tencent UGCKit's TCVideoFileInfo: a picked picture or video file.
package com.tencent.qcloud.ugckit.module.picker.data;

import android.net.Uri;

public class TCVideoFileInfo {
    private final String filePath;
    private final Uri fileUri;

    public TCVideoFileInfo(String filePath, Uri fileUri) {
        this.filePath = filePath;
        this.fileUri = fileUri;
    }

    public String getFilePath() {
        return filePath;
    }

    public Uri getFileUri() {
        return fileUri;
    }
}
