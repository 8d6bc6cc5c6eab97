/*
 * Binds the normal license plate dialog layout to typed public fields: a LinearLayout root holding
 * two buttons and two text views. inflate expands the layout and optionally attaches it to a
 * parent, then delegates to bind. bind resolves the four children one by one in a fixed order and
 * constructs the binding only once all of them are found. The first absent view ends the lookups,
 * and bind throws a NullPointerException naming that view's resource. A caller therefore gets
 * either every field non-null or no binding at all.
 */
package io.gallero.sdk.ui.licenseplate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.gallero.sdk.ui.licenseplate.R;

public final class GalleroSdkDialogLicensePlateNormalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button galleroSdkViewLicensePlateConfirmButton;

  @NonNull
  public final TextView galleroSdkViewLicensePlateCountry;

  @NonNull
  public final Button galleroSdkViewLicensePlateRetryButton;

  @NonNull
  public final TextView galleroSdkViewLicensePlateText;

  private GalleroSdkDialogLicensePlateNormalBinding(@NonNull LinearLayout rootView,
      @NonNull Button galleroSdkViewLicensePlateConfirmButton,
      @NonNull TextView galleroSdkViewLicensePlateCountry,
      @NonNull Button galleroSdkViewLicensePlateRetryButton,
      @NonNull TextView galleroSdkViewLicensePlateText) {
    this.rootView = rootView;
    this.galleroSdkViewLicensePlateConfirmButton = galleroSdkViewLicensePlateConfirmButton;
    this.galleroSdkViewLicensePlateCountry = galleroSdkViewLicensePlateCountry;
    this.galleroSdkViewLicensePlateRetryButton = galleroSdkViewLicensePlateRetryButton;
    this.galleroSdkViewLicensePlateText = galleroSdkViewLicensePlateText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleroSdkDialogLicensePlateNormalBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the dialog content comes back
    // detached from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleroSdkDialogLicensePlateNormalBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false at inflation so that root is the layout's own LinearLayout; the
    // parent, when given, only supplies layout parameters.
    View root = inflater.inflate(R.layout.gallero_sdk_dialog_license_plate_normal, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, since it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleroSdkDialogLicensePlateNormalBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its ID in id before searching, so the break leaves id naming exactly the
    // view that was missing. For example, if the country text view is absent, the confirm button
    // has already been found and the message names gallero_sdk_view_license_plate_country.
    missingId: {
      id = R.id.gallero_sdk_view_license_plate_confirm_button;
      Button galleroSdkViewLicensePlateConfirmButton = rootView.findViewById(id);
      if (galleroSdkViewLicensePlateConfirmButton == null) {
        break missingId;
      }

      id = R.id.gallero_sdk_view_license_plate_country;
      TextView galleroSdkViewLicensePlateCountry = rootView.findViewById(id);
      if (galleroSdkViewLicensePlateCountry == null) {
        break missingId;
      }

      id = R.id.gallero_sdk_view_license_plate_retry_button;
      Button galleroSdkViewLicensePlateRetryButton = rootView.findViewById(id);
      if (galleroSdkViewLicensePlateRetryButton == null) {
        break missingId;
      }

      id = R.id.gallero_sdk_view_license_plate_text;
      TextView galleroSdkViewLicensePlateText = rootView.findViewById(id);
      if (galleroSdkViewLicensePlateText == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a LinearLayout; any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new GalleroSdkDialogLicensePlateNormalBinding((LinearLayout) rootView,
          galleroSdkViewLicensePlateConfirmButton, galleroSdkViewLicensePlateCountry,
          galleroSdkViewLicensePlateRetryButton, galleroSdkViewLicensePlateText);
    }
    // Reached only through a break, with id set to the ID of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
