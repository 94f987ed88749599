/*
 * View binding of activity_vip.xml.
 */
package com.brarefen.modulepay.databinding;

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

import com.brarefen.modulepay.R;

/**
 * Holds the six views of activity_vip.xml, each looked up once, so callers use fields instead of
 * findViewById. The constructor is private, so an instance comes only from inflate or bind.
 */
public final class ActivityVipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvVipContext;

  @NonNull
  public final TextView tvAliPay;

  @NonNull
  public final TextView tvPayDetail;

  @NonNull
  public final TextView tvVipStatus;

  @NonNull
  public final TextView tvWxPay;

  private ActivityVipBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack, @NonNull RecyclerView rvVipContext, @NonNull TextView tvAliPay, @NonNull TextView tvPayDetail, @NonNull TextView tvVipStatus, @NonNull TextView tvWxPay) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.rvVipContext = rvVipContext;
    this.tvAliPay = tvAliPay;
    this.tvPayDetail = tvPayDetail;
    this.tvVipStatus = tvVipStatus;
    this.tvWxPay = tvWxPay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The root LinearLayout is the view an activity hands to setContentView.
    return rootView;
  }

  @NonNull
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is always inflated unattached and added to the parent afterwards, because
    // LayoutInflater returns the parent rather than the layout root when it attaches, and bind
    // needs the root. Passing attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipBinding bind(@NonNull View rootView) {
    // id holds the id of the last lookup, so after a break it names the view that was not found.
    int id;
    // Each lookup leaves this labelled block at the first view that is not found. For example, if
    // tvAliPay is absent, then tvPayDetail, tvVipStatus and tvWxPay are never searched, and the
    // message names tvAliPay.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rvVipContext;
      RecyclerView rvVipContext = rootView.findViewById(id);
      if (rvVipContext == null) {
        break missingId;
      }

      id = R.id.tvAliPay;
      TextView tvAliPay = rootView.findViewById(id);
      if (tvAliPay == null) {
        break missingId;
      }

      id = R.id.tvPayDetail;
      TextView tvPayDetail = rootView.findViewById(id);
      if (tvPayDetail == null) {
        break missingId;
      }

      id = R.id.tvVipStatus;
      TextView tvVipStatus = rootView.findViewById(id);
      if (tvVipStatus == null) {
        break missingId;
      }

      id = R.id.tvWxPay;
      TextView tvWxPay = rootView.findViewById(id);
      if (tvWxPay == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; a root of any other type throws
      // ClassCastException.
      return new ActivityVipBinding((LinearLayout) rootView, ivBack, rvVipContext, tvAliPay, tvPayDetail, tvVipStatus, tvWxPay);
    }
    // getResourceName turns the numeric id into its "package:type/name" form, so the error names
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
