/*
 * Caches the text and icon views of one SymptomAttrAdapter row.
 */
package com.oblarel.dadyknows.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public class SymptomAttrViewHolder {

    TextView textView;
    ImageView iconView;
}
