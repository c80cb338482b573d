/*
 * Maps the chosen star count to a rating label on CommentActivity and stores the count in starNum.
 */
package com.oblarel.dadyknows.ui.activity;

class CommentStarListener implements com.oblarel.dadyknows.view.StarLevelListener {

    final CommentActivity activity;

    CommentStarListener(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStarLevelChanged(int starCount) {
        // Counts of 3 or less share one label. A count above 5 keeps the previous label but still
        // updates starNum.
        if (starCount <= 3) {
            activity.ratingText.setText("一般");
        } else if (starCount == 4) {
            activity.ratingText.setText("满意");
        } else if (starCount == 5) {
            activity.ratingText.setText("非常满意");
        }
        activity.starNum = starCount;
    }
}
