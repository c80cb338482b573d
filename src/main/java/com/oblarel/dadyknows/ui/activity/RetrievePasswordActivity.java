/*
 * First step of password recovery: the user enters a phone number, requests an SMS code, and types
 * the code back before moving on to ResetPasswordActivity with that number. Requesting a code
 * checks the number, sends the request through HttpManager with RetrievePasswordCallback, and
 * starts a 60-second countdown on the send button. The next button passes only when the typed code
 * equals verifyCode, which nothing in this class assigns. The running timer is kept in
 * countDownTimer and cancelled in onDestroy.
 */
package com.oblarel.dadyknows.ui.activity;

import android.content.Intent;
import android.os.CountDownTimer;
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

import java.util.HashMap;
import java.util.Map;

/**
 * 找回密码第一步
 */
public class RetrievePasswordActivity extends BaseActivity {
    private EditText phoneInput, codeInput;
    private TextView nextButton;
    TextView sendCodeButton;
    CountDownTimer countDownTimer;
    String verifyCode;

    void updateCountdownText(int counts) {
        // For example 45 displays "45秒后重新发送".
        sendCodeButton.setText(counts + "秒后重新发送");
    }

    void cancelCountdown(CountDownTimer timer) {
        // The timer is null when no code was ever requested, so destroying the screen then must
        // not call cancel.
        if (timer != null) {
            timer.cancel();
        }
    }

    private void startCountdown(int totalSeconds) {
        // The button stays unclickable so a second request cannot start a second timer. Nothing in
        // this class sets it clickable again.
        sendCodeButton.setClickable(false);

        // 60 seconds becomes 60000 ms in total with a tick every 1000 ms. start returns the same
        // timer, which is kept so onDestroy can cancel it.
        countDownTimer = new RetrieveCountDownTimer(this, totalSeconds * 1000, 1000).start();
    }

    private boolean checkCode() {
        // Checks run in order: phone, typed code, expected code, then match. The first failure
        // shows its toast and stops.
        String phone = phoneInput.getText().toString().trim();

        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(this, getString(R.string.please_input_phone), Toast.LENGTH_SHORT).show();
            return false;
        }

        String code = codeInput.getText().toString().trim();

        if (TextUtils.isEmpty(code)) {
            Toast.makeText(this, getString(R.string.please_input_phone_verify_code), Toast.LENGTH_SHORT).show();
            return false;
        }
        // Guards the equals call below against a verifyCode that was never set. In that state
        // every typed code is rejected.
        if (TextUtils.isEmpty(verifyCode)) {
            Toast.makeText(this, "验证码错误！", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (!verifyCode.equals(code)) {
            Toast.makeText(this, getString(R.string.verify_code_error), Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    @Override
    public View createContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.activity_retrieve_password, null);
    }

    @Override
    public void bindTitleBar(View layout, TextView titleBarBack, TextView titleBarTitle, TextView titleBarRight) {

    }

    @Override
    public void bindRadioGroup(View layout, RadioGroup radioGroup) {

    }

    @Override
    public void onConnectionChanged(boolean isNetworkAvailable) {

    }

    public void sendSmsCode(String phone, String codeType) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("mobile", phone);
        params.put("codetype", codeType);
        HttpManager.getInstance().get("https://api.service.example/auth/smsvalidate", params, new RetrievePasswordCallback(RetrievePasswordActivity.this, this));

        // The countdown starts right after the request is issued, not when the server answers, so
        // a failed send still locks the button for 60 seconds.
        startCountdown(60);
    }

    @Override
    public void initViews() {
        phoneInput = (EditText) findViewById(R.id.phone_input);
        codeInput = (EditText) findViewById(R.id.verify_code_input);
        sendCodeButton = (TextView) findViewById(R.id.send_code_button);
        nextButton = (TextView) findViewById(R.id.next_button);
    }

    @Override
    protected void initData() {
        sendCodeButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
    }

    @Override
    public void initEvents() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.send_code_button:
                String phoneNumber = phoneInput.getText().toString().trim();

                if (TextUtils.isEmpty(phoneNumber)) {
                    Toast.makeText(RetrievePasswordActivity.this, getString(R.string.please_input_phone), Toast.LENGTH_SHORT).show();
                    break;
                }
                // Only this path checks the phone format. checkCode tests the phone for emptiness
                // only.
                if (!ScreenUtils.isPhoneNumber(phoneNumber)) {
                    Toast.makeText(RetrievePasswordActivity.this, getString(R.string.phone_format_error), Toast.LENGTH_SHORT).show();
                    break;
                }
                sendSmsCode(phoneNumber, "2");
                break;
            case R.id.next_button:
                if (checkCode()) {
                    Intent intent = new Intent(RetrievePasswordActivity.this, ResetPasswordActivity.class);
                    // The phone is read again from the field, so ResetPasswordActivity receives
                    // any edit made after the code was sent.
                    intent.putExtra("phoneNumber", phoneInput.getText().toString().trim());
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        // RetrieveCountDownTimer holds this activity, so it is stopped before the screen is torn
        // down.
        cancelCountdown(countDownTimer);
        super.onDestroy();
    }
}
