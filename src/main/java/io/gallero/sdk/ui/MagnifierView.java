/*
 * setupMagnifier takes the bitmap behind the image view's drawable, wraps it in a clamped shader
 * and registers this view with the image view. The package-private showAt sets the point to
 * magnify and hide clears it, and both force a redraw. onDraw paints a disc filled with the
 * shader, shifted so that the point sits at the disc's center, and then draws a white ring on top.
 */
package io.gallero.sdk.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * While a corner of the crop polygon is dragged, shows the image around it enlarged in a circle.
 */
public class MagnifierView extends View {
  private static final float ZOOM = 2f;

  /**
   * This is null when the image view's drawable is not a BitmapDrawable, and in that case nothing
   * is drawn.
   */
  @Nullable
  private Bitmap bitmap;

  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

  private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

  private final Matrix matrix = new Matrix();

  /**
   * A negative pointX means hidden. onDraw reads pointX and pointY as fractions of the bitmap's
   * width and height.
   */
  private float pointX = -1f;

  private float pointY = -1f;

  public MagnifierView(@NonNull Context context) {
    this(context, null);
  }

  public MagnifierView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    borderPaint.setStyle(Paint.Style.STROKE);
    borderPaint.setColor(Color.WHITE);
    // The border is 2 dp in pixels, for example 6 px at density 3.
    borderPaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
  }

  /**
   * Takes the image shown by the given view, to be magnified while its corners are dragged.
   */
  public void setupMagnifier(@NonNull EditPolygonImageView imageView) {
    Drawable drawable = imageView.getDrawable();
    bitmap = drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
    // The shader is set exactly when bitmap is non-null, which is why onDraw can call
    // paint.getShader() without a null check.
    paint.setShader(bitmap == null ? null : new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
    imageView.setMagnifier(this);
  }

  void showAt(float x, float y) {
    pointX = x;
    pointY = y;
    invalidate();
  }

  void hide() {
    pointX = -1f;
    invalidate();
  }

  @Override
  protected void onDraw(@NonNull Canvas canvas) {
    super.onDraw(canvas);
    // Nothing is drawn when there is no image, when the view is hidden, or before layout has given
    // the view a size.
    if (bitmap == null || pointX < 0 || getWidth() == 0) {
      return;
    }
    float radius = Math.min(getWidth(), getHeight()) / 2f;
    float scale = ZOOM * 2f * radius / Math.max(bitmap.getWidth(), bitmap.getHeight()) * 4f;
    matrix.setScale(scale, scale);
    // This moves the scaled bitmap so that the pixel at pointX, pointY lands on the circle's
    // center. For example, pointX 0.5 on a 1000 px wide bitmap with scale 1.6 and radius 100 gives
    // an x shift of 100 − 800 = −700.
    matrix.postTranslate(radius - pointX * bitmap.getWidth() * scale, radius - pointY * bitmap.getHeight() * scale);
    paint.getShader().setLocalMatrix(matrix);
    canvas.drawCircle(radius, radius, radius, paint);
    // The ring is inset by the stroke width so that it stays inside the view's bounds.
    canvas.drawCircle(radius, radius, radius - borderPaint.getStrokeWidth(), borderPaint);
  }
}
