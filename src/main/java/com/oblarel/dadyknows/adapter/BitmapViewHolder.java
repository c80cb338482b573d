/*
 * Holds the image view and delete button of one BitmapAdapter cell, stored as the cell view's tag
 * so that recycled views skip the lookups.
 */
package com.oblarel.dadyknows.adapter;

import android.widget.ImageView;

class BitmapViewHolder {
    final BitmapAdapter owner;
    ImageView imageView;
    ImageView deleteView;

    BitmapViewHolder(BitmapAdapter adapter) {
        owner = adapter;
    }
}
