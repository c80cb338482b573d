/*
 * Receives taps on rows of the comment list and takes no action on them, leaving the activity's
 * state untouched.
 */
package com.oblarel.dadyknows.ui.activity;

import android.view.View;
import android.widget.AdapterView;

class MoreCommentItemClickListener implements AdapterView
        .OnItemClickListener {

    final MoreCommentActivity activity;

    MoreCommentItemClickListener(final MoreCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view,
                            int position, long id) {
    }
}
