/*
 * Stand-in for the image-editor module's file helper (the module is not served anywhere reachable):
 * only the extension lookup that the photo-to-video upload uses.
 */
package com.xinlan.imageeditlibrary.editimage.utils;

public class FileUtil {
    /** The extension of a file name with its dot (".jpg"), or "" when it has none. */
    public static String getExtName(String name) {
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot);
    }
}
