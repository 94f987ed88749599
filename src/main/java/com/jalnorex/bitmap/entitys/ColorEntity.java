/*
 * An ID-photo background colour: "#RRGGBB" as the back end takes it, and the swatch shown for it.
 */
package com.jalnorex.bitmap.entitys;

import com.jalnorex.bitmap.common.CardDataProvider;

import java.io.Serializable;

public class ColorEntity implements Serializable {
    private final String color;
    private final int bg;

    public ColorEntity(String color, int bg) {
        this.color = color;
        this.bg = bg;
    }

    /**
     * The first colour of the background panel, which the panel marks before any choice.
     */
    public static ColorEntity getDefault() {
        return CardDataProvider.getColorData().get(0);
    }

    public String getColor() {
        return color;
    }

    public int getBg() {
        return bg;
    }
}
