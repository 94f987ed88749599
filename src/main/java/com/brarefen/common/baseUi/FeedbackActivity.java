/*
 * Sends the text the user writes to the back end's feedback address; an empty text is refused.
 */
package com.brarefen.common.baseUi;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.brarefen.common.R;
import com.brarefen.common.api.ApiWrapper;
import com.brarefen.common.utils.ToastUtils;

import java.util.Collections;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Extends AppCompatActivity directly and wires its title bar by hand, like AboutActivity.
 */
public class FeedbackActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.feedback_title);
        findViewById(R.id.iv_title_left).setOnClickListener(v -> finish());
        EditText content = findViewById(R.id.et_content);
        findViewById(R.id.tv_submit).setOnClickListener(v -> {
            // Trimmed first, so text made only of spaces counts as empty and is refused before any
            // request.
            String text = content.getText().toString().trim();
            if (TextUtils.isEmpty(text)) {
                ToastUtils.showShort("请输入反馈内容");
                return;
            }
            // Posts {"content": text} to the server_base string followed by "feedback". A null
            // interceptor sends it with the base client and no extra headers. The request runs on
            // io and its answer arrives on the main thread.
            ApiWrapper.getInstance()
                    .commonRequest_post_object_onHeader(getString(R.string.server_base) + "feedback",
                            Collections.singletonMap("content", text), null)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(data -> {
                        // Any 2xx answer counts as success and closes the screen. Any failure,
                        // including a non-2xx status, only shows the retry toast and keeps the
                        // text.
                        ToastUtils.showShort("提交成功");
                        finish();
                    }, error -> ToastUtils.showShort("提交失败,请重试"));
        });
    }
}
