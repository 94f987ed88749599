/*
 * Draws each ColorBgEntity as a circle in its colour and shows a marker view under the selected
 * one; setSe both records the selection and redraws every row.
 */
package com.jalnorex.bitmap.ui.adapter;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.brarefen.common.base.BaseRecylerAdapter;
import com.brarefen.common.base.MyRecylerViewHolder;
import com.jalnorex.bitmap.R;
import com.jalnorex.bitmap.entitys.ColorBgEntity;
import com.jalnorex.bitmap.widget.view.CicleView;

import java.util.List;

public class ColorBgTwoAdapter extends BaseRecylerAdapter<ColorBgEntity> {

    private Context context;

    public ColorBgTwoAdapter(Context context, List<ColorBgEntity> data, int layoutId) {
        super(context, data, layoutId);
        this.context = context;
    }

    /**
     * -1 means no item is selected, so no marker shows until setSe is called.
     */
    private int se = -1;

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        CicleView view = (CicleView) holder.getView(R.id.cicle_item);
        // getColorId is a colour resource id, resolved against the stored context.
        view.setColor(ContextCompat.getColor(context, mDatas.get(position).getColorId()));

        if (se == position) {
            holder.getView(R.id.view).setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the marker's space, so a row has the same size
            // whether or not it is selected.
            holder.getView(R.id.view).setVisibility(View.INVISIBLE);
        }
    }

    public void setSe(int position) {
        this.se = position;
        notifyDataSetChanged();
    }

    public int getSe() {
        return se;
    }
}
