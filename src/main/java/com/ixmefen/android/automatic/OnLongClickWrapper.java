/*
 * Wraps a view's long-click listener and sends an automatic click event only after the original
 * listener reports the long click as handled. wrap uses the same checks as the click wrapper,
 * including the existing-click-handler test, but needs both CLICK and LONG_CLICK permission before
 * it installs anything. unwrap restores the stored original, and isOriginalListenerPresent reports
 * whether one is stored or set.
 */
package com.ixmefen.android.automatic;

import android.view.View;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.ixmefen.android.AndroidCSA;
import com.ixmefen.android.DataCaptureType;
import com.ixmefen.android.automatic.ListenerStates.ListenerType;

public class OnLongClickWrapper implements OnLongClickListener, WrappedListener {
  private final OnLongClickListener originalListener;

  public static boolean wrap(View view, ListenerStates listenerStates) {
    try {
      OnLongClickListener currentListener = AutoUtils.getOnLongClickListener(view);
      if (currentListener instanceof WrappedListener) {
        // already wrapped
        return true;
      }

      if (currentListener != null) {
        try {
          String currentListenerName = currentListener.getClass().getCanonicalName();
          // Listeners with this class-name prefix are left in place and reported as true; a
          // failure reading the name lets the checks below continue.
          if (currentListenerName != null && currentListenerName.startsWith("com.htc.internal")) {
            return true;
          }
        } catch (Exception e) {
          // Failures resolving the listener class name are ignored
        }
      }

      // Whether a handler exists is decided by the same AutoUtils click-handler check
      // OnClickWrapper uses, not by the long-click listener read above.
      boolean hasExistingHandler = AutoUtils.hasExistingClickListener(view);
      if (!hasExistingHandler) {
        return false;
      }

      // Views overriding onDraw, onTouch or onDrag are left unwrapped
      if (AutoUtils.isOverriddenOnDrawMethodPresent(view)) {
        return true;
      }

      if (AutoUtils.isOverriddenOnTouchMethodPresent(view)) {
        return true;
      }

      if (AutoUtils.isOverriddenOnDragMethodPresent(view)) {
        return true;
      }

      if (!listenerStates.isWrapPermitted(ListenerType.CLICK, hasExistingHandler)) {
        return false;
      }

      // Both CLICK and LONG_CLICK must be permitted; a veto on either returns false with nothing
      // installed.
      if (!listenerStates.isWrapPermitted(ListenerType.LONG_CLICK, hasExistingHandler)) {
        return false;
      }

      if ((view instanceof EditText) || (view instanceof ViewGroup)) {
        // Do not wrap EditTexts or ViewGroups. Children of ViewGroups are instrumented when
        // they are added to the hierarchy.
        return hasExistingHandler;
      }

      // hasExistingHandler is true here because the false case returned earlier, so every view
      // reaching this line gets the wrapper.
      if ((view instanceof Button) || hasExistingHandler) {
        OnLongClickListener wrappedListener = new OnLongClickWrapper(currentListener);
        AutoUtils.setOnLongClickListener(view, wrappedListener);
      }

      return hasExistingHandler;
    } catch (Exception e) {
      AndroidCSA.getLogger().logException(e);
    }

    return false;
  }

  public static void unwrap(View view) {
    try {
      OnLongClickListener currentListener = AutoUtils.getOnLongClickListener(view);
      if (currentListener == null) {
        return;
      }

      if (currentListener instanceof WrappedListener) {
        // The cast expects an OnLongClickWrapper; any other WrappedListener throws, and the
        // exception is logged with the listener left unchanged.
        OnLongClickListener originalListener =
            ((OnLongClickWrapper)currentListener).originalListener;

        AutoUtils.setOnLongClickListener(view, originalListener);
      }
    } catch (Exception e) {
      AndroidCSA.getLogger().logException(e);
    }
  }

  public static boolean isOriginalListenerPresent(View view) {
    try {
      OnLongClickListener currentListener = AutoUtils.getOnLongClickListener(view);
      if (currentListener instanceof WrappedListener) {
        OnLongClickListener originalListener =
            ((OnLongClickWrapper)currentListener).originalListener;

        return originalListener != null;
      } else {
        return currentListener != null;
      }
    } catch (Exception e) {
      AndroidCSA.getLogger().logException(e);
    }

    return false;
  }

  public OnLongClickWrapper(OnLongClickListener originalListener) {
    this.originalListener = originalListener;
  }

  @Override
  public boolean onLongClick(View view) {
    // Starts false, so with no original listener the long click is reported as unhandled, no event
    // is sent, and the system goes on with its default handling.
    boolean isHandled = false;
    try {
      AutoInstrument.updateLastInteraction(view, false);

      if (originalListener != null) {
        isHandled = originalListener.onLongClick(view);
      }
    } finally {
      // The event goes out only on a handled long click: if the original returns false, nothing is
      // sent and false is returned. If the original throws, isHandled stays false, no event is
      // sent, and the exception still propagates.
      if (isHandled) {
        try {
          AutoUtils.getApi().sendClickEvent(view, DataCaptureType.AUTOMATIC);
        } catch (Exception e) {
          AndroidCSA.getLogger().logException(e);
        }
      }
    }

    return isHandled;
  }
}
