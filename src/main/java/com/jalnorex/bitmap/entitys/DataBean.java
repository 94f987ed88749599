/*
 * A banner page: its image, its text and its kind.
 */
package com.jalnorex.bitmap.entitys;

public class DataBean {
    public final int imageRes;
    public final String title;
    public final int viewType;

    public DataBean(int imageRes, String title, int viewType) {
        this.imageRes = imageRes;
        this.title = title;
        this.viewType = viewType;
    }
}
