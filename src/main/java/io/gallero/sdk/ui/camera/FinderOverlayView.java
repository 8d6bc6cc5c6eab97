/*
 * Draws a translucent mask over the whole view with a rectangular hole, then outlines the hole.
 * getFinderRect computes the hole from the view size, padding, fixed sizes and finderRatio. onDraw
 * asks for it on every draw, so each setter only stores its value and calls invalidate. Subclasses
 * reshape the finder by overriding finderRatio or getFinderRect.
 */
package io.gallero.sdk.ui.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.gallero.sdk.camera.CameraPreviewMode;
import io.gallero.sdk.camera.IFinderView;

import java.util.ArrayList;
import java.util.List;

/**
 * Darkens the camera preview outside a centered finder rectangle and outlines the finder. The finder
 * takes the first required aspect ratio (or a fixed size) and the largest size that fits with the
 * padding.
 */
public class FinderOverlayView extends View implements IFinderView {
  @ColorInt
  private int overlayColor = Color.argb(128, 0, 0, 0);

  @ColorInt
  private int strokeColor = Color.WHITE;

  private int strokeWidth;

  private int fixedFinderWidth = 0;

  private int fixedFinderHeight = 0;

  private int verticalOffset = 0;

  private final int padding;

  @NonNull
  protected List<FinderAspectRatio> requiredAspectRatios = new ArrayList<>();

  private final Paint overlayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

  private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

  private final Path path = new Path();

  public FinderOverlayView(@NonNull Context context) {
    this(context, null);
  }

  public FinderOverlayView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    // Stroke width and padding are given in dp and turned into pixels here: at density 3 the
    // stroke is 6 px and the padding 72 px. The padding is final and can't change after
    // construction.
    float density = context.getResources().getDisplayMetrics().density;
    strokeWidth = Math.round(2 * density);
    padding = Math.round(24 * density);
    strokePaint.setStyle(Paint.Style.STROKE);
    overlayPaint.setStyle(Paint.Style.FILL);
  }

  @ColorInt
  public int getOverlayColor() {
    return overlayColor;
  }

  public void setOverlayColor(@ColorInt int overlayColor) {
    this.overlayColor = overlayColor;
    invalidate();
  }

  @ColorInt
  public int getStrokeColor() {
    return strokeColor;
  }

  public void setStrokeColor(@ColorInt int strokeColor) {
    this.strokeColor = strokeColor;
    invalidate();
  }

  public int getStrokeWidth() {
    return strokeWidth;
  }

  public void setStrokeWidth(int strokeWidth) {
    this.strokeWidth = strokeWidth;
    invalidate();
  }

  /**
   * A fixed size in pixels; 0 lets the aspect ratio and the view size decide.
   */
  public void setFixedFinderWidth(int fixedFinderWidth) {
    this.fixedFinderWidth = fixedFinderWidth;
    invalidate();
  }

  public void setFixedFinderHeight(int fixedFinderHeight) {
    this.fixedFinderHeight = fixedFinderHeight;
    invalidate();
  }

  /**
   * Moves the finder down by the given pixels (up when negative) from the center.
   */
  public void setVerticalOffset(int verticalOffset) {
    this.verticalOffset = verticalOffset;
    invalidate();
  }

  @NonNull
  public List<FinderAspectRatio> getRequiredAspectRatios() {
    return requiredAspectRatios;
  }

  public void setRequiredAspectRatios(@NonNull List<FinderAspectRatio> requiredAspectRatios) {
    // Copied, so later changes to the caller's list don't reach the finder; the getter returns
    // this copy itself.
    this.requiredAspectRatios = new ArrayList<>(requiredAspectRatios);
    invalidate();
  }

  @Override
  public void setCameraParameters(int frameW, int frameH, @NonNull CameraPreviewMode previewMode) {
    // Frame size and preview mode are not used; the call only asks for a redraw.
    invalidate();
  }

  /**
   * The finder in this view's coordinates, or null while the view has no size or no finder is
   * required.
   */
  @Nullable
  public RectF getFinderRect() {
    int width = getWidth();
    int height = getHeight();
    if (width == 0 || height == 0 || (requiredAspectRatios.isEmpty() && fixedFinderWidth == 0 && fixedFinderHeight == 0)) {
      return null;
    }
    float maxWidth = width - 2f * padding;
    float maxHeight = height - 2f * padding;
    float ratio = finderRatio();
    // Example: a 1080x1920 view at density 3 (padding 72) with ratio 4 gives width 936, height 234
    // and top 843. A fixed width is used as given, even past maxWidth.
    float finderWidth = fixedFinderWidth > 0 ? fixedFinderWidth : maxWidth;
    float finderHeight = fixedFinderHeight > 0 ? fixedFinderHeight : finderWidth / ratio;
    // Fixed height only: the width follows the ratio but is capped by the padding, so the shape
    // may then differ from the ratio.
    if (fixedFinderWidth == 0 && fixedFinderHeight > 0) {
      finderWidth = Math.min(maxWidth, finderHeight * ratio);
    }
    // Only the height is clamped to fit. Ratio 0.5 in the same view first gives 936x1872, then
    // 888x1776.
    if (finderHeight > maxHeight) {
      finderHeight = maxHeight;
      if (fixedFinderWidth == 0) {
        finderWidth = finderHeight * ratio;
      }
    }
    float left = (width - finderWidth) / 2f;
    // The offset is added after centering and is not clamped, so the finder can reach past the
    // view's edges.
    float top = (height - finderHeight) / 2f + verticalOffset;
    return new RectF(left, top, left + finderWidth, top + finderHeight);
  }

  /**
   * Width to height of the finder: the first required aspect ratio, 1 when there is none.
   */
  protected float finderRatio() {
    return requiredAspectRatios.isEmpty() ? 1f : (float) requiredAspectRatios.get(0).ratio();
  }

  @Override
  protected void onDraw(@NonNull Canvas canvas) {
    super.onDraw(canvas);
    RectF finder = getFinderRect();
    if (finder == null) {
      return;
    }
    // The path is reused across draws and reset, so rectangles from earlier draws don't pile up.
    path.reset();
    // Even-odd fill leaves the area inside both rectangles unpainted, which cuts the finder out of
    // the mask.
    path.setFillType(Path.FillType.EVEN_ODD);
    path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
    path.addRect(finder, Path.Direction.CW);
    overlayPaint.setColor(overlayColor);
    canvas.drawPath(path, overlayPaint);
    // A stroke is centered on the rectangle's edge, so half its width lies over the mask.
    strokePaint.setColor(strokeColor);
    strokePaint.setStrokeWidth(strokeWidth);
    canvas.drawRect(finder, strokePaint);
  }
}
