/*
 * Binds the two views of the NFC passport fragment layout: inflate creates the layout and passes
 * its root to bind, which finds both views by id and builds the binding, or throws naming the
 * first one missing.
 */
package io.gallero.sdk.ui.nfc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.gallero.sdk.ui.nfc.R;
import io.gallero.sdk.ui.view.nfc.MRZNfcCameraView;
import io.gallero.sdk.ui.view.nfc.NfcPassportView;

/**
 * View binding for the NFC passport fragment layout: the MRZ camera and the NFC reading view.
 */
public final class GalleroSdkFragmentNfcCameraBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MRZNfcCameraView mrzCameraView;

  @NonNull
  public final NfcPassportView nfcPassportView;

  /**
   * Private, so a binding exists only after both lookups returned non-null views.
   */
  private GalleroSdkFragmentNfcCameraBinding(@NonNull FrameLayout rootView, @NonNull MRZNfcCameraView mrzCameraView, @NonNull NfcPassportView nfcPassportView) {
    this.rootView = rootView;
    this.mrzCameraView = mrzCameraView;
    this.nfcPassportView = nfcPassportView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleroSdkFragmentNfcCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no LayoutParams from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleroSdkFragmentNfcCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached by inflate itself, so root is the layout's own root; with attachToParent
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.gallero_sdk_fragment_nfc_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleroSdkFragmentNfcCameraBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; its id is then reported.
    int id;
    missingId: {
      id = R.id.mrzCameraView;
      // Checked first, so if both views are absent the exception names this one.
      MRZNfcCameraView mrzCameraView = rootView.findViewById(id);
      if (mrzCameraView == null) {
        break missingId;
      }

      id = R.id.nfcPassportView;
      NfcPassportView nfcPassportView = rootView.findViewById(id);
      if (nfcPassportView == null) {
        break missingId;
      }

      // The root is cast only after both lookups, so a root that is not a FrameLayout throws
      // ClassCastException once both views were found.
      return new GalleroSdkFragmentNfcCameraBinding((FrameLayout) rootView, mrzCameraView, nfcPassportView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
