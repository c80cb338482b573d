/*
 * Handles taps on the picker grid: position 0 opens the camera, asking for the camera permission
 * first if needed, and any other position opens a full-screen preview of all scanned images
 * starting at the tapped one.
 */
package com.oblarel.dadyknows.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;

import com.oblarel.dadyknows.model.BitmapInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

class LoadImageItemClickListener implements AdapterView.OnItemClickListener {

    final LoadImageActivity activity;

    LoadImageItemClickListener(final LoadImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long
            id) {
        if (0 == position) {
            int cameraPermission = ContextCompat.checkSelfPermission(activity
                            .getBaseContext(),
                    Manifest.permission.CAMERA);
            if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
                // The camera is not opened here; the activity gets the user's answer in its
                // permission-result callback under REQUEST_CODE_CAMERA.
                ActivityCompat.requestPermissions(activity,
                        new String[]{Manifest.permission.CAMERA},
                        LoadImageActivity.REQUEST_CODE_CAMERA);
            } else {
                //执行打开摄像头 动作
                activity.openCamera();
            }
        } else {
            // Position counts the camera cell, so position 4 maps to index 3 and needs at least
            // four bitmaps.
            if (null != activity.bitmaps && activity.bitmaps.size() > 0 && (position - 1
                    < activity.bitmaps.size())) {
                // All paths are sent, not just the tapped one, so the preview can page through
                // them.
                List<String> imagePaths = new ArrayList<>();
                List<BitmapInfo> bitmaps = activity.bitmaps;
                int bitmapCount = bitmaps.size();
                for (int i = 0; i < bitmapCount; i++) {
                    imagePaths.add(bitmaps.get(i).getImagePath());
                }
                Intent intent = new Intent(activity.getApplicationContext(),
                        ImagePreviewActivity.class);
                // The cast picks the Serializable overload of putExtra; ArrayList implements
                // Serializable.
                intent.putExtra("images",
                        (Serializable) imagePaths);
                intent.putExtra("position", position - 1);
                activity.startActivity(intent);
            }
        }
    }
}
