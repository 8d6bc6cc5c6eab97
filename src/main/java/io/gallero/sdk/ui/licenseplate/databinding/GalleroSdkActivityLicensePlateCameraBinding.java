/*
 * Binds the license plate camera activity layout to typed fields. inflate expands the layout
 * resource, optionally attaches it to a parent, then hands the root to bind. bind looks up the
 * single camera view by ID and wraps it together with the root, which it casts to FrameLayout. If
 * the lookup fails, bind throws a NullPointerException naming the absent resource instead of
 * returning a half-filled object.
 */
package io.gallero.sdk.ui.licenseplate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.gallero.sdk.ui.licenseplate.R;
import io.gallero.sdk.ui.view.licenseplate.LicensePlateCameraView;

public final class GalleroSdkActivityLicensePlateCameraBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LicensePlateCameraView licensePlateCameraView;

  private GalleroSdkActivityLicensePlateCameraBinding(@NonNull FrameLayout rootView,
      @NonNull LicensePlateCameraView licensePlateCameraView) {
    this.rootView = rootView;
    this.licensePlateCameraView = licensePlateCameraView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleroSdkActivityLicensePlateCameraBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller gets a detached root to place
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleroSdkActivityLicensePlateCameraBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding the view by hand afterward makes root the
    // layout's own top view rather than the parent.
    View root = inflater.inflate(R.layout.gallero_sdk_activity_license_plate_camera, parent, false);
    if (attachToParent) {
      // A caller passing attachToParent true must supply a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleroSdkActivityLicensePlateCameraBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets a failed lookup jump straight to the error path while id still holds
    // the ID that was not found.
    missingId: {
      id = R.id.licensePlateCameraView;
      LicensePlateCameraView licensePlateCameraView = rootView.findViewById(id);
      if (licensePlateCameraView == null) {
        break missingId;
      }

      return new GalleroSdkActivityLicensePlateCameraBinding((FrameLayout) rootView,
          licensePlateCameraView);
    }
    // getResourceName turns the numeric ID into its readable package:type/name form for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
