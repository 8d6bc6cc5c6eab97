/*
 * Turns a server configuration response into an immutable value object, either from a
 * semicolon-separated payload inside a <config> tag or from a JSON object under "config". Both
 * parsers take their config flags from the session when the response gives none. The exception
 * rules array is copied on the way in and on the way out, so no caller shares the array the object
 * holds.
 */
package com.ixmefen.android;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A container class to hold tracking configuration values returned by the server.
 */
public final class Config {

    private final boolean isDeviceTrackingPermitted;

    private final long sessionNumber;

    private final long csaNumber;

    private final String databaseId;

    private final String realTimeId;

    private final String sessionKey;

    private final String uniqueVisitorTracking;

    private final String licenceId;

    private final long configFlags;

    private final ExceptionRule[] exceptionRules;

    ExceptionRule[] getExceptionRules() {
        // The clone is a new array, so callers can't replace entries in the stored one; the rule
        // objects themselves are shared.
        return exceptionRules.clone();
    }


    static boolean isXmlResponse(String response) {
        // Anything not starting with '{' counts as XML, including a JSON body with leading
        // whitespace.
        return !response.startsWith("{");
    }


    static String getXmlResponsePayload(String response) {
        final int configStart = response.indexOf("<config>");
        // The search for the closing tag starts after the opening tag, so a closing tag placed
        // earlier in the text is not matched.
        final int configEnd = response.indexOf("</config", configStart + "<config>".length());
        if (configStart != -1 &&
                configEnd != -1 &&
                configEnd > configStart) {
            // The payload is the tag's content, wherever the tag starts in the response.
            return response.substring(configStart + "<config>".length(), configEnd);
        }
        // Null when either tag is missing, for example "<config>1;2" with no closing tag.
        return null;
    }

    /**
     * Returns null for null input, JSON-looking input, a missing config tag or more than six
     * terms; a term that is not a number makes Long.parseLong throw NumberFormatException.
     */
    static Config fromXml(String response, Session session) {
        if (response == null) {
            //CHECKSTYLE:OFF
            return null;
            //CHECKSTYLE:ON
        }

        if (!isXmlResponse(response)) {
            //CHECKSTYLE:OFF
            return null;
            //CHECKSTYLE:ON
        }

        final String payload = getXmlResponsePayload(response);
        if (payload == null) {
            //CHECKSTYLE:OFF
            return null;
            //CHECKSTYLE:ON
        }

        // split drops trailing empty strings, so an empty last term is not counted.
        final String[] parts = payload.split(";");

        // if there's too many terms, fail
        // version one (r1) config will have 5 terms, version two (r2) will have 6 terms
        if (parts.length > 6) {
            //CHECKSTYLE:OFF
            return null;
            //CHECKSTYLE:ON
        }

        final long page = Long.parseLong(parts[0]);
        final long post = Long.parseLong(parts[1]);
        // Up to three underscore-separated IDs: "db_rt_sk" gives databaseId "db", realTimeId "rt"
        // and sessionKey "sk", while "db" alone leaves the other two null.
        final String[] numbers = parts[2].split("_");
        final String key = parts[3];
        final String noneOptedOutUid = parts[4];

        // Only a six-term payload carries its own flags; a five-term one takes this fixed default.
        final long sessionFlags = parts.length >= 6 ? Long.parseLong(parts[5]) : 1029713805087L;
        final boolean r2Config = parts.length >= 6;
        // With six terms the parsed flags win. With five terms and session flags of 0, the default
        // above is used. With five terms and session flags of 42, 42 is kept.
        final long configFlags = r2Config || session.getConfigFlags() == 0
                ? sessionFlags
                : session.getConfigFlags();

        final String databaseId = numbers.length > 0 ? numbers[0] : null;
        final String realTimeId = numbers.length > 1 ? numbers[1] : null;
        final String sessionKey = numbers.length > 2 ? numbers[2] : null;

        // Device tracking is always permitted on this path. The fourth term becomes licenceId and
        // the fifth becomes uniqueVisitorTracking, and no exception rules are passed, so the array
        // is empty.
        return new Config(true, page, post, databaseId, realTimeId, sessionKey, noneOptedOutUid, key, configFlags);
    }

    static boolean isJsonResponse(String response){
        return response.startsWith("{");
    }


    /**
     * Returns null only when "config" is absent. A missing sessionNumber, csaNumber, licenceId,
     * isDeviceTrackingPermitted or sessionKey makes the getter throw JSONException, which is
     * rethrown unchanged.
     */
    static Config fromJson(JSONObject response, Session session) {
        try {
            if (!response.has("config")) {
                //CHECKSTYLE:OFF
                return null;
                //CHECKSTYLE:ON
            }

            JSONObject config = response.getJSONObject("config");

            long page = config.getLong("sessionNumber");

            long post = config.getLong("csaNumber");

            String key = config.getString("licenceId");

            boolean isDeviceTrackingPermitted = config.getBoolean("isDeviceTrackingPermitted");

            // isNull is true both for an absent key and for a JSON null, so both give a null uvt.
            final String unopttedOutUId = config.isNull("uvt") ? null : config.getString("uvt");

            final Long configFlags = config.has("configFlags") ? config.getLong("configFlags") : null;

            String databaseId = config.has("databaseId") ? config.getString("databaseId")
                    : null;

            String realTimeId = config.has("realTimeId") ? config.getString("realTimeId")
                    : null;

            String sessionKey = config.getString("sessionKey");

            JSONArray jsonRules = config.has("exceptionRules") ? config.getJSONArray("exceptionRules") : null;

            ExceptionRule[] rules = jsonRules != null ? ExceptionRule.fromJson(jsonRules) : new ExceptionRule[0];

            return new Config(
                    isDeviceTrackingPermitted,
                    page,
                    post,
                    databaseId,
                    realTimeId,
                    sessionKey,
                    unopttedOutUId,
                    key,
                    configFlags != null ? configFlags : session.getConfigFlags(),
                    rules);
        } catch (Throwable e) {
            // sneakyRethrow always throws, so the outer throw is never reached; it only tells the
            // compiler that the method ends here.
            throw sneakyRethrow(e);
        }
    }

    long getConfigFlags() {
        return configFlags;
    }

    boolean isDeviceTrackingPermitted() {
        return this.isDeviceTrackingPermitted;
    }

    long getSessionNumber() {
        return this.sessionNumber;
    }

    String getUniqueVisitorTracking() {
        return this.uniqueVisitorTracking;
    }

    String getLicenceId() {
        return this.licenceId;
    }

    String getSessionKey() {
        return this.sessionKey;
    }

    String getDatabaseId() {
        return this.databaseId;
    }

    String getRealTimeId() {
        return this.realTimeId;
    }

    long getCsaNumber() {
        return this.csaNumber;
    }

    /**
     * Sets configFlags to -1 and gives no exception rules.
     */
    Config(boolean isDeviceTrackingPermitted, long sessionNumber, long csaNumber, String databaseId, String realTimeId, String sessionKey, String uniqueVisitorTracking, String licenceId) {
        this(isDeviceTrackingPermitted, sessionNumber, csaNumber, databaseId, realTimeId, sessionKey, uniqueVisitorTracking, licenceId, -1L);

    }

    Config(boolean isDeviceTrackingPermitted, long sessionNumber, long csaNumber, String databaseId, String realTimeId, String sessionKey, String uniqueVisitorTracking, String licenceId, long configFlags, ExceptionRule... rules) {

        this.isDeviceTrackingPermitted = isDeviceTrackingPermitted;
        this.sessionNumber = sessionNumber;
        this.csaNumber = csaNumber;
        this.databaseId = databaseId;
        this.realTimeId = realTimeId;
        this.sessionKey = sessionKey;
        this.uniqueVisitorTracking = uniqueVisitorTracking;
        this.licenceId = licenceId;
        this.configFlags = configFlags;
        // The copy keeps later changes to the caller's varargs array from reaching this object.
        this.exceptionRules = rules.clone();
    }

    @Override
    public java.lang.String toString() {
        // Lists the scalar fields one per line; the device-tracking flag and the rules are left
        // out.
        java.lang.String ret = "";
        ret += "sessionNumber=" + this.sessionNumber + "\n";
        ret += "csaNumber=" + this.csaNumber + "\n";
        ret += "databaseId=" + this.databaseId + "\n";
        ret += "realTimeId=" + this.realTimeId + "\n";
        ret += "sessionKey" + this.sessionKey + "\n";
        ret += "uniqueVisitorTracking=" + this.uniqueVisitorTracking + "\n";
        ret += "licenceId=" + this.licenceId + "\n";
        ret += "configFlags=" + this.configFlags + "\n";
        return ret;
    }

    /**
     * Rethrows any throwable, checked or not, without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown unchanged, and a
        // checked exception passes through without being declared.
        throw (T) thrown;
    }

}
