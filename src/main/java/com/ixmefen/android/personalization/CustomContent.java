/*
 * Holds two string maps, user content parameters and system values such as the execution instance
 * id, and converts them to and from one URL-safe Base64 token. Encoding Base64-encodes each value,
 * writes each map as a brace-delimited object, puts the two objects in an array with content first
 * and system second, and Base64-encodes the UTF-8 text of that array. The String constructor
 * reverses these steps in the same order. TreeMaps keep the keys sorted, so equal maps always give
 * the same token.
 */
package com.ixmefen.android.personalization;

import android.util.Base64;

import com.ixmefen.android.Utils;

import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Manages the custom content map.
 */
public class CustomContent {

    private final Map<String, String> systemMap = new TreeMap<String, String>();
    /**
     * A TreeMap with natural ordering, so adding content under a null key throws
     * NullPointerException.
     */
    private final Map<String, String> contentMap = new TreeMap<String, String>();

    public CustomContent() {
        this(null);
    }

    public CustomContent(String encoded) {
        // A null token leaves both maps empty; a malformed token, an array of the wrong size or a
        // bad value makes construction throw.
        if (encoded != null) {
            decodeContents(encoded);
        }
    }

    public CustomContent setInstanceId(String instanceId) {
        systemMap.put("ExecutionInstanceID", instanceId);
        return this;
    }

    public String getInstanceId() {
        return systemMap.get("ExecutionInstanceID");
    }

    public CustomContent addContent(String key, String value) {
        contentMap.put(key, value);
        return this;
    }

    /**
     * Only the content map is exported, as ParameterName and ParameterValue objects in sorted key
     * order; system values such as the instance id are never included.
     */
    public JSONArray getContentParameters() {
        try {
            JSONArray result = new JSONArray();
            for (String key : contentMap.keySet()) {
                String value = contentMap.get(key);
                JSONObject parameterMap = new JSONObject();
                parameterMap.put("ParameterName", key);
                parameterMap.put("ParameterValue", value);
                result.put(parameterMap);
            }
            return result;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }


    private void decodeContents(JSONObject source, Map<String, String> target) {
        try {
            for (String key : source.keySet()) {
                String encodedValue = source.getString(key);
                // Each value is Base64-encoded on its own inside the token, so decoding happens
                // twice: once for the whole token and once for each value.
                byte[] data = Base64.decode(encodedValue, Base64.URL_SAFE);
                String decodedValue = Utils.getStringFromUtf8Bytes(data);
                target.put(key, decodedValue);
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    private void decodeContents(String encoded) {
        try {
            byte[] data = Base64.decode(encoded, Base64.URL_SAFE);
            String decoded = Utils.getStringFromUtf8Bytes(data);
            JSONArray decodedCustomContent = new JSONArray(decoded);
            // Position matters: index 0 is the content map and index 1 the system map, the order
            // in which encodeContents writes them.
            if (decodedCustomContent.length() != 2) {
                throw new IllegalArgumentException("Custom content array not the right size..!");
            }
            decodeContents(decodedCustomContent.getJSONObject(0), contentMap);
            decodeContents(decodedCustomContent.getJSONObject(1), systemMap);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    private String encodeContents(Map<String, String> contentMap) {
        StringBuilder builder = new StringBuilder();

        builder.append("{");
        int i = 0;
        for (String key : contentMap.keySet()) {
            // Adds a comma before every entry except the first; an empty map gives {}.
            if (i++ > 0) builder.append(",");
            String value = contentMap.get(key);
            byte[] data = Utils.getUtf8Bytes(value);
            String encodedValue = Base64.encodeToString(data,
                    Base64.URL_SAFE);
            builder
                    .append("'").append(key).append("': '").append(encodedValue).append("'");
        }
        builder.append("}");
        return builder.toString();
    }

    public String encodeContents() {
        return Base64.encodeToString(
                Utils.getUtf8Bytes("[" +
                        encodeContents(contentMap) + "," +
                        encodeContents(systemMap) + "]"), Base64.URL_SAFE);
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }
}
