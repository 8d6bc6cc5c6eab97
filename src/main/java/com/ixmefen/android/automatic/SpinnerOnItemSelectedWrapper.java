/*
 * Reports spinner selections as click events by placing a wrapper in front of the spinner's item
 * selected listener. The wrapper forwards every callback to the listener it replaced. wrap
 * installs the wrapper once per spinner, and unwrap restores the saved listener.
 * isOriginalListenerPresent looks through an installed wrapper to tell whether the app set a
 * listener of its own.
 */
package com.ixmefen.android.automatic;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import com.ixmefen.android.AndroidCSA;
import com.ixmefen.android.DataCaptureType;

public class SpinnerOnItemSelectedWrapper implements AdapterView.OnItemSelectedListener, WrappedListener {

    public static void wrap(Spinner spinner) {

        try {

            AdapterView.OnItemSelectedListener currentListener = spinner.getOnItemSelectedListener();
            // The marker check keeps a second wrap from stacking wrappers and sending each
            // selection twice.
            if (currentListener instanceof WrappedListener) {
                return;
            }

            AdapterView.OnItemSelectedListener wrapper = new SpinnerOnItemSelectedWrapper(currentListener);
            spinner.setOnItemSelectedListener(wrapper);

        } catch (Exception e) {
            AndroidCSA.getLogger().logException(e);
        }
    }

    public static void unwrap(View spinnerView) {

        // Non-spinner views are ignored, so any View can be passed.
        if (!(spinnerView instanceof Spinner)) {
            return;
        }

        Spinner spinner = (Spinner) spinnerView;
        try {

            AdapterView.OnItemSelectedListener currentListener = spinner.getOnItemSelectedListener();
            if (currentListener == null) {
                return;
            }

            if (currentListener instanceof WrappedListener) {
                // The restored listener may be null, which leaves the spinner with no listener.
                spinner.setOnItemSelectedListener(((SpinnerOnItemSelectedWrapper) currentListener).originalListener);
            }

        } catch (Exception e) {
            AndroidCSA.getLogger().logException(e);
        }
    }

    /**
     * Checks whether the spinner has an item selected listener of its own, either set
     * directly or held by an installed wrapper.
     */
    public static boolean isOriginalListenerPresent(View view) {

        if (!(view instanceof Spinner)) {
            return false;
        }

        Spinner spinner = (Spinner) view;

        try {
            AdapterView.OnItemSelectedListener listener = spinner.getOnItemSelectedListener();

            if (listener instanceof WrappedListener) {
                return ((SpinnerOnItemSelectedWrapper) listener).originalListener != null;
            }

            return listener != null;

        } catch (Exception e) {
            AndroidCSA.getLogger().logException(e);
        }

        return false;
    }

    private final AdapterView.OnItemSelectedListener originalListener;

    public SpinnerOnItemSelectedWrapper(AdapterView.OnItemSelectedListener originalListener) {
        this.originalListener = originalListener;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapter, View view, int i, long l) {

        AutoInstrument.updateLastInteraction(view, false);
        // The spinner itself is reported rather than the selected row view; the row view is what
        // marks the last interaction.
        AutoUtils.getApi().sendClickEvent(adapter, DataCaptureType.AUTOMATIC);

        if (originalListener != null) {
            originalListener.onItemSelected(adapter, view, i, l);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
        if (originalListener != null) {
            originalListener.onNothingSelected(adapterView);
        }
    }
}
