/*
 * The app's saved settings, in one preferences file: the privacy consent flag and the plain
 * values that the screens keep (gxhAd, VIP_PAY, WXAPI_KEY, first free uses).
 */
package com.brarefen.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtil {
    /**
     * Every value, from any screen, lives in this one private file, so keys share a single
     * namespace.
     */
    private static final String FILE = "app_config";
    private static final String AGREE_PRIVACY = "agree_privacy";

    /**
     * getSharedPreferences returns the same instance for the same name, so values written through
     * any call are read back by the others.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    /**
     * A missing key reads as false, so on first start the user has not agreed.
     */
    public static boolean getArgeePrivacy(Context context) {
        return getBoolean(context, AGREE_PRIVACY);
    }

    public static void setArgeePrivacy(Context context, boolean agree) {
        putBoolean(context, AGREE_PRIVACY, agree);
    }

    public static boolean getBoolean(Context context, String key) {
        return prefs(context).getBoolean(key, false);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        // apply changes the in-memory value at once and writes to disk in the background, so a
        // read right after sees the new value.
        prefs(context).edit().putBoolean(key, value).apply();
    }

    /**
     * Returns defValue when the key has never been written.
     */
    public static int getInt(Context context, String key, int defValue) {
        return prefs(context).getInt(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }
}
