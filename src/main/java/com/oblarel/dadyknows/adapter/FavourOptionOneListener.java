/*
 * Handles the first option in the favour dialog: it closes the dialog and submits choice 1 for the
 * task at the stored position.
 */
package com.oblarel.dadyknows.adapter;

import android.view.View;

class FavourOptionOneListener implements View.OnClickListener {
    final TaskAdapter owner;
    final int position;

    FavourOptionOneListener(TaskAdapter adapter, int position) {
        owner = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The dialog closes before the request is sent; the reply is handled later by
        // FavourResponseCallback.
        owner.dialog.dismiss();
        int id = owner.tasks.get(position).getId();
        // Choice 1 is sent for the view held as firstOption.
        owner.favourChoice = 1;
        owner.submitFavour(id, owner.favourChoice);
    }
}
