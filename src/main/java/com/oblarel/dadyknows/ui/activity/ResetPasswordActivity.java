/*
 * Runs a password reset screen that checks the two typed passwords are non-empty and equal. It
 * then posts the phone number from the intent's "phoneNumber" extra with the new password passed
 * through ScreenUtils.encryptPassword; ResetPasswordCallback receives this activity for the
 * response.
 */
package com.oblarel.dadyknows.ui.activity;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.oblarel.dadyknows.R;
import com.oblarel.dadyknows.ui.base.BaseActivity;
import com.oblarel.dadyknows.util.HttpManager;
import com.oblarel.dadyknows.util.ScreenUtils;

import okhttp3.FormBody;

/**
 * 重置密码窗台
 */
public class ResetPasswordActivity extends BaseActivity {
    private EditText newPasswordEdit;
    private EditText confirmPasswordEdit;
    private TextView submitButton;

    @Override
    public void initEvents() {

    }

    @Override
    public void initViews() {
        newPasswordEdit = (EditText) findViewById(R.id.id_edit_new_password);
        confirmPasswordEdit = (EditText) findViewById(R.id.id_edit_confirm_password);
        submitButton = (TextView) findViewById(R.id.id_btn_submit_reset);
    }

    @Override
    protected void initData() {
        submitButton.setOnClickListener(this);
    }

    @Override
    public View createContentView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_reset_password, null);
        return view;
    }

    @Override
    public void bindRadioGroup(View contentView, RadioGroup group) {

    }

    @Override
    public void bindTitleBar(View titleBarView, TextView tvTitle, TextView tvLeft, TextView tvRight) {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.id_btn_submit_reset:
                // Both values are trimmed, so "abc " and "abc" count as equal.
                String newPasswordString = newPasswordEdit.getText().toString().trim();
                String confirmPasswordString = confirmPasswordEdit.getText().toString().trim();
                // Each failed check shows a toast and breaks out of the switch, so no request is
                // sent.
                if (TextUtils.isEmpty(newPasswordString)) {
                    Toast.makeText(this, "请输入新密码", Toast.LENGTH_SHORT).show();
                    break;
                }

                if (TextUtils.isEmpty(confirmPasswordString)) {
                    Toast.makeText(this, "请再次输入新密码", Toast.LENGTH_SHORT).show();
                    break;
                }

                // On a mismatch both fields are cleared, so the user has to type both again.
                if (!newPasswordString.equals(confirmPasswordString)) {
                    Toast.makeText(getBaseContext(), "两次输入的密码不同，请重新输入！", Toast.LENGTH_SHORT).show();
                    newPasswordEdit.setText("");
                    confirmPasswordEdit.setText("");
                    break;
                }

                // The mobile number is not entered on this screen; it comes only from the
                // launching intent.
                resetPassword(getIntent().getStringExtra("phoneNumber"), newPasswordString);
                break;
        }
    }

    @Override
    public void onConnectionChanged(boolean blnIsConnected) {

    }

    private void resetPassword(String mobile, String password) {
        // The device field is fixed to "android" for this request.
        FormBody request = new FormBody.Builder()
                .add("mobile", mobile)
                .add("password", ScreenUtils.encryptPassword(password))
                .add("device", "android")
                .build();
        HttpManager.getInstance().post("https://api.healthdesk.example/auth/password/change", request, new ResetPasswordCallback(this, this));
    }
}
