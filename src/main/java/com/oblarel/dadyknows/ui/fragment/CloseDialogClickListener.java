/*
 * Click handler that dismisses the fragment's captchaDialog, which it reads from the fragment at
 * click time.
 */
package com.oblarel.dadyknows.ui.fragment;

import android.view.View;

class CloseDialogClickListener implements View.OnClickListener {
     final TaskBoxFragment fragment;

    CloseDialogClickListener(TaskBoxFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.captchaDialog.dismiss();
    }
}
