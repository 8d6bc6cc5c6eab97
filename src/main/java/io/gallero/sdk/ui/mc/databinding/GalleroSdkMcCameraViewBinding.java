/*
 * Binds the camera screen layout and gives typed access to the root ConstraintLayout and to every
 * child view the screen controls. Both inflate overloads pass the inflated root to bind. bind
 * resolves the children by id in one fixed order and stops at the first absent view, whose
 * resource name goes into a NullPointerException. The included permission placeholder is handed to
 * its own binding class rather than kept as a raw view. The root also fills cameraRootLayout, so
 * that field and rootView point to the same object.
 */
package io.gallero.sdk.ui.mc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import io.gallero.sdk.ui.FadeAnimationView;
import io.gallero.sdk.ui.base.databinding.GalleroSdkCameraViewPermissionPlaceholderBinding;
import io.gallero.sdk.ui.camera.GalleroCameraContainerView;
import io.gallero.sdk.ui.mc.R;
import io.gallero.sdk.ui.utils.CheckableFrameLayout;
import io.gallero.sdk.ui.utils.CheckableImageButton;

/**
 * A view binding for {@code gallero_sdk_mc_camera_view.xml} layout.
 */
public final class GalleroSdkMcCameraViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the nested binding built from the view found under camera_permission_view, not the raw
   * view itself.
   */
  @NonNull
  public final GalleroSdkCameraViewPermissionPlaceholderBinding cameraPermissionView;

  /**
   * The same object as rootView. bind assigns it by casting the root, not by a lookup.
   */
  @NonNull
  public final ConstraintLayout cameraRootLayout;

  @NonNull
  public final Toolbar cameraTopToolbar;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final FadeAnimationView fadeAnimationView;

  @NonNull
  public final CheckableFrameLayout flashBtn;

  @NonNull
  public final CheckableImageButton flashIcon;

  @NonNull
  public final AppCompatTextView hint;

  @NonNull
  public final ProgressBar progressView;

  @NonNull
  public final GalleroCameraContainerView galleroCameraView;

  private GalleroSdkMcCameraViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull GalleroSdkCameraViewPermissionPlaceholderBinding cameraPermissionView,
      @NonNull ConstraintLayout cameraRootLayout, @NonNull Toolbar cameraTopToolbar,
      @NonNull TextView cancelBtn, @NonNull FadeAnimationView fadeAnimationView,
      @NonNull CheckableFrameLayout flashBtn, @NonNull CheckableImageButton flashIcon,
      @NonNull AppCompatTextView hint, @NonNull ProgressBar progressView,
      @NonNull GalleroCameraContainerView galleroCameraView) {
    this.rootView = rootView;
    this.cameraPermissionView = cameraPermissionView;
    this.cameraRootLayout = cameraRootLayout;
    this.cameraTopToolbar = cameraTopToolbar;
    this.cancelBtn = cancelBtn;
    this.fadeAnimationView = fadeAnimationView;
    this.flashBtn = flashBtn;
    this.flashIcon = flashIcon;
    this.hint = hint;
    this.progressView = progressView;
    this.galleroCameraView = galleroCameraView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleroSdkMcCameraViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleroSdkMcCameraViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is kept separate from inflation so that the returned view is always this layout's
    // root. A null parent with attachToParent set to true throws at addView.
    View root = inflater.inflate(R.layout.gallero_sdk_mc_camera_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleroSdkMcCameraViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error names the first missing one.
    int id;
    missingId: {
      id = R.id.camera_permission_view;
      View cameraPermissionView = rootView.findViewById(id);
      if (cameraPermissionView == null) {
        break missingId;
      }
      // Only the placeholder view's existence is checked here. Resolving that subtree is left to
      // its own binding's bind, and the outer holder keeps only the result.
      GalleroSdkCameraViewPermissionPlaceholderBinding binding_cameraPermissionView = GalleroSdkCameraViewPermissionPlaceholderBinding.bind(cameraPermissionView);

      // No lookup and no null check: the root itself is used, so this step can never raise the
      // missing-view error. A root that is not a ConstraintLayout fails here with
      // ClassCastException.
      ConstraintLayout cameraRootLayout = (ConstraintLayout) rootView;

      id = R.id.cameraTopToolbar;
      Toolbar cameraTopToolbar = rootView.findViewById(id);
      if (cameraTopToolbar == null) {
        break missingId;
      }

      // The field is typed TextView, so any TextView subclass, Button included, placed under this
      // id still binds.
      id = R.id.cancelBtn;
      TextView cancelBtn = rootView.findViewById(id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.fade_animation_view;
      FadeAnimationView fadeAnimationView = rootView.findViewById(id);
      if (fadeAnimationView == null) {
        break missingId;
      }

      id = R.id.flashBtn;
      CheckableFrameLayout flashBtn = rootView.findViewById(id);
      if (flashBtn == null) {
        break missingId;
      }

      id = R.id.flash_icon;
      CheckableImageButton flashIcon = rootView.findViewById(id);
      if (flashIcon == null) {
        break missingId;
      }

      // findViewById's generic result is cast on assignment, so a plain TextView under this id,
      // rather than an AppCompatTextView, throws ClassCastException here.
      id = R.id.hint;
      AppCompatTextView hint = rootView.findViewById(id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.progressView;
      ProgressBar progressView = rootView.findViewById(id);
      if (progressView == null) {
        break missingId;
      }

      // This is the last of the nine lookups, so reaching the constructor means every one of them
      // found its view.
      id = R.id.gallero_camera_view;
      GalleroCameraContainerView galleroCameraView = rootView.findViewById(id);
      if (galleroCameraView == null) {
        break missingId;
      }

      return new GalleroSdkMcCameraViewBinding((ConstraintLayout) rootView,
          binding_cameraPermissionView, cameraRootLayout, cameraTopToolbar, cancelBtn,
          fadeAnimationView, flashBtn, flashIcon, hint, progressView, galleroCameraView);
    }
    // Example: if flash_icon is absent, lookups stop right after flashBtn and the message ends in
    // id/flash_icon. The hint, progress and camera lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
