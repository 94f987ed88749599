/*
 * Shows one product per row with its id, name, VIP type, original price and price, all read from
 * the AppProductInfo at that position in mDatas.
 */
package com.jalnorex.bitmap.ui.adapter;

import android.content.Context;

import com.brarefen.common.base.BaseRecylerAdapter;
import com.brarefen.common.base.MyRecylerViewHolder;
import com.jalnorex.bitmap.R;
import com.jalnorex.bitmap.entitys.AppProductInfo;

import java.util.List;

public class VipInfoAdapter extends BaseRecylerAdapter<AppProductInfo> {

    private Context context;

    public VipInfoAdapter(Context context, List<AppProductInfo> data, int layoutId) {
        super(context, data, layoutId);
        this.context = context;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
       AppProductInfo info= mDatas.get(position);
        // Prefixing "" turns each value into a String before it is shown; a null value appears as
        // the text "null".
        holder.setText(R.id.tvIdValue, "" + info.getId());
        holder.setText(R.id.TvNameValue, "" + info.getProduct_name());
        holder.setText(R.id.TvVipTypeValue, "" + info.getVip_type());

        holder.setText(R.id.TvOriginalPriceeValue, "" + info.getOriginal_price());
        holder.setText(R.id.TvPriceeValue, "" + info.getPrice());

    }
}
