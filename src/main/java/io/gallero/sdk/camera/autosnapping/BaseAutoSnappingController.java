/*
 * Keeps the timing and gating shared by auto-snapping controllers. Frame results come in through
 * trySnap and are judged under the controller's lock. A snap is then posted to the main thread,
 * where snap checks the enabled and resumed flags again before asking the camera view for the
 * picture. Camera resume and pause register and unregister the move listener, and pause clears any
 * pending good run. A 1.5 s pause after each snap stops the same scene from being taken again at
 * once.
 */
package io.gallero.sdk.camera.autosnapping;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.gallero.sdk.camera.CameraStateCallback;
import io.gallero.sdk.ui.camera.IGalleroCameraView;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Common part of the auto-snapping controllers. A subclass calls trySnap with each frame result;
 * runPredicates decides whether the result is good. A good result held for the time the sensitivity
 * gives (none at 1, 3 s at 0) is snapped: the picture is taken through the camera view, marked as
 * captured automatically. A significant device move while shake detection is on starts the wait
 * again.
 *
 * @param <P> what a frame result tells the controller
 */
public abstract class BaseAutoSnappingController<P> implements IAutoSnappingController {
  private static final long MAX_SNAP_DELAY_MS = 3000L;

  /**
   * A significant move this recent blocks the current result and resets the wait.
   */
  private static final long SHAKE_PAUSE_MS = 500L;

  /**
   * Results are dropped for this long after a snap is posted.
   */
  private static final long PAUSE_AFTER_SNAP_MS = 1500L;

  /**
   * True while the camera is resumed; results that arrive otherwise are not snapped.
   */
  @NonNull
  protected final AtomicBoolean isResumed = new AtomicBoolean(false);

  @NonNull
  private final IGalleroCameraView cameraView;

  /**
   * The snap is posted to the main looper, whatever thread trySnap runs on.
   */
  private final Handler mainHandler = new Handler(Looper.getMainLooper());

  private final SignificantMoveCatcher moveCatcher;

  private volatile boolean enabled = true;

  private volatile boolean shakeDetectionEnabled = true;

  /**
   * setSensitivity clamps any new value to 0..1.
   */
  private volatile float sensitivity = 0.66f;

  private volatile boolean forceAutofocusBeforeSnap = false;

  @Nullable
  private Callback callback;

  @Nullable
  private AutoSnappingStateListener stateListener;

  /**
   * When the current good run began. In goodSince, lastMove and lastSnap, -1 means never.
   */
  private long goodSince = -1L;

  private long lastMove = -1L;

  private long lastSnap = -1L;

  /**
   * Records only the time of the last move; runPredicates compares that time with now.
   */
  private final SignificantMoveListener moveListener = new SignificantMoveListener() {
    // The catcher compares each change in acceleration against this per-listener value.
    private float moveThreshold = 0.6f;

    @Override
    public float getMoveThreshold() {
      return moveThreshold;
    }

    @Override
    public void setMoveThreshold(float moveThreshold) {
      this.moveThreshold = moveThreshold;
    }

    @Override
    public void onSignificantMove() {
      lastMove = SystemClock.elapsedRealtime();
    }
  };

  protected BaseAutoSnappingController(@NonNull IGalleroCameraView cameraView) {
    this.cameraView = cameraView;
    // The camera view must also be a View, because its Context is needed for the sensor service;
    // otherwise the cast throws ClassCastException.
    this.moveCatcher = new SignificantMoveCatcher(((View) cameraView).getContext());
    cameraView.addCameraStateCallback(new CameraStateCallback() {
      @Override
      public void onResume() {
        isResumed.set(true);
        moveCatcher.registerSignificantMoveListener(moveListener);
      }

      @Override
      public void onPause() {
        // Clearing the run on pause keeps a result seen before the pause from counting after
        // resume.
        isResumed.set(false);
        moveCatcher.unregisterSignificantMoveListener(moveListener);
        resetPredicates();
      }
    });
  }

  @NonNull
  public AtomicBoolean isResumed() {
    return isResumed;
  }

  @Override
  public boolean isEnabled() {
    return enabled;
  }

  @Override
  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
    // Disabling drops a pending good run and reports it to the state listener as canceled.
    if (!enabled) {
      resetPredicates();
    }
  }

  public float getSensitivity() {
    return sensitivity;
  }

  @Override
  public void setSensitivity(float sensitivity) {
    this.sensitivity = Math.max(0f, Math.min(1f, sensitivity));
  }

  public boolean getShakeDetectionEnabled() {
    return shakeDetectionEnabled;
  }

  public void setShakeDetectionEnabled(boolean shakeDetectionEnabled) {
    this.shakeDetectionEnabled = shakeDetectionEnabled;
  }

  public boolean isForceAutofocusBeforeSnap() {
    return forceAutofocusBeforeSnap;
  }

  public void setForceAutofocusBeforeSnap(boolean forceAutofocusBeforeSnap) {
    this.forceAutofocusBeforeSnap = forceAutofocusBeforeSnap;
  }

  @Override
  public void setAutoSnappingCallback(@Nullable Callback callback) {
    this.callback = callback;
  }

  @Override
  public void setStateListener(@Nullable AutoSnappingStateListener listener) {
    this.stateListener = listener;
  }

  /**
   * The wait in milliseconds that a good result must hold before it is snapped.
   */
  protected long snapDelayMs() {
    // For example, sensitivity 0.5 gives 1500 ms, 0 gives 3000 ms, and 1 gives 0, so the first
    // good result snaps.
    return (long) ((1f - sensitivity) * MAX_SNAP_DELAY_MS);
  }

  /**
   * Snaps when the controller is enabled and runPredicates accepts the result.
   */
  protected synchronized void trySnap(P param) {
    if (!enabled) {
      return;
    }
    // Results that arrive within PAUSE_AFTER_SNAP_MS of the last snap are dropped before
    // runPredicates, so no new wait starts during that pause.
    if (lastSnap >= 0 && SystemClock.elapsedRealtime() - lastSnap < PAUSE_AFTER_SNAP_MS) {
      return;
    }
    if (runPredicates(param)) {
      // The run and the snap time are reset before the main thread runs snap, so the next results
      // start a fresh wait.
      goodSince = -1L;
      lastSnap = SystemClock.elapsedRealtime();
      // Posted rather than called, so the camera is driven from the main thread and not under this
      // lock.
      mainHandler.post(this::snap);
    }
  }

  /**
   * True once a good result has held for snapDelayMs without a significant move. Subclasses check
   * their result first and call resetPredicates for a bad one.
   */
  protected synchronized boolean runPredicates(P param) {
    long now = SystemClock.elapsedRealtime();
    // Example: a move 200 ms ago (less than 500) resets the run and reports a cancel; with shake
    // detection off, moves are ignored.
    if (shakeDetectionEnabled && lastMove >= 0 && now - lastMove < SHAKE_PAUSE_MS) {
      resetPredicates();
      return false;
    }
    long delay = snapDelayMs();
    // The first good result starts the run and tells the listener the delay once; later good
    // results only compare times.
    if (goodSince < 0) {
      goodSince = now;
      if (stateListener != null) {
        stateListener.onAutoSnappingIn(delay);
      }
    }
    // With a delay of 0, the first good result returns true at once.
    return now - goodSince >= delay;
  }

  /**
   * Forgets the good result held so far; a pending snap is reported as canceled.
   */
  protected synchronized void resetPredicates() {
    // A cancel is reported only when a run was pending, so repeated bad results send no repeated
    // cancels.
    if (goodSince >= 0) {
      goodSince = -1L;
      if (stateListener != null) {
        stateListener.onAutoSnappingCanceled();
      }
    }
  }

  private void snap() {
    // Checked again on the main thread, because the controller may have been disabled, or the
    // camera paused, after the post.
    if (!enabled || !isResumed.get()) {
      return;
    }
    // A callback that returns true takes over, and the controller takes no picture.
    if (callback != null && callback.onAutoSnapping()) {
      return;
    }
    // forceAutofocusBeforeSnap is passed to the camera view unchanged.
    cameraView.takePicture(forceAutofocusBeforeSnap, true);
  }
}
