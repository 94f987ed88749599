/*
 * Shows the payment notice of the membership service, naming the app and the company it is given.
 */
package com.brarefen.modulepay.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.brarefen.modulepay.R;

/**
 * Reads the app name and company only from the launching intent's extras, so it has to be opened
 * through startActivity below, or by an intent that uses the same "name" and "company" keys.
 */
public class PayNoticeActivity extends AppCompatActivity {

    /**
     * Stores the two strings under the keys onCreate reads back; a null name or company still
     * reaches String.format, which prints it as "null" in the notice.
     */
    public static void startActivity(Context context, String name, String company) {
        context.startActivity(new Intent(context, PayNoticeActivity.class)
                .putExtra("name", name).putExtra("company", company));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_notice);
        // The format uses %1$s and %2$s by position, so name appears three times and company
        // twice, from only two arguments.
        String name = getIntent().getStringExtra("name");
        String company = getIntent().getStringExtra("company");
        ((TextView) findViewById(R.id.tv_1)).setText(String.format(
                "1. 「%1$s」会员服务由%2$s提供，开通后可使用%1$s的全部会员功能。\n\n"
                        + "2. 会员在支付成功后立即生效，有效期以所购会员类型为准。\n\n"
                        + "3. 会员属于虚拟商品，支付成功后不支持退款。\n\n"
                        + "4. 支付遇到问题时，请通过%1$s的意见反馈联系%2$s。", name, company));
        // Back closes only this screen and returns to whichever one opened it.
        findViewById(R.id.ivBack).setOnClickListener(v -> finish());
    }
}
