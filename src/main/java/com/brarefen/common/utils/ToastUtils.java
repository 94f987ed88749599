/*
 * Short toasts from anywhere, on the application context. A number (such as a camera error code)
 * is shown as it is.
 */
package com.brarefen.common.utils;

import android.widget.Toast;

import com.blankj.utilcode.util.Utils;

public class ToastUtils {
    public static void showShort(String msg) {
        Toast.makeText(Utils.getApp(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showShort(int code) {
        showShort(String.valueOf(code));
    }
}
