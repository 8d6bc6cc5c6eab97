/*
 * Wraps a view's click listener so each click records the interaction and sends an automatic click
 * event before the app's own listener runs. wrap checks a chain of conditions and reports whether
 * the view had a click handler. unwrap puts the stored original listener back, and
 * isOriginalListenerPresent reports whether a real listener exists behind any wrapper. An optional
 * Dialog is dismissed on click only when no original listener was stored.
 */
package com.ixmefen.android.automatic;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.ixmefen.android.AndroidCSA;
import com.ixmefen.android.DataCaptureType;
import com.ixmefen.android.automatic.ListenerStates.ListenerType;

public class OnClickWrapper implements OnClickListener, WrappedListener {
  private final Dialog parentDialog;
  private final OnClickListener originalOnClickListener;

  public static boolean wrap(View view, ListenerStates listenerStates) {
    return wrap(view, listenerStates, null);
  }

  public static boolean wrap(View view, ListenerStates listenerStates, Dialog dialog) {
    try {
      OnClickListener currentListener = AutoUtils.getOnClickListener(view);
      // The test is on the WrappedListener interface, not on this class, so a view already holding
      // any wrapper type counts as wrapped and reports true.
      if (currentListener instanceof WrappedListener) {
        // already wrapped
        return true;
      }

      if (currentListener != null) {
        try {
          String currentListenerName = currentListener.getClass().getCanonicalName();
          // Listeners whose class name has this prefix are left in place and reported as true
          // without wrapping; if the name lookup throws, the checks below still run.
          if (currentListenerName != null && currentListenerName.startsWith("com.htc.internal")) {
            return true;
          }
        } catch (Exception e) {
          // Failures resolving the listener class name are ignored
        }
      }

      // With no existing click handler nothing is installed and the result is false, so every
      // later step runs only for views that have one.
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

      // ListenerStates can veto wrapping for the CLICK type; a veto gives false.
      if (!listenerStates.isWrapPermitted(ListenerType.CLICK, hasExistingHandler)) {
        return false;
      }

      // These views keep their listener and report true, because hasExistingHandler is already
      // known to be true here.
      if ((view instanceof EditText) || (view instanceof ViewGroup)) {
        // Do not wrap EditTexts or ViewGroups. Children of ViewGroups are instrumented when
        // they are added to the hierarchy.
        return hasExistingHandler;
      }

      // hasExistingHandler is true at this point because the false case returned above, so every
      // view reaching this line gets the wrapper.
      if ((view instanceof Button) || hasExistingHandler) {
        OnClickListener wrappedListener = new OnClickWrapper(currentListener, dialog);
        AutoUtils.setOnClickListener(view, wrappedListener);
      }
      return hasExistingHandler;
    } catch (Exception e) {
      AndroidCSA.getLogger().logException(e);
    }

    return false;
  }

  public static void unwrap(View view) {
    try {
      OnClickListener currentListener = AutoUtils.getOnClickListener(view);
      if (currentListener == null) {
        return;
      }

      if (currentListener instanceof WrappedListener) {
        // The cast expects the WrappedListener to be an OnClickWrapper; any other type throws
        // here, and the exception is logged with the listener left as it was.
        OnClickListener originalListener =
            ((OnClickWrapper)currentListener).originalOnClickListener;

        AutoUtils.setOnClickListener(view, originalListener);
      }
    } catch (Exception e) {
      AndroidCSA.getLogger().logException(e);
    }
  }

  /**
   * True when a wrapper holds a non-null original, or when an unwrapped non-null listener is set;
   * false when reading the listener throws.
   */
  public static boolean isOriginalListenerPresent(View view) {
    try {
      OnClickListener currentListener = AutoUtils.getOnClickListener(view);
      if (currentListener instanceof WrappedListener) {
        OnClickListener originalListener =
            ((OnClickWrapper)currentListener).originalOnClickListener;

        return originalListener != null;
      } else {
        return currentListener != null;
      }
    } catch (Exception e) {
      AndroidCSA.getLogger().logException(e);
    }

    return false;
  }

  public OnClickWrapper(OnClickListener originalOnClickListener) {
    this(originalOnClickListener, null);
  }

  public OnClickWrapper(OnClickListener originalOnClickListener, Dialog parentDialog) {
    this.originalOnClickListener = originalOnClickListener;
    this.parentDialog = parentDialog;
  }

  @Override
  public void onClick(View view) {
    // Tracking runs inside try, so its failures are only logged; the finally block makes sure the
    // app's listener, or the dialog dismissal, still runs.
    try {
      AutoInstrument.updateLastInteraction(view, false);
      AutoUtils.getApi().sendClickEvent(view, DataCaptureType.AUTOMATIC);
    } catch (Exception e) {
      AndroidCSA.getLogger().logException(e);
    } finally {
      if (originalOnClickListener != null) {
        originalOnClickListener.onClick(view);
      } else if (parentDialog != null) {
        parentDialog.dismiss();
      }
    }
  }
}
