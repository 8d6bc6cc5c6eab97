/*
 * Wraps the activity layout that holds one required camera view. Both inflate overloads load the
 * layout resource, optionally add it to a parent, and then hand the root to bind. bind looks up
 * the single child and builds the immutable holder, so a layout without that view fails the same
 * way on either path.
 */
package io.gallero.sdk.ui.ehic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.gallero.sdk.ui.ehic.R;
import io.gallero.sdk.ui.view.hic.HealthInsuranceCardCameraView;

/**
 * Holds the views of the gallero_sdk_activity_hic_camera layout; bind resolves each one or throws,
 * so no field is ever null.
 */
public final class GalleroSdkActivityHicCameraBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final HealthInsuranceCardCameraView hicCameraView;

  private GalleroSdkActivityHicCameraBinding(@NonNull FrameLayout rootView,
      @NonNull HealthInsuranceCardCameraView hicCameraView) {
    this.rootView = rootView;
    this.hicCameraView = hicCameraView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleroSdkActivityHicCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleroSdkActivityHicCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed false so the inflater uses parent only for layout params; attaching
    // happens separately below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.gallero_sdk_activity_hic_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleroSdkActivityHicCameraBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // Success returns from inside this block, so the code after it runs only when a break leaves
    // id holding the missing view's id.
    missingId: {
      id = R.id.hicCameraView;
      HealthInsuranceCardCameraView hicCameraView = rootView.findViewById(id);
      if (hicCameraView == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new GalleroSdkActivityHicCameraBinding((FrameLayout) rootView, hicCameraView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
