package com.oblarel.dadyknows.ui.activity;

import android.app.Dialog;
import android.view.View;

class CityDialogConfirmListener implements View.OnClickListener {

    final DoctorRecommendActivity activity;
    final Dialog dialog;

    CityDialogConfirmListener(DoctorRecommendActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.cityName = activity.cityWheel.getCurrentVisibilityValue();
        activity.cityIndex = activity.cityWheel.getCurrentVisibilityIndex();
        activity.cityView.setText(activity.cityName);
        // cityCodes is indexed by cityIndex, while the displayed name comes from cityName.
        // Both must refer to the same pick.
        activity.cityId = activity.cityCodes.get(activity.cityIndex);
        activity.doctors.clear();
        activity.loadDoctors(activity.cityId);
    }
}
