/*
 * A failed request: the HTTP status (or -1 when none came back) and a message to show.
 */
package com.brarefen.common.entitys;

public class APIException extends Exception {
    private final int code;

    public APIException(int code, String message) {
        super(message);
        this.code = code;
    }

    public static APIException of(Throwable throwable) {
        if (throwable instanceof APIException) {
            return (APIException) throwable;
        }
        return new APIException(-1, "网络异常,请稍后重试");
    }

    public int getCode() {
        return code;
    }
}
