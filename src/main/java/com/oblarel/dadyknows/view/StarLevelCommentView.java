/*
 * Horizontal row of five star images that shows a star level and can let the user set it. The
 * two-argument constructor reads a margin and a clickable flag from XML attributes and then builds
 * the stars; the other constructors add no stars. setStarLevel marks the first starLevel children
 * as selected and then reports the level to the StarLevelListener. Clicks on stars go to a
 * StarLevelClickListener that holds this view.
 */
package com.oblarel.dadyknows.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.oblarel.dadyknows.R;
import com.oblarel.dadyknows.util.ScreenUtils;

public class StarLevelCommentView extends LinearLayout {

    private StarLevelListener starLevelListener;
    private int starMargin;
    private boolean clickable;
    int starLevel;

    public StarLevelCommentView(Context context) {
        super(context);
    }

    public StarLevelCommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // getDimension returns pixels, so the 5.0f fallback means 5 px, not 5 dp.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.StarLevelCommentView);
        // index 0: star margin, index 1: whether the stars react to clicks
        starMargin = (int) typedArray.getDimension(0, 5.0f);
        clickable = typedArray.getBoolean(1, true);
        typedArray.recycle();

        // addStars reads starMargin and clickable, so it must run after the attributes have been
        // read.
        addStars(context);
    }

    public StarLevelCommentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void addStars(Context context) {
        for (int index = 0; index < 5; index++) {
            ImageView imageView = new ImageView(context);
            imageView.setImageResource(R.drawable.radio_star_selector);
            LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            // Margins on both sides of the second and fourth stars make each of the four gaps
            // between the five stars exactly one starMargin wide.
            if (index == 1 || index == 3) {
                layoutParams.setMargins(starMargin, 0, starMargin, 0);
            }
            // These fixed 20 dp sizes override the WRAP_CONTENT and MATCH_PARENT values passed to
            // the constructor above.
            layoutParams.height = ScreenUtils.dpToPx(getContext(), 20.0F);
            layoutParams.width = ScreenUtils.dpToPx(getContext(), 20.0F);
            imageView.setLayoutParams(layoutParams);
            // Tags run from 1 to 5, one more than the child index.
            imageView.setTag(index + 1);
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            if (clickable) {
                imageView.setOnClickListener(new StarLevelClickListener(this));
            }
            addView(imageView);
        }
    }

    public int getStarLevel() {
        return starLevel;
    }

    public void setOnStarLevelListener(StarLevelListener starLevelListener) {
        this.starLevelListener = starLevelListener;
    }

    /**
     * Level 3 selects children 0, 1 and 2. A level of 0 or below clears them all, and anything
     * above 5 selects all five. The listener is called on every call, even when the level has not
     * changed.
     */
    public void setStarLevel(int starLevel) {
        this.starLevel = starLevel;
        for (int index = 0; index < getChildCount(); index++) {
            View view = getChildAt(index);
            if (index < starLevel) {
                view.setSelected(true);
            } else {
                view.setSelected(false);
            }
        }

        if (starLevelListener != null) {
            starLevelListener.onStarLevelChanged(getStarLevel());
        }
    }
    

}
