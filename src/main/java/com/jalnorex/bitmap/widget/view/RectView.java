/*
 * The repair screen's marking view, laid over the picture: the user drags a rectangle, which is
 * drawn and reported in this view's pixels (getIndexX/getIndexY its top-left corner, getW/getH
 * its size). isSubmit is true once a rectangle with an area is marked; clearRect removes it.
 */
package com.jalnorex.bitmap.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RectView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float startX, startY, endX, endY;
    private boolean submit;

    public RectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        paint.setColor(Color.RED);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // kept inside the view, so the rectangle stays on the picture
        float x = Math.max(0, Math.min(event.getX(), getWidth()));
        float y = Math.max(0, Math.min(event.getY(), getHeight()));
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            startX = x;
            startY = y;
        }
        endX = x;
        endY = y;
        submit = getW() > 0 && getH() > 0;
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (submit) {
            canvas.drawRect(getIndexX(), getIndexY(), getIndexX() + getW(), getIndexY() + getH(), paint);
        }
    }

    public boolean isSubmit() {
        return submit;
    }

    public int getIndexX() {
        return (int) Math.min(startX, endX);
    }

    public int getIndexY() {
        return (int) Math.min(startY, endY);
    }

    public int getW() {
        return (int) Math.abs(endX - startX);
    }

    public int getH() {
        return (int) Math.abs(endY - startY);
    }

    public void clearRect() {
        startX = startY = endX = endY = 0;
        submit = false;
        invalidate();
    }
}
