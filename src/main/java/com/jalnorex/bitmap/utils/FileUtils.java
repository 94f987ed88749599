/*
 * File helpers of the ID-photo screens: copying a file, and writing a bitmap as a JPEG.
 */
package com.jalnorex.bitmap.utils;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

public class FileUtils {
    public static void copyFile(String from, String to) throws IOException {
        Files.copy(Paths.get(from), Paths.get(to), StandardCopyOption.REPLACE_EXISTING);
    }

    /**
     * Writes the bitmap to the file and answers the file; a failed write leaves it missing or
     * short, which callers check.
     */
    public static File saveBitmapFile(Bitmap bitmap, File file) {
        saveBitmapToFile(bitmap, file.getAbsolutePath());
        return file;
    }

    public static void saveBitmapToFile(Bitmap bitmap, String path) {
        try (OutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
