/*
 * Robolectric tests of what a start shows. The splash screen is built and the paused main looper
 * is advanced 1.5 s so its delayed hand-off runs. A first start leads through GuideActivity to
 * LoginActivity. A start with isFirstEnter false in the login preferences goes straight to login.
 */
package com.oblarel.dadyknows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.oblarel.dadyknows.ui.activity.GuideActivity;
import com.oblarel.dadyknows.ui.activity.LoginActivity;
import com.oblarel.dadyknows.ui.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

public class StartTest extends AppTest {

    private static SplashActivity startSplash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The main looper is paused in these tests. Only tasks posted with a delay of at most 1500
        // ms run here, so the splash's navigation must fall inside that window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        return splash;
    }

    @Test
    public void firstStartGoesThroughTheGuideToLogin() {
        GuideActivity guide = next(startSplash(), GuideActivity.class);
        ViewPager pager = guide.findViewById(R.id.guide_pager);
        // Jumps to the last guide page without animation, and the idle lets the pager lay out that
        // page and its neighbours.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        shadowOf(Looper.getMainLooper()).idle();
        View goIn = null;
        // The pager keeps more than one page as children, so the test scans them for the go-in
        // button that is visible rather than trusting a child index. If none is visible, goIn
        // stays null and the click fails the test.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View button = pager.getChildAt(i).findViewById(R.id.textview_goin);
            if (button.getVisibility() == View.VISIBLE) {
                goIn = button;
            }
        }
        goIn.performClick();
        assertTrue(guide.isFinishing());

        LoginActivity login = next(guide, LoginActivity.class);
        for (int id : new int[]{R.id.phoneInput, R.id.passwordInput, R.id.loginButton, R.id.forgetPasswordText,
                R.id.registerText, R.id.qqLoginIcon, R.id.autoLoginCheck, R.id.wechatLoginIcon}) {
            assertTrue(login.findViewById(id).isShown());
        }
    }

    @Test
    public void laterStartWithoutAutoLoginGoesToLogin() {
        // commit() writes synchronously, so the splash built next already reads isFirstEnter as
        // false.
        RuntimeEnvironment.getApplication().getSharedPreferences("login", Context.MODE_PRIVATE).edit()
                .putBoolean("isFirstEnter", false).commit();
        SplashActivity splash = startSplash();
        LoginActivity login = next(splash, LoginActivity.class);
        assertTrue(splash.isFinishing());
        // No phone number may be filled in, since nothing was remembered for this start.
        assertEquals("", login.<android.widget.EditText>findViewById(R.id.phoneInput).getText().toString());
    }
}
