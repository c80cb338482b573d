/*
 * Requests the user's health record with usertype 1 and hands the reply to FollowUpReportCallback,
 * which can reach the two package-visible text views for the date and hospital. No request is made
 * when nobody is signed in, which leaves the views as the layout sets them.
 */
package com.oblarel.dadyknows.ui.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.oblarel.dadyknows.R;
import com.oblarel.dadyknows.session.Session;
import com.oblarel.dadyknows.ui.base.BaseActivity;
import com.oblarel.dadyknows.util.HttpManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 随访报告, opened from a report message; the message names no report, so the page shows the
 * user's report from the health record: its date and hospital.
 */
public class FollowUpReportActivity extends BaseActivity {
    TextView dateText;
    TextView hospitalText;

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
        dateText = (TextView) findViewById(R.id.report_date);
        hospitalText = (TextView) findViewById(R.id.report_hospital);
    }

    @Override
    protected void initData() {
        // Without a signed-in user there is no token to send, so the request is skipped.
        if (Session.currentUser != null) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("token", Session.currentUser.getToken());
            params.put("uid", String.valueOf(Session.currentUser.getId()));
            // The usertype is fixed at "1" here, whereas FamilyCaseHistoryActivity takes it from
            // the intent.
            params.put("usertype", "1");
            HttpManager.getInstance().get("https://api.healthapp.example/user/myhealthrecord", params, new FollowUpReportCallback(this, this));
        }
    }

    @Override
    public void initEvents() {
    }
}
