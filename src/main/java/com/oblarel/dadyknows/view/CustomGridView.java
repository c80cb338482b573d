/*
 * GridView that, when its layout height is wrap_content, measures with a very large AT_MOST height
 * so it grows to the full height of all its rows instead of scrolling inside a bounded one. Any
 * other height spec is passed on unchanged.
 */
package com.oblarel.dadyknows.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class CustomGridView extends GridView {

    public CustomGridView(Context context) {
        super(context);
    }

    public CustomGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int majorHeightMeasureSpec;
        // Integer.MAX_VALUE >> 3 fits in the size bits left after MeasureSpec's two mode bits, so
        // the size does not spill into the mode.
        if (getLayoutParams().height == LayoutParams.WRAP_CONTENT) {
            // effectively unbounded height so that every row gets measured
            int heightSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 3, MeasureSpec.AT_MOST);
            majorHeightMeasureSpec = heightSpec;
        } else {
            majorHeightMeasureSpec = heightMeasureSpec;
        }
        super.onMeasure(widthMeasureSpec, majorHeightMeasureSpec);
    }
}
