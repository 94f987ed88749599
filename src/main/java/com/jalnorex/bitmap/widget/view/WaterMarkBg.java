/*
 * A watermark drawable: the given lines of text repeated across the bounds on a slant, over a
 * background colour; size is the text size in sp.
 */
package com.jalnorex.bitmap.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import java.util.List;

/**
 * Each draw fills the whole canvas with bgColor, then writes the lines in turn along rows of a
 * grid turned by 30 degrees about the centre of the bounds.
 */
public class WaterMarkBg extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<String> lines;
    private final int bgColor;

    public WaterMarkBg(Context context, List<String> lines, int bgColor, int size) {
        this.lines = lines;
        this.bgColor = bgColor;
        // Alpha 90 of 255 keeps the grey text faint, so the background shows through it.
        paint.setColor(Color.argb(90, 128, 128, 128));
        // Converts sp to pixels; for example size 14 at a scaledDensity of 2 gives 28 px text.
        paint.setTextSize(size * context.getResources().getDisplayMetrics().scaledDensity);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawColor(bgColor);
        int w = getBounds().width(), h = getBounds().height();
        // Rows are four text sizes apart, so 28 px text gives 112 px between rows.
        float step = paint.getTextSize() * 4;
        canvas.save();
        canvas.rotate(-30, w / 2f, h / 2f);
        int i = 0;
        // The loops run from minus one to two times each side, so the rotated rows still cover the
        // corners of the bounds.
        for (float y = -h; y < 2 * h; y += step) {
            // Every entry advances by the width of the first line plus step; an empty list makes
            // get(0) throw.
            for (float x = -w; x < 2 * w; x += paint.measureText(lines.get(0)) + step) {
                // i keeps counting across rows, so the cycle of lines carries on into the next row
                // instead of restarting.
                canvas.drawText(lines.get(i++ % lines.size()), x, y, paint);
            }
        }
        canvas.restore();
    }

    @Override
    public void setAlpha(int alpha) {
        // This replaces the alpha of 90 set in the constructor.
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
