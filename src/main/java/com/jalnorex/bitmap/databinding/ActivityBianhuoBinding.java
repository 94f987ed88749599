/*
 * View binding of activity_bianhuo.xml.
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
import xyz.doikki.videoplayer.player.VideoView;

import com.jalnorex.bitmap.R;

/**
 * Holds the eight views of activity_bianhuo.xml, including a VideoView from the xyz.doikki player
 * library. The private constructor means an instance comes only from inflate or bind, once every
 * view has been found.
 */
public final class ActivityBianhuoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivJump;

  @NonNull
  public final LinearLayout llButton;

  @NonNull
  public final VideoView player;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvClear;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvSearch;

  private ActivityBianhuoBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivJump, @NonNull LinearLayout llButton, @NonNull VideoView player, @NonNull RecyclerView recycler, @NonNull TextView tvBack, @NonNull TextView tvClear, @NonNull TextView tvNext, @NonNull TextView tvSearch) {
    this.rootView = rootView;
    this.ivJump = ivJump;
    this.llButton = llButton;
    this.player = player;
    this.recycler = recycler;
    this.tvBack = tvBack;
    this.tvClear = tvClear;
    this.tvNext = tvNext;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The root is the LinearLayout at the top of activity_bianhuo.xml; an activity passes it to
    // setContentView.
    return rootView;
  }

  @NonNull
  public static ActivityBianhuoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBianhuoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated unattached and then added by hand, so bind always receives the layout
    // root and not the parent. Passing attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_bianhuo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBianhuoBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so after a break it still holds the id that was not found.
    int id;
    // The lookups run in a fixed order and the block exits at the first null. For example, if
    // tv_clear is absent, tv_next and tv_search are not searched, and the message names tv_clear.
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

      id = R.id.player;
      VideoView player = rootView.findViewById(id);
      if (player == null) {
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

      id = R.id.tv_next;
      TextView tvNext = rootView.findViewById(id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = rootView.findViewById(id);
      if (tvSearch == null) {
        break missingId;
      }

      // Reached only when all eight lookups have succeeded. The cast fails with ClassCastException
      // unless the layout root is a LinearLayout.
      return new ActivityBianhuoBinding((LinearLayout) rootView, ivJump, llButton, player, recycler, tvBack, tvClear, tvNext, tvSearch);
    }
    // getResourceName gives the readable "package:id/name" of the id that was not found, which
    // goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
