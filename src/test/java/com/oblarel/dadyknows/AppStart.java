/*
 * Starts the app from the launcher intent of its manifest against the stub server, then follows
 * each screen it opens for up to 30 screens. Each screen gets up to 30 rounds of 100 ms of looper
 * time plus a real 20 ms sleep in which to start another. When a screen starts none, the last
 * screen reached is drawn to a bitmap and written as a PNG.
 */
package com.oblarel.dadyknows;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The README's start: the app through its Application class from the launcher activity of the
 * manifest, with the stub server; it follows the screens the app opens for a few seconds and
 * writes the one it reaches to target/start.png. Run with: mvn test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    /**
     * Writes target/start.png relative to the working directory and prints the stub server's
     * address and each screen it reaches.
     */
    @Test
    public void start() throws Exception {
        // The API base must name the stub server before the first screen is built, so any request
        // that screen makes goes there.
        System.setProperty("dadyknows.api", AppTest.SERVER.url());
        System.out.println("stub server: " + AppTest.SERVER.url());
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = null;
        // Ends when a screen starts nothing within its ticks, or after 30 screens.
        for (int step = 0; step < 30 && intent != null; step++) {
            // The class is loaded from the intent's component name, and the intent is passed on so
            // the screen receives its extras.
            activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                    .setup().get();
            System.out.println("screen: " + activity.getClass().getSimpleName());
            intent = null;
            for (int tick = 0; tick < 30 && intent == null; tick++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                // The real sleep gives other threads, such as the stub server's replies, time to
                // finish while looper time moves on.
                Thread.sleep(20);
                // getNextStartedActivity consumes the intent, so each started screen is followed
                // only once.
                intent = shadowOf(activity).getNextStartedActivity();
            }
        }
        View screen = activity.getWindow().getDecorView();
        // The qualifiers give a 360×640 dp screen at xhdpi (density 2), so the decor view is laid
        // out at about 720×1280 px.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getAbsolutePath());
    }
}
