/*
 * Creates a media player for the beep sound on the first enabled beep and runs the completion
 * action after playback ends. The player is released on release or when the observed lifecycle
 * stops, and a later beep creates it again.
 */
package io.gallero.sdk.ui.utils;

import android.app.Activity;
import android.media.MediaPlayer;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import io.gallero.sdk.ui.base.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Plays the success beep of a scanner screen. While disabled, or when the sound cannot be loaded,
 * beep() only runs the completion action.
 */
public class ScanBeeper implements LifecycleObserver {
  private final Activity activity;

  /**
   * False by default, so beeps stay silent until setEnabled is called.
   */
  private boolean enabled = false;

  @Nullable
  private MediaPlayer mediaPlayer;

  @Nullable
  private Function0<Unit> onBeepCompleteAction;

  public ScanBeeper(@NonNull Activity activity) {
    this.activity = activity;
  }

  public boolean isEnabled() {
    return enabled;
  }

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  public void setEnabled() {
    setEnabled(true);
  }

  @Nullable
  public Function0<Unit> getOnBeepCompleteAction() {
    return onBeepCompleteAction;
  }

  public void setOnBeepCompleteAction(@Nullable Function0<Unit> onBeepCompleteAction) {
    this.onBeepCompleteAction = onBeepCompleteAction;
  }

  public void beep() {
    if (enabled && mediaPlayer == null) {
      // MediaPlayer.create returns null when the sound cannot be prepared, which leads to the
      // silent path below.
      mediaPlayer = MediaPlayer.create(activity, R.raw.bleep);
    }
    if (!enabled || mediaPlayer == null) {
      // On this path the action runs at once, synchronously, rather than after playback.
      complete();
      return;
    }
    // complete reads the action field when playback ends, so the action set at that moment is the
    // one that runs.
    mediaPlayer.setOnCompletionListener(player -> complete());
    mediaPlayer.start();
  }

  private void complete() {
    if (onBeepCompleteAction != null) {
      onBeepCompleteAction.invoke();
    }
  }

  public void release() {
    if (mediaPlayer != null) {
      mediaPlayer.release();
      mediaPlayer = null;
    }
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
  public void onStop() {
    release();
  }
}
