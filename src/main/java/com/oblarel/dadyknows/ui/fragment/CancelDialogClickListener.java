/*
 * Click handler that dismisses the dialog handed to its constructor when the bound view is tapped.
 */
package com.oblarel.dadyknows.ui.fragment;

import android.app.Dialog;
import android.view.View;

class CancelDialogClickListener implements View.OnClickListener {
     final MyFragment fragment;
     final Dialog dialog;

    CancelDialogClickListener(MyFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
