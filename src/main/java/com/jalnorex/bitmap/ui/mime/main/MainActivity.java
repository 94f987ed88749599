/*
 * Hosts the two home tabs. initView builds a two-page ViewPager2 (OneMainFragment, then
 * MyMainFragment) and keeps it in sync with two radio buttons in both directions. A swipe checks
 * the matching button and checking a button switches the page; the listener is briefly removed so
 * the two callbacks do not feed each other. bindEvent triggers checkVipStatus, which refreshes
 * user info when a saved payment flag is set. Non-VIP users also get the first-screen event.
 */
package com.jalnorex.bitmap.ui.mime.main;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.gyf.immersionbar.ImmersionBar;
import com.brarefen.basecore.VTBEventMgr;
import com.brarefen.common.base.BaseActivity;
import com.brarefen.common.utils.SharedPreferencesUtil;
import com.brarefen.modulenet.listener.TokenErrorBackListener;
import com.brarefen.modulepay.util.VTBUserVipUtil;
import com.viterbibi.module_user.entity.UserInfoEntity;
import com.viterbibi.module_user.model.RequestInfoModel;
import com.viterbibi.module_user.utils.UserInfoUtils;
import com.jalnorex.bitmap.R;
import com.jalnorex.bitmap.databinding.ActivityMainBinding;
import com.jalnorex.bitmap.ui.adapter.MainPager2Adapter;
import com.jalnorex.bitmap.ui.mime.main.fra.MyMainFragment;
import com.jalnorex.bitmap.ui.mime.main.fra.OneMainFragment;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity<ActivityMainBinding, MainContract.Presenter> implements MainContract.View {
    private OneMainFragment oneFra;
    private MyMainFragment myFra;
    /**
     * radioButtons and mFragmentList are index-aligned: 0 is rbOne/oneFra and 1 is rbMy/myFra.
     * onPageSelected relies on that order to pick the button for a page.
     */
    List<RadioButton> radioButtons = new ArrayList<>();
    List<Fragment> mFragmentList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_main);
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .init();
    }

    @Override
    public void initView() {
        oneFra = OneMainFragment.newInstance();
        myFra = MyMainFragment.newInstance();
        mFragmentList.add(oneFra);
        mFragmentList.add(myFra);
        radioButtons.add(binding.rbOne);
        radioButtons.add(binding.rbMy);

        MainPager2Adapter pagerAdapter = new MainPager2Adapter(mContext, mFragmentList);
        // A limit of 3 exceeds the two pages, so both fragments stay alive once created instead of
        // being rebuilt on swipe.
        binding.mainPage.setOffscreenPageLimit(3);
        binding.mainPage.setAdapter(pagerAdapter);
        binding.mainPage.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                RadioButton radio = radioButtons.get(position);
                // Detaching the shared listener while checking stops setChecked from calling
                // setCurrentItem again for the page already showing; it is reattached right after.
                radio.setOnCheckedChangeListener(null);
                radio.setChecked(true);
                radio.setOnCheckedChangeListener(onCheckedChangeListener);
            }
        });
        binding.rbOne.setOnCheckedChangeListener(onCheckedChangeListener);
        binding.rbMy.setOnCheckedChangeListener(onCheckedChangeListener);

        if (!VTBUserVipUtil.isVip()) {
            VTBEventMgr.getInstance().statEventFirst(this);
        }
    }

    /**
     * As a field initialiser this exists from construction, before initView installs it on the
     * buttons or on page changes.
     */
    private final CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Only the newly checked button acts; a button being unchecked also fires with
            // isChecked false and is ignored.
            if (isChecked) {
                // rb_one maps to page 0 and rb_my to page 1, matching the list order built in
                // initView.
                switch (buttonView.getId()) {
                    case R.id.rb_one:
                        binding.mainPage.setCurrentItem(0);
                        break;
                    case R.id.rb_my:
                        binding.mainPage.setCurrentItem(1);
                        break;
                    default:
                        break;
                }
            }
        }
    };

    @Override
    public void bindEvent() {

        // Runs on every bind, so a pending VIP_PAY flag is checked each time this screen starts.
        checkVipStatus();
    }

    @Override
    public void onClickCallback(View view) {

    }

    @Override
    public void networkstateChange(boolean isConnect) {

    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    private void checkVipStatus() {
        // VIP_PAY defaults to 0. Only a stored 1 together with a non-null user entity triggers a
        // refresh with that user's token.
        int vipStatus = SharedPreferencesUtil.getInt(MainActivity.this, "VIP_PAY", 0);
        UserInfoEntity userInfoEntity = UserInfoUtils.getInstance().getUserInfoEntity();
        if (vipStatus == 1 && userInfoEntity != null) {
            RequestInfoModel.getUserInfo(MainActivity.this, userInfoEntity.getToken(), new TokenErrorBackListener<UserInfoEntity>() {
                @Override
                public void onSuccess(UserInfoEntity data) {
                    // A successful fetch resets the flag to 0, so the request is not repeated.
                    // Token errors and failures leave it at 1, so the next check tries again.
                    SharedPreferencesUtil.putInt(MainActivity.this, "VIP_PAY", 0);
                }

                @Override
                public void tokenError(int code, String msg) {

                }

                @Override
                public void onFailed(String msg) {

                }

                @Override
                public void onHandlerStart() {

                }
            });
        }

    }


}
