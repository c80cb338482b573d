/*
 * Confirms the department choice: it closes the dialog and shows departmentName, which
 * DepartmentWheelListener keeps current as the wheel turns, in departmentView.
 */
package com.oblarel.dadyknows.ui.activity;

import android.app.Dialog;
import android.view.View;

class CaseTypeConfirmListener implements View.OnClickListener {

    private final AddCaseHistoryActivity activity;

    private final Dialog dialog;

    CaseTypeConfirmListener(final AddCaseHistoryActivity activity, final Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View view) {
        this.dialog.dismiss();

        this.activity.departmentView.setText(this.activity.departmentName);
    }
}
