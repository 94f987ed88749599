/*
 * Displays selectable image types, each with a picture and a name, and shows a marker under the
 * chosen one. The chosen position in se starts at 0, and setSe redraws all rows. The owning screen
 * can therefore read a valid choice through getSe whenever the list is non-empty.
 */
package com.jalnorex.bitmap.ui.adapter;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.brarefen.common.base.BaseRecylerAdapter;
import com.brarefen.common.base.MyRecylerViewHolder;
import com.jalnorex.bitmap.R;
import com.jalnorex.bitmap.entitys.ImageEntity;

import java.util.List;

public class ImageTypeAdapter extends BaseRecylerAdapter<ImageEntity> {

    private Context context;

    public ImageTypeAdapter(Context context, List<ImageEntity> data, int layoutId) {
        super(context, data, layoutId);
        this.context = context;
    }

    private int se = 0;

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        // The options are built on every bind. The same drawable is shown while loading and on
        // failure, and nothing is written to the disk cache.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.ic_base_error)
                .error(R.drawable.ic_base_error)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(context)
                .load(mDatas.get(position).getImageId())
                .apply(options)
                .into(holder.getImageView(R.id.iv_title));

        holder.setText(R.id.tv_name, mDatas.get(position).getName());

        if (se == position) {
            holder.getView(R.id.view).setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the marker's space, so all rows keep the same height.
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
