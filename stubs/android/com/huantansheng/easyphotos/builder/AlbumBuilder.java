/*
 * Stand-in for the album library (EasyPhotos is not served): how many photos may be picked, and
 * start, which opens the album and hands its answer to the callback.
 */
package com.huantansheng.easyphotos.builder;

import android.content.Context;
import android.content.Intent;

import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.engine.ImageEngine;
import com.huantansheng.easyphotos.ui.EasyPhotosActivity;

public class AlbumBuilder {
    private final Context context;
    private final ImageEngine imageEngine;
    private int count = 1;
    private String fileProviderAuthority;

    public AlbumBuilder(Context context, ImageEngine imageEngine) {
        this.context = context;
        this.imageEngine = imageEngine;
    }

    public AlbumBuilder setCount(int count) {
        this.count = count;
        return this;
    }

    public AlbumBuilder setFileProviderAuthority(String fileProviderAuthority) {
        this.fileProviderAuthority = fileProviderAuthority;
        return this;
    }

    public void start(SelectCallback callback) {
        EasyPhotosActivity.pending(imageEngine, count, callback);
        context.startActivity(new Intent(context, EasyPhotosActivity.class));
    }
}
