/*
 * Stand-in for the sign-in service's session (sign-in is not rebuilt): the one local account,
 * kept in the app's preferences, which is never a member.
 */
package com.viterbibi.module_user.utils;

import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;
import com.viterbibi.module_user.entity.UserInfoEntity;

import java.util.UUID;

public class UserInfoUtils {
    private static final UserInfoUtils INSTANCE = new UserInfoUtils();

    public static UserInfoUtils getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return Utils.getApp().getSharedPreferences("user_stub", 0);
    }

    public UserInfoEntity getUserInfoEntity() {
        String token = prefs().getString("token", null);
        return token == null ? null : new UserInfoEntity(token, prefs().getString("nickname", ""));
    }

    public UserInfoEntity signIn(String nickname) {
        String token = UUID.randomUUID().toString();
        prefs().edit().putString("token", token).putString("nickname", nickname).commit();
        return getUserInfoEntity();
    }

    public void signOut() {
        prefs().edit().clear().commit();
    }

    public boolean isVip() {
        return false;
    }

    public int getVipType() {
        return 0;
    }
}
