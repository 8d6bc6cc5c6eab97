/*
 * Inflates or binds the cropping screen's layout, whose root FrameLayout is exposed twice, as the
 * root and as backgroundView. Beside it sits the polygon editor view found below the root. bind
 * needs only one lookup, for that polygon view.
 */
package io.gallero.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.gallero.sdk.R;
import io.gallero.sdk.ui.view.edit.EditPolygonView;

/**
 * Holds the views of gallero_sdk_activity_cropping, the cropping screen.
 */
public final class GalleroSdkActivityCroppingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout backgroundView;

  @NonNull
  public final EditPolygonView polygonView;

  private GalleroSdkActivityCroppingBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout backgroundView, @NonNull EditPolygonView polygonView) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.polygonView = polygonView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleroSdkActivityCroppingBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent attaches nothing and gives the root no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleroSdkActivityCroppingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is the layout root that bind expects.
    View root = inflater.inflate(R.layout.gallero_sdk_activity_cropping, parent, false);
    if (attachToParent) {
      // Requires a parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleroSdkActivityCroppingBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      // backgroundView is the root cast to FrameLayout, so it is the same object as rootView and
      // cannot be missing; a root of another type throws here.
      FrameLayout backgroundView = (FrameLayout) rootView;

      id = R.id.polygonView;
      EditPolygonView polygonView = rootView.findViewById(id);
      if (polygonView == null) {
        // The only lookup that can fail; break skips the return and reaches the throw.
        break missingId;
      }

      return new GalleroSdkActivityCroppingBinding((FrameLayout) rootView, backgroundView,
          polygonView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
