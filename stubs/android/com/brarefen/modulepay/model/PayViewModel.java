/*
 * Stand-in for the payment service's model (billing is not rebuilt): posts a fixed product list,
 * and for a pay request an Alipay order string (pay_type 0) or a WeChat prepay order (pay_type 1).
 * No order is real; the Alipay stand-in (com.alipay.sdk.app.PayTask) answers unpaid.
 */
package com.brarefen.modulepay.model;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.brarefen.modulepay.entity.AppProductInfo;
import com.brarefen.modulepay.entity.WxPayPreIDInfo;

import java.util.Arrays;
import java.util.List;

public class PayViewModel {
    public final MutableLiveData<List<AppProductInfo>> appProductInfos = new MutableLiveData<>();
    public final MutableLiveData<WxPayPreIDInfo> wxPayPreId = new MutableLiveData<>();
    public final MutableLiveData<String> aliPayPreId = new MutableLiveData<>();

    public void getAppProductList(LifecycleOwner owner, String appId) {
        appProductInfos.postValue(Arrays.asList(
                new AppProductInfo(1, "月度会员", 2, "18", "30", 0),
                new AppProductInfo(2, "永久会员", 1, "68", "128", 1),
                new AppProductInfo(3, "年度会员", 3, "48", "88", 0)));
    }

    public void getAppPayPreId(LifecycleOwner owner, String token, String appId, int productId, int payType) {
        String order = "app_id=" + appId + "&product_id=" + productId + "&out_trade_no=stub" + System.currentTimeMillis();
        if (payType == 0) {
            aliPayPreId.postValue(order);
        } else {
            wxPayPreId.postValue(new WxPayPreIDInfo("wxstub", "stubpartner", order, "Sign=WXPay", "stub",
                    System.currentTimeMillis() / 1000, "stub"));
        }
    }
}
