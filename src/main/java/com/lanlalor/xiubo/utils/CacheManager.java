/*
 * Measures and clears cache folders: getFolderSize sums file lengths over a whole tree,
 * deleteFolderFile removes it depth-first so each directory is empty before its own delete, and
 * getFormatSize turns a byte count into text for display.
 */
package com.lanlalor.xiubo.utils;

import android.text.TextUtils;

import java.io.File;
import java.math.BigDecimal;

/**
 * Sizes and deletes cache folders.
 */
public class CacheManager {

    /**
     * 文件夹（或文件）的大小，字节
     */
    public static long getFolderSize(File file) {
        // A null or missing path counts as 0 bytes rather than an error.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles gives null for an unreadable directory or on an I/O error; that directory then
        // adds nothing.
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                size += getFolderSize(f);
            }
        }
        return size;
    }

    /**
     * 删除目录下的文件
     *
     * @param filePath       目录或文件
     * @param deleteThisPath 是否连目录本身一起删除
     */
    public static void deleteFolderFile(String filePath, boolean deleteThisPath) {
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        File file = new File(filePath);
        if (!file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File f : files) {
                    // Children are always deleted with true, so only the top call's flag decides
                    // whether the starting folder itself survives.
                    deleteFolderFile(f.getAbsolutePath(), true);
                }
            }
        }
        if (deleteThisPath) {
            // A directory is removed only once it is empty.
            if (!file.isDirectory() || file.listFiles() == null || file.listFiles().length == 0) {
                file.delete();
            }
        }
    }

    /**
     * 字节数转成 B/KB/M/G/T 文字，保留两位小数
     */
    public static String getFormatSize(double size) {
        // Divides by 1024 per step and stops at the first unit that is at least 1; 1536 bytes
        // gives kiloByte 1.5 and megaByte below 1, so the result is "1.50KB".
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            // Below 1024 the double is printed as is, so 512 bytes reads "512.0B" without
            // rounding.
            return size + "B";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            return new BigDecimal(Double.toString(kiloByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return new BigDecimal(Double.toString(megaByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "M";
        }
        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            return new BigDecimal(Double.toString(gigaByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "G";
        }
        return new BigDecimal(teraBytes).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "T";
    }
}
