/*
 * Shows each PKDataBean's ID photo in a list row by loading its idPhotoImage string through Glide
 * into the iv view.
 */
package com.jalnorex.bitmap.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.brarefen.common.base.BaseRecylerAdapter;
import com.brarefen.common.base.MyRecylerViewHolder;
import com.jalnorex.bitmap.R;
import com.jalnorex.bitmap.entitys.PKDataBean;

import java.util.List;

public class IdBgAdapter extends BaseRecylerAdapter<PKDataBean> {

    private Context context;

    public IdBgAdapter(Context context, List<PKDataBean> data, int layoutId) {
        super(context, data, layoutId);
        this.context = context;
    }


    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        String idPhotoImage = mDatas.get(position).getIdPhotoImage();
        ImageView view = (ImageView) holder.getView(R.id.iv);
        // Skipping the memory cache makes every bind load the image again instead of reusing a
        // bitmap cached under the same string.
        Glide.with(context)
                .load(idPhotoImage)
                .skipMemoryCache(true)
                .into(view);
    }
}
