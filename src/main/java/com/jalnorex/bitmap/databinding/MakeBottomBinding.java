/*
 * Holds typed references to the 25 child views of the make_bottom layout, whose root is a
 * LinearLayout. inflate builds the tree from the resource and delegates to bind, which resolves
 * every child by id in declaration order. bind constructs the binding only once all of them are
 * present. The private constructor stores each reference as given, and the fields are final, so a
 * binding never points at a different view later. Any absent id aborts the whole bind with an
 * exception that names it.
 */
package com.jalnorex.bitmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalnorex.bitmap.R;

public final class MakeBottomBinding implements ViewBinding {
  /**
   * The inflated root is not looked up by id like the children; it is kept only in this private
   * reference and exposed through getRoot().
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivHuanzhuang;

  @NonNull
  public final ImageView ivMeiyan;

  @NonNull
  public final ImageView ivMeiyanTBack;

  /**
   * Despite its iv prefix this field is a TextView, and bind looks it up as one, so code that
   * treats it as an ImageView will not compile.
   */
  @NonNull
  public final TextView ivMeiyanTTitle;

  @NonNull
  public final LinearLayout llBg;

  @NonNull
  public final LinearLayout llContainerBg;

  @NonNull
  public final LinearLayout llContainerHuanzhuang;

  @NonNull
  public final LinearLayout llContainerMeiyan;

  @NonNull
  public final LinearLayout llContainerMeiyanT;

  @NonNull
  public final LinearLayout llHuanzhuang;

  @NonNull
  public final LinearLayout llMeiyan;

  /**
   * bind sets no adapter or layout manager on the three RecyclerViews; whoever owns the binding
   * must configure them before they can show items.
   */
  @NonNull
  public final RecyclerView rvBgColor;

  @NonNull
  public final RecyclerView rvFuZhuang;

  @NonNull
  public final RecyclerView rvMeiyan;

  /**
   * Both SeekBars are passed through untouched, so their range and progress come only from the
   * layout and from whatever code later sets them.
   */
  @NonNull
  public final SeekBar seekbarMeibai;

  @NonNull
  public final SeekBar seekbarMopi;

  @NonNull
  public final TextView tvAaMeibai;

  @NonNull
  public final TextView tvBg;

  @NonNull
  public final TextView tvFzMan;

  @NonNull
  public final TextView tvFzWoman;

  @NonNull
  public final TextView tvHuanzhuang;

  @NonNull
  public final TextView tvMeiyan;

  @NonNull
  public final TextView tvMeiyanTAdd;

  @NonNull
  public final TextView tvMeiyanTAddMopi;

  /**
   * Parameter order must match the argument order in bind exactly. Many parameters share a type,
   * so swapping two TextViews or two LinearLayouts would still compile and silently bind the wrong
   * views.
   */
  private MakeBottomBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBg,
      @NonNull ImageView ivHuanzhuang, @NonNull ImageView ivMeiyan,
      @NonNull ImageView ivMeiyanTBack, @NonNull TextView ivMeiyanTTitle,
      @NonNull LinearLayout llBg, @NonNull LinearLayout llContainerBg,
      @NonNull LinearLayout llContainerHuanzhuang, @NonNull LinearLayout llContainerMeiyan,
      @NonNull LinearLayout llContainerMeiyanT, @NonNull LinearLayout llHuanzhuang,
      @NonNull LinearLayout llMeiyan, @NonNull RecyclerView rvBgColor,
      @NonNull RecyclerView rvFuZhuang, @NonNull RecyclerView rvMeiyan,
      @NonNull SeekBar seekbarMeibai, @NonNull SeekBar seekbarMopi, @NonNull TextView tvAaMeibai,
      @NonNull TextView tvBg, @NonNull TextView tvFzMan, @NonNull TextView tvFzWoman,
      @NonNull TextView tvHuanzhuang, @NonNull TextView tvMeiyan, @NonNull TextView tvMeiyanTAdd,
      @NonNull TextView tvMeiyanTAddMopi) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivHuanzhuang = ivHuanzhuang;
    this.ivMeiyan = ivMeiyan;
    this.ivMeiyanTBack = ivMeiyanTBack;
    this.ivMeiyanTTitle = ivMeiyanTTitle;
    this.llBg = llBg;
    this.llContainerBg = llContainerBg;
    this.llContainerHuanzhuang = llContainerHuanzhuang;
    this.llContainerMeiyan = llContainerMeiyan;
    this.llContainerMeiyanT = llContainerMeiyanT;
    this.llHuanzhuang = llHuanzhuang;
    this.llMeiyan = llMeiyan;
    this.rvBgColor = rvBgColor;
    this.rvFuZhuang = rvFuZhuang;
    this.rvMeiyan = rvMeiyan;
    this.seekbarMeibai = seekbarMeibai;
    this.seekbarMopi = seekbarMopi;
    this.tvAaMeibai = tvAaMeibai;
    this.tvBg = tvBg;
    this.tvFzMan = tvFzMan;
    this.tvFzWoman = tvFzWoman;
    this.tvHuanzhuang = tvHuanzhuang;
    this.tvMeiyan = tvMeiyan;
    this.tvMeiyanTAdd = tvMeiyanTAdd;
    this.tvMeiyanTAddMopi = tvMeiyanTAddMopi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind received; the caller attaches it, or sets it as
    // content, to display all the bound children together.
    return rootView;
  }

  @NonNull
  public static MakeBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MakeBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is still supplied when not attaching so the inflater can create layout params of the
    // parent's type for the root; attachment, if requested, happens separately through addView.
    View root = inflater.inflate(R.layout.make_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MakeBottomBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Labeled block: each null check breaks to just after it, leaving id set to the view that
    // failed. For example, a layout missing both iv_meiyan and tv_bg reports only iv_meiyan,
    // because it is checked first.
    missingId: {
      id = R.id.iv_bg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_huanzhuang;
      ImageView ivHuanzhuang = rootView.findViewById(id);
      if (ivHuanzhuang == null) {
        break missingId;
      }

      id = R.id.iv_meiyan;
      ImageView ivMeiyan = rootView.findViewById(id);
      if (ivMeiyan == null) {
        break missingId;
      }

      id = R.id.iv_meiyan_t_back;
      ImageView ivMeiyanTBack = rootView.findViewById(id);
      if (ivMeiyanTBack == null) {
        break missingId;
      }

      id = R.id.iv_meiyan_t_title;
      // The generic findViewById takes its type from the assignment. If the layout holds a
      // different widget under this id, it throws ClassCastException here instead of breaking out.
      TextView ivMeiyanTTitle = rootView.findViewById(id);
      if (ivMeiyanTTitle == null) {
        break missingId;
      }

      id = R.id.ll_bg;
      LinearLayout llBg = rootView.findViewById(id);
      if (llBg == null) {
        break missingId;
      }

      id = R.id.ll_container_bg;
      LinearLayout llContainerBg = rootView.findViewById(id);
      if (llContainerBg == null) {
        break missingId;
      }

      id = R.id.ll_container_huanzhuang;
      LinearLayout llContainerHuanzhuang = rootView.findViewById(id);
      if (llContainerHuanzhuang == null) {
        break missingId;
      }

      id = R.id.ll_container_meiyan;
      LinearLayout llContainerMeiyan = rootView.findViewById(id);
      if (llContainerMeiyan == null) {
        break missingId;
      }

      id = R.id.ll_container_meiyan_t;
      LinearLayout llContainerMeiyanT = rootView.findViewById(id);
      if (llContainerMeiyanT == null) {
        break missingId;
      }

      id = R.id.ll_huanzhuang;
      LinearLayout llHuanzhuang = rootView.findViewById(id);
      if (llHuanzhuang == null) {
        break missingId;
      }

      id = R.id.ll_meiyan;
      LinearLayout llMeiyan = rootView.findViewById(id);
      if (llMeiyan == null) {
        break missingId;
      }

      id = R.id.rv_bg_color;
      // findViewById searches the whole subtree, so the RecyclerViews may sit at any depth under
      // the root, not only as direct children.
      RecyclerView rvBgColor = rootView.findViewById(id);
      if (rvBgColor == null) {
        break missingId;
      }

      id = R.id.rv_fu_zhuang;
      RecyclerView rvFuZhuang = rootView.findViewById(id);
      if (rvFuZhuang == null) {
        break missingId;
      }

      id = R.id.rv_meiyan;
      RecyclerView rvMeiyan = rootView.findViewById(id);
      if (rvMeiyan == null) {
        break missingId;
      }

      id = R.id.seekbar_meibai;
      SeekBar seekbarMeibai = rootView.findViewById(id);
      if (seekbarMeibai == null) {
        break missingId;
      }

      id = R.id.seekbar_mopi;
      SeekBar seekbarMopi = rootView.findViewById(id);
      if (seekbarMopi == null) {
        break missingId;
      }

      id = R.id.tv_aa_meibai;
      TextView tvAaMeibai = rootView.findViewById(id);
      if (tvAaMeibai == null) {
        break missingId;
      }

      id = R.id.tv_bg;
      TextView tvBg = rootView.findViewById(id);
      if (tvBg == null) {
        break missingId;
      }

      id = R.id.tv_fz_man;
      TextView tvFzMan = rootView.findViewById(id);
      if (tvFzMan == null) {
        break missingId;
      }

      id = R.id.tv_fz_woman;
      TextView tvFzWoman = rootView.findViewById(id);
      if (tvFzWoman == null) {
        break missingId;
      }

      id = R.id.tv_huanzhuang;
      TextView tvHuanzhuang = rootView.findViewById(id);
      if (tvHuanzhuang == null) {
        break missingId;
      }

      id = R.id.tv_meiyan;
      TextView tvMeiyan = rootView.findViewById(id);
      if (tvMeiyan == null) {
        break missingId;
      }

      id = R.id.tv_meiyan_t_add;
      TextView tvMeiyanTAdd = rootView.findViewById(id);
      if (tvMeiyanTAdd == null) {
        break missingId;
      }

      id = R.id.tv_meiyan_t_add_mopi;
      TextView tvMeiyanTAddMopi = rootView.findViewById(id);
      if (tvMeiyanTAddMopi == null) {
        break missingId;
      }

      // Reached only when all 25 lookups succeed. The cast to LinearLayout throws
      // ClassCastException if the root has another type, since bind never checks the root
      // beforehand.
      return new MakeBottomBinding((LinearLayout) rootView, ivBg, ivHuanzhuang, ivMeiyan,
          ivMeiyanTBack, ivMeiyanTTitle, llBg, llContainerBg, llContainerHuanzhuang,
          llContainerMeiyan, llContainerMeiyanT, llHuanzhuang, llMeiyan, rvBgColor, rvFuZhuang,
          rvMeiyan, seekbarMeibai, seekbarMopi, tvAaMeibai, tvBg, tvFzMan, tvFzWoman, tvHuanzhuang,
          tvMeiyan, tvMeiyanTAdd, tvMeiyanTAddMopi);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the missing view instead of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
