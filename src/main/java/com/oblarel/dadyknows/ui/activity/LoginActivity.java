/*
 * Phone-and-password login screen with a WeChat authorization option and an auto-login toggle.
 * bindTitleBar hides the title bar controls and registers the WeChat API. initViews fills the
 * phone field from the Intent or from the "login" preferences and restores the auto-login state.
 * initData routes the screen's clicks to onClick. A valid form is posted by login, whose
 * LoginCallback is handed this activity. loginChatClient is package-visible and signs the chat
 * client out and then in with the given credentials.
 */
package com.oblarel.dadyknows.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.LayoutInflater;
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
import com.hyphenate.chat.EMClient;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.UUID;

import okhttp3.FormBody;

public class LoginActivity extends BaseActivity {
    EditText phoneInput;// 手机号
    EditText passwordInput;// 密码
    /**
     * Opened in initViews. This class reads the last login name and the auto-login flag from it.
     */
    SharedPreferences prefs;

    private TextView loginButton;//登陆按钮
    private TextView forgetPasswordText;//忘记密码
    private TextView registerText;//注册
    private ImageView qqLoginIcon;//QQ登陆
    /**
     * Its selected state holds the auto-login choice and is sent to the server as remember.
     */
    TextView autoLoginCheck;// 自动登录
    private ImageView wechatLoginIcon;//微信登陆
    /**
     * Static, so it can be read without this instance. It holds the random state of the latest
     * WeChat request and is null before one is made.
     */
    public static String wxState=null;
    private IWXAPI wxApi;

    @Override
    public View createContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.activity_login, null);
    }

    @Override
    public void bindRadioGroup(View contentView, RadioGroup radioGroup) {

    }

    @Override
    public void bindTitleBar(View topBar, TextView leftBt, TextView titleName, TextView rightBt) {
        titleName.setVisibility(View.GONE);
        rightBt.setText("");
        rightBt.setVisibility(View.GONE);
        leftBt.setVisibility(View.GONE);
        //微信登陆
        wxApi = WXAPIFactory.createWXAPI(this, "");
        wxApi.registerApp("");
    }

    @Override
    public void onConnectionChanged(boolean isConnected) {

    }

    @Override
    public void initViews() {
        prefs = getSharedPreferences("login", MODE_PRIVATE);
        phoneInput = (EditText) findViewById(R.id.phoneInput);
        passwordInput = (EditText) findViewById(R.id.passwordInput);
        loginButton = (TextView) findViewById(R.id.loginButton);//登陆
        forgetPasswordText = (TextView) findViewById(R.id.forgetPasswordText);//忘记密码
        registerText = (TextView) findViewById(R.id.registerText);//注册
        qqLoginIcon = (ImageView) findViewById(R.id.qqLoginIcon);//QQ登陆
        autoLoginCheck = (TextView) findViewById(R.id.autoLoginCheck);//自动登陆
        wechatLoginIcon = (ImageView) findViewById(R.id.wechatLoginIcon);//微信登陆
        String mobileNumber = getIntent().getStringExtra("mobileNumber");
        // The mobileNumber extra takes priority over the saved login name. With neither, the field
        // starts empty.
        phoneInput.setText(mobileNumber != null ? mobileNumber : prefs.getString("logingName", ""));
        boolean isAutoLogin = prefs.getBoolean("isAutoLogin", false);
        autoLoginCheck.setSelected(isAutoLogin);
    }

    @Override
    protected void initData() {
        loginButton.setOnClickListener(this);//登陆
        forgetPasswordText.setOnClickListener(this);//忘记密码
        registerText.setOnClickListener(this);//注册
        qqLoginIcon.setOnClickListener(this);//QQ登陆
        wechatLoginIcon.setOnClickListener(this);//微信登陆
        autoLoginCheck.setOnClickListener(this);//自动登陆

    }

    @Override
    public void initEvents() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.loginButton://登录
                String phone = phoneInput.getText().toString().trim();
                // Checks run in order: empty phone, phone format, empty password. The first
                // failure shows a toast and stops, and only a form that passes all three reaches
                // login.
                if (TextUtils.isEmpty(phone)) {
                    Toast.makeText(this, getString(R.string.empty_phone), Toast.LENGTH_SHORT).show();
                    break;
                }

                if (!ScreenUtils.isPhoneNumber(phone)) {
                    Toast.makeText(this, getString(R.string.incorrect_phone), Toast.LENGTH_SHORT).show();
                    break;
                }
                // The password is trimmed, so leading or trailing spaces are never sent.
                String password = passwordInput.getText().toString().trim();
                if (TextUtils.isEmpty(password)) {
                    Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
                    break;
                }
                login(phone, password);
                break;
            case R.id.autoLoginCheck://自动登陆
                autoLoginCheck.setSelected(!autoLoginCheck.isSelected());
                break;

            case R.id.forgetPasswordText://忘记密码
                Intent forgetPasswordIntent = new Intent(this,RetrievePasswordActivity.class);
                startActivity(forgetPasswordIntent);
                break;
            case R.id.registerText://注册
                Intent registerIntent = new Intent(this,RegistActivity.class);
                //跳转到注册界面
                startActivity(registerIntent);
                break;
            case R.id.qqLoginIcon://QQ登陆
                Toast.makeText(getBaseContext(), "本应用暂不支持QQ登录", Toast.LENGTH_SHORT).show();
                break;
            case R.id.wechatLoginIcon://微信
                if (!wxApi.isWXAppInstalled()) {
                    Toast.makeText(this,
                            "", Toast.LENGTH_LONG)
                            .show();
                } else {
                    // Each attempt gets a new random UUID, which is sent as the state and kept in
                    // wxState so a response can be matched to this request.
                    wxState = UUID.randomUUID().toString();
                    SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo"; // 获取微信用户信息
                    req.state = wxState; // 验证信息
                    wxApi.sendReq(req);
                }
                break;
            case R.id.rightbutton:
                startActivity(new Intent(this,RegistActivity.class));
                break;
        }
    }

    /**
     * 加载网络登录
     */
    private void login(String mobile, String password) {
        showLoading();
        // The password goes through ScreenUtils.encryptPassword before sending. remember is "1" or
        // "0" according to the auto-login toggle.
        FormBody formBody = new FormBody.Builder()
                .add("device", "android")
                .add("mobile", mobile)
                .add("password", ScreenUtils.encryptPassword(password))
                .add("remember", autoLoginCheck.isSelected() ? "1" : "0")
                .build();
        HttpManager.getInstance().post("https://api.oblarel.com/auth/signin", formBody, new LoginCallback(this, this));
    }

    final void loginChatClient(final String userName, final String password) {
        // Logging out first ends any previous chat session before the new login. LoginEMCallBack
        // receives the outcome.
        EMClient.getInstance().logout(true);
        EMClient.getInstance().login(userName, password, new LoginEMCallBack(this));
    }

}
