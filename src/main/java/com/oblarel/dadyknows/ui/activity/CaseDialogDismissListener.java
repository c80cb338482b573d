/*
 * Dismisses the given dialog on click and changes no field of AddCaseHistoryActivity, so values
 * the dialog's wheels already wrote there remain set.
 */
package com.oblarel.dadyknows.ui.activity;

import android.app.Dialog;
import android.view.View;

class CaseDialogDismissListener implements View.OnClickListener {

    private final AddCaseHistoryActivity activity;

    private final Dialog dialog;

    CaseDialogDismissListener(final AddCaseHistoryActivity activity, final Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View view) {
        this.dialog.dismiss();
    }
}
