/*
 * Binds the barcode camera activity layout, whose root is a RelativeLayout holding one
 * BarcodeCameraView. inflate builds the view tree and hands it to bind, which looks up the
 * required child, casts the root and returns a binding holding both. A missing child ends in a
 * NullPointerException naming its resource, and a root of another type in a ClassCastException.
 */
package io.gallero.sdk.ui.barcode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.gallero.sdk.ui.barcode.R;
import io.gallero.sdk.ui.view.barcode.BarcodeCameraView;

public final class GalleroSdkActivityBarcodeCameraBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BarcodeCameraView barcodeCameraView;

  private GalleroSdkActivityBarcodeCameraBinding(@NonNull RelativeLayout rootView,
                                                 @NonNull BarcodeCameraView barcodeCameraView) {
    this.rootView = rootView;
    this.barcodeCameraView = barcodeCameraView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleroSdkActivityBarcodeCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleroSdkActivityBarcodeCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout root rather than the
    // parent, while the parent still supplies layout parameters; attaching is then done by hand,
    // so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.gallero_sdk_activity_barcode_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleroSdkActivityBarcodeCameraBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; its id is then reported.
    int id;
    missingId: {
      id = R.id.barcodeCameraView;
      BarcodeCameraView barcodeCameraView = rootView.findViewById(id);
      if (barcodeCameraView == null) {
        break missingId;
      }

      return new GalleroSdkActivityBarcodeCameraBinding((RelativeLayout) rootView,
          barcodeCameraView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
