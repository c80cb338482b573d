/*
 * Handles a tap on a symptom in step 2. It marks that row selected in the adapter and opens step 3
 * with the symptom's name and id. It also passes on the type, doctor and service values carried
 * over from step 1.
 */
package com.oblarel.dadyknows.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;


class SymptomClickListener implements AdapterView.OnItemClickListener {
    final ReceptionDeskStep2Activity activity;

    SymptomClickListener(ReceptionDeskStep2Activity receptionDeskStep2Activity) {
        this.activity = receptionDeskStep2Activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        this.activity.symptomAdapter.setSelectedPosition(i);
        Intent intent = new Intent(this.activity.getBaseContext(), ReceptionDeskStep3Activity.class);
        intent.putExtra("type", this.activity.type);
        intent.putExtra("doctorId", this.activity.doctorId);
        intent.putExtra("doctorName", this.activity.doctorName);
        intent.putExtra("serveId", this.activity.serveId);
        intent.putExtra("symptomName", this.activity.symptoms.get(i).getName());
        // The symptom id is sent under the disease_id key as a string.
        intent.putExtra("disease_id", this.activity.symptoms.get(i).getId() + "");
        this.activity.startActivity(intent);
    }
}
