package com.ixmefen.android;

import com.ixmefen.commons.privacy.ConsentType;

import javax.annotation.concurrent.GuardedBy;
import javax.annotation.concurrent.ThreadSafe;

/**
 * API for use of a privacy compliant app to supply the consent a user has
 * granted to the app
 */
@ThreadSafe
public class ConsentApi {

    @GuardedBy("this")
    private ConsentType consent;

    /**
     * Notifies the library that a user has opted in to data collection.
     */
    public void optIn() {
        AndroidCSA.getLogger().logApiCall("optIn");
        setConsent(ConsentType.OPT_IN);
    }

    /**
     * Notifies the library that a user has opted out of data collection.
     */
    public void optOut() {
        AndroidCSA.getLogger().logApiCall("optOut");
        setConsent(ConsentType.OPT_OUT);
    }

    /**
     * Notifies the library that a user is in anonymous mode.
     */
    public void anonymous() {
        AndroidCSA.getLogger().logApiCall("anonymous");
        setConsent(ConsentType.PARTIAL_OPT_OUT);
    }

    void clear() {
        AndroidCSA.getLogger().logApiCall("clear");
        setConsent(null);
    }

    /**
     * Once the library instance exists, storage is the source of truth. The field answers only
     * before then.
     */
    public synchronized ConsentType getConsent() {
        AndroidCSA instance = AndroidCSA.getInstance();
        if(instance == null) {
            return consent;
        } else {
            return instance.getStorage().getConsent();
        }
    }

    synchronized void setConsent(ConsentType consentType) {
        consent = consentType;

        AndroidCSA instance = AndroidCSA.getInstance();
        if(instance != null) {
            instance.getStorage().setConsent(consentType);
            // Every change is persisted first and then triggers reinit, so tracking follows the
            // new consent.
            instance.reinit();
        }
    }

    synchronized void init(Storage storage) {
        // A consent set before storage was available overrides the stored one. Otherwise the
        // stored value is adopted.
        if (consent != null) {
            storage.setConsent(consent);
        } else {
            consent = storage.getConsent();
        }
    }

    ConsentApi() {
    }
}
