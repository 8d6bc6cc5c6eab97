package com.ixmefen.commons.privacy;

import com.ixmefen.i18n.I18n;
import com.ixmefen.util.ExternalDescription;
import com.ixmefen.util.ObjectUtils;

/**
 * Consent types.
 */
public enum ConsentType implements ExternalDescription {

    /**
     * Display names are translated once, when this enum is initialised, using the default locale
     * and pseudo-translation prefix in effect then.
     */
    OPT_IN("optedIn", I18n.tr("Opted in")),
    OPT_OUT("optedOut", I18n.tr("Opted out")),
    PARTIAL_OPT_OUT("anonymous", I18n.tr("Anonymous"));


    private final String p3pCookieValue;
    private final String displayName;


    private ConsentType(String p3pCookieValue, String displayName) {
        this.p3pCookieValue = p3pCookieValue;
        this.displayName = displayName;
    }


    public boolean isOptOut() {
        return this == OPT_OUT;
    }

    public boolean isOptIn() {
        return this == OPT_IN;
    }

    public boolean isAnonymous() {
        return this == PARTIAL_OPT_OUT;
    }

    /**
     * Identifies if the enum description is one which allows for the
     * permissible collection, storage and use of personal information.
     * @return true if personal information may be used.
     */
    public boolean isPersonallyIdentifiableInformationAllowed() {
        return this == OPT_IN;
    }

    public String getP3pCookieValue() {
        return p3pCookieValue;
    }

    @Override
    public String getDescription() {
        return displayName;
    }

    public static ConsentType fromDntHttpHeaderValue(String dntHeaderValue, ConsentType defaultEnum) {
        // Only a missing header yields the default. The value is not trimmed, so " 1" or "0" map
        // to OPT_IN.
        if (null == dntHeaderValue) {
            return defaultEnum;
        }
        // only DNT:1 maps to an opt-out; any other present value maps to an opt-in
        return ObjectUtils.safeEquals("1", dntHeaderValue) ? OPT_OUT : OPT_IN;
    }

    public static ConsentType fromP3pCookieValue(String cookieValue, ConsentType defaultEnum) {
        for (ConsentType oenum : ConsentType.values()) {
            if (ObjectUtils.safeEquals(oenum.p3pCookieValue, cookieValue)) {
                return oenum;
            }
        }
        // This is checked after the declared cookie values; "completeOptOut" is accepted as
        // another spelling of OPT_OUT.
        if ("completeOptOut".equals(cookieValue)) {
            return OPT_OUT;
        }
        // Unrecognised values fall back to the caller's default, which is returned as given.
        return defaultEnum;
    }

}
