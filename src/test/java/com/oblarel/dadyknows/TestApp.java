package com.oblarel.dadyknows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.oblarel.dadyknows.server.ApiServer;

import org.robolectric.Robolectric;

import java.util.function.BooleanSupplier;

/** The stub server for all tests, and helpers to drive the app's screens. */
public final class TestApp {
    public static final ApiServer SERVER = ApiServer.start();

    static {
        System.setProperty("dadyknows.api", SERVER.url());
    }

    private TestApp() {
    }

    /** Runs the main thread's work, waiting for answers from the server, until cond holds. */
    public static void waitFor(String what, BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Starts the screen that from started last, after checking that it is of the expected class. */
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started from " + from.getClass().getSimpleName(), intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }
}
