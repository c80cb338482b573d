/*
 * Caches the views of one image grid cell; the adapter stores it as the cell's tag so recycled
 * cells skip findViewById.
 */
package com.oblarel.dadyknows.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class ImageViewHolder {

    final LoadImageAdapter adapter;
    View maskView;
    ImageView imageView;
    ImageView checkView;
    TextView indexView;

    ImageViewHolder(final LoadImageAdapter adapter) {
        this.adapter = adapter;
    }
}
