/*
 * Posts the text of one box as feedback, together with the user's token and id, when the title
 * bar's right button is pressed; FeedbackSubmitCallback handles the reply.
 */
package com.oblarel.dadyknows.ui.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.oblarel.dadyknows.R;
import com.oblarel.dadyknows.session.Session;
import com.oblarel.dadyknows.ui.base.BaseActivity;
import com.oblarel.dadyknows.util.HttpManager;

import okhttp3.FormBody;

/**
 * 意见反馈: sends what the user writes; the screen closes once it is received.
 */
public class FeedbackActivity extends BaseActivity {
    private EditText contentEdit;

    @Override
    public View createContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.activity_feedback, null);
    }

    @Override
    public void bindTitleBar(View titleBar, TextView back, TextView title, TextView right) {
        title.setText("意见反馈");
        right.setText("提交");
    }

    @Override
    public void bindRadioGroup(View radioLayout, RadioGroup radioGroup) {
    }

    @Override
    public void initViews() {
        contentEdit = (EditText) findViewById(R.id.feedback_content);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void initEvents() {
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first; this override adds only the right button.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rightbutton:
                FormBody formBody = new FormBody.Builder()
                        .add("token", Session.currentUser.getToken())
                        .add("uid", String.valueOf(Session.currentUser.getId()))
                        .add("content", contentEdit.getText().toString().trim())
                        .build();
                HttpManager.getInstance().post("https://api.healthapp.example/user/feedback", formBody, new FeedbackSubmitCallback(this, this));
                break;
        }
    }
}
