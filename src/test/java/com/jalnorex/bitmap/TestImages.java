/*
 * What the image-screen tests share: a picture written into the Pictures folder (a square on a
 * plain background), waiting on the main looper, the pixels on screen and in the stub server's
 * answer, and taking the one picture a screen saved into the gallery folder.
 */
package com.jalnorex.bitmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.function.BooleanSupplier;

public class TestImages {
    public static final int BACKGROUND = 0xFF2060A0, SQUARE = 0xFFE0C040;

    /** A w x h PNG in Pictures: BACKGROUND with a SQUARE over its middle half; storage granted. */
    public static String picture(String name, int w, int h) throws IOException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(BACKGROUND);
        for (int y = h / 4; y < h * 3 / 4; y++) {
            for (int x = w / 4; x < w * 3 / 4; x++) {
                bitmap.setPixel(x, y, SQUARE);
            }
        }
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    public static void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    public static int[] pixels(Drawable drawable) {
        return pixels(((BitmapDrawable) drawable).getBitmap());
    }

    public static int[] pixels(Bitmap bitmap) {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return pixels;
    }

    /** The picture the stub server answered, kept under /files/name. */
    public static Bitmap answer(StubServerRule stub, String name) {
        byte[] data = stub.server.file(name);
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    /** Colours equal within what JPEG loses. */
    public static void assertNear(int expected, int actual) {
        for (int shift = 0; shift < 32; shift += 8) {
            assertTrue(Integer.toHexString(actual), Math.abs((expected >>> shift & 255) - (actual >>> shift & 255)) <= 8);
        }
    }

    /** The one picture saved into Pictures/dearxy, decoded; the file is removed. */
    public static Bitmap takeSaved() {
        File[] files = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "dearxy").listFiles();
        assertEquals(1, files.length);
        Bitmap bitmap = BitmapFactory.decodeFile(files[0].getAbsolutePath());
        assertTrue(files[0].delete());
        return bitmap;
    }
}
