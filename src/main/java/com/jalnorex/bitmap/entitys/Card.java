/*
 * An ID-photo size: its name, its width and height in millimetres (0 when the size is given only
 * in pixels) and in pixels at 300 dpi.
 */
package com.jalnorex.bitmap.entitys;

import java.io.Serializable;

public class Card implements Serializable {
    private final String name;
    private final int w;
    private final int h;
    private final int wPx;
    private final int hPx;

    public Card(String name, int w, int h, int wPx, int hPx) {
        this.name = name;
        this.w = w;
        this.h = h;
        this.wPx = wPx;
        this.hPx = hPx;
    }

    public String getName() {
        return name;
    }

    public int getW() {
        return w;
    }

    public int getH() {
        return h;
    }

    public int getwPx() {
        return wPx;
    }

    public int gethPx() {
        return hPx;
    }
}
