package com.oblarel.dadyknows.ui.activity;

import android.app.Dialog;
import android.view.View;

/**
 * Click handler that only dismisses its dialog. No attribute value is written, so the row keeps
 * its previous detail.
 */
class AttrDialogDismissListener implements View.OnClickListener {
    final ReceptionDeskStep3Activity activity;
    final Dialog dialog;

    AttrDialogDismissListener(ReceptionDeskStep3Activity receptionDeskStep3Activity, Dialog dialog) {
        this.activity = receptionDeskStep3Activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
