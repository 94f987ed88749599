/*
 * Stand-in for the album library (EasyPhotos is not served): a grid of the images found in the
 * device's DCIM and Pictures folders. Tapping photos picks them; once the count is reached the
 * paths go to the callback. Back answers onCancel.
 */
package com.huantansheng.easyphotos.ui;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.BaseAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.engine.ImageEngine;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EasyPhotosActivity extends Activity {
    private static ImageEngine engine;
    private static int count;
    private static SelectCallback callback;

    private final List<File> images = new ArrayList<>();
    private final ArrayList<Photo> picked = new ArrayList<>();

    public static void pending(ImageEngine imageEngine, int maxCount, SelectCallback selectCallback) {
        engine = imageEngine;
        count = maxCount;
        callback = selectCallback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM));
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public Object getItem(int position) {
                return images.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(EasyPhotosActivity.this);
                view.setLayoutParams(new GridView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300));
                engine.loadPhoto(EasyPhotosActivity.this, Uri.fromFile(images.get(position)), view);
                return view;
            }
        });
        grid.setOnItemClickListener((parent, view, position, id) -> {
            picked.add(new Photo(images.get(position).getAbsolutePath()));
            if (picked.size() >= count) {
                SelectCallback answer = callback;
                callback = null;
                finish();
                // isOriginal is always false here, whereas EasyPhotos reports whether its
                // original-image option was ticked.
                answer.onResult(picked, false);
            }
        });
        setContentView(grid);
    }

    /**
     * Finds images by walking the DCIM and Pictures folders and matching four file extensions,
     * whereas EasyPhotos queries the device's media store.
     */
    private void collect(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        Arrays.sort(files);
        for (File file : files) {
            String name = file.getName().toLowerCase();
            if (file.isDirectory()) {
                collect(file);
            } else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png") || name.endsWith(".webp")) {
                images.add(file);
            }
        }
    }

    @Override
    public void onBackPressed() {
        SelectCallback answer = callback;
        callback = null;
        super.onBackPressed();
        if (answer != null) {
            answer.onCancel();
        }
    }
}
