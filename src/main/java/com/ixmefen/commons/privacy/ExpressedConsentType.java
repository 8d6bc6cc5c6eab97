/*
 * Pairs a ConsentType with the ConsentOrigin it came from, set once by the constructor; neither
 * argument is checked for null.
 */
package com.ixmefen.commons.privacy;

import javax.annotation.concurrent.Immutable;

/**
 * Value object for an apparent consent.
 */
@Immutable
public class ExpressedConsentType {

    private final ConsentType consent;
    private final ConsentOrigin origin;


    public ExpressedConsentType(ConsentType consent, ConsentOrigin origin) {
        this.consent = consent;
        this.origin = origin;
    }

    public ConsentType getConsentType() {
        return consent;
    }


    public ConsentOrigin getOrigin() {
        return origin;
    }

    @Override
    public String toString() {
        // Each part prints through its own toString, so a null part shows as "null".
        return "ConsentType=" + consent + "; origin=" + origin;
    }
}
