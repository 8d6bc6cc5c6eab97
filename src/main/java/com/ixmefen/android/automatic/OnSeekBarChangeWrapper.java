/*
 * Wraps a SeekBar's change listener: each progress change records an interaction and sends an
 * automatic list-item-select event, while start and stop of touch tracking are only forwarded.
 * Views that are not SeekBars are ignored by every static method. wrap installs the wrapper
 * whenever ListenerStates permits SEEK, even if no listener was set, and reports whether one
 * existed. unwrap restores the stored original, and isOriginalListenerPresent reports whether a
 * real listener is stored or set.
 */
package com.ixmefen.android.automatic;

import android.view.View;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;

import com.ixmefen.android.AndroidCSA;
import com.ixmefen.android.DataCaptureType;
import com.ixmefen.android.automatic.ListenerStates.ListenerType;

public class OnSeekBarChangeWrapper implements SeekBar.OnSeekBarChangeListener, WrappedListener {
  private final SeekBar.OnSeekBarChangeListener originalListener;

  public static boolean wrap(View view, ListenerStates listenerStates) {
    if (!(view instanceof SeekBar)) {
      return false;
    }

    SeekBar seekView = (SeekBar)view;
    try {
      OnSeekBarChangeListener currentListener = AutoUtils.getOnSeekBarChangeListener(seekView);
      // A bar already holding any WrappedListener reports true, so repeated wrap calls never stack
      // wrappers.
      if (currentListener instanceof WrappedListener) {
        // already wrapped
        return true;
      }

      // Permission is asked for the SEEK type, given whether the app had its own listener.
      if (!listenerStates.isWrapPermitted(ListenerType.SEEK, currentListener != null)) {
        return false;
      }

      // Installed even without a prior listener, so seek bars with no app listener are still
      // tracked; the result is then false.
      OnSeekBarChangeListener wrappedListener = new OnSeekBarChangeWrapper(currentListener);
      AutoUtils.setOnSeekBarChangeListener(seekView, wrappedListener);

      return currentListener != null;
    } catch (Exception e) {
      AndroidCSA.getLogger().logException(e);
    }

    return false;
  }

  public static void unwrap(View view) {
    if (!(view instanceof SeekBar)) {
      return;
    }

    SeekBar seekView = (SeekBar)view;
    try {
      OnSeekBarChangeListener currentListener = AutoUtils.getOnSeekBarChangeListener(seekView);
      if (currentListener == null) {
        return;
      }

      if (currentListener instanceof WrappedListener) {
        // The cast expects an OnSeekBarChangeWrapper; any other wrapper type throws, and the
        // exception is logged with the listener left unchanged.
        OnSeekBarChangeListener originalListener = ((OnSeekBarChangeWrapper)currentListener).originalListener;

        AutoUtils.setOnSeekBarChangeListener(seekView, originalListener);
      }
    } catch (Exception e) {
      AndroidCSA.getLogger().logException(e);
    }
  }

  public static boolean isOriginalListenerPresent(View view) {
    if (!(view instanceof SeekBar)) {
      return false;
    }

    SeekBar seekView = (SeekBar)view;
    try {
      OnSeekBarChangeListener currentListener = AutoUtils.getOnSeekBarChangeListener(seekView);
      if (currentListener instanceof WrappedListener) {
        OnSeekBarChangeListener originalListener = ((OnSeekBarChangeWrapper)currentListener).originalListener;

        return originalListener != null;
      } else {
        return currentListener != null;
      }
    } catch (Exception e) {
      AndroidCSA.getLogger().logException(e);
    }

    return false;
  }

  public OnSeekBarChangeWrapper(SeekBar.OnSeekBarChangeListener originalListener) {
    this.originalListener = originalListener;
  }

  /**
   * Touch start and stop send no event; with no original listener these calls do nothing.
   */
  @Override
  public void onStartTrackingTouch(SeekBar seekView) {
    if (originalListener != null) {
      originalListener.onStartTrackingTouch(seekView);
    }
  }

  @Override
  public void onStopTrackingTouch(SeekBar seekView) {
    if (originalListener != null) {
      originalListener.onStopTrackingTouch(seekView);
    }
  }

  @Override
  public void onProgressChanged(SeekBar seekView, int progress, boolean fromUser) {
    // fromUser is not checked, so each call sends an event; a drag that reports progress 10, 11
    // and 12 sends three. Tracking failures are logged, and finally still forwards the call to the
    // original listener.
    try {
      AutoInstrument.updateLastInteraction(seekView, false);
      AutoUtils.getApi().sendListItemSelect(seekView, DataCaptureType.AUTOMATIC);
    } catch (Exception e) {
      AndroidCSA.getLogger().logException(e);
    } finally {
      if (originalListener != null) {
        originalListener.onProgressChanged(seekView, progress, fromUser);
      }
    }
  }
}
