/*
 * Fills the activity's bitmaps list from a media-store cursor, keeping only paths whose file still
 * exists, then syncs the selected images and posts a grid refresh to the UI thread.
 */
package com.oblarel.dadyknows.ui.activity;

import android.database.Cursor;
import android.provider.MediaStore;

import com.oblarel.dadyknows.model.BitmapInfo;

import java.io.File;

class ScanImagesRunnable implements Runnable {

    final LoadImageActivity activity;
    final Cursor cursor;
    final boolean clearFirst;

    ScanImagesRunnable(final LoadImageActivity activity,
                       final Cursor cursor,
                       final boolean clearFirst) {
        this.activity = activity;
        this.cursor = cursor;
        this.clearFirst = clearFirst;
    }

    @Override
    public void run() {
        while (cursor.moveToNext()) {
            String path = cursor.getString(cursor.getColumnIndex
            (MediaStore.Images.Media.DATA));
            // Rows whose file is gone are skipped, so the grid shows no cells for missing images.
            boolean fileExist = new File(path).exists();
            if (fileExist) {
                BitmapInfo bitmap = new BitmapInfo();
                bitmap.setImagePath(path);
                activity.bitmaps.add(bitmap);
            }
        }
        activity.syncSelectedBitmaps();
        // The refresh gets this runnable so it can read clearFirst.
        activity.runOnUiThread(new NotifyAdapterRunnable(this));
    }
}
