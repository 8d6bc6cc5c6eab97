/*
 * Intercepts tab selections on a TabLayout and reports each one as a list item selection, while
 * still passing every callback on to the listener the app had set. wrap reads the currently
 * installed listener by its field name and skips layouts that already hold a WrappedListener.
 * Otherwise it installs a wrapper that keeps both the layout and the previous listener. On
 * selection the wrapper gathers the tab text, the layout's name and identifiers and the selected
 * position, sends them, and then always forwards the event to the previous listener.
 */
package com.ixmefen.android.automatic;

import android.support.design.widget.TabLayout;

import com.ixmefen.android.AndroidCSA;
import com.ixmefen.android.DataCaptureType;
import com.ixmefen.android.Utils;

public class OnTabSelectedWrapper implements TabLayout.OnTabSelectedListener, WrappedListener {

    public static void wrap(TabLayout tabLayout) {
        try {
            TabLayout.OnTabSelectedListener originalListener = getTabLayoutOnTabSelectedListener(tabLayout);
            // Checking for the marker interface keeps repeated wrap calls from nesting wrappers,
            // which would report each selection more than once.
            if (originalListener instanceof WrappedListener) {
                return;
            }
            OnTabSelectedWrapper wrapper = new OnTabSelectedWrapper(tabLayout, originalListener);
            // This replaces the previous listener rather than adding one, so the wrapper must
            // forward to it for the app's own tab handling to keep working.
            tabLayout.setOnTabSelectedListener(wrapper);
        } catch (Exception e) {
            AndroidCSA.getLogger().logException(e);
        }
    }

    /**
     * The listener is fetched through AutoUtils by the field name mOnTabSelectedListener; any
     * failure is thrown to wrap, which logs it and leaves the layout untouched.
     */
    static TabLayout.OnTabSelectedListener getTabLayoutOnTabSelectedListener(TabLayout tabLayout) throws Exception {
        TabLayout.OnTabSelectedListener listener =
            (TabLayout.OnTabSelectedListener) AutoUtils.getListenerApiLevel1(TabLayout.class, tabLayout, "mOnTabSelectedListener");
        return listener;
    }

    private final TabLayout.OnTabSelectedListener originalListener;
    private final TabLayout tabLayout;

    public OnTabSelectedWrapper(TabLayout tabLayout, TabLayout.OnTabSelectedListener originalListener) {
        this.tabLayout = tabLayout;
        this.originalListener = originalListener;
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        if (originalListener != null) {
            originalListener.onTabReselected(tab);
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        try {
            AutoInstrument.updateLastInteraction(null, false);
            CharSequence text = tab.getText();
            // A tab without text reports a null item rather than the string "null".
            String item = text != null ? String.valueOf(text) : null;

            String viewName = Utils.getName(tabLayout);
            String accessId = Utils.getIdentifier(tabLayout);
            String formName = Utils.getFormName(tabLayout);
            String formId = Utils.getFormIdentifier(tabLayout);


            AutoUtils.getApi().sendListItemSelect(
                viewName,
                accessId,
                item,
                formName,
                formId,
                tabLayout.getSelectedTabPosition(),
                DataCaptureType.AUTOMATIC
            );
        } catch (Exception e) {
            AndroidCSA.getLogger().logException(e);
        } finally {
            if (originalListener != null) {
                originalListener.onTabSelected(tab);
            }
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        if (originalListener != null) {
            originalListener.onTabUnselected(tab);
        }
    }

}
