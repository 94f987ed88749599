/*
 * Converts between dp and px using the display density of the given context, and reads the screen
 * size in pixels.
 */
package com.jalnorex.bitmap.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public class DpPxUtils {

    /**
     * Shared across calls and overwritten by each dp2px or px2dp call; neither method relies on
     * its earlier value.
     */
    private static float scale;

    public static int dp2px(Context mContext, float dpValue) {
        scale = mContext.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive results to the nearest integer: 10 dp at
        // density 2.75 gives 27.5 + 0.5 = 28 px.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int px2dp(Context mContext, float pxValue) {
        scale = mContext.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * Same conversion as dp2px for whole dp values, but it reads density through getDensity and
     * leaves scale untouched.
     */
    public static int dip2px(Context mContext, int dp) {
        float density = getDensity(mContext);
        return (int) ((dp * density) + 0.5);
    }

    public static float getDensity(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.density;
    }

    public static int getScreenHeight(Context mContext) {
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    public static int getScreenWidth(Context mContext) {
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

}
