/*
 * View binding of activity_prepare.xml.
 */
package com.jalnorex.bitmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.tabs.TabLayout;

import com.jalnorex.bitmap.R;

/**
 * Holds the LinearLayout root of activity_prepare and ten required views: three FrameLayout
 * containers, two LinearLayouts, two ImageViews, a RecyclerView, a material TabLayout and a
 * TextView.
 */
public final class ActivityPrepareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout buyVipContainer;

  @NonNull
  public final FrameLayout containerMulti;

  @NonNull
  public final FrameLayout containerPaiban;

  @NonNull
  public final FrameLayout containerSimple;

  @NonNull
  public final ImageView ivMain;

  @NonNull
  public final ImageView ivPaiban;

  @NonNull
  public final RecyclerView rvAll;

  @NonNull
  public final LinearLayout saveContainer;

  @NonNull
  public final TabLayout tab;

  @NonNull
  public final TextView tvNoPaiban;

  /**
   * Private, with every parameter non-null. Only bind calls it, after it has checked each of the
   * ten lookups.
   */
  private ActivityPrepareBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout buyVipContainer, @NonNull FrameLayout containerMulti, @NonNull FrameLayout containerPaiban, @NonNull FrameLayout containerSimple, @NonNull ImageView ivMain, @NonNull ImageView ivPaiban, @NonNull RecyclerView rvAll, @NonNull LinearLayout saveContainer, @NonNull TabLayout tab, @NonNull TextView tvNoPaiban) {
    this.rootView = rootView;
    this.buyVipContainer = buyVipContainer;
    this.containerMulti = containerMulti;
    this.containerPaiban = containerPaiban;
    this.containerSimple = containerSimple;
    this.ivMain = ivMain;
    this.ivPaiban = ivPaiban;
    this.rvAll = rvAll;
    this.saveContainer = saveContainer;
    this.tab = tab;
    this.tvNoPaiban = tvNoPaiban;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Returns a binding whose root is detached. The caller adds getRoot() to a window or parent.
   */
  @NonNull
  public static ActivityPrepareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrepareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attachment is done by the addView call below instead of the inflater, so one bind call
    // serves both cases. attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_prepare, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrepareBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup. After a break it identifies the absent view.
    int id;
    missingId: {
      // The ten lookups run in alphabetical order of field name, not layout order. The reported
      // view is the first absent one in that order, even if others are also missing.
      id = R.id.buy_vip_container;
      LinearLayout buyVipContainer = rootView.findViewById(id);
      if (buyVipContainer == null) {
        break missingId;
      }

      id = R.id.container_multi;
      FrameLayout containerMulti = rootView.findViewById(id);
      if (containerMulti == null) {
        break missingId;
      }

      id = R.id.container_paiban;
      FrameLayout containerPaiban = rootView.findViewById(id);
      if (containerPaiban == null) {
        break missingId;
      }

      id = R.id.container_simple;
      FrameLayout containerSimple = rootView.findViewById(id);
      if (containerSimple == null) {
        break missingId;
      }

      // iv_main is also looked up by ActivityMakeBinding. Because findViewById searches only
      // rootView and its descendants, each binding finds the view within its own layout.
      id = R.id.iv_main;
      ImageView ivMain = rootView.findViewById(id);
      if (ivMain == null) {
        break missingId;
      }

      id = R.id.iv_paiban;
      ImageView ivPaiban = rootView.findViewById(id);
      if (ivPaiban == null) {
        break missingId;
      }

      id = R.id.rv_all;
      RecyclerView rvAll = rootView.findViewById(id);
      if (rvAll == null) {
        break missingId;
      }

      id = R.id.save_container;
      LinearLayout saveContainer = rootView.findViewById(id);
      if (saveContainer == null) {
        break missingId;
      }

      id = R.id.tab;
      TabLayout tab = rootView.findViewById(id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.tv_no_paiban;
      TextView tvNoPaiban = rootView.findViewById(id);
      if (tvNoPaiban == null) {
        break missingId;
      }

      // Reached only when none of the ten lookups broke out. The cast needs the root to be a
      // LinearLayout and throws ClassCastException otherwise.
      return new ActivityPrepareBinding((LinearLayout) rootView, buyVipContainer, containerMulti, containerPaiban, containerSimple, ivMain, ivPaiban, rvAll, saveContainer, tab, tvNoPaiban);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The full resource name, such as "...:id/tv_no_paiban", tells which required view the layout
    // lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
