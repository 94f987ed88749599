/*
 * The banner of the size screen: one image page per DataBean.
 */
package com.jalnorex.bitmap.ui.adapter;

import android.widget.ImageView;

import com.jalnorex.bitmap.entitys.DataBean;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import java.util.List;

/**
 * The banner library supplies each page's holder and ImageView; this adapter only fills that view
 * with the page's DataBean image resource, looked up by the banner position.
 */
public class ImageAdapter extends BannerImageAdapter<DataBean> {
    public ImageAdapter(List<DataBean> data) {
        super(data);
    }

    @Override
    public void onBindView(BannerImageHolder holder, DataBean data, int position, int size) {
        // Cropping fills the whole page, with no empty bands. The scale type is set on every bind
        // because holders may be reused across pages.
        holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        holder.imageView.setImageResource(data.imageRes);
    }
}
