/*
 * Follows the app from its launch screen through at most three screens. Each activity is set up,
 * and the main looper is idled in 50 ms steps for up to 15 s until that activity starts another
 * one. The current screen is then drawn to a PNG and its texts are printed. The started intent
 * feeds the next round, so the run ends early once a screen opens nothing in time.
 */
package com.garnolin.yongji;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import backend.Backend;

/**
 * The start run (not a test): starts the backend replacement, launches the manifest's LAUNCHER
 * activity in Robolectric with MyApp as the Application and follows the screens the app opens by
 * itself, writing a PNG of each to target/ and printing the texts it shows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    @Test
    public void start() throws Exception {
        Backend.start();
        Application app = RuntimeEnvironment.getApplication();
        // This is null when the manifest has no LAUNCHER activity, and then the loop never runs.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        for (int screen = 1; intent != null && screen <= 3; screen++) {
            // asSubclass throws ClassCastException if the started component is not an Activity.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            // Let the screen's requests answer, then wait for the screen it opens next.
            intent = null;
            long end = System.currentTimeMillis() + 15000;
            while (intent == null && System.currentTimeMillis() < end) {
                // Idling runs the callbacks posted to the main thread, while the sleep leaves time
                // for work on other threads, such as network requests.
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
                intent = shadowOf(app).getNextStartedActivity();
            }
            // The shot comes after the wait, so it shows the screen once its requests have
            // answered or 15 s have passed.
            shot(activity, screen);
        }
    }

    private static void shot(Activity activity, int screen) throws Exception {
        View root = activity.getWindow().getDecorView();
        // With w360dp-h640dp at xhdpi (2x), the decor view is 720 by 1280 pixels; createBitmap
        // throws if either size is 0, that is, if the view was never laid out.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The target folder must already exist, or FileOutputStream throws.
        File file = new File("target", "screen" + screen + "-" + activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        List<String> texts = new ArrayList<>();
        texts(root, texts);
        System.out.println("SCREEN " + activity.getClass().getName() + " -> " + file.getAbsolutePath());
        System.out.println("  TEXTS " + texts);
    }

    /**
     * Walks the tree in pre-order. A view that is not VISIBLE is skipped together with all its
     * children, and any TextView subclass, such as Button or EditText, adds its non-empty text.
     */
    private static void texts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
