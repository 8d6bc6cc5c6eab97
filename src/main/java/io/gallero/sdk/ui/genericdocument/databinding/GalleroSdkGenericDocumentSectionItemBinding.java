/*
 * Binds one section item row, a LinearLayout root whose only looked-up child is the field value
 * TextView; inflate builds the row and passes it to bind, which checks that child and builds the
 * instance.
 */
package io.gallero.sdk.ui.genericdocument.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.gallero.sdk.ui.genericdocument.R;

public final class GalleroSdkGenericDocumentSectionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout genericDocumentFieldItem;

  @NonNull
  public final TextView genericDocumentFieldValue;

  private GalleroSdkGenericDocumentSectionItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout genericDocumentFieldItem,
      @NonNull TextView genericDocumentFieldValue) {
    this.rootView = rootView;
    this.genericDocumentFieldItem = genericDocumentFieldItem;
    this.genericDocumentFieldValue = genericDocumentFieldValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleroSdkGenericDocumentSectionItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleroSdkGenericDocumentSectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build LayoutParams for the row; attachment happens separately, so
    // the returned root is always the row itself, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.gallero_sdk_generic_document_section_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleroSdkGenericDocumentSectionItemBinding bind(@NonNull View rootView) {
    // The item field is the root itself after a cast, so genericDocumentFieldItem and getRoot
    // return the same object; a root that is not a LinearLayout fails here, before any lookup.
    LinearLayout genericDocumentFieldItem = (LinearLayout) rootView;

    int id = R.id.generic_document_field_value;
    TextView genericDocumentFieldValue = rootView.findViewById(id);
    // With a single lookup there is no labelled block, so the missing ID is turned into its
    // resource name and thrown straight away.
    if (genericDocumentFieldValue == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new GalleroSdkGenericDocumentSectionItemBinding((LinearLayout) rootView,
        genericDocumentFieldItem, genericDocumentFieldValue);
  }
}
