/*
 * inflate creates gallero_cancel_button unattached, adds it to the parent if asked, and passes it
 * to bind. bind finds the text button and the checkable icon button by id and passes them to the
 * private constructor, so both fields are always non-null. The root must be a FrameLayout, because
 * bind casts it. If either view is missing, bind throws a NullPointerException naming its id.
 */
package io.gallero.sdk.ui.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.gallero.sdk.ui.base.R;
import io.gallero.sdk.ui.utils.CheckableImageButton;

/**
 * Holds the views of gallero_cancel_button: the cancel button as a text or as an icon.
 */
public final class GalleroCancelButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final CheckableImageButton cancelIconBtn;

  private GalleroCancelButtonBinding(@NonNull FrameLayout rootView, @NonNull TextView cancelBtn,
      @NonNull CheckableImageButton cancelIconBtn) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.cancelIconBtn = cancelIconBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleroCancelButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleroCancelButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so that layout params are built for it; attaching is done below so
    // that the inflated root is the view returned.
    View root = inflater.inflate(R.layout.gallero_cancel_button, parent, false);
    if (attachToParent) {
      // A null parent together with attachToParent true fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleroCancelButtonBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      // cancelBtn is checked before cancelIconBtn, so if both are missing the error names
      // cancelBtn.
      id = R.id.cancelBtn;
      TextView cancelBtn = rootView.findViewById(id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.cancelIconBtn;
      CheckableImageButton cancelIconBtn = rootView.findViewById(id);
      if (cancelIconBtn == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the layout's root is not a FrameLayout.
      return new GalleroCancelButtonBinding((FrameLayout) rootView, cancelBtn, cancelIconBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
