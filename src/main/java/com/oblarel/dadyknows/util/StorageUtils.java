package com.oblarel.dadyknows.util;

import java.io.File;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Files of pictures taken or made by the app, in its own "photos" folder.
 */
public class StorageUtils {
    /**
     * The counter keeps names apart when two photos are made in the same millisecond.
     */
    private static final AtomicInteger COUNTER = new AtomicInteger();

    /** A new file path in the photos folder (the folder is made if missing). */
    public static String createPhotoFilePath() {
        File folder = new File(Initializer.getInstance().getContext().getExternalFilesDir(null), "photos");
        // Does nothing when the folder already exists.
        folder.mkdirs();
        return new File(folder, "IMG_" + System.currentTimeMillis() + "_" + COUNTER.incrementAndGet() + ".jpg").getAbsolutePath();
    }

    /** False when the path names no file or it could not be deleted. */
    public static boolean deleteFile(String path) {
        if (path == null) {
            return false;
        }
        File file = new File(path);
        // Only plain files are deleted. A folder's path gives false.
        return file.isFile() && file.delete();
    }

    public static void deleteRecursively(File file) {
        if (file == null) {
            return;
        }
        // Null for a plain file or an unreadable folder, which ends the recursion there.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        // A folder is deleted after its children because only an empty folder can be deleted.
        file.delete();
    }
}
