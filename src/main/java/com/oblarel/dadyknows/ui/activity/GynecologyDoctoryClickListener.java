/*
 * Click handler on the gynecology-doctor screen; every click restarts the doctor list through
 * reloadDoctors.
 */
package com.oblarel.dadyknows.ui.activity;

import android.view.View;

class GynecologyDoctoryClickListener implements View.OnClickListener {
    final GynecologyDoctoryActivity activity;

    GynecologyDoctoryClickListener(GynecologyDoctoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.reloadDoctors();
    }
}
