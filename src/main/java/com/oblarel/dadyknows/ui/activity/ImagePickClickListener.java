/*
 * A tap on the image grid opens LoadImageActivity for a result. It passes a limit of five images
 * and the current selection, but only while fewer than five are selected.
 */
package com.oblarel.dadyknows.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class ImagePickClickListener implements AdapterView.OnItemClickListener {
    final ReceptionDeskStep3Activity activity;

    ImagePickClickListener(ReceptionDeskStep3Activity receptionDeskStep3Activity) {
        this.activity = receptionDeskStep3Activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        // A null list counts as empty. With five images already chosen, the tap does nothing.
        if (this.activity.selectedImages == null || this.activity.selectedImages.size() < 5) {
            Intent intent = new Intent(this.activity.getBaseContext(), LoadImageActivity.class);
            intent.putExtra("maxImageCount", 5);
            intent.putExtra("selectedBmps", (Serializable) this.activity.selectedImages);
            this.activity.startActivityForResult(intent, 4371);
        }
    }
}
