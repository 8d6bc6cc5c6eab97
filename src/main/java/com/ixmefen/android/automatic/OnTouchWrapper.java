/*
 * Reports touches on clickable views by putting a touch listener in front of the one the view
 * already has, and can remove it again. wrap decides per view whether to install it. It skips
 * views already wrapped, listeners from com.htc.internal, views without a click listener, views
 * whose onDraw, onTouch or onDrag are overridden, and views that the given ListenerStates does not
 * permit. An installed wrapper reports a click on each ACTION_DOWN and passes every event on.
 * unwrap and isOriginalListenerPresent look through an installed wrapper to the listener it holds.
 */
package com.ixmefen.android.automatic;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.ixmefen.android.AndroidCSA;
import com.ixmefen.android.DataCaptureType;

public class OnTouchWrapper implements View.OnTouchListener, WrappedListener {

    /**
     * Returns true when the view counts as handled, including views deliberately left unwrapped.
     * Returns false when the view has no click listener, when wrapping is not permitted, or when
     * an error was logged.
     */
    public static boolean wrap(View view, ListenerStates listenerStates) {

        try {
            View.OnTouchListener currentListener = AutoUtils.getOnTouchListener(view);
            if (currentListener instanceof WrappedListener) {
                return true;
            }

            // touch listeners from com.htc.internal are left alone.
            if (currentListener != null) {
                try {
                    // getCanonicalName returns null for anonymous and local classes, hence the
                    // null check before the prefix test.
                    String listenerPackage = currentListener.getClass().getCanonicalName();
                    if (listenerPackage != null && listenerPackage.startsWith("com.htc.internal")) {
                        return true;
                    }

                } catch (Exception e) {
                    // ignored
                }
            }

            boolean list = AutoUtils.hasExistingClickListener(view);
            if(!list){
                return false;
            }

            if (AutoUtils.isOverriddenOnDrawMethodPresent(view)) {
                return true;
            }

            if (AutoUtils.isOverriddenOnTouchMethodPresent(view)) {
                return true;
            }

            if (AutoUtils.isOverriddenOnDragMethodPresent(view)) {
                return true;
            }

            // Wrapping is gated by the permission for the CLICK type, because what the wrapper
            // reports are click events.
            ListenerStates.ListenerType listenerType = ListenerStates.ListenerType.CLICK;
            if (!listenerStates.isWrapPermitted(listenerType, list)) {
                return false;
            }


            // the touch wrapper is not applied to text fields or view groups.
            if (!(view instanceof EditText) && !(view instanceof ViewGroup)
                    && (view instanceof Button || list)) {
                View.OnTouchListener wrapper = new OnTouchWrapper(currentListener);
                AutoUtils.setOnTouchListener(view, wrapper);
            }

            // list is always true at this point, so true is returned for EditText and ViewGroup
            // views even though no wrapper was installed on them.
            return list;
        } catch (Exception e) {
            AndroidCSA.getLogger().logException(e);
        }

        return false;
    }

    public static void unwrap(View view) {

        try {

            View.OnTouchListener currentListener = AutoUtils.getOnTouchListener(view);
            if (currentListener == null) {
                return;
            }

            if (currentListener instanceof WrappedListener) {
                // Puts back the listener captured at wrap time, which may be null.
                AutoUtils.setOnTouchListener(view, ((OnTouchWrapper) currentListener).originalOnTouchListener);
            }

        } catch (Exception e) {
            AndroidCSA.getLogger().logException(e);
        }
    }

    /**
     * Checks whether the view has a touch listener of its own, either set directly
     * or held by an installed wrapper.
     */
    public static boolean isOriginalListenerPresent(View view) {

        try {
            View.OnTouchListener listener = AutoUtils.getOnTouchListener(view);
            if (listener instanceof WrappedListener) {
                return ((OnTouchWrapper) listener).originalOnTouchListener != null;
            }

            return listener != null;

        } catch (Exception e) {
            AndroidCSA.getLogger().logException(e);
        }
        return false;
    }

    private final View.OnTouchListener originalOnTouchListener;

    public OnTouchWrapper(View.OnTouchListener originalOnTouchListener) {
        this.originalOnTouchListener = originalOnTouchListener;
    }


    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {

        // Only the down event is reported, so a tap with its move and up events yields a single
        // click.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            try {
                AutoInstrument.updateLastInteraction(view, false);
                AutoUtils.getApi().sendClickEvent(view, DataCaptureType.AUTOMATIC);
            } catch (Exception e) {
                AndroidCSA.getLogger().logException(e);
            }
        }

        if (originalOnTouchListener != null) {
            return originalOnTouchListener.onTouch(view, motionEvent);
        }

        // Returning false when there is no original listener lets the view's own touch handling
        // run as usual.
        return false;
    }
}
