/*
 * Defines what callers can do with an auto-snapping controller: enable or disable it and tune its
 * sensitivity. They can also register a Callback that may take over each snap, and a state
 * listener that follows the countdown. BaseAutoSnappingController implements all of it except
 * detach, which each concrete controller provides for its own frame handler.
 */
package io.gallero.sdk.camera.autosnapping;

import androidx.annotation.Nullable;

/**
 * Takes a picture automatically once the frame handler it listens to has seen a good enough result
 * for long enough.
 */
public interface IAutoSnappingController {

  boolean isEnabled();

  void setEnabled(boolean enabled);

  /**
   * From 0 to 1: the higher, the sooner a good result is snapped.
   */
  void setSensitivity(float sensitivity);

  void setAutoSnappingCallback(@Nullable Callback callback);

  void setStateListener(@Nullable AutoSnappingStateListener listener);

  /**
   * Stops listening to the frame handler.
   */
  void detach();

  interface Callback {
    /**
     * Called just before the automatic snap.
     *
     * @return true when the callback has handled the snap itself and no picture is to be taken.
     */
    boolean onAutoSnapping();
  }

  interface AutoSnappingStateListener {
    /**
     * A good result is held: the picture is taken in the given number of milliseconds unless it
     * is lost before.
     */
    void onAutoSnappingIn(long millis);

    /**
     * The pending automatic snap was given up.
     */
    void onAutoSnappingCanceled();
  }
}
