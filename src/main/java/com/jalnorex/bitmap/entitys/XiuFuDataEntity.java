/*
 * The data of a repair or colouring answer: the address of the result image, or the image itself
 * as base64.
 */
package com.jalnorex.bitmap.entitys;

public class XiuFuDataEntity {
    private String imageUrl;
    private String imageBase64;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getImageBase64() {
        return imageBase64;
    }
}
