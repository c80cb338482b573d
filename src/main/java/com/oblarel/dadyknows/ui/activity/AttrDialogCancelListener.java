/*
 * Cancel button of an attribute dialog. It only dismisses the dialog and writes nothing back to
 * the symptom rows.
 */
package com.oblarel.dadyknows.ui.activity;

import android.app.Dialog;
import android.view.View;

class AttrDialogCancelListener implements View.OnClickListener {
    final ReceptionDeskStep3Activity activity;
    final Dialog dialog;

    AttrDialogCancelListener(ReceptionDeskStep3Activity receptionDeskStep3Activity, Dialog dialog) {
        this.activity = receptionDeskStep3Activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
