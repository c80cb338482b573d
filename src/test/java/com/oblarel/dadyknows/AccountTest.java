/*
 * Robolectric tests of the account screens: login, links from the login screen, auto-login from
 * the splash screen, sign-up with an SMS code, password reset, password change and logout. Each
 * test builds its screens directly, types into fields, clicks, and follows the intents they start
 * with the AppTest helpers next and started, which consume each intent they check. Assertions read
 * Session.currentUser, the chat client's current user and the "login" and "em_accounts" shared
 * preferences. Several tests log in first, because the splash screen and the password screens rely
 * on the token and preferences that a login leaves behind.
 */
package com.oblarel.dadyknows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.oblarel.dadyknows.session.Session;
import com.oblarel.dadyknows.ui.HomeActivity;
import com.oblarel.dadyknows.ui.activity.LoginActivity;
import com.oblarel.dadyknows.ui.activity.ModifyPasswordActivity;
import com.oblarel.dadyknows.ui.activity.RegistActivity;
import com.oblarel.dadyknows.ui.activity.ResetPasswordActivity;
import com.oblarel.dadyknows.ui.activity.RetrievePasswordActivity;
import com.oblarel.dadyknows.ui.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * PHONE and PASSWORD log in as user id 1, whose chat user is "1".
 */
public class AccountTest extends AppTest {

    /**
     * Builds and resumes the login screen with both fields filled but nothing clicked, so a caller
     * can tick auto-login before logging in.
     */
    private static LoginActivity loginScreen(String phone, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.phoneInput, phone);
        type(login, R.id.passwordInput, password);
        return login;
    }

    /** Logs in with the password and tells whether the home screen opened. */
    private static boolean logsIn(String phone, String password) {
        LoginActivity login = loginScreen(phone, password);
        // Clearing earlier toasts makes the wait below end only on a toast from this click.
        ShadowToast.reset();
        click(login, R.id.loginButton);
        // Waits for the toast the server's answer brings. A started screen is then read with peek,
        // which leaves the intent queued.
        waitFor("an answer", () -> toast() != null);
        return shadowOf(login).peekNextStartedActivity() != null;
    }

    @Test
    public void loginOpensHomeWithTheUserAndChat() {
        LoginActivity login = loginScreen(PHONE, PASSWORD);
        // Ticks auto-login, so the preferences must then hold isAutoLogin true.
        click(login, R.id.autoLoginCheck);
        click(login, R.id.loginButton);
        next(login, HomeActivity.class);
        assertEquals(1, Session.currentUser.getId());
        // The chat login uses the app user's id as its user name.
        assertEquals("1", EMClient.getInstance().getCurrentUser());
        SharedPreferences prefs = login.getSharedPreferences("login", 0);
        assertEquals(Session.currentUser.getToken(), prefs.getString("token", null));
        assertTrue(prefs.getBoolean("isAutoLogin", false));
        assertFalse(prefs.getBoolean("isFirstEnter", true));
        // Only the token is kept for later logins; the password itself is not stored.
        assertNull(prefs.getString("password", null));
    }

    @Test
    public void loginRefusesWhatTheCodeChecks() {
        LoginActivity login = loginScreen("", "");
        click(login, R.id.loginButton);
        // The empty phone is refused before any request is made.
        assertEquals(login.getString(R.string.empty_phone), toast());
        type(login, R.id.phoneInput, "12345");
        click(login, R.id.loginButton);
        // "12345" has 5 digits, so it fails the 11-digit mobile pattern.
        assertEquals(login.getString(R.string.incorrect_phone), toast());
        type(login, R.id.phoneInput, PHONE);
        click(login, R.id.loginButton);
        assertEquals("", toast());

        type(login, R.id.passwordInput, "wrong-password");
        click(login, R.id.loginButton);
        // toasted checks every toast shown, not just the latest one, so a later toast cannot hide
        // the refusal.
        waitFor("the server's refusal", () -> toasted("手机号或密码错误"));

        String api = System.getProperty("dadyknows.api");
        // Points the API base at a local port where nothing listens, so the request fails at
        // connect; finally restores the address for the rest of the test.
        System.setProperty("dadyknows.api", closedAddress());
        try {
            click(login, R.id.loginButton);
            waitFor("a network failure", () -> toasted(login.getString(R.string.network_connect_no)));
        } finally {
            System.setProperty("dadyknows.api", api);
        }
        // None of the refused or failed attempts opened a screen.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void loginScreenLinksAndOtherLogins() {
        LoginActivity login = loginScreen("", "");
        click(login, R.id.forgetPasswordText);
        assertEquals(RetrievePasswordActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        click(login, R.id.registerText);
        assertEquals(RegistActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        click(login, R.id.qqLoginIcon);
        // QQ login is refused with a toast and opens nothing.
        assertEquals("本应用暂不支持QQ登录", toast());
        click(login, R.id.wechatLoginIcon);
        assertEquals("", toast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void savedAutoLoginGoesStraightHome() {
        LoginActivity login = loginScreen(PHONE, PASSWORD);
        click(login, R.id.autoLoginCheck);
        click(login, R.id.loginButton);
        // Consumes the home screen intent so it cannot be mistaken for one the splash screen
        // starts.
        started(login);
        // Logs the chat client out and drops the in-memory user, so only the saved token and
        // auto-login flag can bring the user back.
        EMClient.getInstance().logout(true);
        Session.currentUser = null;

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Advances the main looper's clock by 1.5 s, so work the splash screen posts with a delay
        // up to that long runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        next(splash, HomeActivity.class);
        assertEquals(1, Session.currentUser.getId());
        assertEquals("1", EMClient.getInstance().getCurrentUser());
    }

    @Test
    public void chatLoginErrorOrExpiredTokenAtStartGoesToLogin() {
        LoginActivity login = loginScreen(PHONE, PASSWORD);
        click(login, R.id.autoLoginCheck);
        click(login, R.id.loginButton);
        started(login);
        EMClient.getInstance().logout(true);
        // the chat account of user 1 was made with another password
        login.getSharedPreferences("em_accounts", 0).edit().putString("1", "another").commit();

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        // With the chat login failing, the splash screen falls back to the login screen and leaves
        // no chat user logged in.
        next(splash, LoginActivity.class);
        assertNull(EMClient.getInstance().getCurrentUser());

        // a saved token that the server no longer knows
        login.getSharedPreferences("login", 0).edit().putString("token", "expired").commit();
        // A second splash screen finds the changed token and also opens the login screen.
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        next(again, LoginActivity.class);
    }

    @Test
    public void registerWithTheSmsCodeThenLogIn() {
        // A number not used by the other tests, so sign-up makes a new account.
        String phone = "13912345678";
        RegistActivity regist = Robolectric.buildActivity(RegistActivity.class).setup().get();
        type(regist, R.id.id_edit_phone_no, phone);
        click(regist, R.id.id_btn_send_code);
        // SERVER.smsCode reads the code the stub server recorded for the phone; the toast shows
        // that the app has had the answer.
        waitFor("the code", () -> SERVER.smsCode(phone) != null && toast() != null);
        // After two seconds of looper time the send button shows the countdown at 58 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("58秒后重新发送", regist.<TextView>findViewById(R.id.id_btn_send_code).getText().toString());

        // The recorded code is the one the server accepts.
        type(regist, R.id.id_edit_check_code, SERVER.smsCode(phone));
        type(regist, R.id.id_edit_regist_password, "abc123");
        click(regist, R.id.id_tv_male);
        click(regist, R.id.id_btn_register);
        // The login screen opens with the new phone already filled in.
        assertEquals(phone, text(next(regist, LoginActivity.class), R.id.phoneInput));
        assertTrue(logsIn(phone, "abc123"));
    }

    @Test
    public void forgottenPasswordIsResetBySms() {
        String phone = "13800000002";
        RetrievePasswordActivity retrieve = Robolectric.buildActivity(RetrievePasswordActivity.class).setup().get();
        type(retrieve, R.id.phone_input, phone);
        click(retrieve, R.id.send_code_button);
        waitFor("the code", () -> SERVER.smsCode(phone) != null && toast() != null);
        // Picks a code certain to differ from the real one: "111111" if the real code is "000000",
        // otherwise "000000".
        type(retrieve, R.id.verify_code_input, "000000".equals(SERVER.smsCode(phone)) ? "111111" : "000000");
        click(retrieve, R.id.next_button);
        // A wrong code is refused with a toast and opens no screen.
        assertEquals(retrieve.getString(R.string.verify_code_error), toast());
        type(retrieve, R.id.verify_code_input, SERVER.smsCode(phone));
        click(retrieve, R.id.next_button);

        ResetPasswordActivity reset = next(retrieve, ResetPasswordActivity.class);
        type(reset, R.id.id_edit_new_password, "newpass1");
        type(reset, R.id.id_edit_confirm_password, "newpass1");
        click(reset, R.id.id_btn_submit_reset);
        next(reset, LoginActivity.class);
        // After the reset the old password fails and the new one works.
        assertFalse(logsIn(phone, PASSWORD));
        assertTrue(logsIn(phone, "newpass1"));
    }

    @Test
    public void changePasswordFromMyTab() {
        HomeActivity home = login(PHONE, PASSWORD);
        click(home, R.id.tv_modify_password);
        ModifyPasswordActivity modify = next(home, ModifyPasswordActivity.class);
        type(modify, R.id.oldPasswordInput, PASSWORD);
        type(modify, R.id.newPasswordInput, "changed1");
        // The confirmation differs from the new password, so the app refuses with a toast before
        // sending anything.
        type(modify, R.id.confirmPasswordInput, "changed2");
        click(modify, R.id.rightbutton);
        assertEquals("新密码两次输入不相同", toast());
        type(modify, R.id.confirmPasswordInput, "changed1");
        click(modify, R.id.rightbutton);
        // The password screen finishes once the server accepts the change.
        waitFor("the change", modify::isFinishing);
        assertTrue(logsIn(PHONE, "changed1"));
    }

    @Test
    public void logoutFromMyTab() {
        HomeActivity home = login(PHONE, PASSWORD);
        click(home, R.id.tv_logout);
        next(home, LoginActivity.class);
        // Logout finishes the home screen, so Back cannot return to it.
        assertTrue(home.isFinishing());
        assertNull(EMClient.getInstance().getCurrentUser());
        SharedPreferences prefs = home.getSharedPreferences("login", 0);
        // The token is removed, but isFirstEnter stays false.
        assertNull(prefs.getString("token", null));
        assertFalse(prefs.getBoolean("isFirstEnter", true));
    }
}
