/*
 * Broadcast actions that report a WeChat payment's outcome to the membership screen.
 */
package com.brarefen.modulepay.util;

public class Constants {
    public static final String ACTION_PAY_OK = "com.brarefen.modulepay.ACTION_PAY_OK";
    public static final String ACTION_PAY_ERROR = "com.brarefen.modulepay.ACTION_PAY_ERROR";
}
