/*
 * Logs any value at error level under the given tag; String.valueOf turns null into "null".
 */
package com.brarefen.common.utils;

import android.util.Log;

public class LogUtil {
    public static void e(String tag, Object msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
