/*
 * Describes where registered content may go: an action method, how the target is identified, the
 * target value, whether that value is a regular expression, and an optional interaction point and
 * format. CallbackManager keys callbacks on the action, target type and target only. Placements
 * that differ just in the regex flag, interaction point or format therefore share one
 * registration.
 */
package com.ixmefen.android.personalization;

import com.ixmefen.android.Utils;
import com.ixmefen.commons.content.ContentActionMethod;
import com.ixmefen.commons.content.ObjectIdentificationType;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ContentPlacement {
    private final ContentActionMethod action;

    private final ObjectIdentificationType targetType;
    private final String target;
    private final boolean isRegEx;
    private final String interactionPoint;
    private final String format;

    public ContentPlacement(ContentActionMethod action,
                            ObjectIdentificationType targetType,
                            String target,
                            boolean isRegex,
                            String interactionPoint,
                            String format) {
        this.action = action;
        this.targetType = targetType;
        this.target = target;
        this.isRegEx = isRegex;
        this.interactionPoint = interactionPoint;
        this.format = format;
    }

    /**
     * Builds one REPLACE placement for each id, identified by element ID, not a regex, and with no
     * interaction point or format; ("a", "b") yields two placements, and no ids yield an empty
     * array.
     */
    public static ContentPlacement[] createReplaceIdentifiedByIds(String ... placementTargetIds) {
        List<ContentPlacement> result = new ArrayList<ContentPlacement>();
        // size holds the last index, so with no ids it is -1 and the loop body never runs.
        for (int i = 0, size = placementTargetIds.length - 1;
             i <= size;
             ++i) {
            result.add(new ContentPlacement(ContentActionMethod.REPLACE,
                    ObjectIdentificationType.ID, placementTargetIds[i], false, null, null));
        }
        return result.toArray(new ContentPlacement[0]);
    }

    public JSONObject toJson() {
        try {
            // The action and the regex flag are always written; target type, target, interaction
            // point and format are left out when null rather than written as JSON null.
            JSONObject json = new Utils.OrderedJSONObject();
            json.put("action", action.getName());
            if (targetType != null) {
                json.put("targetType", targetType.getName());
            }
            if (target != null) {
                json.put("target", target);
            }
            json.put("isRegEx", isRegEx);
            if (interactionPoint != null) {
                json.put("interactionPoint", interactionPoint);
            }
            if (format != null) {
                json.put("format", format);
            }
            return json;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public ContentActionMethod getAction() {
        return action;
    }

    public ObjectIdentificationType getTargetType() {
        return targetType;
    }

    public String getTarget() {
        return target;
    }

    public boolean isRegEx() {
        return isRegEx;
    }

    public String getInteractionPoint() {
        return interactionPoint;
    }

    public String getFormat() {
        return format;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }
}
