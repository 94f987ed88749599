/*
 * Shows the membership purchase screen: it loads the product list through PayViewModel, renders it
 * in a two-column grid, and starts an Alipay or WeChat payment for the chosen product through
 * VipActivityPresenter. The presenter first calls createOrderIdFinish, which only hides the
 * loading dialog, then PayStatus; on success PayStatus asks the presenter to reload the user, and
 * that ends in refreshPayInfo closing the screen. selectProductInfo is shared state:
 * showProductInfo seeds it, item clicks overwrite it, and startPay refuses to pay while it is
 * null. A login check and a membership-level check guard every payment.
 */
package com.brarefen.modulepay.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarefen.common.base.BaseActivity;
import com.brarefen.common.base.BaseRecylerAdapter;
import com.brarefen.common.utils.AppConfigInfo;
import com.brarefen.common.utils.SharedPreferencesUtil;
import com.brarefen.common.utils.ToastUtils;
import com.brarefen.modulepay.R;
import com.brarefen.modulepay.adapter.AppProductAdapter;
import com.brarefen.modulepay.databinding.ActivityVipBinding;
import com.brarefen.modulepay.entity.AppProductInfo;
import com.brarefen.modulepay.model.PayViewModel;
import com.viterbibi.module_user.activity.login.LoginActivity;
import com.viterbibi.module_user.entity.UserInfoEntity;
import com.viterbibi.module_user.utils.UserInfoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员充值页面
 */
public class VipActivity extends BaseActivity<ActivityVipBinding, VipActivityContract.Presenter> implements VipActivityContract.View {


    public  static String VIP_PAY="vip_pay";
    /**
     * Separate from the presenter's own PayViewModel; this one only supplies the product list.
     */
    private final PayViewModel payViewModel = new PayViewModel();

    /**
     * Never reassigned here, so it stays 1: it picks the initial product by vip_type and is the
     * level compared in startPay.
     */
    private int current_select_vip_type = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_vip);
    }

    @Override
    public void initView() {
        createPresenter(new VipActivityPresenter(this, this));
        boolean is_vip = UserInfoUtils.getInstance().isVip();
        // Read once; the text is not refreshed after a payment because refreshPayInfo closes the
        // screen instead.
        binding.tvVipStatus.setText(is_vip ? "已开通会员" : "未开通");
        // Only this application id shows the WeChat button; for any other id its visibility is
        // whatever the layout declares.
        if (AppConfigInfo.APPLICATION_ID.equals("com.wink.xiufupddlm")) {
            binding.tvWxPay.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void bindEvent() {
        binding.tvAliPay.setOnClickListener(this);
        binding.tvWxPay.setOnClickListener(this);
        binding.tvPayDetail.setOnClickListener(this);
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // showProductInfo calls vipTypeAdapter, so the adapter created below has to exist by the
        // time a product list is delivered.
        payViewModel.getAppProductList(VipActivity.this, AppConfigInfo.APPLICATION_ID);
        payViewModel.appProductInfos.observeForever(new Observer<List<AppProductInfo>>() {
            @Override
            public void onChanged(List<AppProductInfo> appProductInfo) {
                showProductInfo(appProductInfo);
            }
        });
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        binding.rvVipContext.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Offsets are in pixels. With two spans, even positions are the left column, so
                // positions 0 and 2 get bottom 15 and right 15, while 1 and 3 get only bottom 15.
                outRect.bottom = 15;
                //每个格子设底部间距，偶数位置的格子再设右边间距
                if (parent.getChildAdapterPosition(view) % 2 == 0) {
                    outRect.right = 15;
                }
            }
        });
        binding.rvVipContext.setLayoutManager(layoutManager);
        vipTypeAdapter = new AppProductAdapter(this, null, R.layout.app_product_item);
        binding.rvVipContext.setAdapter(vipTypeAdapter);
        vipTypeAdapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener<AppProductInfo>() {
            @Override
            public void onItemClick(View view, int position, AppProductInfo appProductInfo) {
                vipTypeAdapter.setSelectIndex(position);
                // A tap replaces the product picked by vip_type in showProductInfo, so startPay
                // pays for whatever was tapped last.
                selectProductInfo = appProductInfo;
            }
        });

        presenter.bindWxBroadcastReceiver();
    }

    @Override
    public void onClickCallback(View v) {
        int id = v.getId();
        if (id == R.id.tvAliPay) {
            //去支付宝支付
            startPay(0);
        } else if (id == R.id.tvWxPay) {
            //微信支付
            startPay(1);
        } else if (id == R.id.tvPayDetail) {
            PayNoticeActivity.startActivity(this, AppConfigInfo.APP_NAME, AppConfigInfo.APP_COMPANY);
        }

    }

    private AppProductAdapter vipTypeAdapter = null;

    //选中的商品
    private AppProductInfo selectProductInfo = null;


    private void startPay(int pay_type) {
        if (selectProductInfo == null) {
            showToast("获取会员信息错误");
            return;
        }
        // A null entity means no logged-in user: the login screen opens and this payment is
        // dropped, so the user must tap again after logging in.
        UserInfoEntity userInfoEntity = UserInfoUtils.getInstance().getUserInfoEntity();
        if (userInfoEntity == null) {
            //跳转登录
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            return;
        }
        //未开通会员，或所选会员类型高于当前会员类型时才发起支付
        if (current_select_vip_type != UserInfoUtils.getInstance().getVipType() && current_select_vip_type >= UserInfoUtils.getInstance().getVipType() || !UserInfoUtils.getInstance().isVip()) {
            //调用支付接口
            showLoadingDialog();
            // Reached when, by operator precedence, current_select_vip_type is above the user's
            // vip type or the user is not a member; with the value 1, a type-0 user or a
            // non-member pays, while a member of type 1 or 2 gets the already-bought toast. The
            // flag set here goes back to 0 only after the presenter reloads the user successfully.
            SharedPreferencesUtil.putInt(VipActivity.this,"VIP_PAY",1);
            presenter.toPay(this,userInfoEntity.getToken(), AppConfigInfo.APPLICATION_ID,selectProductInfo.getId(),pay_type);
        } else {
            showToast("您已购买该类型会员");
        }
    }

    /**
     * 根据vip类型获取商品信息
     *
     */
    private AppProductInfo getCurrentProductInfoWith(int vip_type) {
        for (AppProductInfo info : productList
        ) {
            if (info.getVip_type() == vip_type) {
                return info;
            }
        }
        return null;
    }


    private List<AppProductInfo> productList = new ArrayList<>();

    /**
     * 获取到商品信息
     *
     */
    private void showProductInfo(List<AppProductInfo> appProductInfo) {
        if (appProductInfo == null) return;
        // productList is appended to on every delivery and never cleared, so the lookup below
        // returns the first match across all deliveries.
        productList.addAll(appProductInfo);
        // Null when no product has vip_type 1, which makes startPay show its error toast.
        selectProductInfo = getCurrentProductInfoWith(current_select_vip_type);
        int position = 0;
        for (AppProductInfo info : appProductInfo) {
            // If several products are flagged default, the last one wins: flags [0,1,1] select
            // index 2. This highlight and selectProductInfo are chosen separately, so they can
            // differ.
            if (info.getIs_default() == 1) {
                vipTypeAdapter.setSelectIndex(position);
            }
            position++;
        }
        vipTypeAdapter.addAllAndClear(appProductInfo);
    }


    @Override
    public void hideLoading() {

    }

    @Override
    public void createOrderIdFinish(boolean result) {
        // Only hides the dialog shown in startPay; on success the payment SDK takes over and
        // PayStatus reports the outcome later.
        hideLoadingDialog();
        if (!result) {
            ToastUtils.showShort("创建订单失败");
        }
    }

    /**
     * 支付结果
     *
     */
    @Override
    public void PayStatus(boolean result) {
        if (result){
            ToastUtils.showShort("支付成功");
            // Keeps a dialog up while the user record reloads; refreshPayInfo hides it.
            showLoadingDialog();
            presenter.refreshData(this);
        }else {
            ToastUtils.showShort("支付失败");
        }
    }

    @Override
    public void refreshPayInfo(boolean result, UserInfoEntity userInfoEntity) {

        // Closes the screen whatever the reload result, so a failed reload also ends here.
        hideLoadingDialog();
        finish();
    }
}
