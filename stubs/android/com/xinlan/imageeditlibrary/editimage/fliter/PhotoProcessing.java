/*
 * Stand-in for the image editor module's native filters (the xinlan module is not served), done
 * in Java: handleSmoothAndWhiteSkin smooths the bitmap in place (a box blur of radius smooth,
 * blended in by smooth / 10) and whitens it (a log curve of base white; white <= 1 leaves it).
 */
package com.xinlan.imageeditlibrary.editimage.fliter;

import android.graphics.Bitmap;

public class PhotoProcessing {
    public static void handleSmoothAndWhiteSkin(Bitmap bitmap, int smooth, int white) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] px = new int[w * h];
        bitmap.getPixels(px, 0, w, 0, 0, w, h);
        int[] blur = smooth > 0 ? blur(blur(px, w, h, smooth, 1, w), w, h, smooth, w, 1) : px;
        float mix = Math.min(smooth, 10) / 10f;
        for (int i = 0; i < px.length; i++) {
            int out = px[i] & 0xff000000;
            for (int shift = 0; shift <= 16; shift += 8) {
                float v = ((px[i] >> shift) & 0xff) * (1 - mix) + ((blur[i] >> shift) & 0xff) * mix;
                if (white > 1) {
                    v = (float) (255 * Math.log(v / 255 * (white - 1) + 1) / Math.log(white));
                }
                out |= Math.min(255, Math.round(v)) << shift;
            }
            px[i] = out;
        }
        bitmap.setPixels(px, 0, w, 0, 0, w, h);
    }

    /**
     * A box blur along one direction: step between neighbours, line between lines.
     */
    private static int[] blur(int[] src, int w, int h, int r, int step, int line) {
        int[] dst = new int[src.length];
        int len = step == 1 ? w : h, lines = step == 1 ? h : w;
        for (int l = 0; l < lines; l++) {
            for (int i = 0; i < len; i++) {
                int red = 0, g = 0, b = 0, n = 0;
                for (int k = Math.max(0, i - r); k <= Math.min(len - 1, i + r); k++, n++) {
                    int p = src[l * line + k * step];
                    red += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                }
                dst[l * line + i * step] = (src[l * line + i * step] & 0xff000000) | (red / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
        return dst;
    }
}
