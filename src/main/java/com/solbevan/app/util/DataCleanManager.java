/*
 * Measures and empties the app's internal cache directory, plus its external cache directory when
 * external storage is mounted. getTotalCacheSize sums file lengths recursively with getFolderSize
 * and turns the bytes into a KB, MB or GB label. clearAllCache deletes everything under both roots
 * but leaves the roots in place.
 */
package com.solbevan.app.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * 本地缓存（内部与外部 cache 目录）的大小统计与清除
 */
public class DataCleanManager {

    public static String getTotalCacheSize(Context context) {
        long cacheSize = getFolderSize(context.getCacheDir());
        // The external cache is touched only when storage is mounted. getExternalCacheDir can
        // still be null, and getFolderSize counts null as zero.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            cacheSize += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(cacheSize);
    }

    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    /**
     * 删除目录下的全部内容，目录本身保留
     */
    private static void deleteDir(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        // Subdirectories are emptied first because File.delete fails on a non-empty directory.
        // Failed deletes are ignored.
        for (File child : children) {
            if (child.isDirectory()) {
                deleteDir(child);
            }
            child.delete();
        }
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            // A plain file counts its length, and a directory that cannot be listed counts as
            // zero.
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * 字节数 → "0K"、"12.50KB"、"1.20MB"、"1.00GB"
     */
    private static String getFormatSize(double size) {
        // Sizes below 1024 bytes report "0K". For example, 12,800 bytes is 12.5 KB and shows as
        // "12.50KB", and 1,258,291 bytes is about 1.2 MB and shows as "1.20MB".
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return "0K";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            // BigDecimal keeps the exact double value before rounding HALF_UP to two decimals.
            return new BigDecimal(kiloByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return new BigDecimal(megaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        return new BigDecimal(gigaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
    }
}
