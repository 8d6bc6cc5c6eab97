/*
 * Wraps the inflated activity layout so callers get its FrameLayout root and its one camera view
 * through typed fields instead of repeated lookups. Both inflate overloads end in bind. bind finds
 * the camera view by id, casts the root and builds a holder whose fields never change. If the
 * camera view is missing, bind throws a NullPointerException that names the resource.
 */
package io.gallero.sdk.ui.mc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.gallero.sdk.ui.mc.R;
import io.gallero.sdk.ui.view.mc.MedicalCertificateCameraView;

/**
 * A view binding for {@code gallero_sdk_activity_mc_camera.xml} layout.
 */
public final class GalleroSdkActivityMcCameraBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MedicalCertificateCameraView mcCameraView;

  private GalleroSdkActivityMcCameraBinding(@NonNull FrameLayout rootView,
      @NonNull MedicalCertificateCameraView mcCameraView) {
    this.rootView = rootView;
    this.mcCameraView = mcCameraView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleroSdkActivityMcCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // Used when there is no container: nothing is attached, and the root gets no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleroSdkActivityMcCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false at this step and is done by hand below, so the value returned is
    // the layout's own root and not the parent. A null parent combined with attachToParent set to
    // true throws at addView.
    View root = inflater.inflate(R.layout.gallero_sdk_activity_mc_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleroSdkActivityMcCameraBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error names the first missing one.
    int id;
    missingId: {
      id = R.id.mcCameraView;
      MedicalCertificateCameraView mcCameraView = rootView.findViewById(id);
      if (mcCameraView == null) {
        break missingId;
      }

      // The cast assumes the view passed in is this layout's FrameLayout root; any other root type
      // fails with ClassCastException.
      return new GalleroSdkActivityMcCameraBinding((FrameLayout) rootView, mcCameraView);
    }
    // getResourceName turns the numeric id into its package:type/name text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
