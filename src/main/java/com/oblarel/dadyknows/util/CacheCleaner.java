package com.oblarel.dadyknows.util;

import android.content.Context;

import java.io.File;

/**
 * The app's caches: its internal and external cache folders (pictures loaded by Glide among them).
 */
public class CacheCleaner {

    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        File[] children = file.listFiles();
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += sizeOf(child);
        }
        return size;
    }

    /** The size of the caches, as "…KB" below one megabyte, else "….…M". */
    public static String getCacheSize(Context context) {
        long bytes = sizeOf(context.getCacheDir()) + sizeOf(context.getExternalCacheDir());
        if (bytes < 1024 * 1024) {
            return bytes / 1024 + "KB";
        }
        return String.format("%.1fM", bytes / (1024f * 1024f));
    }

    private static void deleteContents(File folder) {
        File[] children = folder == null ? null : folder.listFiles();
        if (children != null) {
            for (File child : children) {
                StorageUtils.deleteRecursively(child);
            }
        }
    }

    public static void del(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    /** Empties the caches and the given folders. */
    public static void clearCache(Context context, String... folders) {
        del(context);
        for (String folder : folders) {
            deleteContents(new File(folder));
        }
    }
}
