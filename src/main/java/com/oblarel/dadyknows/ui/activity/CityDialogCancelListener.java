/*
 * Closes the city picker dialog and leaves DoctorRecommendActivity's city selection and doctor
 * list unchanged.
 */
package com.oblarel.dadyknows.ui.activity;

import android.app.Dialog;
import android.view.View;

class CityDialogCancelListener implements View.OnClickListener {

    final DoctorRecommendActivity activity;
    final Dialog dialog;

    CityDialogCancelListener(DoctorRecommendActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
