package com.ixmefen.commons.privacy;

/**
 * A description of where a received consent type came from.
 */
public enum ConsentOrigin {

    /**
     * Every constant except DEFAULT_SYSTEM_SETTING counts as explicit in isExplicitSetting,
     * including any constant added later.
     */
    DNT,
    FIRST_PARTY_COOKIE,
    THIRD_PARTY_COOKIE,
    DEFAULT_SYSTEM_SETTING;


    /**
     * Returns true if this consent was from the DNT HTTP header.
     * @return DNT
     */
    public boolean isDnt() {
        return this == DNT;
    }

    /**
     * Returns true if this consent was from a first party cookie.
     * @return first party cookie.
     */
    public boolean isFirstPartyCookie() {
        return this == FIRST_PARTY_COOKIE;
    }

    /**
     * Returns true if this consent was from a third party cookie.
     * @return third party cookie.
     */
    public boolean isThirdPartyCookie() {
        return this == THIRD_PARTY_COOKIE;
    }

    /**
     * Returns true if the consent type was explicitly selected. I.e. we are not applying a default consent policy
     * type.
     * @return true if intentional
     */
    public boolean isExplicitSetting() {
        // A DNT header or either cookie origin yields true.
        return this != DEFAULT_SYSTEM_SETTING;
    }

}
