/*
 * Handles the cancel button of the service dialog on CommentActivity: it closes the dialog and
 * still opens BuyServeActivity for the current doctor.
 */
package com.oblarel.dadyknows.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

class DialogCancelListener implements View.OnClickListener {

    final CommentActivity activity;
    final Dialog dialog;

    DialogCancelListener(CommentActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        Intent intent = new Intent(activity, BuyServeActivity.class);
        // serveId is sent as the position extra. It holds the index of the selected row in the
        // service list and is passed with a fixed from value.
        intent.putExtra("from", "test");
        intent.putExtra("position", activity.serveId);
        intent.putExtra("doctorName", activity.doctorName);
        intent.putExtra("doctorId", activity.doctorId);
        activity.startActivity(intent);
    }
}
