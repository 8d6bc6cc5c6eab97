/*
 * Polygon coordinates are fractions of the drawn image. imageRect maps them to view pixels through
 * the image matrix and padding, so drawing and touch share one mapping. onDraw paints the four
 * edges, then the anchor circles. onTouchEvent takes the nearest corner on down and moves it,
 * clamped to the image, on move. On up or cancel it reports the drag end and whether the polygon
 * is the full image. Rotation animates the view itself and scales it at quarter turns.
 */
package io.gallero.sdk.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import io.gallero.sdk.core.contourdetector.Line2D;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Shows a page image with its crop polygon (four corners as 0..1 fractions of the image) and lets
 * the user drag the corners. An edge lying on one of the detected lines is drawn in the "on line"
 * color.
 */
public class EditPolygonImageView extends AppCompatImageView {
  /**
   * The corners of the whole image in the order isFullPolygon compares them: top-left, top-right,
   * bottom-right, bottom-left.
   */
  private static final List<PointF> FULL_POLYGON = Arrays.asList(
      new PointF(0f, 0f), new PointF(1f, 0f), new PointF(1f, 1f), new PointF(0f, 1f));

  /**
   * The distance is measured directly between polygon fractions and line coordinates, so 0.02 is
   * two percent of the image's width or height.
   */
  private static final float ON_LINE_DISTANCE = 0.02f;

  @ColorInt
  private int edgeColor = Color.rgb(0, 160, 230);

  @ColorInt
  private int edgeColorOnLine = Color.GREEN;

  @ColorInt
  private int anchorPointsColor = Color.WHITE;

  private int edgeWidth;

  /**
   * Circles are drawn at half this radius, while touches are caught within twice it.
   */
  private final float anchorRadius;

  /**
   * Holds copies of the caller's points and is changed in place while dragging; drawing and
   * dragging need exactly four points.
   */
  private final List<PointF> polygon = new ArrayList<>();

  private List<? extends Line2D> horizontalLines = Collections.emptyList();

  private List<? extends Line2D> verticalLines = Collections.emptyList();

  private boolean pointsDraggable = true;

  /**
   * Index of the corner being dragged, or -1 when no drag is active.
   */
  private int draggedPoint = -1;

  @Nullable
  private MagnifierView magnifier;

  @Nullable
  private EditPolygonAnimationEndListener animationEndListener;

  @Nullable
  private EditPolygonDragListener dragListener;

  @Nullable
  private EditPolygonDragStateListener dragStateListener;

  private final Paint edgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

  private final Paint anchorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

  public EditPolygonImageView(@NonNull Context context) {
    this(context, null);
  }

  public EditPolygonImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    // At density 2.0, edges are 6 px wide and anchorRadius is 24 px, so circles have a 12 px
    // radius and touches count within 48 px.
    float density = context.getResources().getDisplayMetrics().density;
    edgeWidth = Math.round(3 * density);
    anchorRadius = 12 * density;
    edgePaint.setStyle(Paint.Style.STROKE);
    anchorPaint.setStyle(Paint.Style.FILL);
    setScaleType(ScaleType.FIT_CENTER);
  }

  public interface EditPolygonAnimationEndListener {
    void onAnimationEnded();
  }

  public interface EditPolygonDragListener {
    /**
     * Told after a drag whether the polygon is the full image.
     */
    void onPolygonSelectedStateChanged(boolean selected);
  }

  public interface EditPolygonDragStateListener {
    void onPolygonDragStateChanged(boolean drag);
  }

  public void setEditPolygonAnimationEndListener(@Nullable EditPolygonAnimationEndListener listener) {
    this.animationEndListener = listener;
  }

  public void setEditPolygonDragListener(@Nullable EditPolygonDragListener listener) {
    this.dragListener = listener;
  }

  public void setEditPolygonDragStateListener(@Nullable EditPolygonDragStateListener listener) {
    this.dragStateListener = listener;
  }

  void setMagnifier(@Nullable MagnifierView magnifier) {
    this.magnifier = magnifier;
  }

  @NonNull
  public List<PointF> getPolygon() {
    // Returns copies, so later drags don't change lists already handed out, and edits to the copy
    // don't move the drawn corners.
    List<PointF> copy = new ArrayList<>();
    for (PointF p : polygon) {
      copy.add(new PointF(p.x, p.y));
    }
    return copy;
  }

  public void setPolygon(@NonNull List<? extends PointF> polygon) {
    this.polygon.clear();
    // Null entries are dropped, so a list with a null gives fewer than four points, and the view
    // then neither draws nor drags the polygon.
    for (PointF p : polygon) {
      if (p != null) {
        this.polygon.add(new PointF(p.x, p.y));
      }
    }
    invalidate();
  }

  public void setLines(@NonNull List<? extends Line2D> horizontal, @NonNull List<? extends Line2D> vertical) {
    // The lists are kept by reference and read again on each draw.
    this.horizontalLines = horizontal;
    this.verticalLines = vertical;
    invalidate();
  }

  public void setPointsDraggable(boolean pointsDraggable) {
    this.pointsDraggable = pointsDraggable;
  }

  /**
   * Turns the view to the given degrees; at 90 or 270 it is scaled so the turned image fits.
   */
  public void setRotationAnimated(float degrees) {
    float scale = 1f;
    // Odd quarter turns swap width and height, so the view shrinks by the smaller aspect ratio. A
    // 1000x500 view turned 90 degrees is scaled to min(2, 0.5) = 0.5. Before layout the size is
    // zero and no scaling applies.
    if (Math.round(degrees / 90f) % 2 != 0 && getWidth() > 0 && getHeight() > 0) {
      scale = Math.min(getWidth() / (float) getHeight(), getHeight() / (float) getWidth());
    }
    animate().rotation(degrees).scaleX(scale).scaleY(scale).setListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationEnd(Animator animation) {
        if (animationEndListener != null) {
          animationEndListener.onAnimationEnded();
        }
      }
    }).start();
  }

  @ColorInt
  public int getEdgeColor() {
    return edgeColor;
  }

  public void setEdgeColor(@ColorInt int edgeColor) {
    this.edgeColor = edgeColor;
    invalidate();
  }

  @ColorInt
  public int getEdgeColorOnLine() {
    return edgeColorOnLine;
  }

  public void setEdgeColorOnLine(@ColorInt int edgeColorOnLine) {
    this.edgeColorOnLine = edgeColorOnLine;
    invalidate();
  }

  @ColorInt
  public int getAnchorPointsColor() {
    return anchorPointsColor;
  }

  public void setAnchorPointsColor(@ColorInt int anchorPointsColor) {
    this.anchorPointsColor = anchorPointsColor;
    invalidate();
  }

  public int getEdgeWidth() {
    return edgeWidth;
  }

  public void setEdgeWidth(int edgeWidth) {
    this.edgeWidth = edgeWidth;
    invalidate();
  }

  /**
   * Where the image is drawn in this view, or null without an image.
   */
  @Nullable
  RectF imageRect() {
    Drawable drawable = getDrawable();
    if (drawable == null) {
      return null;
    }
    // The image matrix excludes padding, so the padding offset is added after mapping the
    // drawable's intrinsic bounds.
    RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
    Matrix matrix = getImageMatrix();
    matrix.mapRect(rect);
    rect.offset(getPaddingLeft(), getPaddingTop());
    return rect;
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    RectF image = imageRect();
    // super.onDraw has already drawn the image; only the overlay is skipped here.
    if (image == null || polygon.size() != 4) {
      return;
    }
    edgePaint.setStrokeWidth(edgeWidth);
    for (int i = 0; i < 4; i++) {
      PointF a = polygon.get(i);
      // Edge i joins corner i to corner i + 1, and the modulo closes the quad from the last corner
      // back to the first.
      PointF b = polygon.get((i + 1) % 4);
      edgePaint.setColor(onDetectedLine(a, b) ? edgeColorOnLine : edgeColor);
      canvas.drawLine(image.left + a.x * image.width(), image.top + a.y * image.height(),
          image.left + b.x * image.width(), image.top + b.y * image.height(), edgePaint);
    }
    anchorPaint.setColor(anchorPointsColor);
    for (PointF p : polygon) {
      canvas.drawCircle(image.left + p.x * image.width(), image.top + p.y * image.height(), anchorRadius / 2f, anchorPaint);
    }
  }

  private boolean onDetectedLine(PointF a, PointF b) {
    // Merges both lists into a new list on every edge check, so an edge can match a line of either
    // orientation.
    List<Line2D> lines = new ArrayList<>(horizontalLines);
    lines.addAll(verticalLines);
    for (Line2D line : lines) {
      // Both ends must be near the same line; an edge touching a line at one end only keeps the
      // normal colour.
      if (line != null && distance(a, line) < ON_LINE_DISTANCE && distance(b, line) < ON_LINE_DISTANCE) {
        return true;
      }
    }
    return false;
  }

  /**
   * Returns the perpendicular distance from p to the infinite line through the segment's ends, not
   * clipped to the segment. For example, start (0,0), end (1,0) and p (0.5,0.01) give |0 - 0.01 +
   * 0 - 0| / 1 = 0.01, which is under ON_LINE_DISTANCE.
   */
  private static float distance(PointF p, Line2D line) {
    PointF s = line.getStart();
    PointF e = line.getEnd();
    float dx = e.x - s.x;
    float dy = e.y - s.y;
    float length = (float) Math.hypot(dx, dy);
    // A zero-length line is treated as a single point, and the plain point distance is returned.
    if (length == 0f) {
      return (float) Math.hypot(p.x - s.x, p.y - s.y);
    }
    return Math.abs(dy * p.x - dx * p.y + e.x * s.y - e.y * s.x) / length;
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    RectF image = imageRect();
    // Without an image or four corners, or with dragging off, touches get the normal ImageView
    // handling; a zero-sized image rect is excluded because the fractions below divide by its
    // size.
    if (!pointsDraggable || image == null || polygon.size() != 4 || image.width() == 0 || image.height() == 0) {
      return super.onTouchEvent(event);
    }
    // On a 400 px wide image at left 50, a touch at x 250 gives 0.5, and x 500 gives 1.125,
    // clamped to 1.
    float x = Math.max(0f, Math.min(1f, (event.getX() - image.left) / image.width()));
    float y = Math.max(0f, Math.min(1f, (event.getY() - image.top) / image.height()));
    switch (event.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        // The corner is chosen in view pixels. Returning false when none is near means the rest of
        // this gesture is not delivered to this view.
        draggedPoint = nearestPoint(event.getX(), event.getY(), image);
        if (draggedPoint < 0) {
          return false;
        }
        if (dragStateListener != null) {
          dragStateListener.onPolygonDragStateChanged(true);
        }
        showMagnifier(x, y);
        return true;
      case MotionEvent.ACTION_MOVE:
        if (draggedPoint >= 0) {
          polygon.get(draggedPoint).set(x, y);
          showMagnifier(x, y);
          invalidate();
        }
        return true;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        // Listeners hear only about drags that began on a corner.
        if (draggedPoint >= 0) {
          draggedPoint = -1;
          if (magnifier != null) {
            magnifier.hide();
          }
          if (dragStateListener != null) {
            dragStateListener.onPolygonDragStateChanged(false);
          }
          if (dragListener != null) {
            // isFullPolygon compares exactly, so this is true only when every corner sits on its
            // image corner, which clamping allows by dragging past the image edge.
            dragListener.onPolygonSelectedStateChanged(isFullPolygon());
          }
        }
        return true;
      default:
        return super.onTouchEvent(event);
    }
  }

  private void showMagnifier(float x, float y) {
    if (magnifier != null) {
      magnifier.showAt(x, y);
    }
  }

  private boolean isFullPolygon() {
    for (int i = 0; i < 4; i++) {
      // Comparison is by index, so the full rectangle listed from another starting corner still
      // counts as not full.
      if (!polygon.get(i).equals(FULL_POLYGON.get(i).x, FULL_POLYGON.get(i).y)) {
        return false;
      }
    }
    return true;
  }

  private int nearestPoint(float x, float y, RectF image) {
    int nearest = -1;
    // Only corners within twice anchorRadius qualify, and because of <= a later corner wins a tie.
    double best = anchorRadius * 2;
    for (int i = 0; i < polygon.size(); i++) {
      PointF p = polygon.get(i);
      double d = Math.hypot(image.left + p.x * image.width() - x, image.top + p.y * image.height() - y);
      if (d <= best) {
        best = d;
        nearest = i;
      }
    }
    return nearest;
  }
}
