/*
 * View binding of activity_matting.xml.
 */
package com.jalnorex.bitmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalnorex.bitmap.R;

/**
 * Holds the LinearLayout root of activity_matting with an ImageView, a RecyclerView and three
 * TextViews, all required by bind.
 */
public final class ActivityMattingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivJump;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvClear;

  @NonNull
  public final TextView tvEdit;

  /**
   * Private, so instances come only from bind, and bind calls it only after every lookup returned
   * a view. That keeps each field non-null.
   */
  private ActivityMattingBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivJump, @NonNull RecyclerView recycler, @NonNull TextView tvBack, @NonNull TextView tvClear, @NonNull TextView tvEdit) {
    this.rootView = rootView;
    this.ivJump = ivJump;
    this.recycler = recycler;
    this.tvBack = tvBack;
    this.tvClear = tvClear;
    this.tvEdit = tvEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMattingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMattingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent while telling the inflater not to attach lets the root's layout_
    // attributes become real layout params. The view is added separately below.
    View root = inflater.inflate(R.layout.activity_matting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMattingBinding bind(@NonNull View rootView) {
    // Stays outside the labeled block so the throw after it can read which id was being looked up
    // when the break happened.
    int id;
    missingId: {
      // Lookups go in alphabetical order of field name (iv_jump, recycler, tv_back, tv_clear,
      // tv_edit), and a missing view skips the rest.
      id = R.id.iv_jump;
      ImageView ivJump = rootView.findViewById(id);
      if (ivJump == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.tv_back;
      TextView tvBack = rootView.findViewById(id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_clear;
      TextView tvClear = rootView.findViewById(id);
      if (tvClear == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      TextView tvEdit = rootView.findViewById(id);
      if (tvEdit == null) {
        break missingId;
      }

      // All five views exist, so the binding is built. A root that is not a LinearLayout throws
      // ClassCastException here.
      return new ActivityMattingBinding((LinearLayout) rootView, ivJump, recycler, tvBack, tvClear, tvEdit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a layout without tv_clear produces "Missing required view with ID:
    // ...:id/tv_clear".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
