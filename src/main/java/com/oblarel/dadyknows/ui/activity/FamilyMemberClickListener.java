/*
 * Tap handler on the step-1 family member list. It opens step 2 with the tapped member's type and
 * id, plus the doctor and service values the activity holds. Step 2 passes those values on to step
 * 3.
 */
package com.oblarel.dadyknows.ui.activity;

import android.content.Intent;
import android.view.View;

import com.oblarel.dadyknows.listener.ItemClickListener;

class FamilyMemberClickListener implements ItemClickListener {
    final ReceptionDeskStep1Activity activity;

    FamilyMemberClickListener(ReceptionDeskStep1Activity receptionDeskStep1Activity) {
        this.activity = receptionDeskStep1Activity;
    }

    @Override
    public void onItemClick(View view, int i) {
        Intent intent = new Intent(this.activity.getBaseContext(), ReceptionDeskStep2Activity.class);
        intent.putExtra("type", this.activity.familyMembers.get(i).getType());
        intent.putExtra("doctorId", this.activity.doctorId);
        intent.putExtra("doctorName", this.activity.doctorName);
        intent.putExtra("serveId", this.activity.serveId);
        // The member id is sent as a string by appending an empty string.
        intent.putExtra("id", this.activity.familyMembers.get(i).getId() + "");
        this.activity.startActivity(intent);
    }
}
