/*
 * The make screen's photo view: it fits a bitmap into itself (the base matrix) and zooms about its
 * centre (the zoom scale). setImageBitmap answers its CallBack once the view has a size, so the
 * caller can zoom; getImageViewMatrix maps bitmap pixels to view coordinates.
 */
package com.jalnorex.bitmap.widget.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class ImageViewTouchBase extends AppCompatImageView {
    public interface CallBack {
        void onSucc();
    }

    private final Matrix baseMatrix = new Matrix();
    private float scale = 1f;

    public ImageViewTouchBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    public void setImageBitmap(Bitmap bitmap, CallBack callBack) {
        setImageBitmap(bitmap);
        if (getWidth() > 0 && getHeight() > 0) {
            fit(bitmap, callBack);
        } else {
            post(() -> fit(bitmap, callBack));
        }
    }

    private void fit(Bitmap bitmap, CallBack callBack) {
        float s = Math.min(getWidth() / (float) bitmap.getWidth(), getHeight() / (float) bitmap.getHeight());
        baseMatrix.setScale(s, s);
        baseMatrix.postTranslate((getWidth() - bitmap.getWidth() * s) / 2f, (getHeight() - bitmap.getHeight() * s) / 2f);
        scale = 1f;
        setImageMatrix(getImageViewMatrix());
        callBack.onSucc();
    }

    /**
     * The smallest zoom: the whole photo fitted into the view.
     */
    public float getMinScale() {
        return 1f;
    }

    /**
     * Zooms to the scale about the view's centre; the duration is the time a device animation
     * would take, the change itself is applied at once.
     */
    public void zoomTo(float scale, float durationMs) {
        this.scale = Math.max(scale, getMinScale());
        setImageMatrix(getImageViewMatrix());
    }

    public Matrix getImageViewMatrix() {
        Matrix m = new Matrix(baseMatrix);
        m.postScale(scale, scale, getWidth() / 2f, getHeight() / 2f);
        return m;
    }
}
