/*
 * The application's identity as the payment and notice screens name it.
 */
package com.brarefen.common.utils;

public class AppConfigInfo {
    public static final String APPLICATION_ID = "com.jalnorex.bitmap";
    public static final String APP_NAME = "Wink照片修复软件";
    public static final String APP_COMPANY = "Example Co.";
}
