/*
 * On the keyboard's search action, hides the soft keyboard and reloads the gynecology-doctor list
 * with reloadDoctors. Other editor actions are left to default handling.
 */
package com.oblarel.dadyknows.ui.activity;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

class GynecologyDoctorySearchEditorListener implements TextView.OnEditorActionListener {
    final GynecologyDoctoryActivity activity;

    GynecologyDoctorySearchEditorListener(GynecologyDoctoryActivity activity) {
        this.activity = activity;
    }


    @Override
    public boolean onEditorAction(TextView parent, int actionId, KeyEvent event) {
        // Returning true consumes the action, so the editor does not also apply its default
        // behaviour.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            ((InputMethodManager) activity.searchEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(activity.getCurrentFocus()
                            .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            // The reload reads the current search text from the activity.
            activity.reloadDoctors();
            return true;
        }
        return false;
    }
}
