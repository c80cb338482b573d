/*
 * Runs a registration screen that collects a phone number, SMS code, password and gender and posts
 * them to a signup endpoint, passing along an optional third-party openid and platform from the
 * intent. Requesting a code sends a GET and starts a 60-second countdown during which the send
 * button cannot be clicked. onDestroy cancels that timer. Responses go to callback objects built
 * with this activity.
 */
package com.oblarel.dadyknows.ui.activity;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.oblarel.dadyknows.R;
import com.oblarel.dadyknows.ui.base.BaseActivity;
import com.oblarel.dadyknows.util.HttpManager;
import com.oblarel.dadyknows.util.ScreenUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;

/**
 * 注册窗体
 */
public class RegistActivity extends BaseActivity {
    private EditText phoneEdit;
    private EditText codeEdit;
    private EditText passwordEdit;
    TextView sendCodeButton;
    private TextView maleButton;
    private TextView femaleButton;
    private TextView registerButton;
    private ImageView backIcon;
    private ImageView agreeIcon;
    CountDownTimer codeTimer;
    /**
     * "1" for male and "2" for female, set by the two gender buttons; it stays null until one is
     * tapped, and signUp refuses to continue without it.
     */
    private String gender;
    /**
     * Read from the "oauth" extra and false when that extra is absent.
     */
    boolean oauthLogin;
    private String openId;
    private String platform;

    @Override
    public void initEvents() {
        oauthLogin = getIntent().getBooleanExtra("oauth", false);
        openId = getIntent().getStringExtra("openid");
        platform = getIntent().getStringExtra("platform");
    }

    @Override
    public void initViews() {
        phoneEdit = (EditText) findViewById(R.id.id_edit_phone_no);
        codeEdit = (EditText) findViewById(R.id.id_edit_check_code);
        passwordEdit = (EditText) findViewById(R.id.id_edit_regist_password);
        sendCodeButton = (TextView) findViewById(R.id.id_btn_send_code);
        maleButton = (TextView) findViewById(R.id.id_tv_male);
        femaleButton = (TextView) findViewById(R.id.id_tv_female);
        registerButton = (TextView) findViewById(R.id.id_btn_register);
        backIcon = (ImageView) findViewById(R.id.id_iv_back);
        agreeIcon = (ImageView) findViewById(R.id.id_iv_agree_rule);
    }

    @Override
    protected void initData() {
        sendCodeButton.setOnClickListener(this);
        maleButton.setOnClickListener(this);
        femaleButton.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        backIcon.setOnClickListener(this);
        agreeIcon.setOnClickListener(this);
    }

    @Override
    public View createContentView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_register, null);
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
            case R.id.id_btn_send_code:
                sendCode();
                break;
            case R.id.id_tv_male:
                gender = "1";
                maleButton.setSelected(true);
                femaleButton.setSelected(false);
                break;
            case R.id.id_tv_female:
                gender = "2";
                maleButton.setSelected(false);
                femaleButton.setSelected(true);
                break;
            case R.id.id_btn_register:
                signUp();
                break;
        }
    }

    @Override
    public void onPanelClosed(int featureId, Menu menu) {
        super.onPanelClosed(featureId, menu);

    }

    @Override
    public void onDestroy() {
        // Cancelled before super so the countdown does not keep running after the screen is gone;
        // a null timer, when no code was requested, is skipped.
        cancelTimer(codeTimer);
        super.onDestroy();
    }

    @Override
    public void onConnectionChanged(boolean blnIsConnected) {

    }

    void cancelTimer(CountDownTimer timer) {
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * 获取验证码
     */
    public void sendCode() {
        String mobile = phoneEdit.getText().toString().trim();

        // The only check is that the trimmed number is non-empty; its format is not validated
        // here.
        if (TextUtils.isEmpty(mobile)) {
            Toast.makeText(this, getString(R.string.mobile_html_error), Toast.LENGTH_SHORT).show();
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("codetype", "1");
        params.put("device", "android");

        HttpManager.getInstance().get("https://api.healthdesk.example/auth/smsvalidate", params, new RegistCodeCallback(this, this));
        // The countdown starts as soon as the request is queued, without waiting for the server's
        // answer.
        startCountdown(60);
    }

    public void signUp() {
        // The checks run in order (mobile, code, password, length, gender), and the first failure
        // shows its toast and stops.
        String mobile = phoneEdit.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            Toast.makeText(this, getString(R.string.mobile_html_error), Toast.LENGTH_SHORT).show();
            return;
        }

        String code = codeEdit.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            Toast.makeText(this, getString(R.string.input_code_text), Toast.LENGTH_SHORT).show();
            return;
        }

        String password = passwordEdit.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            Toast.makeText(this, "请设置密码", Toast.LENGTH_SHORT).show();
            return;
        }

        // Six characters is the minimum after trimming, so "12345" is rejected and "123456"
        // passes.
        if (password.length() < 6) {
            Toast.makeText(this, "密码长度不能小于6位", Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(gender)) {
            Toast.makeText(this, "请选择性别", Toast.LENGTH_SHORT).show();
            return;
        }

        FormBody requestBody = new FormBody.Builder()
                .add("mobile", mobile)
                .add("code", code)
                .add("password", ScreenUtils.encryptPassword(password))
                .add("gender", String.valueOf(gender))
                .add("codetype", "1")
                .add("device", "android")
                .add("openid", TextUtils.isEmpty(openId) ? "" : openId)
                .add("platform", TextUtils.isEmpty(platform) ? "" : platform)
                .build();

        HttpManager.getInstance().post("https://api.healthdesk.example/auth/signup", requestBody, new RegistSignUpCallback(this, this));
    }

    private void startCountdown(int duration) {
        sendCodeButton.setClickable(false);
        // A duration of 60 gives a 60000 ms timer ticking every 1000 ms; the timer gets this
        // activity as its owner.
        codeTimer = new RegistCountDownTimer(this, duration * 1000, 1000L);
        codeTimer.start();
    }

    /**
     * For example, 42 shows as "42秒后重新发送".
     */
    void updateCountdownText(int numberOfFinishCountDown) {
        sendCodeButton.setText(numberOfFinishCountDown + "秒后重新发送");
    }
}
