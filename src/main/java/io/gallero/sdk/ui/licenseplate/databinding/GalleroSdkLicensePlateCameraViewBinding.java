/*
 * Binds the license plate camera view layout to typed fields for the camera container, finder
 * overlay and its description, toolbar, cancel view, flash toggle and a permission placeholder.
 * inflate expands the layout, optionally attaches it, then calls bind. bind walks the IDs in a
 * fixed order and builds the binding only when every lookup succeeds. The permission placeholder
 * is exposed as its own nested binding rather than as a raw view. The root RelativeLayout appears
 * twice, as getRoot and as cameraRootLayout. A missing view makes bind throw a
 * NullPointerException naming it.
 */
package io.gallero.sdk.ui.licenseplate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import io.gallero.sdk.ui.base.databinding.GalleroSdkCameraViewPermissionPlaceholderBinding;
import io.gallero.sdk.ui.camera.GalleroCameraContainerView;
import io.gallero.sdk.ui.camera.ZoomFinderOverlayView;
import io.gallero.sdk.ui.licenseplate.R;
import io.gallero.sdk.ui.utils.CheckableFrameLayout;
import io.gallero.sdk.ui.utils.CheckableImageButton;
import io.gallero.sdk.ui.view.widget.CancelView;

public final class GalleroSdkLicensePlateCameraViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as the placeholder layout's own binding, so its children are reached through this object
   * rather than as fields here.
   */
  @NonNull
  public final GalleroSdkCameraViewPermissionPlaceholderBinding cameraPermissionView;

  /**
   * The same object as rootView; bind takes it from the root without a separate lookup.
   */
  @NonNull
  public final RelativeLayout cameraRootLayout;

  @NonNull
  public final Toolbar cameraTopToolbar;

  @NonNull
  public final CancelView cancelView;

  @NonNull
  public final TextView finderDescription;

  @NonNull
  public final ZoomFinderOverlayView finderOverlay;

  @NonNull
  public final CheckableFrameLayout flashBtn;

  @NonNull
  public final CheckableImageButton flashIcon;

  /**
   * Holds the view with ID relativeLayout, which is looked up and typed as a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout relativeLayout;

  @NonNull
  public final GalleroCameraContainerView galleroCameraView;

  private GalleroSdkLicensePlateCameraViewBinding(@NonNull RelativeLayout rootView,
      @NonNull GalleroSdkCameraViewPermissionPlaceholderBinding cameraPermissionView,
      @NonNull RelativeLayout cameraRootLayout, @NonNull Toolbar cameraTopToolbar,
      @NonNull CancelView cancelView, @NonNull TextView finderDescription,
      @NonNull ZoomFinderOverlayView finderOverlay, @NonNull CheckableFrameLayout flashBtn,
      @NonNull CheckableImageButton flashIcon, @NonNull ConstraintLayout relativeLayout,
      @NonNull GalleroCameraContainerView galleroCameraView) {
    this.rootView = rootView;
    this.cameraPermissionView = cameraPermissionView;
    this.cameraRootLayout = cameraRootLayout;
    this.cameraTopToolbar = cameraTopToolbar;
    this.cancelView = cancelView;
    this.finderDescription = finderDescription;
    this.finderOverlay = finderOverlay;
    this.flashBtn = flashBtn;
    this.flashIcon = flashIcon;
    this.relativeLayout = relativeLayout;
    this.galleroCameraView = galleroCameraView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleroSdkLicensePlateCameraViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleroSdkLicensePlateCameraViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is false at inflation so root is the layout's RelativeLayout; a true
    // attachToParent then requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.gallero_sdk_license_plate_camera_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleroSdkLicensePlateCameraViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in this order: permission placeholder, toolbar, cancel view, description,
    // overlay, flash button, flash icon, relativeLayout, camera container. The first null result
    // ends the block; for example, if flash_icon is absent, id holds R.id.flash_icon and the
    // message names it.
    missingId: {
      id = R.id.camera_permission_view;
      // Looked up as a plain View because it is handed to the nested binding's bind rather than
      // stored directly.
      View cameraPermissionView = rootView.findViewById(id);
      if (cameraPermissionView == null) {
        break missingId;
      }
      // Wraps the found placeholder view in its own binding type, which is what the
      // cameraPermissionView field stores.
      GalleroSdkCameraViewPermissionPlaceholderBinding binding_cameraPermissionView = GalleroSdkCameraViewPermissionPlaceholderBinding.bind(cameraPermissionView);

      // The root serves as cameraRootLayout, so it is cast directly instead of searched for. This
      // cast runs before the remaining lookups, so a root of another type fails with
      // ClassCastException rather than the missing-view error.
      RelativeLayout cameraRootLayout = (RelativeLayout) rootView;

      id = R.id.cameraTopToolbar;
      Toolbar cameraTopToolbar = rootView.findViewById(id);
      if (cameraTopToolbar == null) {
        break missingId;
      }

      id = R.id.cancelView;
      CancelView cancelView = rootView.findViewById(id);
      if (cancelView == null) {
        break missingId;
      }

      id = R.id.finder_description;
      TextView finderDescription = rootView.findViewById(id);
      if (finderDescription == null) {
        break missingId;
      }

      id = R.id.finder_overlay;
      ZoomFinderOverlayView finderOverlay = rootView.findViewById(id);
      if (finderOverlay == null) {
        break missingId;
      }

      id = R.id.flashBtn;
      CheckableFrameLayout flashBtn = rootView.findViewById(id);
      if (flashBtn == null) {
        break missingId;
      }

      // The flash icon is resolved separately from flashBtn, and both must be present for the
      // binding to be built.
      id = R.id.flash_icon;
      CheckableImageButton flashIcon = rootView.findViewById(id);
      if (flashIcon == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      ConstraintLayout relativeLayout = rootView.findViewById(id);
      if (relativeLayout == null) {
        break missingId;
      }

      // The camera container is the last lookup; only after it succeeds is the binding
      // constructed.
      id = R.id.gallero_camera_view;
      GalleroCameraContainerView galleroCameraView = rootView.findViewById(id);
      if (galleroCameraView == null) {
        break missingId;
      }

      return new GalleroSdkLicensePlateCameraViewBinding((RelativeLayout) rootView,
          binding_cameraPermissionView, cameraRootLayout, cameraTopToolbar, cancelView,
          finderDescription, finderOverlay, flashBtn, flashIcon, relativeLayout, galleroCameraView);
    }
    // Reached only through a break, with id holding the ID of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
