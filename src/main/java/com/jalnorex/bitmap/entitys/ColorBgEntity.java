/*
 * A background colour the cut-out screen offers, as a colour resource id.
 */
package com.jalnorex.bitmap.entitys;

public class ColorBgEntity {
    private final int colorId;

    public ColorBgEntity(int colorId) {
        this.colorId = colorId;
    }

    public int getColorId() {
        return colorId;
    }
}
