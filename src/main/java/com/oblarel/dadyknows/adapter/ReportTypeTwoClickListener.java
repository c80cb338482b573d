/*
 * Opens FollowUpReportActivity from the owning adapter's context when tapped; ReportMessageAdapter
 * sets it on a row's operate area when its type is 2.
 */
package com.oblarel.dadyknows.adapter;

import android.content.Intent;
import android.view.View;

import com.oblarel.dadyknows.ui.activity.FollowUpReportActivity;

class ReportTypeTwoClickListener implements View.OnClickListener {

    final ReportMessageAdapter owner;

    ReportTypeTwoClickListener(ReportMessageAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.context, FollowUpReportActivity.class);
        owner.context.startActivity(intent);
    }

}
