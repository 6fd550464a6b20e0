/*
 * Sets up a "umeng_cache" directory and empties it at startup. The base is external storage when
 * its path is available, otherwise the data directory, and the chosen path is stored in c.d. The
 * trim step sums the file sizes and checks free space, then deletes the files in order of last
 * modification.
 */
package com.umeng.socialize.b.b;

import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import com.umeng.socialize.utils.SLog;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;

public class UmengCacheManager {
    public static int getAvailableSpaceMb() {
        StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
        // The product is computed in double so large block counts don't overflow int; for example,
        // 10240 blocks of 4096 bytes give 41943040 bytes, or exactly 40 MB.
        return (int) ((((double) statFs.getAvailableBlocks()) * statFs.getBlockSize()) / 1048576.0d);
    }

    public static void initCacheDir() {
        // A missing or empty external storage path falls back to the device data directory.
        if (Environment.getExternalStorageDirectory() == null || TextUtils.isEmpty(Environment.getExternalStorageDirectory().getPath())) {
            c.d = Environment.getDataDirectory().getPath() + File.separator + "umeng_cache" + File.separator;
        } else {
            c.d = Environment.getExternalStorageDirectory().getPath() + File.separator + "umeng_cache" + File.separator;
        }
        File file = new File(c.d);
        if (!file.exists()) {
            // mkdir creates only the last path level, so the parent directory must already exist.
            file.mkdir();
        }
        try {
            trimCacheDir(c.d);
        } catch (Exception e) {
            SLog.error(e);
        }
    }

    // Deletes every cached file, oldest first, when the cache holds data or free space is below 40 MB.
    public static void trimCacheDir(String str) {
        File[] listFiles = new File(str).listFiles();
        if (listFiles != null && listFiles.length != 0) {
            int length;
            int i = 0;
            for (File file : listFiles) {
                length = (int) (i + file.length());
                i = length;
            }
            // The early return happens only when the summed size is zero or less and at least 40
            // MB are free.
            if (i <= 0 && 40 <= getAvailableSpaceMb()) {
                return;
            }
            length = listFiles.length;
            Arrays.sort(listFiles, new LastModifiedComparator());
            for (i = 0; i < length; i++) {
                listFiles[i].delete();
            }
        }
    }

    public static void init() {
        initCacheDir();
    }

    public static class LastModifiedComparator implements Comparator {
        private LastModifiedComparator() {}

        @Override
        public int compare(Object o, Object o1) {
            return compareByLastModified((File) o, (File) o1);
        }

        public int compareByLastModified(File file, File file1) {
            // A newer first file compares as greater, so sorting puts files in ascending order.
            // For example, times 200 and 100 give 1, placing the file modified at 100 first.
            if (file.lastModified() > file1.lastModified()) {
                return 1;
            }
            if (file.lastModified() == file1.lastModified()) {
                return 0;
            }
            return -1;
        }
    }
}
