/*
 * Files the screens write: a folder under the shared pictures folder, images saved there as JPG
 * or PNG (announced to the gallery when asked), and downloaded bodies written to disk.
 */
package com.brarefen.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

public class VtbFileUtil {
    public static String getBaseFilePath(Context context, String dir) {
        // mkdirs creates every missing parent and is harmless when the folder already exists. The
        // path is returned either way.
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), dir);
        folder.mkdirs();
        return folder.getAbsolutePath();
    }

    /**
     * The name is used as given, extension included, and an existing file with that name is
     * overwritten.
     */
    public static String saveImageToGalleryJPG(Context context, Bitmap bitmap, String dir, String name, boolean showInGallery) {
        return save(context, bitmap, Bitmap.CompressFormat.JPEG, dir, name, showInGallery);
    }

    public static String saveImageToGalleryPNG(Context context, Bitmap bitmap, String dir, String name, boolean showInGallery) {
        return save(context, bitmap, Bitmap.CompressFormat.PNG, dir, name, showInGallery);
    }

    private static String save(Context context, Bitmap bitmap, Bitmap.CompressFormat format, String dir, String name, boolean showInGallery) {
        // A null bitmap, a failed compress and an IOException all return the same empty result
        // without throwing.
        if (bitmap == null) {
            return "";
        }
        File file = new File(getBaseFilePath(context, dir), name);
        try (OutputStream out = new FileOutputStream(file)) {
            // Quality 100 keeps JPEG at its highest setting; PNG is lossless and ignores it.
            if (!bitmap.compress(format, 100, out)) {
                return "";
            }
        } catch (IOException e) {
            return "";
        }
        if (showInGallery) {
            // The media scanner runs only when asked, so the gallery does not show the file
            // otherwise.
            MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
        }
        return file.getAbsolutePath();
    }

    public static boolean writeResponseBodyToDisk(Context context, ResponseBody body, String dir) {
        // The extension comes from the content type: "video/mp4" gives mp4 and "image/png" gives
        // png. A body with no content type is saved as mp4.
        String subtype = body.contentType() == null ? "mp4" : body.contentType().subtype();
        // Named by the current time in milliseconds, so two writes in the same millisecond would
        // share a name.
        File file = new File(getBaseFilePath(context, dir), System.currentTimeMillis() + "." + subtype);
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            // Copies in 8 KB chunks until read returns -1 at the end of the body; both streams
            // close after the loop.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            // A failed copy deletes the partial file, so no broken file is left for the scanner.
            file.delete();
            return false;
        }
        // Unlike image saves, a download is always announced to the gallery.
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
        return true;
    }
}
