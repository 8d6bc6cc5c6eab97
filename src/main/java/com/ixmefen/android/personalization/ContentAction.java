/*
 * Immutable record of one content replacement sent by the server: the element to act on (target
 * type, target, action method), the content and click URL to use, and the rule, action and content
 * ids used for reporting. getContentActionFromJson builds it from a response entry, and toJson
 * writes it back in the same key layout so that it can be handed to page scripts. getContent
 * unwraps marker-delimited, URL-encoded content each time it is called. CallbackManager uses the
 * target type, target and action method to pick the callback that displays the action.
 */
package com.ixmefen.android.personalization;

import com.ixmefen.android.AndroidCSA;
import com.ixmefen.android.Utils;
import com.ixmefen.commons.content.ContentActionMethod;
import com.ixmefen.commons.content.ContentType;
import com.ixmefen.commons.content.ObjectIdentificationType;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.annotation.concurrent.Immutable;

import org.json.JSONArray;
import org.json.JSONObject;

@Immutable
public class ContentAction extends AbstractAction {
    /**
     * Read from the "contentKey" entry and written back under the same key.
     */
    private final String sessionKey;
    private final long csaNumber;
    private final String ruleUUID;
    private final String actionUUID;
    private final String contentUUID;

    /**
     * Null stands for a fixed page location, both when parsing and when writing JSON.
     */
    private final ObjectIdentificationType targetType;
    private final String target;
    private final ContentActionMethod action;
    private final ContentType contentType;
    /**
     * Kept exactly as received, markers included; only getContent decodes it, and toJson writes
     * this raw form.
     */
    private final String content;
    private final String targetClickUrl;
    private final String contentParameters;
    /**
     * Unmodifiable when built by getContentActionFromJson, so the getter can hand it out directly.
     */
    private final List<Attribute> attributesArray;

    /**
     * Content of the form <strtecontent>encoded</strtecontent> is decoded by getContent; content
     * without the start marker is returned as it is.
     */
    private static final String CONTENT_START_MARKER = "<strtecontent>";
    private static final String CONTENT_END_MARKER = "</strtecontent>";

    ContentAction(String sessionKey,
                  long csaNumber,
                  String ruleUUID,
                  String actionUUID,
                  String contentUUID,
                  String contentParameters,
                  ObjectIdentificationType targetType,
                  String target,
                  ContentActionMethod action,
                  ContentType contentType,
                  String content,
                  String targetClickUrl,
                  List<Attribute> attributesArray) {
        this.sessionKey = sessionKey;
        this.csaNumber = csaNumber;
        this.ruleUUID = ruleUUID;
        this.actionUUID = actionUUID;
        this.contentUUID = contentUUID;
        this.targetType = targetType;
        this.target = target;
        this.action = action;
        this.contentType = contentType;
        this.content = content;
        this.targetClickUrl = targetClickUrl;
        this.contentParameters = contentParameters;
        this.attributesArray = attributesArray;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public long getCsaNumber() {
        return csaNumber;
    }

    public String getContentParameters() {
        return contentParameters;
    }

    public ObjectIdentificationType getTargetType() {
        return targetType;
    }

    public String getTarget() {
        return target;
    }

    public ContentActionMethod getAction() {
        return action;
    }

    public String getTargetClickUrl() {
        return targetClickUrl;
    }

    public ContentType getContentType() {
        return contentType;
    }

    public String getExecutionRuleUUID() {
        return ruleUUID;
    }

    public String getExecutionActionUUID() {
        return actionUUID;
    }

    public String getExecutionContentUUID() {
        return contentUUID;
    }

    public String getContent() {
        if (content == null) {
            return null;
        }
        // Content wrapped in the markers is URL-encoded
        int startTagIndex = content.indexOf(CONTENT_START_MARKER);
        if (startTagIndex == -1) {
            return content;
        }

        // Everything before the start marker is dropped, and the last 15 characters, the length of
        // the end marker, are cut off. For example "<strtecontent>a%20b</strtecontent>" gives
        // "a%20b" here and "a b" after decoding.
        String encoded = content.substring(startTagIndex + CONTENT_START_MARKER.length());
        encoded = encoded.substring(0, encoded.length() - CONTENT_END_MARKER.length());
        try {
            return URLDecoder.decode(encoded, "UTF8");
        } catch (UnsupportedEncodingException e) {
            AndroidCSA.getLogger().logException(e);
            return null;
        }
    }

    public JSONObject toJson() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("ruleID", Utils.getNullSafeJsonValue(ruleUUID));
            jsonObject.put("actionID", Utils.getNullSafeJsonValue(actionUUID));
            jsonObject.put("contentID", Utils.getNullSafeJsonValue(contentUUID));
            // Written as the enum name, which getContentActionFromJson turns back with
            // ContentType.valueOf.
            jsonObject.put("replacementContentType", contentType.name());
            jsonObject.put("content", Utils.getNullSafeJsonValue(content));
            jsonObject.put("replacementurl", Utils.getNullSafeJsonValue(targetClickUrl));

            jsonObject.put("csaAction", action.getCsaAction());
            // A null target type is written as "FIXED_PAGE_LOCATION", and the parser maps that
            // name back to null, so a round trip keeps the value.
            jsonObject.put("idType", targetType != null ? targetType.getName() : "FIXED_PAGE_LOCATION");
            jsonObject.put("idValue", target);
            jsonObject.put("customID", Utils.getNullSafeJsonValue(contentParameters));
            jsonObject.put("csaNumber", csaNumber);
            jsonObject.put("contentKey", sessionKey);

            // Each attribute becomes an object with its type, value and regex flag, in list order;
            // the parser reads the same three keys.
            JSONArray attributes = new JSONArray();
            for (int i = 0; i < attributesArray.size(); i++) {
                Attribute attribute = attributesArray.get(i);

                JSONObject json = new JSONObject();
                json.put("attributeType", attribute.attributeType);
                json.put("attributeValue", attribute.attributeValue);
                json.put("attributeIsRegEx", attribute.attributeIsRegEx);

                attributes.put(json);
            }

            jsonObject.put("attributesArray", attributes);
            return jsonObject;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public static ContentAction getContentActionFromJson(JSONObject jsonObject) {
        try {
            // The rule, action and content ids, the click URL and the custom id are optional and
            // become null when absent. Every other key is required, and a missing or wrongly typed
            // value throws a JSONException that is passed on unchanged.
            String ruleUUID = jsonObject.has("ruleID") ? jsonObject.getString("ruleID") : null;
            String actionUUID = jsonObject.has("actionID") ? jsonObject.getString("actionID") : null;
            String contentUUID = jsonObject.has("contentID") ? jsonObject.getString("contentID") : null;
            ContentType contentType =
                    ContentType.valueOf(jsonObject.getString("replacementContentType"));
            String content = jsonObject.getString("content");
            String targetClickUrl = jsonObject.has("replacementurl") ?
                    jsonObject.getString("replacementurl") : null;
            ContentActionMethod action =
                    ContentActionMethod.from(jsonObject.getInt("csaAction"));
            String idTypeName = jsonObject.getString("idType");
            ObjectIdentificationType objectIdentificationType = null;
            // The fixed-location name is never looked up and leaves the target type null.
            if (idTypeName != null && !"FIXED_PAGE_LOCATION".equals(idTypeName)) {
                objectIdentificationType = ObjectIdentificationType.valueOf(idTypeName);
            }
            String target = jsonObject.getString("idValue");
            String contentParameters = jsonObject.has("customID") ?
                    jsonObject.getString("customID") : null;
            long csaNumber = jsonObject.getLong("csaNumber");
            String contentKey = jsonObject.getString("contentKey");

            List<Attribute> attributes = new ArrayList<Attribute>();
            // "attributesArray" must be present even when it is empty, and the collected list is
            // wrapped unmodifiable before it is stored.
            JSONArray attributesArray = jsonObject.getJSONArray("attributesArray");
            for (int i = 0; i < attributesArray.length(); i++) {
                JSONObject attributesObject = attributesArray.getJSONObject(i);
                attributes.add(Attribute.getAttribute(
                        attributesObject.getString("attributeType"),
                        attributesObject.getString("attributeValue"),
                        attributesObject.getBoolean("attributeIsRegEx")));
            }

            return new ContentAction(
                    contentKey,
                    csaNumber,
                    ruleUUID,
                    actionUUID,
                    contentUUID,
                    contentParameters,
                    objectIdentificationType,
                    target,
                    action,
                    contentType,
                    content,
                    targetClickUrl,
                    Collections.unmodifiableList(attributes)
            );
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public List<Attribute> getAttributesArray() {
        return attributesArray;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }
}
