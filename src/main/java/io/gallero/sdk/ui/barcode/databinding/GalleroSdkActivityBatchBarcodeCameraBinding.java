/*
 * Binds the batch barcode camera activity layout: a FrameLayout root holding a BarcodeCameraView
 * and a BatchBarcodeListView. inflate creates the tree from its layout resource and passes it to
 * bind, which finds both children in order, casts the root and stores all three in final fields.
 */
package io.gallero.sdk.ui.barcode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.gallero.sdk.ui.barcode.R;
import io.gallero.sdk.ui.view.barcode.BarcodeCameraView;
import io.gallero.sdk.ui.view.barcode.batch.BatchBarcodeListView;

public final class GalleroSdkActivityBatchBarcodeCameraBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BarcodeCameraView barcodeCameraView;

  @NonNull
  public final BatchBarcodeListView batchBarcodeListView;

  private GalleroSdkActivityBatchBarcodeCameraBinding(@NonNull FrameLayout rootView,
                                                      @NonNull BarcodeCameraView barcodeCameraView,
                                                      @NonNull BatchBarcodeListView batchBarcodeListView) {
    this.rootView = rootView;
    this.barcodeCameraView = barcodeCameraView;
    this.batchBarcodeListView = batchBarcodeListView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleroSdkActivityBatchBarcodeCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleroSdkActivityBatchBarcodeCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root is returned and bound; when attachToParent is
    // true the parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.gallero_sdk_activity_batch_barcode_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleroSdkActivityBatchBarcodeCameraBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; its id is then reported.
    int id;
    missingId: {
      id = R.id.barcodeCameraView;
      BarcodeCameraView barcodeCameraView = rootView.findViewById(id);
      if (barcodeCameraView == null) {
        break missingId;
      }

      // id is reassigned before each lookup, so after a break it holds the view that failed; if
      // both children are missing, the camera view is the one named.
      id = R.id.batchBarcodeListView;
      BatchBarcodeListView batchBarcodeListView = rootView.findViewById(id);
      if (batchBarcodeListView == null) {
        break missingId;
      }

      // The root cast comes last, so missing children are reported before a root that is not a
      // FrameLayout.
      return new GalleroSdkActivityBatchBarcodeCameraBinding((FrameLayout) rootView,
          barcodeCameraView, batchBarcodeListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
