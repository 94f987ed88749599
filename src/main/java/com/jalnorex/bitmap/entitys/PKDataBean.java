/*
 * The data of an ID-photo answer: the address of the photo and of its print layout sheet.
 */
package com.jalnorex.bitmap.entitys;

import java.io.Serializable;

public class PKDataBean implements Serializable {
    private String idPhotoImage;
    private String printLayoutImage;

    public String getIdPhotoImage() {
        return idPhotoImage;
    }

    public String getPrintLayoutImage() {
        return printLayoutImage;
    }
}
