/*
 * View binding of activity_sizeexplain.xml.
 */
package com.jalnorex.bitmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.youth.banner.Banner;

import com.jalnorex.bitmap.R;

/**
 * Holds the LinearLayout root of activity_sizeexplain with a Banner from the com.youth.banner
 * library, two LinearLayouts and two TextViews, all required by bind.
 */
public final class ActivitySizeexplainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Banner bannerSize;

  @NonNull
  public final LinearLayout llSizeAlbum;

  @NonNull
  public final LinearLayout llSizeCamera;

  @NonNull
  public final TextView tvSizeDescMm;

  @NonNull
  public final TextView tvSizeDescPx;

  /**
   * Private and reached only from bind after all five lookups succeed, so none of these fields is
   * null.
   */
  private ActivitySizeexplainBinding(@NonNull LinearLayout rootView, @NonNull Banner bannerSize, @NonNull LinearLayout llSizeAlbum, @NonNull LinearLayout llSizeCamera, @NonNull TextView tvSizeDescMm, @NonNull TextView tvSizeDescPx) {
    this.rootView = rootView;
    this.bannerSize = bannerSize;
    this.llSizeAlbum = llSizeAlbum;
    this.llSizeCamera = llSizeCamera;
    this.tvSizeDescMm = tvSizeDescMm;
    this.tvSizeDescPx = tvSizeDescPx;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root stays detached and gets no layout params from a parent.
   */
  @NonNull
  public static ActivitySizeexplainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySizeexplainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent but false lets the root's layout_ attributes take effect without
    // attaching. The addView below does the attaching when asked.
    View root = inflater.inflate(R.layout.activity_sizeexplain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySizeexplainBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, and after a break the one that was not found.
    int id;
    missingId: {
      // Lookup order is banner_size, ll_size_album, ll_size_camera, tv_size_desc_mm,
      // tv_size_desc_px. A view with the right id but a different class fails with
      // ClassCastException rather than the missing-view error.
      id = R.id.banner_size;
      Banner bannerSize = rootView.findViewById(id);
      if (bannerSize == null) {
        break missingId;
      }

      id = R.id.ll_size_album;
      LinearLayout llSizeAlbum = rootView.findViewById(id);
      if (llSizeAlbum == null) {
        break missingId;
      }

      id = R.id.ll_size_camera;
      LinearLayout llSizeCamera = rootView.findViewById(id);
      if (llSizeCamera == null) {
        break missingId;
      }

      id = R.id.tv_size_desc_mm;
      TextView tvSizeDescMm = rootView.findViewById(id);
      if (tvSizeDescMm == null) {
        break missingId;
      }

      id = R.id.tv_size_desc_px;
      TextView tvSizeDescPx = rootView.findViewById(id);
      if (tvSizeDescPx == null) {
        break missingId;
      }

      // All five lookups found a view. The root must be a LinearLayout or the cast throws.
      return new ActivitySizeexplainBinding((LinearLayout) rootView, bannerSize, llSizeAlbum, llSizeCamera, tvSizeDescMm, tvSizeDescPx);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throws with the full resource name, for example "...:id/tv_size_desc_px", of the first
    // absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
