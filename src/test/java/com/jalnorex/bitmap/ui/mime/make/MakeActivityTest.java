/*
 * Runs the ID-photo make screen from a sideways JPEG through background colour, garment, whitening
 * and saving. The picture has a dark band along its right edge and an EXIF rotate-90 tag, so where
 * the dark pixels land in the output shows whether the rotation was applied. After each step next
 * waits for a different bitmap object in iv_main, and sample pixels are then checked. The steps
 * must run in this order, since each assertion depends on the state the step before left.
 */
package com.jalnorex.bitmap.ui.mime.make;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.exifinterface.media.ExifInterface;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.bitmap.R;
import com.jalnorex.bitmap.StubServerRule;
import com.jalnorex.bitmap.TestImages;
import com.jalnorex.bitmap.common.CardDataProvider;
import com.jalnorex.bitmap.ui.mime.prepare.PrepareViewActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MakeActivityTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void makesRecoloursDressesSmoothsAndSaves() throws Exception {
        // Stored sideways (dark shoulders along the right edge); EXIF says to turn it 90° clockwise.
        File photo = new File(RuntimeEnvironment.getApplication().getFilesDir(), "sideways.jpg");
        // The picture is 400×300. Turning it 90° clockwise maps the band at x 340 to 399 onto rows
        // 340 to 399 of a 300×400 image, the bottom 60 rows.
        Bitmap raw = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(raw);
        canvas.drawColor(0xFFC8C8C8);
        Paint paint = new Paint();
        paint.setColor(0xFF202020);
        canvas.drawRect(340, 0, 400, 300, paint);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // Saved as JPEG at quality 95. Colours in the subject are not exact after that, so the
            // checks on the subject use thresholds, not equality.
            raw.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        ExifInterface exif = new ExifInterface(photo.getAbsolutePath());
        // The orientation tag is written into the file after it is saved, so the screen must read
        // EXIF to get the picture upright.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();

        // The first home spec card; the frame labels below show its 25 mm by 35 mm size.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MakeActivity.class)
                .putExtra("makeCard", CardDataProvider.getListHomeSpec().get(0))
                .putExtra("path", photo.getAbsolutePath());
        MakeActivity activity = Robolectric.buildActivity(MakeActivity.class, intent).setup().get();
        ViewGroup frame = activity.findViewById(R.id.photo_frame);
        // The first two labels read 25mm and the next two 35mm.
        for (int i = 0; i < 4; i++) {
            assertEquals(i < 2 ? "25mm" : "35mm", ((TextView) frame.getChildAt(i)).getText().toString());
        }

        ImageView main = activity.findViewById(R.id.iv_main);
        Bitmap shown = next(main, null);
        // 295×413 matches 25×35 mm at 300 pixels per inch: 25/25.4×300 ≈ 295 and 35/25.4×300 ≈
        // 413.
        assertEquals(295, shown.getWidth());
        assertEquals(413, shown.getHeight());
        assertEquals(0xFF438EDB, shown.getPixel(5, 5));
        // Scaled by 413/400, the band covers about rows 351 to 412, so the pixel at (147, 405) in
        // the middle column must be dark.
        assertTrue("rotation corrected: shoulders at the bottom", Color.red(shown.getPixel(147, 405)) < 80);

        // The second background colour. Both the corner and the lower-left point (59, 330) take it
        // while no garment is drawn yet.
        click(activity, R.id.rv_bg_color, 1);
        shown = next(main, shown);
        assertEquals(0xFFD9001B, shown.getPixel(5, 5));
        assertEquals(0xFFD9001B, shown.getPixel(59, 330));

        // Opens the garment panel and picks the first garment. It covers (59, 330) but not the
        // corner.
        activity.findViewById(R.id.ll_huanzhuang).performClick();
        click(activity, R.id.rv_fu_zhuang, 0);
        shown = next(main, shown);
        assertEquals("background kept", 0xFFD9001B, shown.getPixel(5, 5));
        assertTrue("garment drawn", shown.getPixel(59, 330) != 0xFFD9001B);

        int before = Color.red(shown.getPixel(147, 405));
        SeekBar white = activity.findViewById(R.id.seekbar_meibai);
        // setProgress does not call onStopTrackingTouch, so the listener is called by hand as it
        // would be at the end of a drag.
        white.setProgress(10);
        shadowOf(white).getOnSeekBarChangeListener().onStopTrackingTouch(white);
        shown = next(main, shown);
        // The same point in the subject must gain more than 20 in red once whitened.
        assertTrue("whitened", Color.red(shown.getPixel(147, 405)) > before + 20);

        activity.findViewById(R.id.tv_title_right).performClick();
        // Saving runs in the background; the test waits until the prepare screen has been started.
        TestImages.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent prepare = shadowOf(activity).getNextStartedActivity();
        assertEquals(PrepareViewActivity.class.getName(), prepare.getComponent().getClassName());
        assertTrue(prepare.getBooleanExtra("hadMake", false));
        assertTrue(new File(prepare.getStringExtra("makedFilePath")).length() > 0);
    }

    /**
     * Measures and lays the list out by hand at 1000 wide and at most 200 tall. Without a layout,
     * findViewHolderForAdapterPosition finds no holder for the position.
     */
    private static void click(MakeActivity activity, int list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rv = activity.findViewById(list);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1000, rv.getMeasuredHeight());
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static Bitmap next(ImageView view, Bitmap previous) throws InterruptedException {
        // Compares object identity, so a step that changed the shown Bitmap in place without
        // replacing it would keep this waiting.
        TestImages.until(() -> shown(view) != previous && view.getVisibility() == View.VISIBLE);
        return shown(view);
    }

    private static Bitmap shown(ImageView view) {
        // A drawable that is not a BitmapDrawable counts as nothing shown yet.
        return view.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) view.getDrawable()).getBitmap() : null;
    }
}
