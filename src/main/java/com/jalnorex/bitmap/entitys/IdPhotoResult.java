/*
 * The back end's ID-photo answer {code, msg, data}; code 0 is success.
 */
package com.jalnorex.bitmap.entitys;

public class IdPhotoResult {
    private int code;
    private String msg;
    private PKDataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public PKDataBean getData() {
        return data;
    }
}
