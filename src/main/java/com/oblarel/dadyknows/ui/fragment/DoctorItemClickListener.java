/*
 * Opens the doctor home screen for the tapped row of the family doctor list and passes that
 * doctor's id.
 */
package com.oblarel.dadyknows.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.oblarel.dadyknows.ui.activity.DoctorHomeActivity;

class DoctorItemClickListener implements AdapterView.OnItemClickListener {

    final FamilyDoctorFragment fragment;

    DoctorItemClickListener(FamilyDoctorFragment familydoctorfragment) {
        fragment = familydoctorfragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int position, long id) {
        Intent intent = new Intent(fragment.getActivity(), DoctorHomeActivity.class);
        // The position indexes fragment.doctorList directly, so the adapter must show that same
        // list in the same order.
        intent.putExtra("doctorId", fragment.doctorList.get(position).getDoctor_id());
        fragment.startActivity(intent);
    }
}
