/*
 * Drives a payment from order request to result: toPay asks PayViewModel for a prepay order, and
 * the two observers attached in init hand a WeChat order to the WeChat SDK or an Alipay order
 * string to the Alipay SDK. The Alipay result comes back directly through an RxJava chain, while
 * the WeChat result arrives as a broadcast caught by receiver; both end in view.PayStatus. After
 * success the view calls refreshData, which reloads the user record and always answers with
 * refreshPayInfo. init must run before toPay, and bindWxBroadcastReceiver before a WeChat payment,
 * or the result is missed.
 */
package com.brarefen.modulepay.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.brarefen.common.base.BaseCommonPresenter;
import com.brarefen.common.utils.SharedPreferencesUtil;
import com.brarefen.modulenet.listener.TokenErrorBackListener;
import com.brarefen.modulepay.entity.WxPayPreIDInfo;
import com.brarefen.modulepay.model.PayViewModel;
import com.brarefen.modulepay.util.Constants;
import com.viterbibi.module_user.entity.UserInfoEntity;
import com.viterbibi.module_user.model.RequestInfoModel;
import com.viterbibi.module_user.utils.UserInfoUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Map;

public class VipActivityPresenter extends BaseCommonPresenter<VipActivityContract.View> implements VipActivityContract.Presenter {

    private final PayViewModel payViewModel = new PayViewModel();
    private Activity mActivity;
    private final RequestInfoModel userInfoModel = new RequestInfoModel();

    public VipActivityPresenter(Activity context, VipActivityContract.View view) {
        super(view);
        this.mActivity = context;
        // Observers are attached in the constructor so they are in place before any toPay call can
        // post an order.
        init();
    }

    private void init() {
        payViewModel.wxPayPreId.observeForever(new Observer<WxPayPreIDInfo>() {
            @Override
            public void onChanged(WxPayPreIDInfo allOrderInfo) {
                // A null order means creation failed: nothing is launched, and
                // createOrderIdFinish(false) shows the failure toast.
                if (allOrderInfo != null) {
                    // Stored before sendReq is called, so the app id the server sent is saved by
                    // the time the WeChat request goes out.
                    SharedPreferencesUtil.putString(mActivity, "WXAPI_KEY", allOrderInfo.getAppid());
                    startToWxPay(allOrderInfo);
                }
                view.createOrderIdFinish(allOrderInfo != null);
            }
        });
        payViewModel.aliPayPreId.observeForever(new Observer<String>() {
            @Override
            public void onChanged(String orderIdInfo) {
                if (orderIdInfo != null) {
                    startToAliPay(orderIdInfo);
                }
                view.createOrderIdFinish(orderIdInfo != null);
            }
        });
    }

    @Override
    public void toPay(LifecycleOwner lifecycleOwner, String accessToken, String app_id, int product_id, int pay_type) {
        // Returns nothing; the order reaches the observers in init, which launch the matching SDK.
        // pay_type passes through unchanged: 0 from the Alipay button, 1 from the WeChat button.
        payViewModel.getAppPayPreId(lifecycleOwner, accessToken, app_id, product_id, pay_type);
    }

    @Override
    public void bindWxBroadcastReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Constants.ACTION_PAY_OK);
        intentFilter.addAction(Constants.ACTION_PAY_ERROR);
        // Not exported, so only broadcasts from within this app reach the receiver; it listens for
        // the two pay-result actions only.
        ContextCompat.registerReceiver(mActivity, receiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public void refreshData(LifecycleOwner lifecycleOwner) {
        UserInfoEntity userInfoEntity = UserInfoUtils.getInstance().getUserInfoEntity();
        // Every branch ends in view.refreshPayInfo, which the view relies on to hide its dialog;
        // with no logged-in user it answers false at once.
        if (userInfoEntity!=null){
            RequestInfoModel.getUserInfo(lifecycleOwner, userInfoEntity.getToken(), new TokenErrorBackListener<UserInfoEntity>() {
                @Override
                public void tokenError(int code, String msg) {
                    view.refreshPayInfo(false, null);
                }

                @Override
                public void onSuccess(UserInfoEntity data) {
                    // The flag set to 1 in VipActivity.startPay is cleared only here, after the
                    // user record reloads; every failure path leaves it at 1.
                    SharedPreferencesUtil.putInt(mActivity, "VIP_PAY", 0);
                    view.refreshPayInfo(true, data);
                }

                @Override
                public void onFailed(String error) {
                    view.refreshPayInfo(false, null);
                }

                @Override
                public void onHandlerStart() {

                }
            });
        }else {
            view.refreshPayInfo(false,null);
        }
    }

    /**
     * Built in a field initializer, which runs before the constructor body, so it is already
     * non-null when bindWxBroadcastReceiver registers it.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // An intent without an action matches neither branch and is ignored.
            if (action == null) return;
            if (action.equals(Constants.ACTION_PAY_OK)) {
                //支付成功
                view.PayStatus(true);
            } else if (action.equals(Constants.ACTION_PAY_ERROR)) {
                if (view != null) {
                    view.PayStatus(false);
                }
            }
        }
    };

    /**
     * 启动支付宝支付
     *
     */
    private void startToAliPay(String info) {
        // just(1) only triggers the chain; payV2 blocks until the Alipay flow ends, so it runs on
        // the io scheduler and the result is handled on the main thread, where the view is
        // touched.
        Observable.just(1).map(new Function<Integer, Map<String, String>>() {
            @Override
            public Map<String, String> apply(Integer integer) throws Exception {
                PayTask alipay = new PayTask(mActivity);
                Map<String, String> result = alipay.payV2(info, true);

                return result;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.rxjava3.core.Observer<Map<String, String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Map<String, String> stringStringMap) {
                        String code = stringStringMap.get("resultStatus");
                        // A missing status becomes "4000", which is not "9000", so it falls into
                        // the failure branch; "9000" is the only status treated as success.
                        if (code == null) code = "4000";
                        if (code.equals("9000")) {
                            //支付成功
                            view.PayStatus(true);
                        } else
                        //支付失败
                        {
                            view.PayStatus(false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An exception thrown by payV2 ends here and is reported as a failed
                        // payment.
                        view.PayStatus(false);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private IWXAPI iwxapi;

    private void startToWxPay(WxPayPreIDInfo allOrderInfo) {
        // A new API object is made for each payment and registered with the app id the server
        // sent, not one fixed in the app.
        iwxapi = WXAPIFactory.createWXAPI(mActivity, null);
        iwxapi.registerApp(allOrderInfo.getAppid());

        PayReq req = new PayReq();
        req.appId = allOrderInfo.getAppid();
        req.partnerId = allOrderInfo.getPartnerid();
        req.prepayId = allOrderInfo.getPrepayid();
        req.packageValue = allOrderInfo.getPackagevalue();
        req.nonceStr = allOrderInfo.getNoncestr();
        // PayReq takes a String, so the number is concatenated: 123456 becomes "123456".
        req.timeStamp = "" + allOrderInfo.getTimestamp();
        req.sign = allOrderInfo.getSign();

        // Nothing comes back from this call; success or failure arrives later through the
        // broadcast receiver.
        iwxapi.sendReq(req);
    }
}
