/*
 * Keeps three string values in an in-memory table and mirrors each change to the persisted store
 * supplied by Services. The value under UVT_PREFS_KEY is the exception: it is persisted only while
 * unique-visitor tracking is enabled and device tracking is permitted. The constructor first
 * erases persisted values that are not permitted and then loads the rest, and
 * setDeviceTrackingPermitted re-runs that erasure.
 */
package com.ixmefen.android;

import com.ixmefen.commons.privacy.ConsentType;

import java.util.Hashtable;
import java.util.concurrent.atomic.AtomicBoolean;

class Storage
{
    public static final String UVT_PREFS_KEY = "CelebrusUVT";
    public static final String DATABASE_REALTIME_ID_KEY = "CelebrusDBID";
    public static final String P3P_KEY = "CelebrusP3P";
    private static final String[] ALL_KEYS = new String[] { UVT_PREFS_KEY, DATABASE_REALTIME_ID_KEY, P3P_KEY };
    private final Hashtable<String, String> keyToValueMap = new Hashtable<String, String>();
    private final AtomicBoolean isDeviceTrackingPermittedRef = new AtomicBoolean(true);
    private final boolean isUniqueVisitorTrackingEnabled;
    private final Services services;

    Storage(Services services, boolean isUniqueVisitorTrackingEnabled)
    {
        this.services = services;
        this.isUniqueVisitorTrackingEnabled = isUniqueVisitorTrackingEnabled;
        // Cleaning before loading keeps a forbidden persisted value out of keyToValueMap.
        cleanPersistedStore();
        // populate hash map with the persisted values
        for (String key : ALL_KEYS)
        {
            String persistedValue = services.getPersistedValue(key);
            if (persistedValue != null)
            {
                this.keyToValueMap.put(key, persistedValue);
            }
        }
    }

    static String[] getAllKeys()
    {
        return ALL_KEYS.clone();
    }

    Services getServices()
    {
        return this.services;
    }

    private void cleanPersistedStore()
    {
        for (String key : ALL_KEYS)
        {
            // clean those values which are not allowed
            if (!isPersistencePermitted(key))
            {
                this.services.putPersistedValue(key, null);
            }
        }
    }

    void setDeviceTrackingPermitted(boolean isDeviceTrackingPermitted)
    {
        this.isDeviceTrackingPermittedRef.set(isDeviceTrackingPermitted);
        // Only the persisted copy is erased here; an entry already in keyToValueMap stays, and
        // getUvt still returns it.
        cleanPersistedStore();
    }

    void setDatabaseAndRealTimeIds(String ids)
    {
        put(DATABASE_REALTIME_ID_KEY, ids);
    }

    boolean isPersistencePermitted(String key)
    {
        // Every key other than UVT_PREFS_KEY is always permitted.
        return (!UVT_PREFS_KEY.equals(key) || (this.isUniqueVisitorTrackingEnabled && this.isDeviceTrackingPermittedRef.get()));
    }

    private void put(String key, String value)
    {
        // Hashtable rejects null values, so null removes the entry from the table; for a permitted
        // key, null is also passed on to putPersistedValue.
        if (value == null)
        {
            this.keyToValueMap.remove(key);
        }
        else
        {
            this.keyToValueMap.put(key, value);
        }
        if (isPersistencePermitted(key))
        {
            this.services.putPersistedValue(key, value);
        }
    }

    private String get(String key)
    {
        String value = this.keyToValueMap.get(key);
        // A missing entry reads as an empty string, so callers cannot tell an unset key from one
        // set to an empty value.
        return (value == null ? "" : value);
    }

    String getDatabaseAndRealTimeIds()
    {
        return get(DATABASE_REALTIME_ID_KEY);
    }

    void setUvt(String uvtId)
    {
        put(UVT_PREFS_KEY, uvtId);
    }

    String getUvt()
    {
        return get(UVT_PREFS_KEY);
    }

    void setConsent(ConsentType consentType)
    {
        put(P3P_KEY, (consentType == null ? null : consentType.getP3pCookieValue()));
    }

    ConsentType getConsent()
    {
        // Reads the persisted store rather than keyToValueMap, and passes null as the fallback to
        // fromP3pCookieValue.
        String p3p = this.services.getPersistedValue(P3P_KEY);
        return ConsentType.fromP3pCookieValue(p3p, null);
    }
}
