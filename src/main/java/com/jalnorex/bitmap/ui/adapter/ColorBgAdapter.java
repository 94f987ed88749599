/*
 * Shows a row of background swatches and marks the one at curIndex with a check icon; the
 * selection lives only in curIndex and is changed from outside through setCurIndex.
 */
package com.jalnorex.bitmap.ui.adapter;

import android.content.Context;
import android.view.View;

import com.brarefen.common.base.BaseRecylerAdapter;
import com.brarefen.common.base.MyRecylerViewHolder;
import com.jalnorex.bitmap.R;
import com.jalnorex.bitmap.entitys.ColorEntity;

import java.util.List;

public class ColorBgAdapter extends BaseRecylerAdapter<ColorEntity> {

    /**
     * Starts at 0, so the first swatch is marked before any choice is made.
     */
    private int curIndex = 0;

    public ColorBgAdapter(Context context, List<ColorEntity> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        holder.setImageResource(R.id.iv_bg, mDatas.get(position).getBg());

        if (curIndex == holder.getAdapterPosition()) {
            holder.getImageView(R.id.iv_check).setVisibility(View.VISIBLE);
            // The swatch at position 2 gets a different check image from all the others.
            if (curIndex == 2) {
                holder.setImageResource(R.id.iv_check, R.mipmap.icon_queren_2);
            } else {
                holder.setImageResource(R.id.iv_check, R.mipmap.icon_queren);
            }
        } else {
            holder.getImageView(R.id.iv_check).setVisibility(View.GONE);
        }
    }


    /**
     * Only stores the index; the caller must refresh the list for the mark to move.
     */
    public void setCurIndex(int curIndex) {
        this.curIndex = curIndex;
    }

    public int getCurIndex() {
        return curIndex;
    }
}
