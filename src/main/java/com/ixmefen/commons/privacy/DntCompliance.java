package com.ixmefen.commons.privacy;

import com.ixmefen.i18n.I18n;
import com.ixmefen.util.ExternalDescription;
import com.ixmefen.util.ObjectUtils;

import javax.servlet.http.HttpServletRequest;

import org.eclipse.jetty.http.HttpHeader;

/**
 * This has the capability to evaluate and consume DNT headers in requests. Depending on the setting, the browser
 * user agent is inspected so that DNT headers from Internet Explorer 10 and above can be ignored.
 */
public enum DntCompliance implements ExternalDescription {

    NEVER_COMPLY("false", I18n.tr("Never")) {
        @Override
        public ConsentType getConsent(HttpServletRequest request) {
            // we don't care what browser or what the DNT says...
            isDntEnabled(request);
            return null;
        }
    },
    /**
     * Example: "Mozilla/5.0 (compatible; MSIE 10.0; Windows NT 6.2)" with DNT:1 yields null, while
     * MSIE 9.0 yields OPT_OUT.
     */
    COMPLY_EXCEPT_FOR_MSIE_10_AND_ABOVE("excludeIE10AndAbove", I18n.tr("Always, excluding IE 10 and above")) {
        @Override
        public ConsentType getConsent(HttpServletRequest request) {
            if (!isDntEnabled(request)) {
                return null;
            }
            // the DNT header from IE 10 and above is ignored
            if (isInternetExplorer10OrAbove(request)) {
                return null;
            }
            return ConsentType.OPT_OUT;
        }
    },
    ALWAYS_COMPLY("true", I18n.tr("Always")) {
        @Override
        public ConsentType getConsent(HttpServletRequest request) {
            if (!isDntEnabled(request)) {
                return null;
            }
            return ConsentType.OPT_OUT;
        }
    };

    /**
     * This is for the properties file
     */
    private final String propertyValue;

    /**
     * This is for the interface.
     */
    private final String displayString;


    private DntCompliance(String propertyValue, String displayString) {
        this.propertyValue = propertyValue;
        this.displayString = displayString;
    }


    /**
     * Returns the stored property value
     *
     * @return property value
     */
    public String getPropertyValue() {
        return propertyValue;
    }

    @Override
    public String getDescription() {
        return displayString;
    }

    /**
     * Matches the stored values "false", "true" and "excludeIE10AndAbove"; anything else returns
     * the given default.
     */
    public static DntCompliance fromPropertyValue(String propertyValue, DntCompliance defaultValue) {
        for (DntCompliance dnt : values()) {
            if (ObjectUtils.safeEquals(dnt.propertyValue, propertyValue)) {
                return dnt;
            }
        }
        return defaultValue;
    }


    /**
     * Returns OPT_OUT when DNT applies under this setting, otherwise null; it never returns
     * OPT_IN.
     */
    public abstract ConsentType getConsent(HttpServletRequest request);

    private static boolean isDntEnabled(HttpServletRequest request) {
        String dntHeader = request.getHeader("DNT");
        if (dntHeader == null) {
            return false;
        }
        // Surrounding whitespace is ignored, so " 1 " enables DNT; any other value, including "0",
        // does not.
        dntHeader = dntHeader.trim();
        return "1".equals(dntHeader);
    }

    private static boolean isInternetExplorer10OrAbove(HttpServletRequest request) {
        String userAgent = request.getHeader(HttpHeader.USER_AGENT.asString());
        if (userAgent == null) {
            return false;
        }
        userAgent = userAgent.toLowerCase();
        // parse software version
        int msiePos = userAgent.indexOf("msie");
        // Only user agents containing "msie" are treated as IE, and the first occurrence is used.
        if (msiePos == -1) {
            return false;
        }
        // The version runs to the next ';' or to the end of the string, so "msie 10.0; ..." gives
        // "10.0".
        int numericSectionEnd = userAgent.indexOf(";", msiePos);
        if (numericSectionEnd == -1) {
            numericSectionEnd = userAgent.length();
        }
        // A non-numeric or empty version, e.g. from "msie;", is caught and treated as below 10.
        try {
            // 4 == "msie".length
            String msieVersion = userAgent.substring(msiePos + 4, numericSectionEnd).trim();
            double version = Double.parseDouble(msieVersion);
            return version >= 10;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public String toString() {
        return displayString;
    }
}
