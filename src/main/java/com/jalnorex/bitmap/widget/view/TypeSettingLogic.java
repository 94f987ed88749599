/*
 * Lays copies of an ID photo out on a print sheet: a 6-inch paper (15.2 × 10.2 cm, grown when the
 * copies need more) at radio pixels per centimetre, copies of widthCard × heightCard cm in rows and
 * columns with 0.2 cm gaps, centred on white.
 */
package com.jalnorex.bitmap.widget.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

public class TypeSettingLogic {
    private static final float PAPER_W = 15.2f, PAPER_H = 10.2f, GAP = 0.2f;

    private Bitmap cardBitmap;
    private float radio;
    private float widthCard;
    private float heightCard;

    public void setCardBitmap(Bitmap cardBitmap) {
        this.cardBitmap = cardBitmap;
    }

    public void setRadio(float radio) {
        this.radio = radio;
    }

    public void setWidthCard(float widthCard) {
        this.widthCard = widthCard;
    }

    public void setHeightCard(float heightCard) {
        this.heightCard = heightCard;
    }

    /**
     * The sheet with rows × columns copies of the photo.
     */
    public Bitmap get(int rows, int columns) {
        float gridW = columns * widthCard + (columns - 1) * GAP;
        float gridH = rows * heightCard + (rows - 1) * GAP;
        int sheetW = Math.round(Math.max(PAPER_W, gridW + 2 * GAP) * radio);
        int sheetH = Math.round(Math.max(PAPER_H, gridH + 2 * GAP) * radio);
        Bitmap sheet = Bitmap.createBitmap(sheetW, sheetH, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(sheet);
        canvas.drawColor(Color.WHITE);
        float left = (sheetW - gridW * radio) / 2f, top = (sheetH - gridH * radio) / 2f;
        for (int r = 0; r < rows; r++) {
            for (int c = 0; c < columns; c++) {
                int x = Math.round(left + c * (widthCard + GAP) * radio);
                int y = Math.round(top + r * (heightCard + GAP) * radio);
                canvas.drawBitmap(cardBitmap, null, new Rect(x, y, x + Math.round(widthCard * radio), y + Math.round(heightCard * radio)), null);
            }
        }
        return sheet;
    }
}
