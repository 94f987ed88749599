/*
 * Pairs the payment screen with its presenter: the view receives order-creation, payment and
 * user-refresh outcomes, and the presenter takes the pay request, the receiver binding for WeChat
 * results and the reload of the user after payment.
 */
package com.brarefen.modulepay.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.lifecycle.LifecycleOwner;

import com.brarefen.common.base.BasePresenter;
import com.brarefen.common.base.BaseView;
import com.viterbibi.module_user.entity.UserInfoEntity;

//定义View层 和Presenter层
public interface VipActivityContract {

    //定义View
    interface View extends BaseView {

        void createOrderIdFinish(boolean result);
        void PayStatus(boolean result);

        void refreshPayInfo(boolean result, UserInfoEntity userInfoEntity);

        /**
         * Same signature as Context.registerReceiver, so an Activity satisfies it without extra
         * code.
         */
        Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter);
    }

    //定义Presenter
    interface Presenter extends BasePresenter {

        void toPay(LifecycleOwner lifecycleOwner, String accessToken, String app_id, int product_id, int pay_type);

        void bindWxBroadcastReceiver();

        void refreshData(LifecycleOwner lifecycleOwner);
    }
}
