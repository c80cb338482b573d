/*
 * Item handler for the option list inside the multi-choice dialog. A tap flips that option's
 * selected flag in the given list and redraws the adapter. AttrConfirmListener later reads these
 * flags when it is built on the same list.
 */
package com.oblarel.dadyknows.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.oblarel.dadyknows.adapter.SymptomAttrAdapter;
import com.oblarel.dadyknows.model.SymptomAttrInfo;

import java.util.List;

class AttrItemClickListener implements AdapterView.OnItemClickListener {
    final SymptomAttrAdapter adapter;
    final ReceptionDeskStep3Activity activity;
    final List<SymptomAttrInfo> items;

    AttrItemClickListener(ReceptionDeskStep3Activity receptionDeskStep3Activity, List<SymptomAttrInfo> list, SymptomAttrAdapter symptomAttrAdapter) {
        this.activity = receptionDeskStep3Activity;
        this.items = list;
        this.adapter = symptomAttrAdapter;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        // This toggles rather than sets, so a second tap on the same option deselects it.
        this.items.get(i).setSelected(!this.items.get(i).isSelected());
        this.adapter.notifyDataSetChanged();
    }
}
