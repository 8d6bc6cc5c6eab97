package com.ixmefen.android;

import com.ixmefen.util.ControlType;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * A container for methods related to encoding data for sending in http request query strings.
 *
 */
public class EventEncodingUtils {

    private static final MessageDigest MESSAGE_DIGEST;

    static {
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("SHA-256");
        } catch (NoSuchAlgorithmException e) {
            AndroidCSA.getLogger().logException(e);
            digest = null;
        }
        MESSAGE_DIGEST = digest;
    }

    /**
     * A CharSequence consisting of a single "/" character
     */
    private static final CharSequence SLASH = "/";

    static String getHierarchy(CharSequence first, CharSequence second) {
        // Example: ("a", null) gives "/a//".
        StringBuilder builder = new StringBuilder(SLASH);
        if (first != null) builder.append(first);
        builder.append(SLASH);
        if (second != null) builder.append(second);
        builder.append(SLASH);
        return builder.toString();
    }

    /**
     * hashes a string value for sending back to the server without revealing personally identifying information
     */
    static byte[] hashValue(CharSequence value) {
        if (value == null) {
            //CHECKSTYLE:OFF
            return null;
            //CHECKSTYLE:ON
        }

        // MessageDigest keeps internal state and is shared, so the lock serialises use. The reset
        // first discards any earlier partial input.
        synchronized (MESSAGE_DIGEST) {
            try {
                MESSAGE_DIGEST.reset();
                MESSAGE_DIGEST.update(value.toString().getBytes("UTF8"));

                byte[] hashed = MESSAGE_DIGEST.digest();

                // reset the digest now so that if it errors, we won't end up with messed up data
                MESSAGE_DIGEST.reset();
                return hashed;
            } catch (UnsupportedEncodingException e) {
                MESSAGE_DIGEST.reset();
                //CHECKSTYLE:OFF
                return null;
                //CHECKSTYLE:ON
            } finally {
                MESSAGE_DIGEST.reset();
            }
        }
    }

    static CharSequence toHex(byte[] bytes) {
        if (bytes == null) return null;

        StringBuilder builder = new StringBuilder();
        for (byte b : bytes) {
            // Masking to 0-255 stops negative bytes from sign-extending. Single digits are
            // zero-padded, e.g. -1 gives "ff" and 10 gives "0a".
            String nextVal = Integer.toHexString(0xFF & b);
            if (nextVal.length() == 1) builder.append('0');
            builder.append(nextVal);
        }

        return builder.toString();
    }

    /**
     * Returns the value masked, hashed to hexadecimal, or unchanged, depending on the config flags
     */
    public static CharSequence getObfuscatedValue(long configFlags, CharSequence value) {
        CharSequence responseValue;
        // With bit 0x10 clear, user input is always masked. With it set, the 0x1000000000 bit
        // chooses a SHA-256 hex digest over the raw value. Example: 0x10 sends the raw value;
        // 0x1000000010 sends 64 hex characters.
        if ((configFlags & 0x10L) == 0x10L) {
            if ((configFlags & 0x1000000000L) != 0L) {
                responseValue = toHex(hashValue(value));
            } else {
                responseValue = value;
            }
        } else {
            responseValue = "***";
        }
        return responseValue;
    }

    public static void appendFormAttributes(DataCaptureType action, long configFlags, StringBuilder requestReadyBuilder, FormValue... formValues) {
        // A null array appends nothing, while an empty one still appends "cs" with an empty value.
        // Null entries are skipped.
        if (formValues == null) return;

        StringBuilder rawBuilder = new StringBuilder();

        for (FormValue next : formValues) {

            if(next == null) {
                continue;
            }

            if (next.getType() != null) rawBuilder.append(next.getType().getType());
            rawBuilder.append(";");
            rawBuilder.append(next.getName());
            rawBuilder.append(";");
            rawBuilder.append(next.getID());
            rawBuilder.append(";");
            ControlType type = next.getType() == null ? ControlType.TEXT : next.getType();
            // Only user-input control types are masked. An untyped value is written with an empty
            // type but masked as TEXT.
            CharSequence value = !type.isUserInput() ? next.getValue() : getObfuscatedValue(configFlags, next.getValue());

            // Each record is "type;name;id;value;&", with name and id unescaped. The whole string
            // is escaped again by appendAttribute, so the value ends up escaped twice.
            rawBuilder.append(doEscape(value));
            rawBuilder.append(";");
            rawBuilder.append("&");
        }

        appendAttribute(requestReadyBuilder, "cs", rawBuilder.toString());

    }

    /**
     * Adds a single key/value pair to a request-ready StringBuilder, if the value is not null.
     *
     * @param string String builder to append to
     * @param key    key to append
     * @param value  value to append, if non null
     */
    public static void appendAttribute(StringBuilder string, CharSequence key, double value) {
        appendAttribute(string, key, String.valueOf(value));
    }

    /**
     * Adds a single key/value pair to a request-ready StringBuilder, if the value is not null.
     *
     * @param string String builder to append to
     * @param key    key to append
     * @param value  value to append, if non null
     */
    public static void appendAttribute(StringBuilder string, CharSequence key, long value) {
        appendAttribute(string, key, String.valueOf(value));
    }


    /**
     * Adds a single key/value pair to a request-ready StringBuilder, if the value is not null.
     *
     * @param string String builder to append to
     * @param key    key to append
     * @param value  value to append, if non null
     */
    public static void appendAttribute(StringBuilder string, CharSequence key, boolean value) {
        appendAttribute(string, key, String.valueOf(value));
    }

    /**
     * Adds a single key/value pair to a request-ready StringBuilder, if the value is not null.
     *
     * @param string String builder to append to
     * @param key    key to append
     * @param value  value to append, if non null
     */
    public static void appendAttribute(StringBuilder string, CharSequence key, CharSequence value) {
        if (value == null) return;

        // "&" goes only between pairs, so the result never starts with a separator.
        if (string.length() > 0) string.append("&");
        // Keys get the same "q" to %71 substitution as values.
        string.append(Utils.toString(key).replaceAll("q", "%71"));
        string.append("=");
        string.append(doEscape(value));
    }

    /**
     * URL-encodes the specified value using UTF-8, with fallback to the default encoding if it fails.
     */
    @SuppressWarnings("deprecation")
    static String doURLEncode(String value) {
        if (value == null) return "";
        try {
            return URLEncoder.encode(value, "UTF8");
        } catch (UnsupportedEncodingException e) {
            // The deprecated form uses the platform default encoding.
            return URLEncoder.encode(value);
        }
    }

    /**
     * Escape value according to SDK-required stipulations
     */
    static String doEscape(CharSequence value) {
        if (value == null) return "";
        // Spaces end up as %20 rather than "+", and every lowercase "q" as %71. Example: "a q"
        // becomes "a%20%71".
        return doURLEncode(Utils.toString(value)).replaceAll("!", "%21").replaceAll("'", "%27").replaceAll("~", "%7E").replaceAll("q", "%71").replaceAll("&", "%26").replaceAll("\\+", "%20");
    }



    public static StringBuilder prepareBasicEvent(CharSequence eventName, CharSequence appName, CharSequence appId, CharSequence appVersion, CharSequence pid, CharSequence uid) {
        StringBuilder requestReadyBuilder = new StringBuilder();

        appendAttribute(requestReadyBuilder, "aE", Utils.toString(eventName));
        appendAttribute(requestReadyBuilder, "aD", System.currentTimeMillis());
        appendAttribute(requestReadyBuilder, "an", Utils.toString(appName));
        appendAttribute(requestReadyBuilder, "ai", Utils.toString(appId));
        appendAttribute(requestReadyBuilder, "av", Utils.toString(appVersion));
        appendAttribute(requestReadyBuilder, "tu", Utils.toString(pid));
        appendAttribute(requestReadyBuilder, "uv", Utils.toString(uid));

        String pageHierarchy = getHierarchy(Utils.toString(pid), Utils.toString(appName));
        String interactionHierarchy = getHierarchy(Utils.toString(uid), Utils.toString(appId));

        appendAttribute(requestReadyBuilder, "aN", pageHierarchy);
        appendAttribute(requestReadyBuilder, "aI", interactionHierarchy);

        // Matches only when eventName is a String equal to "T". Other CharSequence types never
        // match.
        if ("T".equals(eventName)) {
            appendAttribute(requestReadyBuilder, "aT", "text");
        }

        return requestReadyBuilder;

    }
}
