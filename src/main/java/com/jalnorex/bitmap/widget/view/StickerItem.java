/*
 * A sticker on the make screen: its bitmap and where it is drawn (view coordinates).
 */
package com.jalnorex.bitmap.widget.view;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class StickerItem {
    public Bitmap bitmap;
    public Matrix matrix = new Matrix();
}
