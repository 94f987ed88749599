/*
 * Checks the cut-out screen. It shows the stub server's cut-out, puts a chosen colour behind it
 * and saves it with that colour or, after clearing, with transparency. A second test checks that a
 * file that is not a picture leaves the edit button starting nothing. Saved images are read back
 * with TestImages.takeSaved.
 */
package com.jalnorex.bitmap.ui.mime.matting;

import static com.jalnorex.bitmap.TestImages.answer;
import static com.jalnorex.bitmap.TestImages.pixels;
import static com.jalnorex.bitmap.TestImages.until;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.bitmap.R;
import com.jalnorex.bitmap.StubServerRule;
import com.jalnorex.bitmap.TestImages;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MattingActivityTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void cutOutShowsTakesAColourAndSaves() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MattingActivity.class)
                .putExtra("path", TestImages.picture("photo.png", 40, 40));
        MattingActivity activity = Robolectric.buildActivity(MattingActivity.class, intent).setup().get();
        View save = activity.findViewById(R.id.iv_title_right);
        // The save icon turning visible is the sign that the cut-out has loaded.
        until(() -> save.getVisibility() == View.VISIBLE);
        ImageView image = activity.findViewById(R.id.iv_jump);
        // The shown image must equal the stub's answer for the cut-out, pixel for pixel.
        assertArrayEquals(pixels(answer(stub, "koutu.png")), pixels(image.getDrawable()));

        // the fourth colour: the preview and the JPG lie on it
        ((RecyclerView) activity.findViewById(R.id.recycler)).getChildAt(3).performClick();
        // Item 3 must give the colorGreenB8F resource as a ColorDrawable behind the image.
        int green = ContextCompat.getColor(activity, R.color.colorGreenB8F);
        assertEquals(green, ((ColorDrawable) image.getBackground()).getColor());
        save.performClick();
        Bitmap saved = TestImages.takeSaved();
        // The corner (0, 0) must show the green and the centre (20, 20) of the 40×40 picture the
        // square's colour. assertNear allows for the lossy encoding.
        TestImages.assertNear(green, saved.getPixel(0, 0));
        TestImages.assertNear(TestImages.SQUARE, saved.getPixel(20, 20));

        // cleared: no background, the PNG keeps the cut-out transparent
        activity.findViewById(R.id.tv_clear).performClick();
        assertNull(image.getBackground());
        save.performClick();
        // After clearing, the corner must be exactly transparent.
        assertEquals(Color.TRANSPARENT, TestImages.takeSaved().getPixel(0, 0));
    }

    @Test
    public void editWithoutACutOutOpensNothing() throws Exception {
        // A text file is passed as the path, so loading fails.
        File text = new File(RuntimeEnvironment.getApplication().getCacheDir(), "note.txt");
        Files.write(text.toPath(), "not a picture".getBytes());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MattingActivity.class)
                .putExtra("path", text.getPath());
        MattingActivity activity = Robolectric.buildActivity(MattingActivity.class, intent).setup().get();
        // Waits for any toast, the sign that the load was refused.
        until(() -> ShadowToast.getLatestToast() != null);

        ((RecyclerView) activity.findViewById(R.id.recycler)).getChildAt(3).performClick();
        activity.findViewById(R.id.tv_edit).performClick();
        // Even after a colour is picked, edit must start no activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
