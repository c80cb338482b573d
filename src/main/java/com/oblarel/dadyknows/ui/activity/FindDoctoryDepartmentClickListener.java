/*
 * Handles a tap on a department on the find-doctor screen. It highlights the tapped row, records
 * its id and name as selectedDepartmentId and keyword, and opens GynecologyDoctoryActivity with
 * those values and the trimmed search text.
 */
package com.oblarel.dadyknows.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;


class FindDoctoryDepartmentClickListener implements AdapterView.OnItemClickListener {
    final FindDoctoryActivity activity;

    FindDoctoryDepartmentClickListener(FindDoctoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.departmentAdapter.setSelectedPosition(position);
        activity.departmentAdapter.notifyDataSetChanged();
        Intent intent = new Intent(activity, GynecologyDoctoryActivity.class);
        // Storing these on the activity lets the search button and the search key reuse the tapped
        // department.
        activity.selectedDepartmentId = activity.departments.get(position).getId();
        activity.keyword = activity.departments.get(position).getName();
        intent.putExtra("cosId", activity.selectedDepartmentId);
        intent.putExtra("cosName", activity.keyword);
        intent.putExtra("searchMessage", activity.searchEdit.getText().toString().trim());
        activity.startActivity(intent);
    }
}
