/*
 * An image button that keeps a checked flag in its drawable state and, once given a
 * ColorStateList, recolors its icon from that list whenever the drawable state changes.
 */
package io.gallero.sdk.ui.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.Checkable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;

/**
 * An icon button with a checked state, tinted through state_checked.
 */
public class CheckableImageButton extends AppCompatImageButton implements Checkable {
  private static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};

  private boolean checked;

  /**
   * Null until setColorFilter(ColorStateList) is called; while null, applyTint does nothing, which
   * also covers state changes during construction.
   */
  private ColorStateList tint;

  public CheckableImageButton(@NonNull Context context) {
    this(context, null);
  }

  public CheckableImageButton(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public void setChecked(boolean checked) {
    if (this.checked == checked) {
      return;
    }
    this.checked = checked;
    refreshDrawableState();
  }

  @Override
  public boolean isChecked() {
    return checked;
  }

  @Override
  public void toggle() {
    setChecked(!checked);
  }

  /**
   * Tints the icon with the color of the current state (pressed, checked or not checked).
   */
  public void setColorFilter(@NonNull ColorStateList tint) {
    this.tint = tint;
    applyTint();
  }

  @Override
  protected void drawableStateChanged() {
    super.drawableStateChanged();
    // Runs on every state change, including the one refreshDrawableState triggers from setChecked,
    // so the tint follows the checked flag.
    applyTint();
  }

  private void applyTint() {
    if (tint != null) {
      // Calls ImageView's int overload, not this method; it uses the color for the current state,
      // or the default color if none matches.
      setColorFilter(tint.getColorForState(getDrawableState(), tint.getDefaultColor()));
    }
  }

  @Override
  public int[] onCreateDrawableState(int extraSpace) {
    int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
    if (checked) {
      mergeDrawableStates(drawableState, CHECKED_STATE_SET);
    }
    return drawableState;
  }
}
