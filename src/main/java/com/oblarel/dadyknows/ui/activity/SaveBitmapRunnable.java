/*
 * Writes one picked image to outputPath as a downscaled JPEG turned upright from its EXIF
 * rotation, then counts it toward the activity's selectedTotal; the save that brings selectedTotal
 * up to selectedCount sends the data-change broadcast.
 */
package com.oblarel.dadyknows.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;

import com.oblarel.dadyknows.R;
import com.oblarel.dadyknows.util.ImageUtils;

import java.io.FileOutputStream;
import java.io.IOException;

class SaveBitmapRunnable implements Runnable {

    final LoadImageActivity activity;
    final String imagePath;
    final String outputPath;

    SaveBitmapRunnable(final LoadImageActivity activity,
                       final String imagePath,
                       final String outputPath) {
        this.activity = activity;
        this.imagePath = imagePath;
        this.outputPath = outputPath;
    }

    @Override
    public void run() {
        Bitmap compressedBitmap = ImageUtils.decodeSampledBitmap(imagePath);
        int exifRotation = ImageUtils.getExifRotation(imagePath);
        // Rotation 0 means already upright, so the bitmap is written as decoded.
        if (exifRotation != 0) {
            compressedBitmap = ImageUtils.rotateBitmap(exifRotation,
                    compressedBitmap);
        }
        if (compressedBitmap != null) {
            try {
                FileOutputStream fos = new FileOutputStream(outputPath);
                // Quality 100 keeps JPEG loss to a minimum; the size reduction comes from the
                // sampled decode.
                compressedBitmap.compress(Bitmap.CompressFormat.JPEG,
                        100, fos);
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Counted even when decoding or writing failed, so the total still reaches selectedCount
        // and the broadcast goes out.
        activity.selectedTotal++;
        if (activity.selectedCount == activity.selectedTotal) {
            //广播通知上一页
            Intent intent = new Intent();
            intent.setAction(activity.getString(R
                    .string.action_data_change));
            activity.sendBroadcast(intent);
        }
    }
}
