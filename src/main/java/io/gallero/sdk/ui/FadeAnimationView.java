/*
 * startProgressAnimation cancels any running pulse, shows the view and starts a new endless
 * animator whose updates set the view's alpha. stopProgressAnimation cancels that animator,
 * restores full alpha and hides the view. Because one field holds the animator, at most one pulse
 * runs at a time.
 */
package io.gallero.sdk.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Dims the screen while a picture is processed: the view is shown and pulses between half and full
 * opacity until the progress animation stops.
 */
public class FadeAnimationView extends View {
  private static final long PULSE_MS = 700L;

  @Nullable
  private ValueAnimator animator;

  public FadeAnimationView(@NonNull Context context) {
    this(context, null);
  }

  public FadeAnimationView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    // A background set through the XML attributes is kept, and the translucent black fill is used
    // only when there is none.
    if (getBackground() == null) {
      setBackgroundColor(Color.argb(96, 0, 0, 0));
    }
    setVisibility(GONE);
  }

  public void startProgressAnimation() {
    stopProgressAnimation();
    setVisibility(VISIBLE);
    ValueAnimator pulse = ValueAnimator.ofFloat(1f, 0.5f);
    pulse.setDuration(PULSE_MS);
    pulse.setRepeatMode(ValueAnimator.REVERSE);
    // REVERSE with INFINITE takes alpha from 1 to 0.5 in 700 ms and then back again, so one full
    // pulse lasts 1.4 s.
    pulse.setRepeatCount(ValueAnimator.INFINITE);
    pulse.addUpdateListener(animation -> setAlpha((float) animation.getAnimatedValue()));
    pulse.start();
    animator = pulse;
  }

  public void stopProgressAnimation() {
    if (animator != null) {
      animator.cancel();
      animator = null;
    }
    setAlpha(1f);
    setVisibility(GONE);
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    // Without this, the endless animator would keep running after the view has left the window.
    stopProgressAnimation();
  }
}
