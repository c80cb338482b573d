/*
 * Forwards a tap on a grid cell's check mark to the activity's toggleSelect, carrying the index
 * into the image list, already shifted past the camera cell.
 */
package com.oblarel.dadyknows.ui.activity;

import android.view.View;

class ImageSelectClickListener implements View.OnClickListener {

    final LoadImageAdapter adapter;
    final int position;

    ImageSelectClickListener(final LoadImageAdapter adapter,
                             final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.activity.toggleSelect(position);
    }
}
