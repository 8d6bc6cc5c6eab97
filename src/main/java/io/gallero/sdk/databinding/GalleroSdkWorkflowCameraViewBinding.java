/*
 * Binds the workflow camera screen: camera container, finder overlay, detected polygon, an
 * included permission placeholder, a top toolbar with cancel and flash, finder title and message,
 * a hint, a bottom bar with the shutter, progress and a fade overlay. inflate loads the layout and
 * passes the root to bind. bind casts the root, looks up each child in a fixed order and binds the
 * included placeholder through its own holder. Any missing id ends the lookups with a
 * NullPointerException naming it. Otherwise all views end up in final fields for the camera UI to
 * drive.
 */
package io.gallero.sdk.databinding;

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

import io.gallero.sdk.R;
import io.gallero.sdk.ui.FadeAnimationView;
import io.gallero.sdk.ui.PolygonView;
import io.gallero.sdk.ui.ShutterButton;
import io.gallero.sdk.ui.base.databinding.GalleroSdkCameraViewPermissionPlaceholderBinding;
import io.gallero.sdk.ui.camera.GalleroCameraContainerView;
import io.gallero.sdk.ui.utils.CheckableFrameLayout;
import io.gallero.sdk.ui.utils.CheckableImageButton;
import io.gallero.sdk.ui.view.widget.CancelView;
import io.gallero.sdk.ui.view.workflow.WorkflowFinderOverlayView;

/**
 * Holds the views of gallero_sdk_workflow_camera_view: the camera, finder, polygon, step title and
 * message, hint, top bar (cancel, flash) and bottom bar (shutter).
 */
public final class GalleroSdkWorkflowCameraViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Not found by id: this is the root itself, so cameraHolder and getRoot() return the same
   * FrameLayout.
   */
  @NonNull
  public final FrameLayout cameraHolder;

  @NonNull
  public final GalleroCameraContainerView galleroCameraView;

  @NonNull
  public final WorkflowFinderOverlayView finderOverlay;

  @NonNull
  public final PolygonView polygonView;

  /**
   * A holder for an included layout rather than a view; the placeholder's children are reached
   * through its own fields.
   */
  @NonNull
  public final GalleroSdkCameraViewPermissionPlaceholderBinding cameraPermissionView;

  @NonNull
  public final LinearLayout cameraTopToolbar;

  @NonNull
  public final CancelView cancelView;

  @NonNull
  public final CheckableFrameLayout flashBtn;

  /**
   * Looked up from the root, not from inside flashBtn, so the lookup only requires the icon to be
   * somewhere in the tree.
   */
  @NonNull
  public final CheckableImageButton flashIcon;

  @NonNull
  public final TextView finderTitle;

  @NonNull
  public final TextView finderMessage;

  @NonNull
  public final TextView hint;

  @NonNull
  public final FrameLayout infoBottomBar;

  @NonNull
  public final ShutterButton shutterBtn;

  @NonNull
  public final ProgressBar progressView;

  @NonNull
  public final FadeAnimationView fadeAnimationView;

  private GalleroSdkWorkflowCameraViewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout cameraHolder, @NonNull GalleroCameraContainerView galleroCameraView,
      @NonNull WorkflowFinderOverlayView finderOverlay, @NonNull PolygonView polygonView,
      @NonNull GalleroSdkCameraViewPermissionPlaceholderBinding cameraPermissionView,
      @NonNull LinearLayout cameraTopToolbar, @NonNull CancelView cancelView,
      @NonNull CheckableFrameLayout flashBtn, @NonNull CheckableImageButton flashIcon,
      @NonNull TextView finderTitle, @NonNull TextView finderMessage, @NonNull TextView hint,
      @NonNull FrameLayout infoBottomBar, @NonNull ShutterButton shutterBtn,
      @NonNull ProgressBar progressView, @NonNull FadeAnimationView fadeAnimationView) {
    this.rootView = rootView;
    this.cameraHolder = cameraHolder;
    this.galleroCameraView = galleroCameraView;
    this.finderOverlay = finderOverlay;
    this.polygonView = polygonView;
    this.cameraPermissionView = cameraPermissionView;
    this.cameraTopToolbar = cameraTopToolbar;
    this.cancelView = cancelView;
    this.flashBtn = flashBtn;
    this.flashIcon = flashIcon;
    this.finderTitle = finderTitle;
    this.finderMessage = finderMessage;
    this.hint = hint;
    this.infoBottomBar = infoBottomBar;
    this.shutterBtn = shutterBtn;
    this.progressView = progressView;
    this.fadeAnimationView = fadeAnimationView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleroSdkWorkflowCameraViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleroSdkWorkflowCameraViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done below, so attachToParent true with
    // a null parent throws at addView.
    View root = inflater.inflate(R.layout.gallero_sdk_workflow_camera_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleroSdkWorkflowCameraViewBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a FrameLayout fails with
      // ClassCastException even if children are also missing.
      FrameLayout cameraHolder = (FrameLayout) rootView;

      id = R.id.gallero_camera_view;
      GalleroCameraContainerView galleroCameraView = rootView.findViewById(id);
      if (galleroCameraView == null) {
        break missingId;
      }

      id = R.id.finder_overlay;
      WorkflowFinderOverlayView finderOverlay = rootView.findViewById(id);
      if (finderOverlay == null) {
        break missingId;
      }

      id = R.id.polygonView;
      PolygonView polygonView = rootView.findViewById(id);
      if (polygonView == null) {
        break missingId;
      }

      id = R.id.camera_permission_view;
      // Fetched as a plain View because only the included layout's root is needed to bind the
      // nested holder.
      View cameraPermissionView = rootView.findViewById(id);
      if (cameraPermissionView == null) {
        break missingId;
      }
      // The nested bind can throw its own missing-view exception, which then names an id from the
      // placeholder layout rather than one from this layout.
      GalleroSdkCameraViewPermissionPlaceholderBinding binding_cameraPermissionView = GalleroSdkCameraViewPermissionPlaceholderBinding.bind(cameraPermissionView);

      id = R.id.cameraTopToolbar;
      LinearLayout cameraTopToolbar = rootView.findViewById(id);
      if (cameraTopToolbar == null) {
        break missingId;
      }

      id = R.id.cancelView;
      CancelView cancelView = rootView.findViewById(id);
      if (cancelView == null) {
        break missingId;
      }

      id = R.id.flashBtn;
      CheckableFrameLayout flashBtn = rootView.findViewById(id);
      if (flashBtn == null) {
        break missingId;
      }

      // Icon and button are separate lookups; checking the button state does not by itself update
      // the icon.
      id = R.id.flash_icon;
      CheckableImageButton flashIcon = rootView.findViewById(id);
      if (flashIcon == null) {
        break missingId;
      }

      id = R.id.finderTitle;
      TextView finderTitle = rootView.findViewById(id);
      if (finderTitle == null) {
        break missingId;
      }

      id = R.id.finderMessage;
      TextView finderMessage = rootView.findViewById(id);
      if (finderMessage == null) {
        break missingId;
      }

      id = R.id.hint;
      TextView hint = rootView.findViewById(id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.infoBottomBar;
      FrameLayout infoBottomBar = rootView.findViewById(id);
      if (infoBottomBar == null) {
        break missingId;
      }

      id = R.id.shutterBtn;
      ShutterButton shutterBtn = rootView.findViewById(id);
      if (shutterBtn == null) {
        break missingId;
      }

      id = R.id.progressView;
      ProgressBar progressView = rootView.findViewById(id);
      if (progressView == null) {
        break missingId;
      }

      // The id is spelled differently from the field it fills.
      id = R.id.fade_animation_view;
      FadeAnimationView fadeAnimationView = rootView.findViewById(id);
      if (fadeAnimationView == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as cameraHolder, so both fields hold one object.
      return new GalleroSdkWorkflowCameraViewBinding((FrameLayout) rootView, cameraHolder,
          galleroCameraView, finderOverlay, polygonView, binding_cameraPermissionView,
          cameraTopToolbar, cancelView, flashBtn, flashIcon, finderTitle, finderMessage, hint,
          infoBottomBar, shutterBtn, progressView, fadeAnimationView);
    }
    // Reached only through break; id still holds the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
