/*
 * View binding of activity_main.xml.
 */
package com.jalnorex.bitmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.jalnorex.bitmap.R;

/**
 * Holds the LinearLayout root of activity_main and the three views that bind requires: a
 * ViewPager2 and two RadioButtons.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager2 mainPage;

  @NonNull
  public final RadioButton rbMy;

  @NonNull
  public final RadioButton rbOne;

  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull ViewPager2 mainPage, @NonNull RadioButton rbMy, @NonNull RadioButton rbOne) {
    this.rootView = rootView;
    this.mainPage = mainPage;
    this.rbMy = rbMy;
    this.rbOne = rbOne;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Detached form: the returned root has no parent and must be added by the caller.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching is done by hand after inflating, so the binding is built from the same root
    // whether or not it was added to the parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id whose lookup
    // returned null, and the exception can name that view.
    int id;
    missingId: {
      // Lookups stop at the first null, so when several views are absent only the first in this
      // order (main_page, rb_my, rb_one) is reported.
      id = R.id.main_page;
      ViewPager2 mainPage = rootView.findViewById(id);
      if (mainPage == null) {
        break missingId;
      }

      id = R.id.rb_my;
      RadioButton rbMy = rootView.findViewById(id);
      if (rbMy == null) {
        break missingId;
      }

      id = R.id.rb_one;
      RadioButton rbOne = rootView.findViewById(id);
      if (rbOne == null) {
        break missingId;
      }

      // Reached only after all three lookups found a view. The cast throws ClassCastException if
      // the layout's root is not a LinearLayout.
      return new ActivityMainBinding((LinearLayout) rootView, mainPage, rbMy, rbOne);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives the full "package:type/entry" form, so a missing rb_my is reported as
    // "...:id/rb_my".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
