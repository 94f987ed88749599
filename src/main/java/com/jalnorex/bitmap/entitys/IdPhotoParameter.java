/*
 * The ID-photo request sent as JSON: the photo (base64), its size in mm at dpi, the background
 * colour (RRGGBB), an optional dress key, and the print sheet's size and colour.
 */
package com.jalnorex.bitmap.entitys;

public class IdPhotoParameter {
    private String bgColor;
    private int dpi;
    private int mmHeight;
    private int mmWidth;
    private int printMmHeight;
    private int printMmWidth;
    private String printBgColor;
    private String dress;
    private String base64;

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public void setDpi(int dpi) {
        this.dpi = dpi;
    }

    public void setMmHeight(int mmHeight) {
        this.mmHeight = mmHeight;
    }

    public void setMmWidth(int mmWidth) {
        this.mmWidth = mmWidth;
    }

    public void setPrintMmHeight(int printMmHeight) {
        this.printMmHeight = printMmHeight;
    }

    public void setPrintMmWidth(int printMmWidth) {
        this.printMmWidth = printMmWidth;
    }

    public void setPrintBgColor(String printBgColor) {
        this.printBgColor = printBgColor;
    }

    public void setDress(String dress) {
        this.dress = dress;
    }

    public void setBase64(String base64) {
        this.base64 = base64;
    }
}
