/*
 * Binds the generic text camera screen layout, a FrameLayout root holding one TextDataCameraView.
 * inflate builds the tree from the layout resource and passes its root to bind, which looks up the
 * camera view by ID and throws a NullPointerException naming that ID if it is absent.
 */
package io.gallero.sdk.ui.generictext.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.gallero.sdk.ui.generictext.R;
import io.gallero.sdk.ui.view.generictext.TextDataCameraView;

public final class GalleroSdkActivityGenericTextCameraBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextDataCameraView genericTextCameraView;

  private GalleroSdkActivityGenericTextCameraBinding(@NonNull FrameLayout rootView,
      @NonNull TextDataCameraView genericTextCameraView) {
    this.rootView = rootView;
    this.genericTextCameraView = genericTextCameraView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleroSdkActivityGenericTextCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container-based LayoutParams and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleroSdkActivityGenericTextCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the returned root is this layout's own root; attaching is done
    // by addView afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.gallero_sdk_activity_generic_text_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleroSdkActivityGenericTextCameraBinding bind(@NonNull View rootView) {
    int id;
    // A break skips the return and falls through to the error below, with id still set to the
    // lookup that failed.
    missingId: {
      id = R.id.genericTextCameraView;
      TextDataCameraView genericTextCameraView = rootView.findViewById(id);
      if (genericTextCameraView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout, otherwise a ClassCastException is
      // thrown here.
      return new GalleroSdkActivityGenericTextCameraBinding((FrameLayout) rootView,
          genericTextCameraView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
