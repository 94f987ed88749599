/*
 * Stand-in for the image-compression library (EasyImgCompress is not served): start() scales the
 * picture so its longer side is at most maxPx and re-encodes it as JPEG, lowering the quality
 * until it is at most maxSize KB, into the cache folder; it answers on the calling thread.
 */
package com.zs.easy.imgcompress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.zs.easy.imgcompress.listener.OnCompressSinglePicListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class EasyImgCompress {
    private final Context context;
    private final String path;
    private int maxPx = 1200;
    private int maxSize = 200;
    private OnCompressSinglePicListener listener;

    private EasyImgCompress(Context context, String path) {
        this.context = context;
        this.path = path;
    }

    public static EasyImgCompress withSinglePic(Context context, String path) {
        return new EasyImgCompress(context, path);
    }

    public EasyImgCompress maxPx(int maxPx) {
        this.maxPx = maxPx;
        return this;
    }

    public EasyImgCompress maxSize(int maxSize) {
        this.maxSize = maxSize;
        return this;
    }

    public EasyImgCompress setOnCompressSinglePicListener(OnCompressSinglePicListener listener) {
        this.listener = listener;
        return this;
    }

    public void start() {
        listener.onStart();
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            listener.onError("cannot decode " + path);
            return;
        }
        float scale = Math.min(1f, maxPx / (float) Math.max(bitmap.getWidth(), bitmap.getHeight()));
        if (scale < 1f) {
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 95;
        do {
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            quality -= 10;
        } while (out.size() > maxSize * 1024 && quality > 0);
        File dir = new File(context.getCacheDir(), "EasyImgCompress");
        dir.mkdirs();
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        try (FileOutputStream fo = new FileOutputStream(file)) {
            out.writeTo(fo);
        } catch (IOException e) {
            listener.onError(e.getMessage());
            return;
        }
        listener.onSuccess(file);
    }
}
