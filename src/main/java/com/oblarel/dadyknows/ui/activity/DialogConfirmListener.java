/*
 * Handles the confirm button of the service dialog on CommentActivity: it closes the dialog and
 * starts HomeActivity, and does not open the purchase screen that the cancel button opens.
 */
package com.oblarel.dadyknows.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.oblarel.dadyknows.ui.HomeActivity;

class DialogConfirmListener implements View.OnClickListener {

    final CommentActivity activity;
    final Dialog dialog;

    DialogConfirmListener(CommentActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.startActivity(new Intent(activity, HomeActivity.class));
    }
}
