/*
 * Instruments TabLayout objects by wrapping their tab selection listener and ignores anything
 * else.
 */
package com.ixmefen.android.automatic;

import android.support.design.widget.TabLayout;

public class TabSelectedAutoinstrumentationImpl implements RefelectedAutoinstrumentationImpl {
    @Override
    public boolean instrument(Object view) {
        if (!(view instanceof TabLayout)) {
            return false;
        }
        OnTabSelectedWrapper.wrap((TabLayout) view);
        // Returns true even when wrap logged a failure, because wrap catches its own exceptions.
        return true;
    }
}
