/*
 * Tracks the department wheel in AddCaseHistoryActivity and clears the chosen doctor whenever the
 * department changes.
 */
package com.oblarel.dadyknows.ui.activity;

import com.oblarel.dadyknows.view.WheelSelectListener;
import com.oblarel.dadyknows.view.WheelView;

class DepartmentWheelListener implements WheelSelectListener {

    private final AddCaseHistoryActivity activity;

    DepartmentWheelListener(final AddCaseHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onWheelItemSelected(final WheelView wheelView, final String s, final int i) {
        // The name is stored for every event, but the id only when i indexes into departmentList,
        // so with an empty list departmentId keeps its previous value.
        this.activity.departmentName = s;
        if (this.activity.departmentList != null && this.activity.departmentList.size() > i) {
            this.activity.departmentId = "" + this.activity.departmentList.get(i).getId();
        }

        /** 科别改变,清空所选医生并设置departmentId */
        this.activity.doctorView.setText("");
        this.activity.doctorName = null;
        this.activity.doctorId = null;
    }
}
