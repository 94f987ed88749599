/*
 * Runs the cartoon screen for two type extras against the local server. process writes a 40×30
 * picture, opens the screen, waits for it to show in iv_jump, picks the second template, taps
 * tv_next and waits for ll_button. Each test then requires the shown image to match, pixel for
 * pixel, the picture the server keeps under the name for that type.
 */
package com.jalnorex.bitmap.ui.mime.cartoon;

import static com.jalnorex.bitmap.TestImages.answer;
import static com.jalnorex.bitmap.TestImages.pixels;
import static com.jalnorex.bitmap.TestImages.until;
import static org.junit.Assert.assertArrayEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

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

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CartoonActivityTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    /** Opens the screen for the type, picks the second template and processes. */
    private ImageView process(String type) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CartoonActivity.class)
                .putExtra("path", TestImages.picture("photo.png", 40, 30)).putExtra("type", type);
        CartoonActivity activity = Robolectric.buildActivity(CartoonActivity.class, intent).setup().get();
        ImageView image = activity.findViewById(R.id.iv_jump);
        // The photo loads asynchronously; the later pixel comparison reads this same ImageView.
        until(() -> image.getDrawable() != null);
        ((RecyclerView) activity.findViewById(R.id.recycler)).getChildAt(1).performClick();
        activity.findViewById(R.id.tv_next).performClick();
        // ll_button becomes visible only once the processed result is shown.
        until(() -> activity.findViewById(R.id.ll_button).getVisibility() == View.VISIBLE);
        return image;
    }

    @Test
    public void cartoonSendsThePhotoWithTheChosenKey() throws Exception {
        ImageView image = process("KATONG");
        // assertArrayEquals requires the same size and every pixel equal, so the server's picture
        // must be shown unscaled.
        assertArrayEquals(pixels(answer(stub, "katong-3d.png")), pixels(image.getDrawable()));
    }

    @Test
    public void styleShowsTheDownloadedResult() throws Exception {
        ImageView image = process("FENGGE");
        // FENGGE is compared with fengge.png in the same way.
        assertArrayEquals(pixels(answer(stub, "fengge.png")), pixels(image.getDrawable()));
    }
}
