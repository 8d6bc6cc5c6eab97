/*
 * ViewBinding for the camera permission placeholder layout. inflate builds the view tree from the
 * layout resource and hands its root to bind, which finds each required child by id and keeps
 * them, with the root, in final fields for typed access. The root is a LinearLayout and also
 * serves as cameraPermissionView. If bind can't find a child, it throws a NullPointerException
 * naming that resource, so a layout that lacks a view fails at binding rather than on first use.
 */
package io.gallero.sdk.ui.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.gallero.sdk.ui.base.R;

/**
 * Holds the views of gallero_sdk_camera_view_permission_placeholder, shown instead of the preview
 * while the camera permission is missing.
 */
public final class GalleroSdkCameraViewPermissionPlaceholderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cameraPermissionView;

  @NonNull
  public final ImageView cameraPermissionIcon;

  @NonNull
  public final TextView cameraPermissionDescription;

  @NonNull
  public final Button enableCameraBtn;

  private GalleroSdkCameraViewPermissionPlaceholderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cameraPermissionView, @NonNull ImageView cameraPermissionIcon,
      @NonNull TextView cameraPermissionDescription, @NonNull Button enableCameraBtn) {
    this.rootView = rootView;
    this.cameraPermissionView = cameraPermissionView;
    this.cameraPermissionIcon = cameraPermissionIcon;
    this.cameraPermissionDescription = cameraPermissionDescription;
    this.enableCameraBtn = enableCameraBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleroSdkCameraViewPermissionPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater ignores the root element's layout_* attributes, since there
    // is no parent to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleroSdkCameraViewPermissionPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attach false, because inflate(..., true) would return the parent rather
    // than the layout's root, and bind must get the root. Passing parent still lets the root's
    // layout params be built for that parent before it is added below.
    View root = inflater.inflate(R.layout.gallero_sdk_camera_view_permission_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleroSdkCameraViewPermissionPlaceholderBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // Any failed lookup breaks out of this block to the throw below, with id still naming the view
    // that was missing.
    missingId: {
      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      LinearLayout cameraPermissionView = (LinearLayout) rootView;

      id = R.id.cameraPermissionIcon;
      ImageView cameraPermissionIcon = rootView.findViewById(id);
      if (cameraPermissionIcon == null) {
        break missingId;
      }

      id = R.id.cameraPermissionDescription;
      TextView cameraPermissionDescription = rootView.findViewById(id);
      if (cameraPermissionDescription == null) {
        break missingId;
      }

      id = R.id.enableCameraBtn;
      Button enableCameraBtn = rootView.findViewById(id);
      if (enableCameraBtn == null) {
        break missingId;
      }

      return new GalleroSdkCameraViewPermissionPlaceholderBinding((LinearLayout) rootView,
          cameraPermissionView, cameraPermissionIcon, cameraPermissionDescription, enableCameraBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
