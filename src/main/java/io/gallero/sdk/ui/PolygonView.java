/*
 * Three prebuilt result handlers unwrap successful frame results into lists of corners and pass
 * them to show. show posts the swap of polygons, orientation and the OK flag to the UI thread, and
 * the auto-snapping callbacks post there too. As a result, the drawing state and progressAnimator
 * are only written on the thread that runs onDraw. onDraw maps each polygon's fractional corners
 * through rotate into view pixels, fills and strokes them, and traces a progress segment along the
 * outline while progress is above zero. The color and width setters redraw at once, but the
 * progress style setters only take effect at the next draw.
 */
package io.gallero.sdk.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.gallero.multipleobjectsscanner.model.Polygon;
import io.gallero.sdk.camera.FrameHandlerResult;
import io.gallero.sdk.camera.autosnapping.IAutoSnappingController;
import io.gallero.sdk.contourdetector.ContourDetectorFrameHandler;
import io.gallero.sdk.core.contourdetector.DetectionResult;
import io.gallero.sdk.multipleobjects.MultipleObjectsFrameHandler;
import io.gallero.sdk.ui.view.workflow.camera.WorkflowFrameHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Draws the polygons detected in the camera frames over the preview: in the OK colors when the
 * detection result is OK, else in the normal ones. While an automatic snap is pending, a progress
 * line runs along the polygon.
 */
public class PolygonView extends View implements BasePolygonView, IAutoSnappingController.AutoSnappingStateListener {
  @ColorInt
  private int strokeColor = Color.WHITE;

  @ColorInt
  private int strokeColorOK = Color.GREEN;

  @ColorInt
  private int fillColor = Color.argb(64, 255, 255, 255);

  @ColorInt
  private int fillColorOK = Color.argb(64, 0, 255, 0);

  /**
   * The stroke width is in pixels and starts at 3 dp, set in the constructor.
   */
  private int strokeWidth;

  /**
   * At 0 the corners stay sharp; any positive value rounds them through a CornerPathEffect of that
   * radius.
   */
  private int cornerRadius = 0;

  private boolean drawShadows = false;

  private boolean autoSnapProgressEnabled = true;

  @ColorInt
  private int autoSnappingProgressStrokeColor = Color.YELLOW;

  private int autoSnappingProgressStrokeWidth;

  /**
   * The list is replaced as a whole by show and never changed in place. When it is empty, onDraw
   * draws nothing.
   */
  private List<List<PointF>> polygons = Collections.emptyList();

  /**
   * This holds degrees and may be any int; rotate normalizes it.
   */
  private int frameOrientation = 0;

  private boolean ok = false;

  /**
   * This is the fraction, from 0 to 1, of each outline that the progress line covers. At 0 the
   * line is not drawn.
   */
  private float progress = 0f;

  @Nullable
  private ValueAnimator progressAnimator;

  private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

  private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

  private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

  /**
   * Only Success results update the view, so any other result leaves the last polygons on screen.
   * The OK colors are used only when the detection result is OK.
   */
  private final ContourDetectorFrameHandler.ResultHandler contourDetectorResultHandler = result -> {
    if (result instanceof FrameHandlerResult.Success) {
      ContourDetectorFrameHandler.DetectedFrame frame = ((FrameHandlerResult.Success<ContourDetectorFrameHandler.DetectedFrame>) result).getValue();
      show(Collections.singletonList(frame.polygon), frame.frameOrientation, frame.detectionResult == DetectionResult.OK);
    }
    return false;
  };

  private final WorkflowFrameHandler.ResultHandler workflowResultHandler = result -> {
    if (result instanceof FrameHandlerResult.Success) {
      WorkflowFrameHandler.DetectedFrameData data = ((FrameHandlerResult.Success<WorkflowFrameHandler.DetectedFrameData>) result).getValue();
      show(Collections.singletonList(data.getPolygon()), data.getFrameOrientation(), data.getDetectionResult() == DetectionResult.OK);
    }
    return false;
  };

  /**
   * Here OK simply means that at least one polygon was found, because no per-detection status is
   * checked.
   */
  private final MultipleObjectsFrameHandler.ResultHandler multipleObjectDetectorHandler = result -> {
    if (result instanceof FrameHandlerResult.Success) {
      MultipleObjectsFrameHandler.DetectedData data = ((FrameHandlerResult.Success<MultipleObjectsFrameHandler.DetectedData>) result).getValue();
      List<List<PointF>> found = new ArrayList<>();
      for (Polygon polygon : data.getDetectedPolygons()) {
        found.add(polygon.getPolygonF());
      }
      show(found, data.getFrameOrientation(), !found.isEmpty());
    }
    return false;
  };

  public PolygonView(@NonNull Context context) {
    this(context, null);
  }

  public PolygonView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    float density = context.getResources().getDisplayMetrics().density;
    // The value is rounded to whole pixels; for example, density 2.5 gives round(7.5) = 8.
    strokeWidth = Math.round(3 * density);
    autoSnappingProgressStrokeWidth = Math.round(3 * density);
    fillPaint.setStyle(Paint.Style.FILL);
    strokePaint.setStyle(Paint.Style.STROKE);
    progressPaint.setStyle(Paint.Style.STROKE);
  }

  @NonNull
  public ContourDetectorFrameHandler.ResultHandler getContourDetectorResultHandler() {
    return contourDetectorResultHandler;
  }

  @NonNull
  public WorkflowFrameHandler.ResultHandler getWorkflowResultHandler() {
    return workflowResultHandler;
  }

  @NonNull
  public MultipleObjectsFrameHandler.ResultHandler getMultipleObjectDetectorHandler() {
    return multipleObjectDetectorHandler;
  }

  /**
   * Polygons are corners as 0..1 fractions of a frame that is turned by frameOrientation degrees
   * (clockwise) to be shown upright. Called from any thread.
   */
  public void show(@NonNull List<List<PointF>> polygons, int frameOrientation, boolean ok) {
    // Posting keeps every write to the drawing state on the UI thread, even though frame handlers
    // may call show from another thread.
    post(() -> {
      // Copying the outer list means later changes to the caller's list don't reach onDraw. The
      // inner corner lists are still shared.
      this.polygons = new ArrayList<>(polygons);
      this.frameOrientation = frameOrientation;
      this.ok = ok;
      invalidate();
    });
  }

  @Override
  public void onAutoSnappingIn(long millis) {
    post(() -> {
      // Any earlier animator is cancelled and progress is reset to 0 first, so a new countdown
      // always starts from an empty line.
      stopProgress();
      // When disabled, progress stays at 0 after stopProgress, so no line is drawn.
      if (!autoSnapProgressEnabled) {
        return;
      }
      ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
      // ValueAnimator rejects negative durations, so zero or negative millis becomes 1 ms and the
      // line fills almost at once.
      animator.setDuration(Math.max(1L, millis));
      animator.addUpdateListener(animation -> {
        // The animator runs once and isn't cleared when it ends, so progress stays at 1 until a
        // cancel or a new countdown resets it.
        progress = (float) animation.getAnimatedValue();
        invalidate();
      });
      animator.start();
      progressAnimator = animator;
    });
  }

  @Override
  public void onAutoSnappingCanceled() {
    // Posting puts the cancel in the same UI-thread queue as a pending onAutoSnappingIn, so the
    // two run in the order they were called.
    post(this::stopProgress);
  }

  private void stopProgress() {
    if (progressAnimator != null) {
      progressAnimator.cancel();
      progressAnimator = null;
    }
    progress = 0f;
    invalidate();
  }

  @Override
  protected void onDraw(@NonNull Canvas canvas) {
    super.onDraw(canvas);
    // A null effect clears any effect left on the paints from an earlier non-zero radius.
    CornerPathEffect corners = cornerRadius > 0 ? new CornerPathEffect(cornerRadius) : null;
    fillPaint.setColor(ok ? fillColorOK : fillColor);
    fillPaint.setPathEffect(corners);
    strokePaint.setColor(ok ? strokeColorOK : strokeColor);
    strokePaint.setStrokeWidth(strokeWidth);
    strokePaint.setPathEffect(corners);
    if (drawShadows) {
      // The shadow's blur radius equals the stroke width, for example 8 px of blur for an 8 px
      // stroke.
      strokePaint.setShadowLayer(strokeWidth, 0f, 0f, Color.argb(128, 0, 0, 0));
    } else {
      strokePaint.clearShadowLayer();
    }
    for (List<PointF> polygon : polygons) {
      // Fewer than three corners can't enclose an area, so such polygons are skipped.
      if (polygon.size() < 3) {
        continue;
      }
      Path path = toPath(polygon);
      canvas.drawPath(path, fillPaint);
      canvas.drawPath(path, strokePaint);
      if (progress > 0f) {
        progressPaint.setColor(autoSnappingProgressStrokeColor);
        progressPaint.setStrokeWidth(autoSnappingProgressStrokeWidth);
        // With forceClosed set, the length includes the closing edge, so progress 1 covers the
        // whole outline. The segment starts at the first corner; for example, a 1000 px outline at
        // progress 0.25 draws its first 250 px.
        PathMeasure measure = new PathMeasure(path, true);
        Path done = new Path();
        measure.getSegment(0f, measure.getLength() * progress, done, true);
        canvas.drawPath(done, progressPaint);
      }
    }
  }

  /**
   * Each corner is rotated and then scaled by the view's width and height. For example, (0.25,
   * 0.5) at orientation 0 in a 400×800 view lands at (100, 400).
   */
  private Path toPath(List<PointF> polygon) {
    Path path = new Path();
    for (int i = 0; i < polygon.size(); i++) {
      PointF p = rotate(polygon.get(i));
      float x = p.x * getWidth();
      float y = p.y * getHeight();
      if (i == 0) {
        path.moveTo(x, y);
      } else {
        path.lineTo(x, y);
      }
    }
    path.close();
    return path;
  }

  private PointF rotate(PointF p) {
    // Negative or large angles are folded into 0–359; for example, −90 gives ((−90 % 360) + 360) %
    // 360 = 270. Angles that aren't multiples of 90 leave the point unrotated.
    switch (((frameOrientation % 360) + 360) % 360) {
      case 90:
        // This is a quarter turn clockwise: (0.2, 0.1) becomes (0.9, 0.2), and the top-left corner
        // (0, 0) moves to the top-right (1, 0).
        return new PointF(1f - p.y, p.x);
      case 180:
        return new PointF(1f - p.x, 1f - p.y);
      case 270:
        return new PointF(p.y, 1f - p.x);
      default:
        return p;
    }
  }

  @ColorInt
  public int getStrokeColor() {
    return strokeColor;
  }

  public void setStrokeColor(@ColorInt int strokeColor) {
    this.strokeColor = strokeColor;
    invalidate();
  }

  @ColorInt
  public int getStrokeColorOK() {
    return strokeColorOK;
  }

  public void setStrokeColorOK(@ColorInt int strokeColorOK) {
    this.strokeColorOK = strokeColorOK;
    invalidate();
  }

  @ColorInt
  public int getFillColor() {
    return fillColor;
  }

  public void setFillColor(@ColorInt int fillColor) {
    this.fillColor = fillColor;
    invalidate();
  }

  @ColorInt
  public int getFillColorOK() {
    return fillColorOK;
  }

  public void setFillColorOK(@ColorInt int fillColorOK) {
    this.fillColorOK = fillColorOK;
    invalidate();
  }

  public int getStrokeWidth() {
    return strokeWidth;
  }

  public void setStrokeWidth(int strokeWidth) {
    this.strokeWidth = strokeWidth;
    invalidate();
  }

  public void setCornerRadius(int cornerRadius) {
    this.cornerRadius = cornerRadius;
    invalidate();
  }

  public void setDrawShadows(boolean drawShadows) {
    this.drawShadows = drawShadows;
    invalidate();
  }

  /**
   * The flag is read only when a countdown starts, so a progress animation already running is not
   * affected.
   */
  public void setAutoSnapProgressEnabled(boolean autoSnapProgressEnabled) {
    this.autoSnapProgressEnabled = autoSnapProgressEnabled;
  }

  /**
   * Because there is no invalidate here, the new color appears at the next redraw.
   */
  public void setAutoSnappingProgressStrokeColor(@ColorInt int color) {
    this.autoSnappingProgressStrokeColor = color;
  }

  public void setAutoSnappingProgressStrokeWidth(int width) {
    this.autoSnappingProgressStrokeWidth = width;
  }
}
