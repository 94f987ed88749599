/*
 * Membership checks: a member is the signed-in account with membership; the membership screen is
 * offered; and a paid function is free once, after which a non-member is sent to the membership
 * screen and the function does not go on.
 */
package com.brarefen.modulepay.util;

import android.app.Activity;
import android.content.Intent;

import com.brarefen.common.utils.SharedPreferencesUtil;
import com.brarefen.modulepay.activity.VipActivity;
import com.viterbibi.module_user.utils.UserInfoUtils;

public class VTBUserVipUtil {
    private static final String FIRST_FREE_USED = "first_free_used";

    public static boolean isVip() {
        return UserInfoUtils.getInstance().getUserInfoEntity() != null && UserInfoUtils.getInstance().isVip();
    }

    public static boolean needShowVip() {
        return true;
    }

    public static boolean useFunctionWithFirstFree(Activity activity) {
        if (isVip()) {
            return true;
        }
        if (!SharedPreferencesUtil.getBoolean(activity, FIRST_FREE_USED)) {
            SharedPreferencesUtil.putBoolean(activity, FIRST_FREE_USED, true);
            return true;
        }
        activity.startActivity(new Intent(activity, VipActivity.class));
        return false;
    }
}
