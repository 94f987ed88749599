/*
 * A back-end answer {code, data} whose data is a number (a job id).
 */
package com.jalnorex.bitmap.entitys;

public class BaseCodeResponeT {
    private int code;
    private long data;

    public int getCode() {
        return code;
    }

    public long getData() {
        return data;
    }
}
