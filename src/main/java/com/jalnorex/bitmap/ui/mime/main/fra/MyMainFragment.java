/*
 * Drives the personal tab. It hides rows according to channel and VIP settings, persists a toggle
 * under the gxhAd key and reports each change to VTBEventMgr. Row clicks route to login, user
 * info, VIP, agreement, privacy, about and feedback screens. The nickname is refreshed in onResume
 * rather than initView, so returning from the login or profile screens updates it. When
 * needShowVip is false, the login and VIP rows are hidden and the nickname refresh is skipped.
 */
package com.jalnorex.bitmap.ui.mime.main.fra;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;

import com.brarefen.basecore.VTBEventMgr;
import com.brarefen.common.base.BaseFragment;
import com.brarefen.common.base.BasePresenter;
import com.brarefen.common.baseUi.AboutActivity;
import com.brarefen.common.baseUi.FeedbackActivity;
import com.brarefen.common.baseUi.UserPrivacyOrAgreementActivity;
import com.brarefen.common.utils.SharedPreferencesUtil;
import com.brarefen.modulepay.activity.VipActivity;
import com.brarefen.modulepay.util.VTBUserVipUtil;
import com.viterbibi.module_user.activity.login.LoginActivity;
import com.viterbibi.module_user.activity.userinfo.UserInfoActivity;
import com.viterbibi.module_user.entity.UserInfoEntity;
import com.viterbibi.module_user.utils.UserInfoUtils;
import com.jalnorex.bitmap.R;
import com.jalnorex.bitmap.common.App;
import com.jalnorex.bitmap.databinding.FraMainMyBinding;

public class MyMainFragment extends BaseFragment<FraMainMyBinding, BasePresenter> {
    /**
     * The same key both reads the initial switch state and stores each change.
     */
    private String gxhAd = "gxhAd";

    public static MyMainFragment newInstance() {
        return new MyMainFragment();
    }

    @Override
    public void initView() {
        // On the huawei channel the llGxh row is hidden, but the stored value is still read and
        // reported below.
        if (App.viterbi_app_channel.equals("huawei")) {
            binding.llGxh.setVisibility(View.GONE);
        }
        // The switch is set before its listener is attached, so this initial setChecked does not
        // write the value back or report it twice.
        boolean gxhAdOn = SharedPreferencesUtil.getBoolean(getActivity(), gxhAd);
        binding.stGxh.setChecked(gxhAdOn);
        // Reporting once at startup keeps VTBEventMgr aligned with the saved choice even if the
        // user never touches the switch.
        VTBEventMgr.getInstance().statEventPersonalType(getActivity(), gxhAdOn);
        binding.stGxh.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreferencesUtil.putBoolean(getActivity(), gxhAd, isChecked);
                VTBEventMgr.getInstance().statEventPersonalType(getActivity(), isChecked);
            }
        });


        if (!VTBUserVipUtil.needShowVip()) {
            binding.clLogin.setVisibility(View.GONE);
            binding.llVip.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped when VIP display is off, matching initView, which hides clLogin in that case.
        // Passing null makes showUserInfo look up the current entity itself.
        if (VTBUserVipUtil.needShowVip()) {
            showUserInfo(null);
        }
    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
    }

    @Override
    public void onClickCallback(View view) {
        int id = view.getId();
        if (id == R.id.clLogin) {
            // A null entity means nobody is logged in, so clLogin opens LoginActivity; otherwise
            // it opens UserInfoActivity.
            UserInfoEntity userInfoEntity = UserInfoUtils.getInstance().getUserInfoEntity();
            if (userInfoEntity == null) {
                startActivity(new Intent(getActivity(), LoginActivity.class));
            } else {
                startActivity(new Intent(getActivity(), UserInfoActivity.class));
            }
        } else if (id == R.id.ll_vip) {
            startActivity(new Intent(getActivity(), VipActivity.class));
        } else if (id == R.id.ll_mine_tiaokuan) {

                // Same extras as the launcher's agreement link; the privacy branch below
                // additionally passes channelType.
                Intent intent = new Intent(getContext(), UserPrivacyOrAgreementActivity.class);
                intent.putExtra("type", UserPrivacyOrAgreementActivity.PRIVACY.agreement.name());
                intent.putExtra("replayCompanyName", "Example Co.");
                intent.putExtra("replayAppName", "Wink照片修复软件");
                startActivity(intent);
        } else if (id == R.id.ll_mine_about_us) {
            skipAct(AboutActivity.class);
        } else if (id == R.id.ll_mine_message) {
            skipAct(FeedbackActivity.class);
        } else if (id == R.id.ll_mine_yinsi) {

            Intent intent = new Intent(getContext(), UserPrivacyOrAgreementActivity.class);
            intent.putExtra("type", UserPrivacyOrAgreementActivity.PRIVACY.privacy.name());
            intent.putExtra("replayCompanyName", "Example Co.");
            intent.putExtra("replayAppName", "Wink照片修复软件");
            intent.putExtra("channelType", App.viterbi_app_channel);
            startActivity(intent);
        }
    }

    //显示用户信息
    private void showUserInfo(UserInfoEntity userInfoEntity) {
        // Null input falls back to the stored entity; if that is also null, the login/register
        // label is shown instead of a name.
        if (userInfoEntity == null) {
            userInfoEntity = UserInfoUtils.getInstance().getUserInfoEntity();
        }
        if (userInfoEntity != null) {
            String userName = userInfoEntity.getUserInfo().getNickname();
            if (userName == null || userName.isEmpty()) {
                binding.tvNickName.setText(userInfoEntity.getUserInfo().getNickname());
            } else {
                binding.tvNickName.setText(userName);
            }
        } else {
            binding.tvNickName.setText("登陆/注册");
        }
    }

    @Override
    public int onSetLayoutId() {
        return R.layout.fra_main_my;
    }
}
