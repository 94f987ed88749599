/*
 * View binding of fra_main_one.xml.
 */
package com.jalnorex.bitmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalnorex.bitmap.R;

/**
 * Holds the ScrollView root of fra_main_one with ten required ConstraintLayouts and one
 * FrameLayout. It also offers a helper that sends the ConstraintLayouts' clicks to one listener.
 */
public final class FraMainOneBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ConstraintLayout con01;

  @NonNull
  public final ConstraintLayout con02;

  @NonNull
  public final ConstraintLayout con03;

  @NonNull
  public final ConstraintLayout con04;

  @NonNull
  public final ConstraintLayout con05;

  @NonNull
  public final ConstraintLayout con06;

  @NonNull
  public final ConstraintLayout con07;

  @NonNull
  public final ConstraintLayout con08;

  @NonNull
  public final ConstraintLayout con09;

  /**
   * Named after its view id, constraintLayout, and set up like con01 to con09. It is required and
   * wired to the shared click listener.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * Required by bind but not wired by setOnClickListener, so any click handling on container5 must
   * be set separately.
   */
  @NonNull
  public final FrameLayout container5;

  /**
   * Private with twelve non-null parameters. bind calls it only when every lookup succeeded.
   */
  private FraMainOneBinding(@NonNull ScrollView rootView, @NonNull ConstraintLayout con01, @NonNull ConstraintLayout con02, @NonNull ConstraintLayout con03, @NonNull ConstraintLayout con04, @NonNull ConstraintLayout con05, @NonNull ConstraintLayout con06, @NonNull ConstraintLayout con07, @NonNull ConstraintLayout con08, @NonNull ConstraintLayout con09, @NonNull ConstraintLayout constraintLayout, @NonNull FrameLayout container5) {
    this.rootView = rootView;
    this.con01 = con01;
    this.con02 = con02;
    this.con03 = con03;
    this.con04 = con04;
    this.con05 = con05;
    this.con06 = con06;
    this.con07 = con07;
    this.con08 = con08;
    this.con09 = con09;
    this.constraintLayout = constraintLayout;
    this.container5 = container5;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Sends the clicks of the screen's tappable views to one listener.
   */
  public void setOnClickListener(@Nullable View.OnClickListener listener) {
    // Wires ten views (con01 to con09 and constraintLayout) to one listener, which must use the
    // clicked view's id to tell them apart. The order of these calls has no effect, and a later
    // call replaces all ten listeners.
    con01.setOnClickListener(listener);
    con02.setOnClickListener(listener);
    con03.setOnClickListener(listener);
    constraintLayout.setOnClickListener(listener);
    con04.setOnClickListener(listener);
    con05.setOnClickListener(listener);
    con06.setOnClickListener(listener);
    con07.setOnClickListener(listener);
    con08.setOnClickListener(listener);
    con09.setOnClickListener(listener);
  }

  /**
   * Builds the binding with a detached root, leaving placement to the caller.
   */
  @NonNull
  public static FraMainOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FraMainOneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is used only for layout params. The explicit addView below attaches the root, and
    // a null parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.fra_main_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FraMainOneBinding bind(@NonNull View rootView) {
    // After a break this still holds the id that returned null, which the throw then names.
    int id;
    missingId: {
      // Eleven lookups run from con_01 to con_09, then constraintLayout and container5. The first
      // one missing skips the rest, so only one missing view is reported per call.
      id = R.id.con_01;
      ConstraintLayout con01 = rootView.findViewById(id);
      if (con01 == null) {
        break missingId;
      }

      id = R.id.con_02;
      ConstraintLayout con02 = rootView.findViewById(id);
      if (con02 == null) {
        break missingId;
      }

      id = R.id.con_03;
      ConstraintLayout con03 = rootView.findViewById(id);
      if (con03 == null) {
        break missingId;
      }

      id = R.id.con_04;
      ConstraintLayout con04 = rootView.findViewById(id);
      if (con04 == null) {
        break missingId;
      }

      id = R.id.con_05;
      ConstraintLayout con05 = rootView.findViewById(id);
      if (con05 == null) {
        break missingId;
      }

      id = R.id.con_06;
      ConstraintLayout con06 = rootView.findViewById(id);
      if (con06 == null) {
        break missingId;
      }

      id = R.id.con_07;
      ConstraintLayout con07 = rootView.findViewById(id);
      if (con07 == null) {
        break missingId;
      }

      id = R.id.con_08;
      ConstraintLayout con08 = rootView.findViewById(id);
      if (con08 == null) {
        break missingId;
      }

      id = R.id.con_09;
      ConstraintLayout con09 = rootView.findViewById(id);
      if (con09 == null) {
        break missingId;
      }

      // The only camel-case id in this layout. Its R.id constant is used exactly as named.
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = rootView.findViewById(id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.container5;
      FrameLayout container5 = rootView.findViewById(id);
      if (container5 == null) {
        break missingId;
      }

      // All eleven children were found. The root is cast to ScrollView, so this throws
      // ClassCastException for any other root type.
      return new FraMainOneBinding((ScrollView) rootView, con01, con02, con03, con04, con05, con06, con07, con08, con09, constraintLayout, container5);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Gives the full resource name of the first absent view, for example "...:id/con_05".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
