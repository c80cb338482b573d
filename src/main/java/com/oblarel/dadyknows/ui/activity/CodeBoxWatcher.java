package com.oblarel.dadyknows.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * The watcher the four code boxes share: a box that got its digit hands the focus to the next box.
 */
class CodeBoxWatcher implements TextWatcher {
    final PrivacyProtectionActivity activity;

    CodeBoxWatcher(PrivacyProtectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // An emptied box, as after a delete, moves no focus.
        if (s.length() == 0) {
            return;
        }
        // Compared by identity: the Editable shows which box changed. The fourth box has no next
        // box, so focus stays there.
        if (s == activity.firstInput.getText()) {
            activity.secondInput.requestFocus();
        } else if (s == activity.secondInput.getText()) {
            activity.thirdInput.requestFocus();
        } else if (s == activity.thirdInput.getText()) {
            activity.fourthInput.requestFocus();
        }
    }
}
