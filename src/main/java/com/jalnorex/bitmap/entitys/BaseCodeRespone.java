/*
 * A back-end answer {code, data} whose data is any JSON value.
 */
package com.jalnorex.bitmap.entitys;

public class BaseCodeRespone {
    private int code;
    private Object data;

    public int getCode() {
        return code;
    }

    public Object getData() {
        return data;
    }
}
