/*
 * Reads a star index from the clicked view's tag and sets it as the StarLevelCommentView's level.
 */
package com.oblarel.dadyknows.view;

import android.view.View;

class StarLevelClickListener implements View.OnClickListener {
    final StarLevelCommentView starLevelView;

    StarLevelClickListener(StarLevelCommentView starLevelView) {
        this.starLevelView = starLevelView;
    }

    @Override
    public void onClick(View v) {
        // The tag must be an Integer; a missing tag unboxes null and throws.
        int index = (Integer) v.getTag();
        starLevelView.setStarLevel(index);
    }
}
