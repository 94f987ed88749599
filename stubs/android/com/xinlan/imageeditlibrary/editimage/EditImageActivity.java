/*
 * Stand-in for the image editor (the xinlan image-edit module is not served): shows the image
 * named by the "file_path" extra; its save button writes it to the "extra_output" path (PNG when
 * that ends in .png, else JPEG) and finishes with RESULT_OK and a data intent naming that path.
 * Back finishes with RESULT_CANCELED.
 */
package com.xinlan.imageeditlibrary.editimage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.FileOutputStream;
import java.io.IOException;

public class EditImageActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String output = getIntent().getStringExtra("extra_output");
        Bitmap bitmap = BitmapFactory.decodeFile(getIntent().getStringExtra("file_path"));
        ImageView image = new ImageView(this);
        image.setImageBitmap(bitmap);
        TextView save = new TextView(this);
        save.setText("保存");
        save.setGravity(Gravity.CENTER);
        save.setPadding(0, 32, 0, 32);
        save.setOnClickListener(v -> {
            try (FileOutputStream out = new FileOutputStream(output)) {
                bitmap.compress(output.endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, out);
            } catch (IOException | RuntimeException e) {
                Toast.makeText(this, "保存失败", Toast.LENGTH_SHORT).show();
                return;
            }
            setResult(RESULT_OK, new Intent().putExtra("extra_output", output));
            finish();
        });
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(save);
        setContentView(root);
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }
}
