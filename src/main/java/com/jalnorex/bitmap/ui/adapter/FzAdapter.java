/*
 * Lists ClothesEntity items with a picture, a name and a selected state. The picture comes from
 * the app's assets when a source path is set, and from a drawable resource otherwise. The row
 * whose position equals cur gets a tick icon and a different background.
 */
package com.jalnorex.bitmap.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.brarefen.common.base.BaseRecylerAdapter;
import com.brarefen.common.base.MyRecylerViewHolder;
import com.jalnorex.bitmap.R;
import com.jalnorex.bitmap.entitys.ClothesEntity;

import java.util.List;

public class FzAdapter extends BaseRecylerAdapter<ClothesEntity> {


    private Context context;

    public FzAdapter(Context context, List<ClothesEntity> data, int layoutId) {
        super(context, data, layoutId);
        this.context = context;
    }

    /**
     * -1 marks no selection, since no adapter position equals it.
     */
    private int cur = -1;

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        if (!TextUtils.isEmpty(mDatas.get(position).getSrcId())) {
            Glide.with(context).load(Uri.parse("file:///android_asset/" + mDatas.get(position).getSrcId())).into((ImageView) holder.getView(R.id.iv));
        } else {
            holder.setImageResource(R.id.iv, mDatas.get(position).getBg());
        }
        holder.setText(R.id.tv_name, mDatas.get(position).getName());
        if (cur == holder.getAdapterPosition()) {
            holder.getImageView(R.id.iv_selected).setVisibility(View.VISIBLE);
            holder.getView(R.id.item).setBackgroundResource(R.drawable.selector_bg_fz);
        } else {
            holder.getImageView(R.id.iv_selected).setVisibility(View.GONE);
            holder.getView(R.id.item).setBackgroundResource(R.drawable.selector_bg_fz_un);
        }
    }


    /**
     * Does not refresh the list; the caller must notify for the change to show.
     */
    public void setCur(int cur) {
        this.cur = cur;
    }

    public int getCur() {
        return cur;
    }
}
