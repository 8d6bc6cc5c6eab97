/*
 * Describes Android views for the integration service: each view's name, resource identifier,
 * value and control type, and slash-joined paths of its ancestors. It also sets unique-visitor
 * cookies for WebView domains and shows a dialog with the session number and key. getValue and
 * getControlType test types in a fixed order, which matters because the widget classes extend each
 * other: CheckBox and RadioButton are CompoundButtons, CompoundButton extends Button, and Button
 * extends TextView. Whatever isPassword accepts is handled before any type test.
 */
package com.ixmefen.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewParent;
import android.webkit.CookieManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import com.ixmefen.util.ControlType;

import java.util.Calendar;

/**
 * A default implementation of the integration service.
 */
public class DefaultIntegrationService extends AbstractIntegrationService {

    @Override
    public CharSequence getName(View v) {
        // CompoundButton must come before TextView, which it extends. Buttons are named by their
        // label; other text views are named by their hint, because their text is read as the
        // value.
        if (v instanceof CompoundButton) {
            return Utils.toString(((CompoundButton) v).getText());
        } else if (v instanceof TextView) {
            return Utils.toString(((TextView) v).getHint());
        } else {
            return null;
        }
    }

    @Override
    public CharSequence getIdentifier(View v) {
        int id = v.getId();
        // A view without an id has no resource entry to look up.
        if (id == View.NO_ID) {
            return null;
        }
        try {
            // An id with no resource entry, such as one generated at runtime, throws
            // NotFoundException, which is mapped to null.
            return v.getResources().getResourceEntryName(id);
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    @Override
    public CharSequence getFormName(View v) {
        // The walk starts at the parent, so the view's own name is not part of the path.
        return DefaultIntegrationService.getParentNameHierarchy(v);
    }

    @Override
    public CharSequence getFormIdentifier(View v) {
        return DefaultIntegrationService.getParentIdHierarchy(v);
    }

    @Override
    public CharSequence getValue(View v) {
        if (isPassword(v)) {
            // The mask hides the text, and the result is the same for every password view.
            return "***";
        } else if (v instanceof Spinner) {
            Object selected = ((Spinner) v).getSelectedItem();
            // An empty string means nothing is selected, as opposed to null for an unhandled view.
            return selected == null ? "" : Utils.toString(selected.toString());
        } else if (v instanceof CompoundButton) {
            // This must precede the Button and TextView branches: a checkbox reports "checked"
            // rather than "pressed" or its label.
            return Utils.toString(((CompoundButton) v).isChecked());
        } else if (v instanceof Button) {
            return Utils.toString(((Button) v).isPressed());
        } else if (v instanceof TextView) {
            return Utils.toString(((TextView) v).getText());
        } else if (v instanceof RatingBar) {
            // RatingBar extends ProgressBar, so it is tested first and reports its float rating,
            // for example "3.5", rather than the integer progress.
            return String.valueOf(((RatingBar) v).getRating());
        } else if (v instanceof ProgressBar) {
            return String.valueOf(((ProgressBar) v).getProgress());
        }

        // Any view class not listed above is logged and gives null.
        AndroidCSA.getLogger().logInstrumentationWarning("Unhandled View class [" + String.valueOf(v.getClass()) + "]");
        return null;
    }

    public static String getParentNameHierarchy(View v) {
        return getParentNameHierarchy(v.getParent());
    }

    /**
     * Walks from the nearest parent up to the root. Each level adds "/" and then its name, if it
     * has one. Example: a parent named "form" under a non-View root gives "/form/", so unnamed
     * levels still keep the depth.
     */
    public static String getParentNameHierarchy(ViewParent p) {
        StringBuilder builder = new StringBuilder();

        while (p != null) {
            builder.append("/");
            if (p instanceof View) {
                String name = Utils.getName((View) p);
                if (name != null) builder.append(name);
            }
            p = p.getParent();
        }

        return builder.toString();
    }

    public static String getParentIdHierarchy(View v) {
        return getParentIdHierarchy(v.getParent());
    }

    /**
     * Same walk as the name hierarchy, using resource identifiers, for example "/login_form/".
     */
    public static String getParentIdHierarchy(ViewParent p) {
        StringBuilder builder = new StringBuilder();

        while (p != null) {
            builder.append("/");
            if (p instanceof View) {
                String name = Utils.getIdentifier((View) p);
                if (name != null) builder.append(name);
            }
            p = p.getParent();
        }

        return builder.toString();
    }

    @Override
    public ControlType getControlType(View v) {
        if (isPassword(v)) {
            return ControlType.PASSWORD;
        } else if (v instanceof AdapterView || v instanceof ProgressBar || v instanceof DatePicker || v instanceof TimePicker) {
            return ControlType.SELECT;
        } else if (v instanceof CompoundButton) {
            // Only checkboxes and radio buttons get their own type; other compound buttons, such
            // as switches, count as buttons.
            if (v instanceof CheckBox) {
                return ControlType.CHECKBOX;
            } else if (v instanceof RadioButton) {
                return ControlType.RADIO;
            } else {
                return ControlType.BUTTON;
            }
        } else if (v instanceof Button) {
            return ControlType.BUTTON;
        } else if (v instanceof TextView) {
            return ControlType.TEXT;
        } else if (v instanceof RatingBar) {
            return ControlType.SELECT;
        } else if (v instanceof ImageButton) {
            // ImageButton extends ImageView, so it has to be tested before the ImageView branch.
            return ControlType.BUTTON;
        } else if (v instanceof ImageView) {
            return ControlType.IMAGE;
        }

        // Null for any view outside these types, such as a plain layout.
        return null;
    }


    @Override
    void shareDeviceIdWithWebViewDomains(String[] uniqueVisitorShareableDomains, String actualUniqueVisitorId) throws Exception {
        // The expiry is 30 days from now and is written into the cookie in Date.toString form.
        Calendar expiry = Calendar.getInstance();
        expiry.add(Calendar.DAY_OF_MONTH, 30);
        boolean hasUv = actualUniqueVisitorId != null && !actualUniqueVisitorId.isEmpty();
        // Nothing is set when the id is null or empty, when no domains are given, or when no
        // CookieManager is available.
        if(hasUv && uniqueVisitorShareableDomains != null) {
            CookieManager cm = CookieManager.getInstance();
            if(cm != null) {
                cm.setAcceptCookie(true);
                for (String domain : uniqueVisitorShareableDomains) {
                    // The cookie value is the bare visitor id with no name= prefix, for example
                    // "abc;expires=...;path=/".
                    cm.setCookie(domain, actualUniqueVisitorId + ";expires=" + expiry.getTime() + ";path=/");
                }
            }
        }
    }

    @Override
    void showSessionIdentificationAlert(Activity context, String sessionNumber, String sessionKey) {

        // If any argument is null, no dialog is shown.
        if (context == null || sessionNumber == null || sessionKey == null) {
            return;
        }

        TextView txt = new TextView(context);
        txt.setText("Session Number: " + sessionNumber + "\n" + "\n" + "Session Key:" + "\n" + sessionKey);
        // Selectable text lets the user copy the session key out of the dialog.
        txt.setTextIsSelectable(true);

        AlertDialog idAlert = new AlertDialog.Builder(context).create();
        idAlert.setTitle("Current Session Identifier");
        idAlert.setView(txt);
        idAlert.setButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // Cancelling closes the dialog.
                dialog.cancel();
            }
        });
        idAlert.show();
    }


    @Override
    public CharSequence getTitleForActivity(Activity a) {
        return a.getTitle();
    }

}
