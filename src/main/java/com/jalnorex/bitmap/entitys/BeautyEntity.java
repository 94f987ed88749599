/*
 * An entry of the beauty panel: its name and icon.
 */
package com.jalnorex.bitmap.entitys;

public class BeautyEntity {
    private final String name;
    private final int bg;

    public BeautyEntity(String name, int bg) {
        this.name = name;
        this.bg = bg;
    }

    public String getName() {
        return name;
    }

    public int getBg() {
        return bg;
    }
}
