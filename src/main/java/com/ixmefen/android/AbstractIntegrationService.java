package com.ixmefen.android;

import android.app.Activity;
import android.text.InputType;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.ixmefen.util.ControlType;

/**
 * A helper class for additional privacy and operational configuration
 */
public abstract class AbstractIntegrationService {

    /**
     * Retrieves the name of an {@link android.view.View} control from an Android view object
     */
    public abstract CharSequence getName(View v);
    /**
     * Retrieves an identifier for an {@link android.view.View} control from an Android view object
     */
    public abstract CharSequence getIdentifier(View v);
    /**
     * Retrieves a value for an {@link android.view.View} control
     */
    public abstract CharSequence getValue(View v);
    /**
     * Get the {@link com.ixmefen.util.ControlType} of the provided {@link android.view.View}
     */
    public abstract ControlType getControlType(View v);
    /**
     * Get the title of the Activity
     */
    public abstract CharSequence getTitleForActivity(Activity at);
    /**
     * Get the form name of the form which this View belongs to
     */
    public abstract CharSequence getFormName(View v);
    /**
     * Get the form identifier of the form which this View belongs to
     */
    public abstract CharSequence getFormIdentifier(View v);
    /**
     * Determine whether data collection is permitted on the View
     * @return the permitted instrumentation, {@link InstrumentationType#ALL} by default
     */
    public InstrumentationType getInstrumentationPermitted(View v) {
        // Default permits every kind of collection on every view. Subclasses override this to
        // restrict collection per view.
        return InstrumentationType.ALL;
    }

    /**
     * These abstract methods are package-private, so only a subclass in this package can implement
     * them and become concrete.
     */
    abstract void showSessionIdentificationAlert(
            final Activity a,
            final String clientId,
            final String htmlMessage) throws Exception;

    abstract void shareDeviceIdWithWebViewDomains(String[] domains, String deviceId) throws Exception;

    /**
     * Determine whether a {@link android.view.View} is a password. By default, this checks whether it is a text field
     * with the password or varient text input types.
     */
    public boolean isPassword(View v) {
        // Only a TextView has an input type, so any other view is never treated as a password.
        if (!(v instanceof TextView)) return false;
        int type = ((TextView)v).getInputType();
        return this.isPasswordInputType(type);
    }

    /**
     * Convert an AdapterView to a String. This provides the ability for integrators to override the default implementation.
     *
     * @param a
     *            the {link android.widget.AdapterView} being selected
     * @param v
     *            the view within the {link android.widget.AdapterView} that was clicked (this
     *            will be a {@link android.widget.TextView})
     * @param position
     *            the position of the view in the adapter
     * @param id
     *            the row id of the item that is selected
     * @return the string value of the item at the position, or an empty string if there is no item
     */
    public String getValueForAdapterView(AdapterView a, View v, int position, long id) {
        Object o = a.getItemAtPosition(position);
        // A null item gives an empty string, not the text "null".
        return o == null ? "" : o.toString();

    }

    /**
     * Test to determine whether the {@link android.widget.TextView} inputType (see {@link android.text.InputType})
     * indicates that the input is a password
     * @param inputType the {@link android.widget.TextView} inputType to test
     * @return true if the input type represents a password
     */
    protected boolean isPasswordInputType(int inputType) {
        // The input type packs a class and a variation into separate bit fields. Masking isolates
        // each one, so extra flag bits do not affect the comparison.
        final int clazz = (inputType & InputType.TYPE_MASK_CLASS);
        final int variation =
                (inputType & InputType.TYPE_MASK_VARIATION);
        boolean isPwd = false;
        // The text password variations are matched without checking the class.
        if (variation == InputType.TYPE_TEXT_VARIATION_PASSWORD) {
            isPwd = true;
        } else if (variation
                == InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD) {
            isPwd = true;
        } else if (variation
                == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
            isPwd = true;
        } else if
                (clazz == InputType.TYPE_CLASS_NUMBER
                        && variation
                        == InputType.TYPE_NUMBER_VARIATION_PASSWORD) {
            // The numeric password variation is only accepted together with the number class,
            // because a variation value is read relative to its class.
            isPwd = true;
        }
        return isPwd;
    }
}
