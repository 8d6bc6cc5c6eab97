/*
 * Inflates or binds the scanner camera view layout and exposes twenty views plus a nested binding
 * for the camera permission placeholder. inflate creates the layout detached, attaches it only on
 * request and passes its root to bind. bind looks up each required id in a fixed order under the
 * root and throws with a missing id's resource name. Only when all lookups succeed does it call
 * the private constructor, so every field of a built binding is non-null.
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

/**
 * Holds the views of gallero_sdk_camera_view: the document scanner's camera, polygon, hint, top
 * toolbar (cancel, flash, auto-snapping, multi-page) and bottom toolbar (shutter, save).
 */
public final class GalleroSdkCameraViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same object as the root: bind casts rootView instead of looking it up.
   */
  @NonNull
  public final FrameLayout cameraHolder;

  @NonNull
  public final GalleroCameraContainerView galleroCameraView;

  @NonNull
  public final PolygonView polygonView;

  /**
   * A binding, not a view: bind wraps the included placeholder's root in its own binding class.
   */
  @NonNull
  public final GalleroSdkCameraViewPermissionPlaceholderBinding cameraPermissionView;

  /**
   * The flash, auto-snap and multi-page toggles are each bound as three separate views: a
   * CheckableFrameLayout, a CheckableImageButton and a TextView.
   */
  @NonNull
  public final LinearLayout cameraTopToolbar;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final CheckableFrameLayout flashBtn;

  @NonNull
  public final CheckableImageButton flashIcon;

  @NonNull
  public final TextView flashTextView;

  @NonNull
  public final CheckableFrameLayout autoSnapBtn;

  @NonNull
  public final CheckableImageButton automaticIcon;

  @NonNull
  public final TextView automaticText;

  @NonNull
  public final CheckableFrameLayout multiPageBtn;

  @NonNull
  public final CheckableImageButton multiPageIcon;

  @NonNull
  public final TextView multiPageText;

  @NonNull
  public final TextView hint;

  @NonNull
  public final FrameLayout cameraBottomToolbar;

  @NonNull
  public final ShutterButton shutterBtn;

  @NonNull
  public final TextView saveBtn;

  @NonNull
  public final ProgressBar progressView;

  @NonNull
  public final FadeAnimationView fadeAnimationView;

  /**
   * Private: only bind creates instances, after every lookup has succeeded.
   */
  private GalleroSdkCameraViewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout cameraHolder, @NonNull GalleroCameraContainerView galleroCameraView,
      @NonNull PolygonView polygonView,
      @NonNull GalleroSdkCameraViewPermissionPlaceholderBinding cameraPermissionView,
      @NonNull LinearLayout cameraTopToolbar, @NonNull TextView cancelBtn,
      @NonNull CheckableFrameLayout flashBtn, @NonNull CheckableImageButton flashIcon,
      @NonNull TextView flashTextView, @NonNull CheckableFrameLayout autoSnapBtn,
      @NonNull CheckableImageButton automaticIcon, @NonNull TextView automaticText,
      @NonNull CheckableFrameLayout multiPageBtn, @NonNull CheckableImageButton multiPageIcon,
      @NonNull TextView multiPageText, @NonNull TextView hint,
      @NonNull FrameLayout cameraBottomToolbar, @NonNull ShutterButton shutterBtn,
      @NonNull TextView saveBtn, @NonNull ProgressBar progressView,
      @NonNull FadeAnimationView fadeAnimationView) {
    this.rootView = rootView;
    this.cameraHolder = cameraHolder;
    this.galleroCameraView = galleroCameraView;
    this.polygonView = polygonView;
    this.cameraPermissionView = cameraPermissionView;
    this.cameraTopToolbar = cameraTopToolbar;
    this.cancelBtn = cancelBtn;
    this.flashBtn = flashBtn;
    this.flashIcon = flashIcon;
    this.flashTextView = flashTextView;
    this.autoSnapBtn = autoSnapBtn;
    this.automaticIcon = automaticIcon;
    this.automaticText = automaticText;
    this.multiPageBtn = multiPageBtn;
    this.multiPageIcon = multiPageIcon;
    this.multiPageText = multiPageText;
    this.hint = hint;
    this.cameraBottomToolbar = cameraBottomToolbar;
    this.shutterBtn = shutterBtn;
    this.saveBtn = saveBtn;
    this.progressView = progressView;
    this.fadeAnimationView = fadeAnimationView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleroSdkCameraViewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent attaches nothing and gives the root no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleroSdkCameraViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added below by hand, so the view passed to bind is always the layout
    // root; attaching inside inflate would return the parent.
    View root = inflater.inflate(R.layout.gallero_sdk_camera_view, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleroSdkCameraViewBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // Any failed lookup breaks out of this block, skipping the return and landing on the throw.
    missingId: {
      // The root is used as cameraHolder without a lookup. A root that is not a FrameLayout throws
      // ClassCastException here rather than the missing-view exception.
      FrameLayout cameraHolder = (FrameLayout) rootView;

      // Lookups run in declaration order, so when several views are missing only the first one
      // reached is named.
      id = R.id.gallero_camera_view;
      // findViewById searches the whole tree under rootView, so nesting depth does not matter;
      // with a repeated id the first view found wins.
      GalleroCameraContainerView galleroCameraView = rootView.findViewById(id);
      if (galleroCameraView == null) {
        break missingId;
      }

      id = R.id.polygonView;
      PolygonView polygonView = rootView.findViewById(id);
      if (polygonView == null) {
        break missingId;
      }

      id = R.id.camera_permission_view;
      // Looked up as a plain View so the missing check happens before the nested binding wraps it.
      View cameraPermissionView = rootView.findViewById(id);
      if (cameraPermissionView == null) {
        break missingId;
      }
      // The nested binding is built from the included layout's root and stored under the
      // cameraPermissionView field.
      GalleroSdkCameraViewPermissionPlaceholderBinding binding_cameraPermissionView = GalleroSdkCameraViewPermissionPlaceholderBinding.bind(cameraPermissionView);

      id = R.id.cameraTopToolbar;
      LinearLayout cameraTopToolbar = rootView.findViewById(id);
      if (cameraTopToolbar == null) {
        break missingId;
      }

      id = R.id.cancelBtn;
      TextView cancelBtn = rootView.findViewById(id);
      if (cancelBtn == null) {
        break missingId;
      }

      // Each toggle resolves its three views separately, so a layout missing only a label or icon
      // still fails here.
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

      id = R.id.flashTextView;
      TextView flashTextView = rootView.findViewById(id);
      if (flashTextView == null) {
        break missingId;
      }

      id = R.id.autoSnapBtn;
      CheckableFrameLayout autoSnapBtn = rootView.findViewById(id);
      if (autoSnapBtn == null) {
        break missingId;
      }

      id = R.id.automaticIcon;
      CheckableImageButton automaticIcon = rootView.findViewById(id);
      if (automaticIcon == null) {
        break missingId;
      }

      id = R.id.automaticText;
      TextView automaticText = rootView.findViewById(id);
      if (automaticText == null) {
        break missingId;
      }

      id = R.id.multiPageBtn;
      CheckableFrameLayout multiPageBtn = rootView.findViewById(id);
      if (multiPageBtn == null) {
        break missingId;
      }

      id = R.id.multiPageIcon;
      CheckableImageButton multiPageIcon = rootView.findViewById(id);
      if (multiPageIcon == null) {
        break missingId;
      }

      id = R.id.multiPageText;
      TextView multiPageText = rootView.findViewById(id);
      if (multiPageText == null) {
        break missingId;
      }

      // hint is required like every other view; a layout without it cannot be bound at all.
      id = R.id.hint;
      TextView hint = rootView.findViewById(id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.cameraBottomToolbar;
      FrameLayout cameraBottomToolbar = rootView.findViewById(id);
      if (cameraBottomToolbar == null) {
        break missingId;
      }

      id = R.id.shutterBtn;
      ShutterButton shutterBtn = rootView.findViewById(id);
      if (shutterBtn == null) {
        break missingId;
      }

      id = R.id.saveBtn;
      TextView saveBtn = rootView.findViewById(id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.progressView;
      ProgressBar progressView = rootView.findViewById(id);
      if (progressView == null) {
        break missingId;
      }

      // The last lookup; reaching the return means all twenty views and the nested binding exist.
      id = R.id.fade_animation_view;
      FadeAnimationView fadeAnimationView = rootView.findViewById(id);
      if (fadeAnimationView == null) {
        break missingId;
      }

      // The root is cast again for the private rootView field, the same object as cameraHolder.
      return new GalleroSdkCameraViewBinding((FrameLayout) rootView, cameraHolder,
          galleroCameraView, polygonView, binding_cameraPermissionView, cameraTopToolbar, cancelBtn,
          flashBtn, flashIcon, flashTextView, autoSnapBtn, automaticIcon, automaticText,
          multiPageBtn, multiPageIcon, multiPageText, hint, cameraBottomToolbar, shutterBtn,
          saveBtn, progressView, fadeAnimationView);
    }
    // id still holds the lookup that failed, so the message names exactly that view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
