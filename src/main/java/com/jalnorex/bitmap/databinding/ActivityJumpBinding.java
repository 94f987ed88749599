/*
 * View binding of activity_jump.xml.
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
import androidx.viewbinding.ViewBinding;

import com.jalnorex.bitmap.R;

/**
 * Holds the five views of activity_jump.xml, under a LinearLayout root. The private constructor
 * means an instance comes only from inflate or bind.
 */
public final class ActivityJumpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivJump;

  @NonNull
  public final LinearLayout llButton;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvNext;

  private ActivityJumpBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivJump, @NonNull LinearLayout llButton, @NonNull TextView tvBack, @NonNull TextView tvEdit, @NonNull TextView tvNext) {
    this.rootView = rootView;
    this.ivJump = ivJump;
    this.llButton = llButton;
    this.tvBack = tvBack;
    this.tvEdit = tvEdit;
    this.tvNext = tvNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout root that the activity passes to setContentView.
    return rootView;
  }

  @NonNull
  public static ActivityJumpBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJumpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated unattached and then added, because an attaching inflate would return
    // the parent instead of the root that bind needs. attachToParent true with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.activity_jump, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJumpBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so after a break it still holds the id that was not found.
    int id;
    // The lookups stop at the first null. For example, if tv_back is absent, tv_edit and tv_next
    // are skipped, and the message names tv_back.
    missingId: {
      id = R.id.iv_jump;
      ImageView ivJump = rootView.findViewById(id);
      if (ivJump == null) {
        break missingId;
      }

      id = R.id.ll_button;
      LinearLayout llButton = rootView.findViewById(id);
      if (llButton == null) {
        break missingId;
      }

      id = R.id.tv_back;
      TextView tvBack = rootView.findViewById(id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      TextView tvEdit = rootView.findViewById(id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = rootView.findViewById(id);
      if (tvNext == null) {
        break missingId;
      }

      // Reached only when all five views were found. The cast throws ClassCastException unless the
      // layout root is a LinearLayout.
      return new ActivityJumpBinding((LinearLayout) rootView, ivJump, llButton, tvBack, tvEdit, tvNext);
    }
    // getResourceName gives the readable name of the id that was not found, for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
