/*
 * Binds each BeautyEntity to a list row, showing its name as text and its bg value as an image
 * resource; the row layout passed in must contain tv_beauty and iv_beauty.
 */
package com.jalnorex.bitmap.ui.adapter;

import android.content.Context;

import com.brarefen.common.base.BaseRecylerAdapter;
import com.brarefen.common.base.MyRecylerViewHolder;
import com.jalnorex.bitmap.R;
import com.jalnorex.bitmap.entitys.BeautyEntity;

import java.util.List;

public class BeautyAdapter extends BaseRecylerAdapter<BeautyEntity> {

    public BeautyAdapter(Context context, List<BeautyEntity> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        holder.setText(R.id.tv_beauty, mDatas.get(position).getName());
        // getBg is used directly as a drawable resource id.
        holder.setImageResource(R.id.iv_beauty, mDatas.get(position).getBg());
    }
}
