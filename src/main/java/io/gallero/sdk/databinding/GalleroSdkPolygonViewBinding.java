/*
 * Binds the crop polygon editing screen: the page image with its polygon, a magnifier, a hint, a
 * top bar with cancel and done, a bottom bar with rotate, detect and reset, a progress bar and a
 * fade overlay. inflate loads the layout and hands the root to bind, which finds all twelve
 * children by id and fails on the first missing one. The resulting holder exposes the children as
 * final public fields and the root through getRoot, so callers set listeners and state directly on
 * them.
 */
package io.gallero.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.gallero.sdk.R;
import io.gallero.sdk.ui.EditPolygonImageView;
import io.gallero.sdk.ui.FadeAnimationView;
import io.gallero.sdk.ui.MagnifierView;

/**
 * Holds the views of gallero_sdk_polygon_view: the page with its crop polygon, the top bar (cancel,
 * done) and the bottom bar (rotate, detect or reset).
 */
public final class GalleroSdkPolygonViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout topBar;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView done;

  @NonNull
  public final TextView hintTextView;

  @NonNull
  public final EditPolygonImageView image;

  @NonNull
  public final MagnifierView magnifier;

  @NonNull
  public final FrameLayout bottomBar;

  @NonNull
  public final TextView rotate;

  @NonNull
  public final TextView detect;

  @NonNull
  public final TextView reset;

  @NonNull
  public final ProgressBar progress;

  /**
   * Bound from id fade_animation_view, the one snake-case id here, so renaming the id or the field
   * means changing this lookup too.
   */
  @NonNull
  public final FadeAnimationView fadeAnimationView;

  private GalleroSdkPolygonViewBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout topBar, @NonNull TextView cancel, @NonNull TextView done,
      @NonNull TextView hintTextView, @NonNull EditPolygonImageView image,
      @NonNull MagnifierView magnifier, @NonNull FrameLayout bottomBar, @NonNull TextView rotate,
      @NonNull TextView detect, @NonNull TextView reset, @NonNull ProgressBar progress,
      @NonNull FadeAnimationView fadeAnimationView) {
    this.rootView = rootView;
    this.topBar = topBar;
    this.cancel = cancel;
    this.done = done;
    this.hintTextView = hintTextView;
    this.image = image;
    this.magnifier = magnifier;
    this.bottomBar = bottomBar;
    this.rotate = rotate;
    this.detect = detect;
    this.reset = reset;
    this.progress = progress;
    this.fadeAnimationView = fadeAnimationView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleroSdkPolygonViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleroSdkPolygonViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens below, so attachToParent true with
    // a null parent throws at addView.
    View root = inflater.inflate(R.layout.gallero_sdk_polygon_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleroSdkPolygonViewBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // Lookups run in field order and stop at the first null, so if both cancel and done are
    // missing the exception names cancel only.
    missingId: {
      id = R.id.topBar;
      FrameLayout topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.cancel;
      TextView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.done;
      TextView done = rootView.findViewById(id);
      if (done == null) {
        break missingId;
      }

      id = R.id.hintTextView;
      TextView hintTextView = rootView.findViewById(id);
      if (hintTextView == null) {
        break missingId;
      }

      // image must be an EditPolygonImageView; findViewById casts to the declared type, so a plain
      // view under this id fails with ClassCastException rather than the missing-view error.
      id = R.id.image;
      EditPolygonImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.magnifier;
      MagnifierView magnifier = rootView.findViewById(id);
      if (magnifier == null) {
        break missingId;
      }

      id = R.id.bottomBar;
      FrameLayout bottomBar = rootView.findViewById(id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.rotate;
      TextView rotate = rootView.findViewById(id);
      if (rotate == null) {
        break missingId;
      }

      id = R.id.detect;
      TextView detect = rootView.findViewById(id);
      if (detect == null) {
        break missingId;
      }

      id = R.id.reset;
      TextView reset = rootView.findViewById(id);
      if (reset == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      // The id here differs in spelling from the field name it fills.
      id = R.id.fade_animation_view;
      FadeAnimationView fadeAnimationView = rootView.findViewById(id);
      if (fadeAnimationView == null) {
        break missingId;
      }

      // The root cast comes after every lookup, so a missing child is reported before a wrong root
      // type would be.
      return new GalleroSdkPolygonViewBinding((RelativeLayout) rootView, topBar, cancel, done,
          hintTextView, image, magnifier, bottomBar, rotate, detect, reset, progress,
          fadeAnimationView);
    }
    // Only a break reaches this line; id still holds the failed lookup, whose resource name goes
    // into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
