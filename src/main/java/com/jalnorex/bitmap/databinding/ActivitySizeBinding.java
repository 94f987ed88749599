/*
 * View binding of activity_size.xml.
 */
package com.jalnorex.bitmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalnorex.bitmap.R;

/**
 * Holds the FrameLayout root of activity_size and its single required RecyclerView.
 */
public final class ActivitySizeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recycler;

  private ActivitySizeBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Gives a detached root. Nothing is attached to any parent.
   */
  @NonNull
  public static ActivitySizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySizeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater is told not to attach. The explicit addView below does so only when requested
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_size, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySizeBinding bind(@NonNull View rootView) {
    // Even with one lookup the labeled-block form is used, so a missing recycler jumps straight to
    // the throw with id still set.
    int id;
    missingId: {
      // findViewById also checks rootView itself, so the root would match if it carried this id.
      id = R.id.recycler;
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      // Built only when recycler was found. A root that is not a FrameLayout fails the cast with
      // ClassCastException.
      return new ActivitySizeBinding((FrameLayout) rootView, recycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For a layout without it, the message ends in "...:id/recycler".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
