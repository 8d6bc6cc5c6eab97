/*
 * A FrameLayout whose checked state is stored here, pushed to each direct Checkable child on
 * change, and added to its own drawable state; setEnabled is likewise pushed to every direct
 * child.
 */
package io.gallero.sdk.ui.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A toolbar button (icon and label) whose checked state is shown by its children: the state is
 * passed to the Checkable children and drawn through state_checked.
 */
public class CheckableFrameLayout extends FrameLayout implements Checkable {
  private static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};

  private boolean checked;

  public CheckableFrameLayout(@NonNull Context context) {
    this(context, null);
  }

  public CheckableFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public void setChecked(boolean checked) {
    // An unchanged value returns early, skipping the child updates and the drawable refresh.
    if (this.checked == checked) {
      return;
    }
    this.checked = checked;
    for (int i = 0; i < getChildCount(); i++) {
      View child = getChildAt(i);
      if (child instanceof Checkable) {
        ((Checkable) child).setChecked(checked);
      }
    }
    // Makes Android rebuild the drawable state through onCreateDrawableState, which adds
    // state_checked when checked.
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

  @Override
  public void setEnabled(boolean enabled) {
    super.setEnabled(enabled);
    // Reaches all direct children, Checkable or not.
    for (int i = 0; i < getChildCount(); i++) {
      getChildAt(i).setEnabled(enabled);
    }
  }

  @Override
  protected int[] onCreateDrawableState(int extraSpace) {
    // One extra slot is reserved because mergeDrawableStates writes state_checked into the array's
    // free tail.
    int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
    if (checked) {
      mergeDrawableStates(drawableState, CHECKED_STATE_SET);
    }
    return drawableState;
  }
}
