/*
 * Stand-in for the account screen (sign-in is not rebuilt): shows the signed-in name and signs
 * out.
 */
package com.viterbibi.module_user.activity.userinfo;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.viterbibi.module_user.entity.UserInfoEntity;
import com.viterbibi.module_user.utils.UserInfoUtils;

public class UserInfoActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView name = new TextView(this);
        UserInfoEntity account = UserInfoUtils.getInstance().getUserInfoEntity();
        name.setText(account == null ? "" : account.getUserInfo().getNickname());
        Button logout = new Button(this);
        logout.setText("退出登录");
        logout.setOnClickListener(v -> {
            UserInfoUtils.getInstance().signOut();
            finish();
        });
        root.addView(name);
        root.addView(logout);
        setContentView(root);
    }
}
