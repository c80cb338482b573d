/*
 * Opens CommentActivity when an evaluate row is clicked, passing two extras read from that row's
 * message.
 */
package com.oblarel.dadyknows.view;

import android.content.Intent;
import android.view.View;

import com.oblarel.dadyknows.ui.activity.CommentActivity;

class CommentClickListener implements View.OnClickListener {
    final ChatRowEvaluate evaluateRow;

    CommentClickListener(ChatRowEvaluate evaluateRow) {
        this.evaluateRow = evaluateRow;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(evaluateRow.getContext(), CommentActivity.class);
        // doctorId is the sender id with its first character dropped. An empty sender id makes
        // substring throw here.
        intent.putExtra("doctorId", evaluateRow.message.getFrom().substring(1, evaluateRow.message.getFrom().length()));
        // doctorName falls back to an empty string when the message has no "username" attribute.
        intent.putExtra("doctorName", evaluateRow.message.getStringAttribute("username", ""));
        evaluateRow.getContext().startActivity(intent);
    }
}
