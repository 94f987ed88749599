/*
 * The frame around the make screen's photo: a size label on each side (top, bottom: the width;
 * left, right: the height) around the photo views it holds.
 */
package com.jalnorex.bitmap.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.jalnorex.bitmap.R;

public class PhotoFrameView extends FrameLayout {
    private final TextView[] labels = new TextView[4];

    public PhotoFrameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int pad = (int) (32 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        setClipToPadding(false);
        int[] gravity = {Gravity.TOP | Gravity.CENTER_HORIZONTAL, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
                Gravity.START | Gravity.CENTER_VERTICAL, Gravity.END | Gravity.CENTER_VERTICAL};
        for (int i = 0; i < 4; i++) {
            labels[i] = new TextView(context);
            labels[i].setTextColor(ContextCompat.getColor(context, R.color.colorWhiteFFF));
            labels[i].setTextSize(11);
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity[i]);
            int m = -pad;
            lp.setMargins(i == 2 ? m : 0, i == 0 ? m : 0, i == 3 ? m : 0, i == 1 ? m : 0);
            addView(labels[i], lp);
        }
    }

    /**
     * The labels of the top, bottom, left and right sides.
     */
    public void setText(String top, String bottom, String left, String right) {
        String[] texts = {top, bottom, left, right};
        for (int i = 0; i < 4; i++) {
            labels[i].setText(texts[i]);
        }
    }
}
