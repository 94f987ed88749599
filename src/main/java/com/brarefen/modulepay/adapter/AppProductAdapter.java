/*
 * Shows the membership products as grid cells with the type name, the price and the struck-through
 * original price; the cell at the selected index gets the selected background.
 */
package com.brarefen.modulepay.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.widget.TextView;

import com.brarefen.common.base.BaseRecylerAdapter;
import com.brarefen.common.base.MyRecylerViewHolder;
import com.brarefen.modulepay.R;
import com.brarefen.modulepay.entity.AppProductInfo;

import java.util.List;

public class AppProductAdapter extends BaseRecylerAdapter<AppProductInfo> {

    private int selectIndex = 0;

    public AppProductAdapter(Context context, List<AppProductInfo> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        AppProductInfo info = mDatas.get(position);
        holder.setText(R.id.tvVipTypeName, info.getProduct_name());
        holder.setText(R.id.tvVipPrice, "¥" + info.getPrice());
        TextView original = (TextView) holder.getView(R.id.tvVipOriginalPrice);
        original.setText("¥" + info.getOriginal_price());
        original.setPaintFlags(original.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        holder.itemView.setBackgroundResource(position == selectIndex ? R.drawable.aa_vip_type_select : R.drawable.aa_vip_type_normal);
    }

    public void setSelectIndex(int position) {
        this.selectIndex = position;
        notifyDataSetChanged();
    }
}
