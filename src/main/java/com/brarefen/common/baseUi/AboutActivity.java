/*
 * Shows the app's name and version.
 */
package com.brarefen.common.baseUi;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.brarefen.common.R;
import com.brarefen.common.utils.AppConfigInfo;

/**
 * A plain AppCompatActivity whose layout carries its own title bar ids, outside the BaseActivity
 * flow.
 */
public class AboutActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // Stays empty if the package lookup fails, and the screen then shows only "V" after the
        // name.
        String version = "";
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.about_title);
        ((TextView) findViewById(R.id.tv_content)).setText(AppConfigInfo.APP_NAME + "\nV" + version);
        // The back arrow closes the screen.
        findViewById(R.id.iv_title_left).setOnClickListener(v -> finish());
    }
}
