/*
 * Data-change hook that redraws the activity's image grid. The null check lets it fire before the
 * image adapter exists without throwing.
 */
package com.oblarel.dadyknows.ui.activity;

import com.oblarel.dadyknows.listener.DataChangeListener;

class AttrsRefreshListener implements DataChangeListener {
    final ReceptionDeskStep3Activity activity;

    AttrsRefreshListener(ReceptionDeskStep3Activity receptionDeskStep3Activity) {
        this.activity = receptionDeskStep3Activity;
    }

    @Override
    public void onDataChanged() {
        if (this.activity.imageAdapter != null) {
            this.activity.imageAdapter.notifyDataSetChanged();
        }
    }
}
