/*
 * Wraps a view's focus-change listener to record interactions and to follow the view's value
 * across one focus session. wrap installs the wrapper on views that are not ViewGroups when
 * ListenerStates permits it, and reports whether a listener existed before. unwrap and
 * isOriginalListenerPresent restore and inspect the stored original in the same way as the other
 * wrappers. Each wrapper keeps originalValue as per-view state: it is read when focus is gained
 * and replaced when focus is lost with a different value.
 */
package com.ixmefen.android.automatic;

import android.view.View;
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup;

import com.ixmefen.android.AndroidCSA;
import com.ixmefen.android.Utils;
import com.ixmefen.android.automatic.ListenerStates.ListenerType;

public class OnFocusChangeWrapper implements OnFocusChangeListener, WrappedListener {
  private final OnFocusChangeListener originalListener;
  /**
   * Value read at the last focus gain; null until the view first gains focus.
   */
  private String originalValue = null;

  public OnFocusChangeWrapper(OnFocusChangeListener originalListener) {
    this.originalListener = originalListener;
  }

  public static boolean wrap(View view, ListenerStates listenerStates) {
    try {
      OnFocusChangeListener currentListener = AutoUtils.getOnFocusChangeListener(view);
      if (currentListener instanceof WrappedListener) {
        // already wrapped
        return true;
      }

      // Here an existing handler just means a focus listener is set, not the click-handler check
      // the click wrappers use.
      boolean hasExistingHandler = currentListener != null;

      // A view that overrides onFocusChanged is left unwrapped and reported as true.
      if (AutoUtils.isOverriddenOnFocusChangedPresent(view)) {
        return true;
      }

      if (!listenerStates.isWrapPermitted(ListenerType.FOCUS, hasExistingHandler)) {
        return false;
      }

      // ViewGroups pass the permission check but get no wrapper; the result still reports whether
      // a listener existed.
      if (!(view instanceof ViewGroup)) {
        // Do not wrap ViewGroups. Elements in the ViewGroups will be wrapped when they are added
        // to the hierarchy.
        OnFocusChangeListener wrappedListener = new OnFocusChangeWrapper(currentListener);
        AutoUtils.setOnFocusChangeListener(view, wrappedListener);
      }

      return hasExistingHandler;
    } catch (Exception e) {
      AndroidCSA.getLogger().logException(e);
    }

    return false;
  }

  public static void unwrap(View view) {
    try {
      OnFocusChangeListener currentListener = AutoUtils.getOnFocusChangeListener(view);
      if (currentListener == null) {
        return;
      }

      if (currentListener instanceof WrappedListener) {
        OnFocusChangeListener originalListener =
            ((OnFocusChangeWrapper)currentListener).originalListener;

        AutoUtils.setOnFocusChangeListener(view, originalListener);
      }
    } catch (Exception e) {
      AndroidCSA.getLogger().logException(e);
    }
  }

  public static boolean isOriginalListenerPresent(View view) {
    try {
      OnFocusChangeListener currentListener = AutoUtils.getOnFocusChangeListener(view);
      if (currentListener instanceof WrappedListener) {
        OnFocusChangeListener originalListener =
            ((OnFocusChangeWrapper)currentListener).originalListener;

        return originalListener != null;
      } else {
        return currentListener != null;
      }
    } catch (Exception e) {
      AndroidCSA.getLogger().logException(e);
    }

    return false;
  }

  @Override
  public void onFocusChange(View view, boolean hasFocus) {
    // The baseline is read before the original listener runs, so it holds the value the view had
    // at the moment focus arrived.
    if (hasFocus) {
      originalValue = Utils.getValue(view);
    }
    try {
      AutoInstrument.updateLastInteraction(view, true);

      if (originalListener != null) {
        originalListener.onFocusChange(view, hasFocus);
      }
    } finally {
      // Runs in finally, so it happens even when the original listener throws. For example, "abc"
      // at focus gain and "abcd" at focus loss sets originalValue to "abcd"; equal values leave it
      // as it was. Errors reading the value are logged.
      if (!hasFocus) {
        try {
          String currentValue = Utils.getValue(view);
          if (Utils.isEquals(originalValue, currentValue)) {
            // nothing to do because the value hasn't changed
          } else {
            originalValue = currentValue;
          }
        } catch (Exception e) {
          AndroidCSA.getLogger().logException(e);
        }
      }
    }
  }
}
