/*
 * Opens the image picker from the patient-condition grid while fewer than five images exist,
 * telling it how many more may be chosen and which images are already selected; the result returns
 * to the activity under request code 4371.
 */
package com.oblarel.dadyknows.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class PatientConditionItemClickListener implements AdapterView
        .OnItemClickListener {

    final PatientConditionActivity activity;

    PatientConditionItemClickListener(final PatientConditionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position,
                            long l) {
        // A null list counts as zero, so with 3 existing images the picker may add 2, and at 5 or
        // more a tap does nothing.
        if (null == activity.existingImages || activity.existingImages.size() <
                5) {
            Intent intent = new Intent(activity.getBaseContext(),
                    LoadImageActivity
                            .class);
            //可以选择的图片数量
            intent.putExtra("maxImageCount",
                    5 - (null == activity.existingImages ? 0 : activity.existingImages.size()));
            //已经选择了图片数量
            intent.putExtra("selectedBmps", (Serializable) activity
                    .selectedImages);
            activity.startActivityForResult(intent, 4371);
        }
    }
}
