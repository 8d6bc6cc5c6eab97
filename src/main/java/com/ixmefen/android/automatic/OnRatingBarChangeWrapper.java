/*
 * Wraps a RatingBar's rating-change listener so each rating change records an interaction and
 * sends an automatic list-item-select event before the original listener is called. Views that are
 * not RatingBars are ignored by every static method: wrap and isOriginalListenerPresent return
 * false and unwrap does nothing. Unlike the click wrappers, wrap installs the wrapper even when no
 * listener was set, as long as ListenerStates permits ITEM_SELECT. The result tells whether a
 * listener existed before.
 */
package com.ixmefen.android.automatic;

import android.view.View;
import android.widget.RatingBar;
import android.widget.RatingBar.OnRatingBarChangeListener;

import com.ixmefen.android.AndroidCSA;
import com.ixmefen.android.DataCaptureType;
import com.ixmefen.android.automatic.ListenerStates.ListenerType;

public class OnRatingBarChangeWrapper
    implements RatingBar.OnRatingBarChangeListener, WrappedListener {
  private final RatingBar.OnRatingBarChangeListener originalListener;

  public static boolean wrap(View view, ListenerStates listenerStates) {
    if (!(view instanceof RatingBar)) {
      return false;
    }

    RatingBar ratingView = (RatingBar)view;
    try {
      OnRatingBarChangeListener currentListener = AutoUtils.getOnRatingBarChangeListener(ratingView);
      // A view that already holds any WrappedListener reports true and is not wrapped again.
      if (currentListener instanceof WrappedListener) {
        // already wrapped
        return true;
      }

      // Permission is asked for the ITEM_SELECT type and is told whether the app had its own
      // listener.
      if (!listenerStates.isWrapPermitted(ListenerType.ITEM_SELECT, currentListener != null)) {
        return false;
      }

      // Installed even when currentListener is null, so ratings on a bar with no app listener are
      // still tracked; the result stays false in that case.
      OnRatingBarChangeListener wrappedListener = new OnRatingBarChangeWrapper(currentListener);
      AutoUtils.setOnRatingBarChangeListener(ratingView, wrappedListener);

      return currentListener != null;
    } catch (Exception e) {
      AndroidCSA.getLogger().logException(e);
    }

    return false;
  }

  public static void unwrap(View view) {
    if (!(view instanceof RatingBar)) {
      return;
    }

    RatingBar ratingView = (RatingBar)view;
    try {
      OnRatingBarChangeListener currentListener = AutoUtils.getOnRatingBarChangeListener(ratingView);
      if (currentListener == null) {
        return;
      }

      if (currentListener instanceof WrappedListener) {
        // The cast expects an OnRatingBarChangeWrapper; any other wrapper type throws, and the
        // exception is logged with the listener left unchanged.
        OnRatingBarChangeListener originalListener = ((OnRatingBarChangeWrapper)currentListener).originalListener;

        AutoUtils.setOnRatingBarChangeListener(ratingView, originalListener);
      }
    } catch (Exception e) {
      AndroidCSA.getLogger().logException(e);
    }
  }

  public static boolean isOriginalListenerPresent(View view) {
    if (!(view instanceof RatingBar)) {
      return false;
    }

    RatingBar ratingView = (RatingBar)view;
    try {
      OnRatingBarChangeListener currentListener = AutoUtils.getOnRatingBarChangeListener(ratingView);
      // A wrapper with a null original counts as no listener, so a bar wrapped without a prior
      // listener reports false.
      if (currentListener instanceof WrappedListener) {
        OnRatingBarChangeListener originalListener = ((OnRatingBarChangeWrapper)currentListener).originalListener;

        return originalListener != null;
      } else {
        return currentListener != null;
      }
    } catch (Exception e) {
      AndroidCSA.getLogger().logException(e);
    }

    return false;
  }

  public OnRatingBarChangeWrapper(RatingBar.OnRatingBarChangeListener originalListener) {
    this.originalListener = originalListener;
  }

  @Override
  public void onRatingChanged(RatingBar ratingView, float touchedRating, boolean fromUser) {
    // Only the view is passed to the event call; the rating value and fromUser go to the original
    // listener alone. Tracking errors are logged, and finally makes sure the original listener is
    // still called.
    try {
      AutoInstrument.updateLastInteraction(ratingView, false);
      AutoUtils.getApi().sendListItemSelect(ratingView, DataCaptureType.AUTOMATIC);
    } catch (Exception e) {
      AndroidCSA.getLogger().logException(e);
    } finally {
      if (originalListener != null) {
        originalListener.onRatingChanged(ratingView, touchedRating, fromUser);
      }
    }
  }
}
