/*
 * Binds the workflow camera fragment's layout. inflate reads the layout and passes its root to
 * bind. bind looks up the one required child, a WorkflowCameraView, and wraps root and child in an
 * immutable holder, throwing if the child is absent.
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
import io.gallero.sdk.ui.view.workflow.WorkflowCameraView;

/**
 * Holds the views of gallero_sdk_fragment_workflow_camera, the workflow scanner's fragment.
 */
public final class GalleroSdkFragmentWorkflowCameraBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WorkflowCameraView workflowCameraView;

  private GalleroSdkFragmentWorkflowCameraBinding(@NonNull FrameLayout rootView,
      @NonNull WorkflowCameraView workflowCameraView) {
    this.rootView = rootView;
    this.workflowCameraView = workflowCameraView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleroSdkFragmentWorkflowCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleroSdkFragmentWorkflowCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets its layout params; attaching is done by hand
    // below, so a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.gallero_sdk_fragment_workflow_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleroSdkFragmentWorkflowCameraBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // The labeled block lets any failed lookup jump straight to the exception code after it,
    // skipping construction.
    missingId: {
      id = R.id.workflowCameraView;
      WorkflowCameraView workflowCameraView = rootView.findViewById(id);
      if (workflowCameraView == null) {
        break missingId;
      }

      // The root is cast unchecked, so a layout whose top element is not a FrameLayout fails here
      // with ClassCastException.
      return new GalleroSdkFragmentWorkflowCameraBinding((FrameLayout) rootView,
          workflowCameraView);
    }
    // Reached only through break, when id still holds the lookup that failed, so its resource name
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
