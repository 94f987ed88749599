/*
 * Stand-in for the sign-in screen (sign-in is not rebuilt): signs in the name typed to the local
 * account; an empty name is refused.
 */
package com.viterbibi.module_user.activity.login;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.viterbibi.module_user.utils.UserInfoUtils;

public class LoginActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        EditText name = new EditText(this);
        name.setHint("昵称");
        Button login = new Button(this);
        login.setText("登录");
        login.setOnClickListener(v -> {
            String nickname = name.getText().toString().trim();
            if (TextUtils.isEmpty(nickname)) {
                Toast.makeText(this, "请输入昵称", Toast.LENGTH_SHORT).show();
                return;
            }
            UserInfoUtils.getInstance().signIn(nickname);
            setResult(RESULT_OK);
            finish();
        });
        root.addView(name);
        root.addView(login);
        setContentView(root);
    }
}
