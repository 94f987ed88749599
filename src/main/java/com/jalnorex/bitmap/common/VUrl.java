/*
 * Addresses of the image-processing back end, built on the base address in the app's settings
 * (R.string.server_base). getKaTong ends where the template key is appended, getBianHuo where the
 * image URL and "&templateId=…" are, and getBianHuoVideo where the job id is.
 */
package com.jalnorex.bitmap.common;

import com.jalnorex.bitmap.R;

public class VUrl {
    private static String base() {
        return App.getInstance().getString(R.string.server_base);
    }

    public static String getCardBgUrl() {
        return base() + "idphoto";
    }

    public static String getMeiHua() {
        return base() + "meihua";
    }

    public static String getKouTu() {
        return base() + "koutu";
    }

    public static String getDongMan() {
        return base() + "dongman";
    }

    public static String getRenLian() {
        return base() + "renlian";
    }

    public static String getShangSe() {
        return base() + "shangse";
    }

    public static String getKaTong() {
        return base() + "katong?key=";
    }

    public static String getFengGe() {
        return base() + "fengge";
    }

    public static String getXiuFu() {
        return base() + "xiufu";
    }

    public static String getBianHuo() {
        return base() + "bianhuo?imageUrl=";
    }

    public static String getBianHuoVideo() {
        return base() + "bianhuo/video?id=";
    }
}
