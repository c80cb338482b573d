/*
 * Closes the first-visit dialog on CaseHistoryActivity and records in its preferences that the
 * first visit is over.
 */
package com.oblarel.dadyknows.ui.activity;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;

class FirstEnterDismissListener implements View.OnClickListener {

    final CaseHistoryActivity activity;
    final Dialog dialog;

    FirstEnterDismissListener(CaseHistoryActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();

        SharedPreferences.Editor editor = activity.preferences.edit();
        editor.putBoolean("firstEnter", false);
        // commit writes synchronously, so firstEnter is false on disk before onClick returns. Its
        // boolean result is not checked.
        editor.commit();
    }
}
