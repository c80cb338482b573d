/*
 * Robolectric tests of the logged-in home screen. They cover tab switching and the title-bar
 * buttons, the two-press back exit and the forced logout on a remote login. They also cover update
 * checks against the test server, the "my" tab header and cache clearing, the about and feedback
 * screens, and recreation of the home screen. Most tests log in with the shared PHONE and
 * PASSWORD, then drive views by id through AppTest helpers. Two private helpers select a tab and
 * test a view's visibility.
 */
package com.oblarel.dadyknows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.hyphenate.chat.EMClient;
import com.oblarel.dadyknows.session.Session;
import com.oblarel.dadyknows.ui.HomeActivity;
import com.oblarel.dadyknows.ui.activity.AddTaskBoxActivity;
import com.oblarel.dadyknows.ui.activity.FeedbackActivity;
import com.oblarel.dadyknows.ui.activity.FindDoctoryActivity;
import com.oblarel.dadyknows.ui.activity.LoginActivity;
import com.oblarel.dadyknows.ui.activity.PregnancyActivity;
import com.oblarel.dadyknows.ui.activity.PrivacyAboutActivity;
import com.oblarel.dadyknows.ui.activity.PrivacyProtectionActivity;
import com.oblarel.dadyknows.ui.activity.RegistActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

public class HomeTest extends AppTest {

    /**
     * Clicks the RadioGroup child at the given position, then waits for the ViewPager to show the
     * same index. The test therefore assumes tab order matches page order, so tab 3 is page 3.
     */
    private static void selectTab(HomeActivity home, int index) {
        RadioGroup tabs = home.findViewById(R.id.tab_rg_menu);
        tabs.getChildAt(index).performClick();
        waitFor("tab " + index, () -> home.<ViewPager>findViewById(R.id.view_pager).getCurrentItem() == index);
    }

    /**
     * True only for VISIBLE; INVISIBLE and GONE both count as hidden here.
     */
    private static boolean shown(HomeActivity home, int id) {
        return home.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * Tab 1 hides both title buttons, tab 3 keeps only the add button and tab 4 hides the whole
     * title bar. Going back to tab 0 checks that all three come back.
     */
    @Test
    public void tabsSwitchPagesAndTitleBar() {
        HomeActivity home = login(PHONE, PASSWORD);
        selectTab(home, 1);
        assertFalse(shown(home, R.id.titlebar_scan_btn) || shown(home, R.id.titlebar_add_btn));
        selectTab(home, 3);
        assertTrue(shown(home, R.id.titlebar_add_btn) && !shown(home, R.id.titlebar_scan_btn));
        selectTab(home, 4);
        assertFalse(shown(home, R.id.main_title_bar));
        selectTab(home, 0);
        assertTrue(shown(home, R.id.main_title_bar) && shown(home, R.id.titlebar_scan_btn) && shown(home, R.id.titlebar_add_btn));
    }

    /**
     * The same add button starts a different screen depending on the tab: the doctor search on tab
     * 0 and a new reminder box on tab 3.
     */
    @Test
    public void titlePlusOpensFindDoctorOrNewReminder() {
        HomeActivity home = login(PHONE, PASSWORD);
        click(home, R.id.titlebar_add_btn);
        assertEquals(FindDoctoryActivity.class.getName(), started(home).getComponent().getClassName());
        selectTab(home, 3);
        click(home, R.id.titlebar_add_btn);
        assertEquals(AddTaskBoxActivity.class.getName(), started(home).getComponent().getClassName());
    }

    /**
     * The first back press only shows the "press again to exit" toast and keeps the activity. The
     * second finishes it, and afterwards the chat client must report no current user.
     */
    @Test
    public void backTwiceExits() {
        HomeActivity home = login(PHONE, PASSWORD);
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", toast());
        assertFalse(home.isFinishing());
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(home.isFinishing());
        assertNull(EMClient.getInstance().getCurrentUser());
    }

    @Test
    public void loggedInElsewhereGoesToLogin() {
        HomeActivity home = login(PHONE, PASSWORD);
        // Disconnect code 207 must leave the home screen alone, so no activity is started.
        EMClient.getInstance().disconnect(207);
        waitFor("the disconnect", () -> true);
        assertNull(shadowOf(home).getNextStartedActivity());
        // Code 206, unlike 207, must send the user to the login screen with an "account logged in
        // on another device" toast and finish the home screen.
        EMClient.getInstance().disconnect(206);
        next(home, LoginActivity.class);
        assertEquals("帐号在其他设备登录", toast());
        assertTrue(home.isFinishing());
    }

    /**
     * Checks that the last started intent is a VIEW intent with the package-archive type, and that
     * update.apk in the app's files directory is non-empty.
     */
    private static void assertInstallerOpened(HomeActivity home) {
        Intent installer = started(home);
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());
        assertTrue(new File(home.getFilesDir(), "update.apk").length() > 0);
    }

    @Test
    public void newerVersionAtStartIsOfferedAndInstalled() {
        // Publishing 1.1 before login lets the start-up check find a newer version. Pressing the
        // dialog's positive button must then lead to the installer.
        SERVER.release("1.1");
        HomeActivity home = login(PHONE, PASSWORD);
        waitFor("the update offer", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertInstallerOpened(home);
    }

    @Test
    public void versionCheckFromMyTab() {
        HomeActivity home = login(PHONE, PASSWORD);
        // The first click, before this test publishes any release, must answer "already the latest
        // version".
        click(home, R.id.tv_update);
        waitFor("the answer", () -> toasted("当前已是最新版本"));
        // an older version, which its digits alone would rank above 1.0
        SERVER.release("0.11");
        ShadowToast.reset();
        // Makes the row clickable again before each further click, so the next click goes through
        // whatever state the previous check left the view in.
        home.findViewById(R.id.tv_update).setClickable(true);
        click(home, R.id.tv_update);
        waitFor("the answer", () -> toasted("当前已是最新版本"));
        // 1.2 is newer, and this time no dialog is confirmed before the installer check.
        SERVER.release("1.2");
        home.findViewById(R.id.tv_update).setClickable(true);
        click(home, R.id.tv_update);
        assertInstallerOpened(home);
    }

    @Test
    public void myTabHeaderLinksAndCache() throws Exception {
        HomeActivity home = login(PHONE, PASSWORD);
        selectTab(home, 4);
        // The header shows the logged-in phone number and hides the login prompt.
        assertEquals(PHONE, home.<TextView>findViewById(R.id.tv_mobile).getText().toString());
        assertEquals(View.GONE, home.findViewById(R.id.tv_login).getVisibility());
        // The avatar must be the female-gender icon resource for this test user.
        assertEquals(R.drawable.gender_female_icon,
                shadowOf(home.<ImageView>findViewById(R.id.avatarIcon).getDrawable()).getCreatedFromResId());
        click(home, R.id.tv_mobile);
        assertEquals(RegistActivity.class.getName(), started(home).getComponent().getClassName());

        File cached = new File(home.getCacheDir(), "image.bin");
        // Writes 4096 filler bytes so the cache directory is non-empty before clearing.
        java.nio.file.Files.write(cached.toPath(), new byte[4096]);
        click(home, R.id.ll_clear_cache);
        // Confirms inside the clear-cache dialog. The toast, the "0KB" size and the deleted file
        // then each show that the cache was emptied.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_clear_cache).performClick();
        assertEquals("清除成功", toast());
        assertEquals("0KB", home.<TextView>findViewById(R.id.tv_cache_size).getText().toString());
        assertFalse(cached.exists());
    }

    @Test
    public void aboutPageComesFromTheServer() throws Exception {
        HomeActivity home = login(PHONE, PASSWORD);
        click(home, R.id.tv_about);
        PrivacyAboutActivity about = next(home, PrivacyAboutActivity.class);
        // The WebView's URL is the test server's base URL plus "/home/about". The page is then
        // fetched directly to check that the server returns the expected text.
        String url = shadowOf(about.<WebView>findViewById(R.id.wv_browser)).getLastLoadedUrl();
        assertEquals(SERVER.url() + "/home/about", url);
        try (InputStream page = new URL(url).openStream()) {
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("爸爸知道"));
        }
    }

    @Test
    public void feedbackIsSent() {
        HomeActivity home = login(PHONE, PASSWORD);
        click(home, R.id.tv_feedback);
        FeedbackActivity feedback = next(home, FeedbackActivity.class);
        // Sending with an empty content box must be refused with a "please fill in feedback" toast
        // and keep the screen open. After text is typed, sending finishes it.
        click(feedback, R.id.rightbutton);
        waitFor("the refusal", () -> toasted("请填写反馈内容"));
        assertFalse(feedback.isFinishing());
        type(feedback, R.id.feedback_content, "希望能预约专家");
        click(feedback, R.id.rightbutton);
        waitFor("the feedback", feedback::isFinishing);
    }

    @Test
    public void pregnancyAndPrivacyScreensOpen() {
        // Both screens are built directly, without login. Typing one digit into the first code box
        // must move focus to the second.
        PregnancyActivity pregnancy = Robolectric.buildActivity(PregnancyActivity.class).setup().get();
        assertEquals("保存", pregnancy.<TextView>findViewById(R.id.rightbutton).getText().toString());
        PrivacyProtectionActivity privacy = Robolectric.buildActivity(PrivacyProtectionActivity.class).setup().get();
        assertTrue(privacy.findViewById(R.id.et_code_fourth).isShown());
        type(privacy, R.id.et_code_first, "1");
        assertTrue(privacy.findViewById(R.id.et_code_second).isFocused());
    }

    @Test
    public void recreatedHomeKeepsTheUserAndItsListeners() {
        login(PHONE, PASSWORD);
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        // Reads the chat manager's private listener list by reflection. A recreation that
        // registered its listener a second time would show up as a larger size.
        List<?> listeners = ReflectionHelpers.getField(EMClient.getInstance().chatManager(), "listeners");
        int before = listeners.size();
        home.recreate();
        // The session still holds user id 1 after recreation.
        assertEquals(1, Session.currentUser.getId());
        assertEquals(before, listeners.size());
    }
}
