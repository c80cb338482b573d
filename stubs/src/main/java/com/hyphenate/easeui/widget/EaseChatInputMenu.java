/*
 * Stand-in for EaseUI, the Hyphenate chat UI kit (the served io.hyphenate:ease-im-kit has another
 * API and rests on the native chat SDK): the chat input, a text field with a send button, a hold-
 * to-talk button and a row of extra actions.
 */
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.hyphenate.easeui.domain.EaseEmojicon;

import java.util.ArrayList;
import java.util.List;

public class EaseChatInputMenu extends LinearLayout {
    private final List<Object[]> extendItems = new ArrayList<>();
    private ChatInputMenuListener listener;
    private EditText editText;

    public interface ChatInputMenuListener {
        void onSendMessage(String content);

        /**
         * This stub never calls onBigExpressionClicked, because its menu builds no expression
         * panel. In EaseUI, the emoji panel calls it when a big expression is tapped.
         */
        void onBigExpressionClicked(EaseEmojicon emojicon);

        boolean onPressToSpeakBtnTouch(View v, MotionEvent event);
    }

    public EaseChatInputMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void registerExtendMenuItem(int nameRes, int drawableRes, int itemId, EaseChatExtendMenu.EaseChatExtendMenuItemClickListener listener) {
        extendItems.add(new Object[]{nameRes, drawableRes, itemId, listener});
    }

    /** Builds the menu, with the extra actions registered so far. */
    public void init() {
        removeAllViews();
        LinearLayout inputRow = new LinearLayout(getContext());
        editText = new EditText(getContext());
        inputRow.addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        Button sendButton = new Button(getContext());
        sendButton.setText("发送");
        sendButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = editText.getText().toString();
                if (content.length() > 0 && listener != null) {
                    editText.setText("");
                    listener.onSendMessage(content);
                }
            }
        });
        inputRow.addView(sendButton);
        addView(inputRow);
        Button speakButton = new Button(getContext());
        speakButton.setText("按住 说话");
        speakButton.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return listener != null && listener.onPressToSpeakBtnTouch(v, event);
            }
        });
        addView(speakButton);
        EaseChatExtendMenu extendMenu = new EaseChatExtendMenu(getContext());
        for (Object[] item : extendItems) {
            extendMenu.registerMenuItem((Integer) item[0], (Integer) item[1], (Integer) item[2],
                    (EaseChatExtendMenu.EaseChatExtendMenuItemClickListener) item[3]);
        }
        addView(extendMenu);
    }

    public void setChatInputMenuListener(ChatInputMenuListener listener) {
        this.listener = listener;
    }
}
