/*
 * Row holder of BaseRecylerAdapter: looks views up by id and sets their text or image.
 */
package com.brarefen.common.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class MyRecylerViewHolder extends RecyclerView.ViewHolder {
    public MyRecylerViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    /**
     * Looks the view up on every call, with no cache, and returns null when the row has no view
     * with that id.
     */
    public View getView(int id) {
        return itemView.findViewById(id);
    }

    public ImageView getImageView(int id) {
        // Throws ClassCastException when the id belongs to a view that is not an ImageView.
        return (ImageView) getView(id);
    }

    /**
     * Needs a TextView under the id; a missing id fails with NullPointerException.
     */
    public void setText(int id, CharSequence text) {
        ((TextView) getView(id)).setText(text);
    }

    public void setImageResource(int id, int resId) {
        getImageView(id).setImageResource(resId);
    }
}
