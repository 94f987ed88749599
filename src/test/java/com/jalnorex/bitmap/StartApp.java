/*
 * The start command (see README): launches the app through the manifest's launcher intent under
 * Robolectric with the local stub server running, lets it run as a user would (countdown, consent
 * accepted), prints each screen it reaches and writes a PNG of each under target/screens/.
 * Not part of the test run: `mvn -B test -Dtest=StartApp`.
 */
package com.jalnorex.bitmap;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Native graphics makes view.draw render real pixels, so the PNGs show the screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Rule
    public StubServerRule stub = new StubServerRule();

    /**
     * Counts the captures; the count numbers the console lines and prefixes the file names so they
     * sort in the order they were taken.
     */
    private int shots;

    @Test
    public void start() throws Exception {
        // Resolves the launcher activity declared in the manifest, as a home screen would.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity launcher = open(launch);
        // The consent dialog appears only after the launcher's delayed work has run.
        TestImages.until(() -> ShadowDialog.getLatestDialog() != null);
        Dialog consent = ShadowDialog.getLatestDialog();
        screen("consent dialog", consent.getWindow().getDecorView());
        consent.findViewById(com.brarefen.common.R.id.tv_yes).performClick();
        // Idling lets the launcher start its next activity, which is read back from the shadow on
        // the next line.
        shadowOf(Looper.getMainLooper()).idle();
        Activity main = open(shadowOf(launcher).getNextStartedActivity());
        // Switches to the "my" tab before the final capture.
        main.findViewById(R.id.rb_my).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        screen(main.getClass().getSimpleName() + " (my tab)", main.getWindow().getDecorView());
    }

    private Activity open(Intent intent) throws Exception {
        // asSubclass throws ClassCastException if the component is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // Idles the main looper so posted work has run before the capture.
        shadowOf(Looper.getMainLooper()).idle();
        screen(type.getSimpleName(), activity.getWindow().getDecorView());
        return activity;
    }

    private void screen(String name, View view) throws Exception {
        // Width is exactly 480 and height at most 800, so any taller content is cut at 800.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        // createBitmap rejects a zero height, so an empty view still gives a 1-pixel-high image.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // Runs of non-word characters become "_"; for example the third capture "MainActivity (my
        // tab)" is saved as "3-MainActivity_my_tab_.png".
        File file = new File("target/screens", ++shots + "-" + name.replaceAll("\\W+", "_") + ".png");
        // Creates target/screens on the first capture.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen " + shots + ": " + name + " -> " + file);
    }
}
