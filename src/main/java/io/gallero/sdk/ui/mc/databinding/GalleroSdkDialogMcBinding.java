/*
 * Binds the dialog layout and exposes its LinearLayout root, a text view and a confirm button as
 * final fields. The inflate overloads hand the inflated view to bind. bind looks up each child in
 * a fixed order and stops at the first one that is missing. That child's resource name then goes
 * into a NullPointerException, so a holder is built only when both views exist.
 */
package io.gallero.sdk.ui.mc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.gallero.sdk.ui.mc.R;

/**
 * A view binding for {@code gallero_sdk_dialog_mc.xml} layout.
 */
public final class GalleroSdkDialogMcBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView galleroSdkViewLicensePlateText;

  @NonNull
  public final Button galleroSdkViewMcConfirmButton;

  private GalleroSdkDialogMcBinding(@NonNull LinearLayout rootView,
      @NonNull TextView galleroSdkViewLicensePlateText,
      @NonNull Button galleroSdkViewMcConfirmButton) {
    this.rootView = rootView;
    this.galleroSdkViewLicensePlateText = galleroSdkViewLicensePlateText;
    this.galleroSdkViewMcConfirmButton = galleroSdkViewMcConfirmButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleroSdkDialogMcBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for callers with no container: no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleroSdkDialogMcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and then calling addView keeps the return value as the dialog's own root. With
    // attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.gallero_sdk_dialog_mc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleroSdkDialogMcBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error names the first missing one.
    int id;
    missingId: {
      // Lookups follow field order. If the text view is missing, the button is never looked up and
      // the error names the text view's id.
      id = R.id.gallero_sdk_view_license_plate_text;
      TextView galleroSdkViewLicensePlateText = rootView.findViewById(id);
      if (galleroSdkViewLicensePlateText == null) {
        break missingId;
      }

      id = R.id.gallero_sdk_view_mc_confirm_button;
      Button galleroSdkViewMcConfirmButton = rootView.findViewById(id);
      if (galleroSdkViewMcConfirmButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout. Any other root type fails this cast with
      // ClassCastException instead of the missing-view error.
      return new GalleroSdkDialogMcBinding((LinearLayout) rootView, galleroSdkViewLicensePlateText,
          galleroSdkViewMcConfirmButton);
    }
    // Reached only through a break, so id still holds the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
