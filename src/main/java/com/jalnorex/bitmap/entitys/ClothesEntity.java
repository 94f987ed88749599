/*
 * A dress of the dress panel: its picture (an asset path, or a drawable when the path is empty),
 * its name and the key the back end draws it by.
 */
package com.jalnorex.bitmap.entitys;

public class ClothesEntity {
    private final String srcId;
    private final int bg;
    private final String name;
    private final String key;

    public ClothesEntity(String srcId, int bg, String name, String key) {
        this.srcId = srcId;
        this.bg = bg;
        this.name = name;
        this.key = key;
    }

    public String getSrcId() {
        return srcId;
    }

    public int getBg() {
        return bg;
    }

    public String getName() {
        return name;
    }

    public String getKey() {
        return key;
    }
}
