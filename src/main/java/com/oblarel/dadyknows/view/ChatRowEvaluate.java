/*
 * Chat row for a received text message that shows the message text next to a comment button, using
 * its own layout. Views are looked up only after onInflatView has put that layout into this row;
 * the button gets a CommentClickListener holding this row, and the text goes through
 * EaseSmileUtils and is set as a Spannable.
 */
package com.oblarel.dadyknows.view;

import android.content.Context;
import android.text.Spannable;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.oblarel.dadyknows.R;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;

public class ChatRowEvaluate extends EaseChatRow {

    private TextView contentView;
    private TextView commentButton;

    public ChatRowEvaluate(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflatView() {
        inflater.inflate(R.layout.app_ease_row_received_msg_evaluate, this);
    }

    @Override
    protected void onFindViewById() {
        contentView = (TextView) findViewById(R.id.tv_chatcontent);
        commentButton = (TextView) findViewById(R.id.comment_btn);
        commentButton.setOnClickListener(new CommentClickListener(this));
        // A disabled bubble performs no clicks, which leaves the comment button as the row's
        // action.
        bubbleLayout.setEnabled(false);
    }

    @Override
    protected void onSetUpView() {
        // This cast is unchecked, so the row must only be given messages whose body is an
        // EMTextMessageBody; any other body throws ClassCastException.
        EMTextMessageBody txtBody = (EMTextMessageBody) message.getBody();
        Spannable span = EaseSmileUtils.getSmiledText(context, txtBody.getMessage());
        // 设置内容
        contentView.setText(span, TextView.BufferType.SPANNABLE);
    }

    @Override
    protected void onUpdateView() {
    }

    @Override
    protected void onBubbleClick() {
    }

}
