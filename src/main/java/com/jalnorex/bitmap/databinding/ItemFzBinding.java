/*
 * Wraps one inflated item_fz layout in typed references to its root and three child views, so
 * callers skip repeated findViewById calls. The inflate methods build the view tree and pass its
 * root to bind, which looks up each required child by id. bind either returns a complete binding
 * or throws, naming the first id it could not find.
 */
package com.jalnorex.bitmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.jalnorex.bitmap.R;

public final class ItemFzBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind casts the root itself into this field rather than looking up a
   * child, so item and getRoot() always return one view.
   */
  @NonNull
  public final ConstraintLayout item;

  @NonNull
  public final RoundedImageView iv;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final TextView tvName;

  private ItemFzBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout item,
      @NonNull RoundedImageView iv, @NonNull ImageView ivSelected, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.item = item;
    this.iv = iv;
    this.ivSelected = ivSelected;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFzBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFzBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent while giving the inflater false lets it build layout params from the parent,
    // and leaves any insertion to the explicit addView below.
    View root = inflater.inflate(R.layout.item_fz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFzBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The root becomes item without any lookup; if the inflated root is not a ConstraintLayout,
      // this cast throws ClassCastException before any id is checked.
      ConstraintLayout item = (ConstraintLayout) rootView;

      id = R.id.iv;
      RoundedImageView iv = rootView.findViewById(id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.iv_selected;
      ImageView ivSelected = rootView.findViewById(id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemFzBinding((ConstraintLayout) rootView, item, iv, ivSelected, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
