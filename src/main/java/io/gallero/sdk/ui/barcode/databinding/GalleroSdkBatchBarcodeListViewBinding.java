/*
 * inflate builds the layout without attaching it, adds it to the parent if asked, and passes the
 * root to bind. bind looks up seven required child views by id and hands them to the private
 * constructor, so every public field of a binding is non-null. The root must be a
 * CoordinatorLayout, because bind casts it. If a view is missing, bind throws a
 * NullPointerException that names the first absent id.
 */
package io.gallero.sdk.ui.barcode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import io.gallero.sdk.ui.barcode.R;

/**
 * View binding for the batch barcode list layout: a bottom sheet in a CoordinatorLayout root.
 */
public final class GalleroSdkBatchBarcodeListViewBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout batchBarcodeBottomSheet;

  @NonNull
  public final ImageView batchBarcodeBottomSheetPeekArrow;

  @NonNull
  public final Button batchBarcodeClearButton;

  @NonNull
  public final TextView batchBarcodeCodesCount;

  @NonNull
  public final Button batchBarcodeSubmitButton;

  @NonNull
  public final TextView batchBarcodeVerticalEmptyView;

  @NonNull
  public final RecyclerView batchBarcodeVerticalRecyclerView;

  /**
   * The constructor is private, so instances come only from bind, after every lookup has
   * succeeded.
   */
  private GalleroSdkBatchBarcodeListViewBinding(@NonNull CoordinatorLayout rootView, @NonNull LinearLayout batchBarcodeBottomSheet, @NonNull ImageView batchBarcodeBottomSheetPeekArrow, @NonNull Button batchBarcodeClearButton, @NonNull TextView batchBarcodeCodesCount, @NonNull Button batchBarcodeSubmitButton, @NonNull TextView batchBarcodeVerticalEmptyView, @NonNull RecyclerView batchBarcodeVerticalRecyclerView) {
    this.rootView = rootView;
    this.batchBarcodeBottomSheet = batchBarcodeBottomSheet;
    this.batchBarcodeBottomSheetPeekArrow = batchBarcodeBottomSheetPeekArrow;
    this.batchBarcodeClearButton = batchBarcodeClearButton;
    this.batchBarcodeCodesCount = batchBarcodeCodesCount;
    this.batchBarcodeSubmitButton = batchBarcodeSubmitButton;
    this.batchBarcodeVerticalEmptyView = batchBarcodeVerticalEmptyView;
    this.batchBarcodeVerticalRecyclerView = batchBarcodeVerticalRecyclerView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleroSdkBatchBarcodeListViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params generated for a parent, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleroSdkBatchBarcodeListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that the root's layout params are built for it. Attaching is
    // done separately because inflating with attach set to true returns the parent instead of the
    // root.
    View root = inflater.inflate(R.layout.gallero_sdk_batch_barcode_list_view, parent, false);
    if (attachToParent) {
      // The parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleroSdkBatchBarcodeListViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; its id is then reported.
    int id;
    missingId: {
      // The lookups run in a fixed order, so when several views are missing the reported id is the
      // first one in this sequence.
      id = R.id.batch_barcode_bottom_sheet;
      LinearLayout batchBarcodeBottomSheet = rootView.findViewById(id);
      if (batchBarcodeBottomSheet == null) {
        break missingId;
      }

      id = R.id.batch_barcode_bottom_sheet_peek_arrow;
      ImageView batchBarcodeBottomSheetPeekArrow = rootView.findViewById(id);
      if (batchBarcodeBottomSheetPeekArrow == null) {
        break missingId;
      }

      id = R.id.batch_barcode_clear_button;
      Button batchBarcodeClearButton = rootView.findViewById(id);
      if (batchBarcodeClearButton == null) {
        break missingId;
      }

      id = R.id.batch_barcode_codes_count;
      TextView batchBarcodeCodesCount = rootView.findViewById(id);
      if (batchBarcodeCodesCount == null) {
        break missingId;
      }

      id = R.id.batch_barcode_submit_button;
      Button batchBarcodeSubmitButton = rootView.findViewById(id);
      if (batchBarcodeSubmitButton == null) {
        break missingId;
      }

      id = R.id.batch_barcode_vertical_empty_view;
      TextView batchBarcodeVerticalEmptyView = rootView.findViewById(id);
      if (batchBarcodeVerticalEmptyView == null) {
        break missingId;
      }

      id = R.id.batch_barcode_vertical_recycler_view;
      RecyclerView batchBarcodeVerticalRecyclerView = rootView.findViewById(id);
      if (batchBarcodeVerticalRecyclerView == null) {
        break missingId;
      }

      // The lookups search the root's whole view tree. The cast throws a ClassCastException if the
      // layout's root is not a CoordinatorLayout.
      return new GalleroSdkBatchBarcodeListViewBinding((CoordinatorLayout) rootView, batchBarcodeBottomSheet, batchBarcodeBottomSheetPeekArrow, batchBarcodeClearButton, batchBarcodeCodesCount, batchBarcodeSubmitButton, batchBarcodeVerticalEmptyView, batchBarcodeVerticalRecyclerView);
    }
    // The full resource name, of the form package:id/entry, is used so the message points to the
    // exact layout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
