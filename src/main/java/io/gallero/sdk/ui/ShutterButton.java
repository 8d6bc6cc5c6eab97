/*
 * showAutoButton and showManualButton flip one flag that chooses which color pair onDraw uses.
 * Every color setter and setEnabled invalidates the view, so changes show at once. The drawing is
 * centered and sized from the smaller side of the view. The constructor makes the view clickable
 * and focusable after the attributes are applied, so it starts out taking clicks whatever the XML
 * says.
 */
package io.gallero.sdk.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The round shutter button: an outer ring and an inner disc, in the automatic or the manual colors
 * depending on the snapping mode shown.
 */
public class ShutterButton extends View {
  @ColorInt
  private int shutterButtonAutoOuterColor = Color.WHITE;

  @ColorInt
  private int shutterButtonAutoInnerColor = Color.rgb(0, 160, 230);

  @ColorInt
  private int shutterButtonManualOuterColor = Color.WHITE;

  @ColorInt
  private int shutterButtonManualInnerColor = Color.WHITE;

  private boolean auto = false;

  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

  public ShutterButton(@NonNull Context context) {
    this(context, null);
  }

  public ShutterButton(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    setClickable(true);
    setFocusable(true);
  }

  public void showAutoButton() {
    auto = true;
    invalidate();
  }

  public void showManualButton() {
    auto = false;
    invalidate();
  }

  @Override
  protected void onDraw(@NonNull Canvas canvas) {
    super.onDraw(canvas);
    // For example, a 160×200 view gives radius 80 and ring 10. The ring's stroke then covers radii
    // 70 to 80, and the inner disc has radius 80 − 25 = 55, which leaves a 15 px gap between them.
    float radius = Math.min(getWidth(), getHeight()) / 2f;
    float cx = getWidth() / 2f;
    float cy = getHeight() / 2f;
    float ring = radius / 8f;
    paint.setAlpha(255);
    paint.setStyle(Paint.Style.STROKE);
    paint.setStrokeWidth(ring);
    paint.setColor(auto ? shutterButtonAutoOuterColor : shutterButtonManualOuterColor);
    // The stroke is centered on the circle, so pulling the radius in by half the ring keeps the
    // whole ring inside the view.
    canvas.drawCircle(cx, cy, radius - ring / 2f, paint);
    paint.setStyle(Paint.Style.FILL);
    paint.setColor(auto ? shutterButtonAutoInnerColor : shutterButtonManualInnerColor);
    // Only the inner disc is dimmed when the button is disabled. setAlpha(128) replaces the alpha
    // of the inner color, and the ring keeps its own color.
    if (!isEnabled()) {
      paint.setAlpha(128);
    }
    canvas.drawCircle(cx, cy, radius - 2.5f * ring, paint);
  }

  @Override
  public void setEnabled(boolean enabled) {
    super.setEnabled(enabled);
    // setEnabled redraws so that the disabled look appears without waiting for another
    // invalidation.
    invalidate();
  }

  public void setShutterButtonAutoOuterColor(@ColorInt int color) {
    this.shutterButtonAutoOuterColor = color;
    invalidate();
  }

  public void setShutterButtonAutoInnerColor(@ColorInt int color) {
    this.shutterButtonAutoInnerColor = color;
    invalidate();
  }

  @ColorInt
  public int getShutterButtonManualOuterColor() {
    return shutterButtonManualOuterColor;
  }

  public void setShutterButtonManualOuterColor(@ColorInt int color) {
    this.shutterButtonManualOuterColor = color;
    invalidate();
  }

  @ColorInt
  public int getShutterButtonManualInnerColor() {
    return shutterButtonManualInnerColor;
  }

  public void setShutterButtonManualInnerColor(@ColorInt int color) {
    this.shutterButtonManualInnerColor = color;
    invalidate();
  }
}
