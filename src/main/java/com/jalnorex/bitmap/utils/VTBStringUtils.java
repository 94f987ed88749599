package com.jalnorex.bitmap.utils;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.jalnorex.bitmap.R;
import com.jalnorex.bitmap.common.VtbConstants;

/**
 * Hides the soft keyboard for an activity, and maps a type key string to its display string
 * resource.
 */
public class VTBStringUtils {

    /**
     * context must be an Activity, because it is cast. Nothing happens when no view has focus,
     * since the window token comes from the focused view. HIDE_NOT_ALWAYS keeps showing a keyboard
     * that was opened with SHOW_FORCED.
     */
    public static void closeSoftKeyboard(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && ((Activity) context).getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(((Activity) context).getCurrentFocus()
                    .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Compares type with the name() of each VtbConstants.TYPE constant in turn and returns the
     * matching string resource. Matching is exact and case-sensitive, so "xiufu" does not match
     * XIUFU. An unknown key returns an empty string, and a null type throws NullPointerException
     * because equals is called on it.
     */
    public static String getName(Context context, String type) {

        if (type.equals(VtbConstants.TYPE.MEIHUA.name())) {
            return context.getString(R.string.meihua);
        }
        if (type.equals(VtbConstants.TYPE.XIUFU.name())) {
            return context.getString(R.string.xiufu);
        }
        if (type.equals(VtbConstants.TYPE.KOUTU.name())) {
            return context.getString(R.string.koutu);
        }
        if (type.equals(VtbConstants.TYPE.ZHENGJIANZHAO.name())) {
            return context.getString(R.string.zhengjianzhao);
        }
        if (type.equals(VtbConstants.TYPE.DONGMAN.name())) {
            return context.getString(R.string.dongman);
        }
        if (type.equals(VtbConstants.TYPE.KATONG.name())) {
            return context.getString(R.string.katong);
        }
        if (type.equals(VtbConstants.TYPE.FENGGE.name())) {
            return context.getString(R.string.fengge);
        }
        if (type.equals(VtbConstants.TYPE.RENLIAN.name())) {
            return context.getString(R.string.renlian);
        }
        if (type.equals(VtbConstants.TYPE.SHANGSE.name())) {
            return context.getString(R.string.shangse);
        }
        if (type.equals(VtbConstants.TYPE.BIANHUO.name())) {
            return context.getString(R.string.bianhuo);
        }
        return "";
    }

}
