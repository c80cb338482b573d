package com.oblarel.dadyknows.ui.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.oblarel.dadyknows.R;
import com.oblarel.dadyknows.ui.base.BaseActivity;

/**
 * 随访报告, opened from a report message; the message names no report, so the page has only its
 * title.
 */
public class FollowUpReportActivity extends BaseActivity {

    @Override
    public View createContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.activity_follow_up_report, null);
    }

    @Override
    public void bindTitleBar(View titleBar, TextView back, TextView title, TextView right) {
        title.setText("随访报告");
    }

    @Override
    public void bindRadioGroup(View radioLayout, RadioGroup radioGroup) {
    }

    @Override
    public void initViews() {
    }

    @Override
    protected void initData() {
    }

    @Override
    public void initEvents() {
    }
}
