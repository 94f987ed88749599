/*
 * Checks RepairActivity's marking flow under Robolectric. The activity refuses to go on before
 * anything is marked. It then turns a rectangle dragged on the marking view into image pixels and
 * shows the repaired image. TestImages.answer reads that image from the stub rule under xiufu.png
 * so it can be compared with the view's background.
 */
package com.jalnorex.bitmap.ui.mime.repair;

import static com.jalnorex.bitmap.TestImages.SQUARE;
import static com.jalnorex.bitmap.TestImages.pixels;
import static com.jalnorex.bitmap.TestImages.until;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;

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

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RepairActivityTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void theMarkedRectangleIsRepairedInImagePixels() throws Exception {
        // 100 px wide on the 320 px screen: the marking view shows it twice as large
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RepairActivity.class)
                .putExtra("path", TestImages.picture("photo.png", 100, 80));
        RepairActivity activity = Robolectric.buildActivity(RepairActivity.class, intent).setup().get();
        activity.findViewById(R.id.tv_next).performClick();
        // Clicking next with nothing marked only shows this toast, which asks for the places to
        // repair to be marked first.
        assertEquals("请先对需要修复的地方进行标注", ShadowToast.getTextOfLatestToast());

        View mark = activity.findViewById(R.id.rv_jump);
        // The view is 200 px wide for a 100 px image, a scale of 2 that the touch points below are
        // divided by.
        assertEquals(200, mark.getWidth());
        // Down at (40, 40) and up at (120, 100) span the rectangle, and the move point lies inside
        // it. Divided by 2, these give image x 20 up to 60 and y 20 up to 50, with 60 and 50 being
        // the first pixels outside.
        mark.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 40, 40, 0));
        mark.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 80, 70, 0));
        mark.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 120, 100, 0));
        activity.findViewById(R.id.tv_next).performClick();
        // The pixel checks wait until ll_button turns visible.
        until(() -> activity.findViewById(R.id.ll_button).getVisibility() == View.VISIBLE);

        Bitmap answer = TestImages.answer(stub, "xiufu.png");
        // The marking view's background must equal the answer pixel for pixel, so the view shows
        // the repaired image unchanged.
        assertArrayEquals(pixels(answer), pixels(mark.getBackground()));
        // the image rectangle x 20..59, y 20..49 is filled; the square around it stays
        assertNotEquals(SQUARE, answer.getPixel(59, 30));
        assertEquals(SQUARE, answer.getPixel(60, 30));
        assertNotEquals(SQUARE, answer.getPixel(30, 49));
        assertEquals(SQUARE, answer.getPixel(30, 50));
    }
}
