/*
 * A template the user picks: its picture, its name and the key the back end knows it by.
 */
package com.jalnorex.bitmap.entitys;

import java.io.Serializable;

public class ImageEntity implements Serializable {
    private final int imageId;
    private final String name;
    private final String key;

    public ImageEntity(int imageId, String name, String key) {
        this.imageId = imageId;
        this.name = name;
        this.key = key;
    }

    public int getImageId() {
        return imageId;
    }

    public String getName() {
        return name;
    }

    public String getKey() {
        return key;
    }
}
