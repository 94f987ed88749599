/*
 * Stand-in for the sign-in service's user query (sign-in is not rebuilt): answers from the local
 * account for its token.
 */
package com.viterbibi.module_user.model;

import androidx.lifecycle.LifecycleOwner;

import com.brarefen.modulenet.listener.TokenErrorBackListener;
import com.viterbibi.module_user.entity.UserInfoEntity;
import com.viterbibi.module_user.utils.UserInfoUtils;

public class RequestInfoModel {
    public static void getUserInfo(LifecycleOwner owner, String token, TokenErrorBackListener<UserInfoEntity> listener) {
        listener.onHandlerStart();
        UserInfoEntity account = UserInfoUtils.getInstance().getUserInfoEntity();
        if (account == null) {
            listener.onFailed("未登录");
        } else if (!account.getToken().equals(token)) {
            listener.tokenError(401, "登录已失效");
        } else {
            listener.onSuccess(account);
        }
    }
}
