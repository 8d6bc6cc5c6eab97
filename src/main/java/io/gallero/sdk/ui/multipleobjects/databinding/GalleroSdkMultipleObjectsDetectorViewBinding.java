/*
 * Gives typed access to the views of the multiple-objects detector layout. inflate creates the
 * layout and hands its root to bind. bind looks up each required view by id in a fixed order, then
 * either builds the binding from all of them or throws for the first one missing. The root serves
 * as both the binding's root and cameraRootLayout, and the camera permission placeholder gets its
 * own nested binding. Fields are final and set once, so a binding always refers to the one view
 * tree it was bound to.
 */
package io.gallero.sdk.ui.multipleobjects.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.gallero.sdk.ui.FadeAnimationView;
import io.gallero.sdk.ui.PolygonView;
import io.gallero.sdk.ui.ShutterButton;
import io.gallero.sdk.ui.base.databinding.GalleroSdkCameraViewPermissionPlaceholderBinding;
import io.gallero.sdk.ui.camera.GalleroCameraContainerView;
import io.gallero.sdk.ui.multipleobjects.R;
import io.gallero.sdk.ui.utils.CheckableFrameLayout;
import io.gallero.sdk.ui.utils.CheckableImageButton;

/**
 * Holds the views of gallero_sdk_multiple_objects_detector_view: the camera, the detected polygons,
 * the top bar (cancel, flash, batch) and the bottom bar (shutter, save).
 */
public final class GalleroSdkMultipleObjectsDetectorViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as the root: bind casts the root view to FrameLayout instead of looking it up by
   * id.
   */
  @NonNull
  public final FrameLayout cameraRootLayout;

  @NonNull
  public final GalleroCameraContainerView cameraView;

  @NonNull
  public final PolygonView polygonView;

  /**
   * A nested binding over an included layout, created by that binding's own bind, which checks its
   * own child views.
   */
  @NonNull
  public final GalleroSdkCameraViewPermissionPlaceholderBinding cameraPermissionView;

  @NonNull
  public final LinearLayout topToolbar;

  @NonNull
  public final TextView cancelButton;

  /**
   * A CheckableFrameLayout, so setChecked on it also checks any Checkable direct children it
   * holds.
   */
  @NonNull
  public final CheckableFrameLayout flashButton;

  @NonNull
  public final CheckableImageButton flashButtonIcon;

  @NonNull
  public final TextView flashButtonText;

  @NonNull
  public final CheckableFrameLayout batchButton;

  @NonNull
  public final CheckableImageButton batchButtonIcon;

  @NonNull
  public final TextView batchButtonText;

  @NonNull
  public final FrameLayout bottomToolbar;

  @NonNull
  public final ShutterButton shutterButton;

  @NonNull
  public final TextView saveButton;

  @NonNull
  public final ProgressBar progressView;

  @NonNull
  public final FadeAnimationView fadeAnimationView;

  /**
   * Private, so instances come only from bind, after every view was found non-null.
   */
  private GalleroSdkMultipleObjectsDetectorViewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout cameraRootLayout, @NonNull GalleroCameraContainerView cameraView,
      @NonNull PolygonView polygonView,
      @NonNull GalleroSdkCameraViewPermissionPlaceholderBinding cameraPermissionView,
      @NonNull LinearLayout topToolbar, @NonNull TextView cancelButton,
      @NonNull CheckableFrameLayout flashButton, @NonNull CheckableImageButton flashButtonIcon,
      @NonNull TextView flashButtonText, @NonNull CheckableFrameLayout batchButton,
      @NonNull CheckableImageButton batchButtonIcon, @NonNull TextView batchButtonText,
      @NonNull FrameLayout bottomToolbar, @NonNull ShutterButton shutterButton,
      @NonNull TextView saveButton, @NonNull ProgressBar progressView,
      @NonNull FadeAnimationView fadeAnimationView) {
    this.rootView = rootView;
    this.cameraRootLayout = cameraRootLayout;
    this.cameraView = cameraView;
    this.polygonView = polygonView;
    this.cameraPermissionView = cameraPermissionView;
    this.topToolbar = topToolbar;
    this.cancelButton = cancelButton;
    this.flashButton = flashButton;
    this.flashButtonIcon = flashButtonIcon;
    this.flashButtonText = flashButtonText;
    this.batchButton = batchButton;
    this.batchButtonIcon = batchButtonIcon;
    this.batchButtonText = batchButtonText;
    this.bottomToolbar = bottomToolbar;
    this.shutterButton = shutterButton;
    this.saveButton = saveButton;
    this.progressView = progressView;
    this.fadeAnimationView = fadeAnimationView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the inflated root, which is also cameraRootLayout.
    return rootView;
  }

  @NonNull
  public static GalleroSdkMultipleObjectsDetectorViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no LayoutParams are generated for the root from its layout_ attributes, so
    // the caller supplies them when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleroSdkMultipleObjectsDetectorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the call returns the layout's own root rather than parent;
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.gallero_sdk_multiple_objects_detector_view, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, which is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleroSdkMultipleObjectsDetectorViewBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      // The root must be a FrameLayout; any other root class fails this cast with
      // ClassCastException before any lookup runs.
      FrameLayout cameraRootLayout = (FrameLayout) rootView;

      id = R.id.gallero_camera_view;
      // findViewById casts to the declared type on assignment, so a view with this id but another
      // class throws ClassCastException here rather than taking the missing-view path.
      GalleroCameraContainerView cameraView = rootView.findViewById(id);
      if (cameraView == null) {
        break missingId;
      }

      id = R.id.polygonView;
      PolygonView polygonView = rootView.findViewById(id);
      if (polygonView == null) {
        break missingId;
      }

      id = R.id.camera_permission_view;
      View cameraPermissionView = rootView.findViewById(id);
      if (cameraPermissionView == null) {
        break missingId;
      }
      // Runs the nested binding's checks before topToolbar is looked up, so a view missing inside
      // the placeholder is reported by that binding first.
      GalleroSdkCameraViewPermissionPlaceholderBinding binding_cameraPermissionView = GalleroSdkCameraViewPermissionPlaceholderBinding.bind(cameraPermissionView);

      id = R.id.topToolbar;
      LinearLayout topToolbar = rootView.findViewById(id);
      if (topToolbar == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      TextView cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.flashButton;
      CheckableFrameLayout flashButton = rootView.findViewById(id);
      if (flashButton == null) {
        break missingId;
      }

      id = R.id.flashButtonIcon;
      CheckableImageButton flashButtonIcon = rootView.findViewById(id);
      if (flashButtonIcon == null) {
        break missingId;
      }

      id = R.id.flashButtonText;
      TextView flashButtonText = rootView.findViewById(id);
      if (flashButtonText == null) {
        break missingId;
      }

      id = R.id.batchButton;
      CheckableFrameLayout batchButton = rootView.findViewById(id);
      if (batchButton == null) {
        break missingId;
      }

      id = R.id.batchButtonIcon;
      CheckableImageButton batchButtonIcon = rootView.findViewById(id);
      if (batchButtonIcon == null) {
        break missingId;
      }

      id = R.id.batchButtonText;
      TextView batchButtonText = rootView.findViewById(id);
      if (batchButtonText == null) {
        break missingId;
      }

      id = R.id.bottomToolbar;
      FrameLayout bottomToolbar = rootView.findViewById(id);
      if (bottomToolbar == null) {
        break missingId;
      }

      id = R.id.shutterButton;
      ShutterButton shutterButton = rootView.findViewById(id);
      if (shutterButton == null) {
        break missingId;
      }

      id = R.id.saveButton;
      TextView saveButton = rootView.findViewById(id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.progressView;
      ProgressBar progressView = rootView.findViewById(id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.fade_animation_view;
      FadeAnimationView fadeAnimationView = rootView.findViewById(id);
      if (fadeAnimationView == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded; the root is passed twice, as the private
      // root and as cameraRootLayout.
      return new GalleroSdkMultipleObjectsDetectorViewBinding((FrameLayout) rootView,
          cameraRootLayout, cameraView, polygonView, binding_cameraPermissionView, topToolbar,
          cancelButton, flashButton, flashButtonIcon, flashButtonText, batchButton, batchButtonIcon,
          batchButtonText, bottomToolbar, shutterButton, saveButton, progressView,
          fadeAnimationView);
    }
    // id still holds the lookup that broke out, so only the first missing view in lookup order is
    // named; for example, with both saveButton and progressView absent, the message names
    // saveButton.
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName yields the full package:type/entry name, which makes up the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
