/*
 * View binding of fra_main_two.xml.
 */
package com.jalnorex.bitmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalnorex.bitmap.R;

/**
 * Holds the LinearLayout root of fra_main_two and one required LinearLayout, llNight, which is
 * also the only view the click helper wires.
 */
public final class FraMainTwoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llNight;

  /**
   * Private, so instances come only from bind after llNight was found.
   */
  private FraMainTwoBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llNight) {
    this.rootView = rootView;
    this.llNight = llNight;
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
    // Only llNight receives the listener. Passing null removes the one it had.
    llNight.setOnClickListener(listener);
  }

  @NonNull
  public static FraMainTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FraMainTwoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching is not left to the inflater. It happens in the addView below when attachToParent
    // is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fra_main_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FraMainTwoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only lookup. A missing ll_night breaks out with id still set for the error message.
      id = R.id.ll_night;
      LinearLayout llNight = rootView.findViewById(id);
      if (llNight == null) {
        break missingId;
      }

      // Built once llNight is found. The root must be a LinearLayout for the cast.
      return new FraMainTwoBinding((LinearLayout) rootView, llNight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the full name "...:id/ll_night" when that view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
