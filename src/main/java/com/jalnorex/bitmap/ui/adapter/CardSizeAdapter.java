/*
 * Fills one row per Card with its name and its size in millimetres, both read from the shared
 * mDatas list held by the base adapter.
 */
package com.jalnorex.bitmap.ui.adapter;

import android.content.Context;

import com.brarefen.common.base.BaseRecylerAdapter;
import com.brarefen.common.base.MyRecylerViewHolder;
import com.jalnorex.bitmap.R;
import com.jalnorex.bitmap.entitys.Card;

import java.util.List;

public class CardSizeAdapter extends BaseRecylerAdapter<Card> {

    public CardSizeAdapter(Context context, List<Card> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        Card item = mDatas.get(position);
        holder.setText(R.id.tv_name, item.getName());
        // Width and height are printed as they are with a unit suffix, so w 35 and h 45 become
        // "35*45mm".
        holder.setText(R.id.tv_size, String.format("%s*%s%s",
                item.getW(), item.getH(), "mm"));

    }
}
