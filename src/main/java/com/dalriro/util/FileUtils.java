package com.dalriro.util;

import android.text.TextUtils;

import java.io.File;

public class FileUtils {

    /**
     * Deletes the file at path; an empty path or a missing file is left alone.
     */
    public static boolean deleteFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        return file.isFile() && file.delete();
    }
}
