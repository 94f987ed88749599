/*
 * View binding of fra_main_my.xml.
 */
package com.jalnorex.bitmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalnorex.bitmap.R;

/**
 * Holds the LinearLayout root of fra_main_my and nine required views: a ConstraintLayout, six
 * LinearLayouts, a Switch and a TextView. It also offers a helper that points six of them at one
 * click listener.
 */
public final class FraMainMyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clLogin;

  @NonNull
  public final LinearLayout llGxh;

  @NonNull
  public final LinearLayout llMineAboutUs;

  @NonNull
  public final LinearLayout llMineMessage;

  @NonNull
  public final LinearLayout llMineTiaokuan;

  @NonNull
  public final LinearLayout llMineYinsi;

  @NonNull
  public final LinearLayout llVip;

  /**
   * Plain android.widget.Switch. setOnClickListener below does not touch it, so its clicks or
   * check changes need their own listener.
   */
  @NonNull
  public final Switch stGxh;

  @NonNull
  public final TextView tvNickName;

  /**
   * Private. Only bind calls it, after every one of the nine lookups returned a view.
   */
  private FraMainMyBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clLogin, @NonNull LinearLayout llGxh, @NonNull LinearLayout llMineAboutUs, @NonNull LinearLayout llMineMessage, @NonNull LinearLayout llMineTiaokuan, @NonNull LinearLayout llMineYinsi, @NonNull LinearLayout llVip, @NonNull Switch stGxh, @NonNull TextView tvNickName) {
    this.rootView = rootView;
    this.clLogin = clLogin;
    this.llGxh = llGxh;
    this.llMineAboutUs = llMineAboutUs;
    this.llMineMessage = llMineMessage;
    this.llMineTiaokuan = llMineTiaokuan;
    this.llMineYinsi = llMineYinsi;
    this.llVip = llVip;
    this.stGxh = stGxh;
    this.tvNickName = tvNickName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Sends the clicks of the screen's tappable views to one listener.
   */
  public void setOnClickListener(@Nullable View.OnClickListener listener) {
    // Six views share the listener: clLogin, llVip, llMineTiaokuan, llMineYinsi, llMineAboutUs and
    // llMineMessage. llGxh, stGxh and tvNickName get none here. The listener receives the clicked
    // View and can tell them apart by getId(). Calling this again replaces the listener on all
    // six.
    clLogin.setOnClickListener(listener);
    llVip.setOnClickListener(listener);
    llMineTiaokuan.setOnClickListener(listener);
    llMineYinsi.setOnClickListener(listener);
    llMineAboutUs.setOnClickListener(listener);
    llMineMessage.setOnClickListener(listener);
  }

  /**
   * Detached inflate: the caller, for example a fragment returning getRoot(), decides where the
   * root goes.
   */
  @NonNull
  public static FraMainMyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FraMainMyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params. Attaching happens below, and only when
    // attachToParent is true and parent is non-null.
    View root = inflater.inflate(R.layout.fra_main_my, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FraMainMyBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so its last value names the missing view after a break.
    int id;
    missingId: {
      // clLogin and tvNickName use camel-case ids while the rest use snake case, so each lookup
      // uses its own R.id constant exactly as written. Order is alphabetical by field name.
      id = R.id.clLogin;
      ConstraintLayout clLogin = rootView.findViewById(id);
      if (clLogin == null) {
        break missingId;
      }

      id = R.id.ll_gxh;
      LinearLayout llGxh = rootView.findViewById(id);
      if (llGxh == null) {
        break missingId;
      }

      id = R.id.ll_mine_about_us;
      LinearLayout llMineAboutUs = rootView.findViewById(id);
      if (llMineAboutUs == null) {
        break missingId;
      }

      id = R.id.ll_mine_message;
      LinearLayout llMineMessage = rootView.findViewById(id);
      if (llMineMessage == null) {
        break missingId;
      }

      id = R.id.ll_mine_tiaokuan;
      LinearLayout llMineTiaokuan = rootView.findViewById(id);
      if (llMineTiaokuan == null) {
        break missingId;
      }

      id = R.id.ll_mine_yinsi;
      LinearLayout llMineYinsi = rootView.findViewById(id);
      if (llMineYinsi == null) {
        break missingId;
      }

      id = R.id.ll_vip;
      LinearLayout llVip = rootView.findViewById(id);
      if (llVip == null) {
        break missingId;
      }

      // Assigned as a Switch, so a view with id st_gxh of another type throws ClassCastException
      // instead of reaching the null check.
      id = R.id.st_gxh;
      Switch stGxh = rootView.findViewById(id);
      if (stGxh == null) {
        break missingId;
      }

      id = R.id.tvNickName;
      TextView tvNickName = rootView.findViewById(id);
      if (tvNickName == null) {
        break missingId;
      }

      // Reached after all nine views are found. The root must be a LinearLayout or the cast fails.
      return new FraMainMyBinding((LinearLayout) rootView, clLogin, llGxh, llMineAboutUs, llMineMessage, llMineTiaokuan, llMineYinsi, llVip, stGxh, tvNickName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the first absent view in lookup order by full name, such as "...:id/tvNickName".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
