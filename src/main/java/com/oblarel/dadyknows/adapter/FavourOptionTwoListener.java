/*
 * Handles the second option in the favour dialog: it closes the dialog and submits choice 2 for
 * the task at the stored position.
 */
package com.oblarel.dadyknows.adapter;

import android.view.View;

class FavourOptionTwoListener implements View.OnClickListener {
    final TaskAdapter owner;
    final int position;

    FavourOptionTwoListener(TaskAdapter adapter, int position) {
        owner = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The dialog closes before the request is sent; the reply is handled later by
        // FavourResponseCallback.
        owner.dialog.dismiss();
        int id = owner.tasks.get(position).getId();
        // Choice 2 is sent for the view held as secondOption.
        owner.favourChoice = 2;
        owner.submitFavour(id, owner.favourChoice);
    }
}
