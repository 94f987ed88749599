/*
 * View binding of activity_camera_hp.xml.
 */
package com.jalnorex.bitmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;

import com.jalnorex.bitmap.R;

/**
 * Holds the six views of activity_camera_hp.xml: the CameraX PreviewView and five image buttons,
 * under a FrameLayout root. An instance comes only from inflate or bind, because the constructor
 * is private.
 */
public final class ActivityCameraHpBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView cameraClose;

  @NonNull
  public final ImageView ivCamera;

  @NonNull
  public final ImageView ivCameraFanzhuan;

  @NonNull
  public final ImageView ivCameraXiangce;

  @NonNull
  public final ImageView ivFlashLight;

  @NonNull
  public final PreviewView surfacePreview;

  private ActivityCameraHpBinding(@NonNull FrameLayout rootView, @NonNull ImageView cameraClose, @NonNull ImageView ivCamera, @NonNull ImageView ivCameraFanzhuan, @NonNull ImageView ivCameraXiangce, @NonNull ImageView ivFlashLight, @NonNull PreviewView surfacePreview) {
    this.rootView = rootView;
    this.cameraClose = cameraClose;
    this.ivCamera = ivCamera;
    this.ivCameraFanzhuan = ivCameraFanzhuan;
    this.ivCameraXiangce = ivCameraXiangce;
    this.ivFlashLight = ivFlashLight;
    this.surfacePreview = surfacePreview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the FrameLayout root that the activity passes to setContentView.
    return rootView;
  }

  /**
   * Sends the clicks of the screen's tappable views to one listener.
   */
  public void setOnClickListener(@Nullable View.OnClickListener listener) {
    // Five views share one listener, so the listener has to tell them apart, for example by
    // View.getId(). Passing null clears the listener on all five. surfacePreview is the one field
    // that gets no listener.
    cameraClose.setOnClickListener(listener);
    ivCameraFanzhuan.setOnClickListener(listener);
    ivCameraXiangce.setOnClickListener(listener);
    ivCamera.setOnClickListener(listener);
    ivFlashLight.setOnClickListener(listener);
  }

  @NonNull
  public static ActivityCameraHpBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraHpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated unattached and added afterwards, because an attaching inflate returns
    // the parent, while bind needs the FrameLayout root. attachToParent true with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.activity_camera_hp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraHpBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it identifies the view that was not found.
    int id;
    // The lookups stop at the first view that is not found. For example, if iv_camera_xiangce is
    // absent, iv_flash_light and surface_preview are never searched, and the error names
    // iv_camera_xiangce.
    missingId: {
      id = R.id.camera_close;
      ImageView cameraClose = rootView.findViewById(id);
      if (cameraClose == null) {
        break missingId;
      }

      id = R.id.iv_camera;
      ImageView ivCamera = rootView.findViewById(id);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.iv_camera_fanzhuan;
      ImageView ivCameraFanzhuan = rootView.findViewById(id);
      if (ivCameraFanzhuan == null) {
        break missingId;
      }

      id = R.id.iv_camera_xiangce;
      ImageView ivCameraXiangce = rootView.findViewById(id);
      if (ivCameraXiangce == null) {
        break missingId;
      }

      id = R.id.iv_flash_light;
      ImageView ivFlashLight = rootView.findViewById(id);
      if (ivFlashLight == null) {
        break missingId;
      }

      id = R.id.surface_preview;
      PreviewView surfacePreview = rootView.findViewById(id);
      if (surfacePreview == null) {
        break missingId;
      }

      // Reached only when all six lookups have succeeded. A layout root that is not a FrameLayout
      // throws ClassCastException here.
      return new ActivityCameraHpBinding((FrameLayout) rootView, cameraClose, ivCamera, ivCameraFanzhuan, ivCameraXiangce, ivFlashLight, surfacePreview);
    }
    // Turns the failing id into its resource name, so the exception shows which view was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
