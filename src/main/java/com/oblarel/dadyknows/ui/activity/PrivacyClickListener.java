/*
 * Opens PrivacyAboutActivity from the case history screen with the type extra "privacyProtect".
 * Each click starts a new instance.
 */
package com.oblarel.dadyknows.ui.activity;

import android.content.Intent;
import android.view.View;

class PrivacyClickListener implements View.OnClickListener {

    final CaseHistoryActivity activity;

    PrivacyClickListener(CaseHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, PrivacyAboutActivity.class);
        intent.putExtra("type", "privacyProtect");
        activity.startActivity(intent);
    }
}
