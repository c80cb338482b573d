/*
 * Closes the given dialog on click without touching AddCaseHistoryActivity, so any wheel choice
 * already stored there stays as it was.
 */
package com.oblarel.dadyknows.ui.activity;

import android.app.Dialog;
import android.view.View;

class CaseDialogCancelListener implements View.OnClickListener {

    private final AddCaseHistoryActivity activity;

    private final Dialog dialog;

    CaseDialogCancelListener(final AddCaseHistoryActivity activity, final Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View view) {
        this.dialog.dismiss();
    }
}
