/*
 * Handles the keyboard's search action on the find-doctor screen. It hides the soft keyboard and
 * opens GynecologyDoctoryActivity with the same department id, name and trimmed text that the
 * search button sends.
 */
package com.oblarel.dadyknows.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

class FindDoctorySearchEditorListener implements TextView.OnEditorActionListener {
    final FindDoctoryActivity activity;

    FindDoctorySearchEditorListener(FindDoctoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView parent, int actionId, KeyEvent event) {
        // Returning true marks the search action as consumed; other actions return false so the
        // default editor handling goes ahead.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            ((InputMethodManager) activity.searchEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(activity.getCurrentFocus()
                            .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            // The extras use the same keys as the department click and the search button.
            Intent intent = new Intent(activity, GynecologyDoctoryActivity.class);
            intent.putExtra("cosId", activity.selectedDepartmentId);
            intent.putExtra("cosName", activity.keyword);
            intent.putExtra("searchMessage", activity.searchEdit.getText().toString().trim());
            activity.startActivity(intent);
            return true;
        }
        return false;
    }
}
