/*
 * Binds the nine required views of the NFC reading view layout, whose root must be a FrameLayout.
 * inflate passes the layout's root to bind. bind looks the views up by id, from mrz_nfc_appbar
 * through mrz_nfc_toolbar. It stops at the first absent view and throws with its resource name;
 * otherwise it hands all nine views to the private constructor. The binding holds no state beyond
 * these final references.
 */
package io.gallero.sdk.ui.nfc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import io.gallero.sdk.ui.nfc.R;

/**
 * View binding for the NFC reading view layout: toolbar, passport key, status image and text, progress and retry.
 */
public final class GalleroSdkNfcCameraViewBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view bind was given, not one looked up by id.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout mrzNfcAppbar;

  @NonNull
  public final ImageView mrzNfcImage;

  @NonNull
  public final TextView mrzNfcPassportDates;

  @NonNull
  public final TextView mrzNfcPassportNumber;

  @NonNull
  public final TextView mrzNfcPassportTitle;

  @NonNull
  public final ProgressBar mrzNfcProgressbar;

  @NonNull
  public final Button mrzNfcRetryButton;

  @NonNull
  public final LinearLayout mrzNfcScanTag;

  /**
   * The appcompat Toolbar class, so the layout must declare that class for this id, or the
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final Toolbar mrzNfcToolbar;

  /**
   * Private: bind is the only path, and it passes only views already checked for null.
   */
  private GalleroSdkNfcCameraViewBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout mrzNfcAppbar, @NonNull ImageView mrzNfcImage, @NonNull TextView mrzNfcPassportDates, @NonNull TextView mrzNfcPassportNumber, @NonNull TextView mrzNfcPassportTitle, @NonNull ProgressBar mrzNfcProgressbar, @NonNull Button mrzNfcRetryButton, @NonNull LinearLayout mrzNfcScanTag, @NonNull Toolbar mrzNfcToolbar) {
    this.rootView = rootView;
    this.mrzNfcAppbar = mrzNfcAppbar;
    this.mrzNfcImage = mrzNfcImage;
    this.mrzNfcPassportDates = mrzNfcPassportDates;
    this.mrzNfcPassportNumber = mrzNfcPassportNumber;
    this.mrzNfcPassportTitle = mrzNfcPassportTitle;
    this.mrzNfcProgressbar = mrzNfcProgressbar;
    this.mrzNfcRetryButton = mrzNfcRetryButton;
    this.mrzNfcScanTag = mrzNfcScanTag;
    this.mrzNfcToolbar = mrzNfcToolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleroSdkNfcCameraViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no LayoutParams are generated for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleroSdkNfcCameraViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflate never attaches, so root is the inflated view itself; attaching happens below only
    // when asked.
    View root = inflater.inflate(R.layout.gallero_sdk_nfc_camera_view, parent, false);
    // A true attachToParent with a null parent fails here with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleroSdkNfcCameraViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; its id is then reported.
    int id;
    missingId: {
      id = R.id.mrz_nfc_appbar;
      // Each lookup searches the whole tree under rootView, including rootView itself.
      LinearLayout mrzNfcAppbar = rootView.findViewById(id);
      if (mrzNfcAppbar == null) {
        break missingId;
      }

      id = R.id.mrz_nfc_image;
      ImageView mrzNfcImage = rootView.findViewById(id);
      if (mrzNfcImage == null) {
        break missingId;
      }

      id = R.id.mrz_nfc_passport_dates;
      TextView mrzNfcPassportDates = rootView.findViewById(id);
      if (mrzNfcPassportDates == null) {
        break missingId;
      }

      id = R.id.mrz_nfc_passport_number;
      TextView mrzNfcPassportNumber = rootView.findViewById(id);
      if (mrzNfcPassportNumber == null) {
        break missingId;
      }

      id = R.id.mrz_nfc_passport_title;
      TextView mrzNfcPassportTitle = rootView.findViewById(id);
      if (mrzNfcPassportTitle == null) {
        break missingId;
      }

      id = R.id.mrz_nfc_progressbar;
      ProgressBar mrzNfcProgressbar = rootView.findViewById(id);
      if (mrzNfcProgressbar == null) {
        break missingId;
      }

      id = R.id.mrz_nfc_retry_button;
      Button mrzNfcRetryButton = rootView.findViewById(id);
      if (mrzNfcRetryButton == null) {
        break missingId;
      }

      id = R.id.mrz_nfc_scan_tag;
      LinearLayout mrzNfcScanTag = rootView.findViewById(id);
      if (mrzNfcScanTag == null) {
        break missingId;
      }

      id = R.id.mrz_nfc_toolbar;
      // Checked last, so it is reported only when all eight views before it were found.
      Toolbar mrzNfcToolbar = rootView.findViewById(id);
      if (mrzNfcToolbar == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's root is not a FrameLayout, even
      // though every child lookup succeeded.
      return new GalleroSdkNfcCameraViewBinding((FrameLayout) rootView, mrzNfcAppbar, mrzNfcImage, mrzNfcPassportDates, mrzNfcPassportNumber, mrzNfcPassportTitle, mrzNfcProgressbar, mrzNfcRetryButton, mrzNfcScanTag, mrzNfcToolbar);
    }
    // Gives the full resource name of the first missing view's id; for example, the one ending in
    // id/mrz_nfc_image when that view and all later ones are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
