package com.oblarel.dadyknows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.FileProvider;

import com.oblarel.dadyknows.ui.HomeActivity;
import com.oblarel.dadyknows.ui.activity.LoginActivity;
import com.oblarel.dadyknows.view.WheelView;

import com.oblarel.dadyknows.server.ApiServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** The base of the app's tests: the stub server, fresh for each test, and helpers to drive the screens. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * One server is started when the class loads and shared by all tests. The reset below clears
     * its data.
     */
    public static final ApiServer SERVER = ApiServer.start();

    @Before
    public void freshServer() throws ReflectiveOperationException {
        // each Robolectric sandbox has its own server
        System.setProperty("dadyknows.api", SERVER.url());
        // Each test starts from the stub's initial data and sees no changes from other tests.
        SERVER.reset();
        // FileProvider keeps the folders of the first app it served; each test's app has its own
        Field cache = FileProvider.class.getDeclaredField("sCache");
        // The cache is a private static field, so it is reached by reflection.
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** Runs the main thread's work, waiting for answers from the server, until cond holds. */
    public static void waitFor(String what, BooleanSupplier cond) {
        // Waits at most 10 s of wall time, then fails naming what it waited for.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // Runs everything queued on the main looper, including callbacks posted by server
            // answers.
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                // A short real sleep lets background threads deliver their answers.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public static final String PHONE = "13800000001";
    public static final String PASSWORD = "123456";

    /** An address where nothing answers. */
    public static String closedAddress() {
        // Port 0 lets the system choose a free port. The socket closes at the end of the try, so
        // nothing listens on it afterwards.
        try (java.net.ServerSocket socket = new java.net.ServerSocket(0)) {
            return "http://127.0.0.1:" + socket.getLocalPort();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The text a view of the screen shows. */
    public static String text(Activity activity, int id) {
        return activity.<TextView>findViewById(id).getText().toString();
    }

    /** Turns the wheel to the value and lets it come to rest. */
    public static void pick(WheelView wheel, String value) {
        wheel.setVisibilityValue(value);
        wheel.computeScroll();
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Runs the work the click posts before the test checks its effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String toast() {
        // Null when no toast was shown since the last reset.
        return ShadowToast.getTextOfLatestToast();
    }

    /** Whether a toast with this text was shown. */
    public static boolean toasted(String text) {
        return ShadowToast.showedToast(text);
    }

    /** The row at position of a list, laid out as on a screen. */
    public static View row(RecyclerView list, int position) {
        // A fixed 1080 × 20000 px size lays out every row that fits. A position beyond that has no
        // holder, and the next line throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The number of rows a list's adapter has. */
    public static int rows(RecyclerView list) {
        // A list with no adapter counts as empty.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** Waits until a screen is started (screens start others app-wide) and takes its intent. */
    public static Intent started(Activity from) {
        waitFor("a screen started from " + from.getClass().getSimpleName(),
                () -> shadowOf(from).peekNextStartedActivity() != null);
        // Taking the intent off the queue makes the next call wait for a new screen.
        return shadowOf(from).getNextStartedActivity();
    }

    /** Logs in on the login screen and returns the home screen it opens. */
    public static HomeActivity login(String phone, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.phoneInput, phone);
        type(login, R.id.passwordInput, password);
        click(login, R.id.loginButton);
        return next(login, HomeActivity.class);
    }

    /** Waits for the screen that from starts and starts it, after checking its class. */
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = started(from);
        // Fails with both class names when a different screen starts.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }
}
