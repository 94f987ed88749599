/*
 * View binding of activity_make.xml.
 */
package com.jalnorex.bitmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.jalnorex.bitmap.widget.view.ImageViewTouchBase;
import com.jalnorex.bitmap.widget.view.MakeBottom;
import com.jalnorex.bitmap.widget.view.PhotoFrameView;
import com.jalnorex.bitmap.widget.view.StickerView;

import com.jalnorex.bitmap.R;

/**
 * Holds the LinearLayout root of activity_make and four app views (MakeBottom, ImageViewTouchBase,
 * PhotoFrameView, StickerView). bind only finds and type-casts these views and sets nothing on
 * them.
 */
public final class ActivityMakeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MakeBottom bottomMake;

  @NonNull
  public final ImageViewTouchBase ivMain;

  @NonNull
  public final PhotoFrameView photoFrame;

  @NonNull
  public final StickerView stickerPanel;

  private ActivityMakeBinding(@NonNull LinearLayout rootView, @NonNull MakeBottom bottomMake, @NonNull ImageViewTouchBase ivMain, @NonNull PhotoFrameView photoFrame, @NonNull StickerView stickerPanel) {
    this.rootView = rootView;
    this.bottomMake = bottomMake;
    this.ivMain = ivMain;
    this.photoFrame = photoFrame;
    this.stickerPanel = stickerPanel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root is detached and has no parent-derived layout params.
   */
  @NonNull
  public static ActivityMakeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMakeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches the root itself; addView below does it only when attachToParent
    // is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_make, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMakeBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so that a break leaves the failing id here for the error
    // message.
    int id;
    missingId: {
      // findViewById is generic, so a view found with this id but of another type fails with
      // ClassCastException at the assignment rather than reaching the null check. Only a truly
      // absent id takes the break.
      id = R.id.bottom_make;
      MakeBottom bottomMake = rootView.findViewById(id);
      if (bottomMake == null) {
        break missingId;
      }

      id = R.id.iv_main;
      ImageViewTouchBase ivMain = rootView.findViewById(id);
      if (ivMain == null) {
        break missingId;
      }

      id = R.id.photo_frame;
      PhotoFrameView photoFrame = rootView.findViewById(id);
      if (photoFrame == null) {
        break missingId;
      }

      id = R.id.sticker_panel;
      StickerView stickerPanel = rootView.findViewById(id);
      if (stickerPanel == null) {
        break missingId;
      }

      // Every one of the four lookups succeeded. The root must be a LinearLayout or this cast
      // throws.
      return new ActivityMakeBinding((LinearLayout) rootView, bottomMake, ivMain, photoFrame, stickerPanel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Names the first absent view in lookup order (bottom_make, iv_main, photo_frame,
    // sticker_panel) by its full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
