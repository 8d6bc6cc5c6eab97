/*
 * Shrinks the base finder around its own center by the zoom level whenever getFinderRect is asked,
 * so onDraw draws the scaled hole. setZoomLevel only stores the level and redraws.
 */
package io.gallero.sdk.ui.camera;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A finder overlay that follows the preview's zoom: at zoom level 2 the finder covers half the
 * width and height it would cover at 1.
 */
public class ZoomFinderOverlayView extends FinderOverlayView {
  private float zoomLevel = 1f;

  public ZoomFinderOverlayView(@NonNull Context context) {
    this(context, null);
  }

  public ZoomFinderOverlayView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public void setZoomLevel(float zoomLevel) {
    this.zoomLevel = zoomLevel;
    invalidate();
  }

  @Nullable
  @Override
  public RectF getFinderRect() {
    RectF finder = super.getFinderRect();
    // A level of 0 or less keeps the base finder, which avoids dividing by zero.
    if (finder == null || zoomLevel <= 0f) {
      return finder;
    }
    // Example: a 936x234 finder at level 2 becomes 468x117; levels below 1 enlarge it past the
    // padding.
    float halfWidth = finder.width() / zoomLevel / 2f;
    float halfHeight = finder.height() / zoomLevel / 2f;
    return new RectF(finder.centerX() - halfWidth, finder.centerY() - halfHeight,
        finder.centerX() + halfWidth, finder.centerY() + halfHeight);
  }
}
