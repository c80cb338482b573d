/*
 * Search-button handler for the find-doctor screen: it opens GynecologyDoctoryActivity with the
 * stored department id and name and the trimmed search text, so the search carries the currently
 * selected department.
 */
package com.oblarel.dadyknows.ui.activity;

import android.content.Intent;
import android.view.View;

class FindDoctorySearchClickListener implements View.OnClickListener {
    final FindDoctoryActivity activity;

    FindDoctorySearchClickListener(FindDoctoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, GynecologyDoctoryActivity.class);
        intent.putExtra("cosId", activity.selectedDepartmentId);
        intent.putExtra("cosName", activity.keyword);
        intent.putExtra("searchMessage", activity.searchEdit.getText().toString().trim());
        activity.startActivity(intent);
    }
}
