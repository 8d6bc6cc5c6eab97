/*
 * Turns the "actions" array of a server JSON response into a list of actions, choosing for each
 * entry between a timer action and a content action. Both fromJson overloads catch every throwable
 * and pass it on unchanged through rethrow, so a JSON error such as a missing key reaches callers
 * as the original exception, not a wrapped one.
 */
package com.ixmefen.android.personalization;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AbstractAction {

    /**
     * Shared empty result for responses without an "actions" key; it is unmodifiable, so a caller
     * that adds to it gets UnsupportedOperationException.
     */
    public static final List<AbstractAction> NULL_LIST = Collections.unmodifiableList(new ArrayList<AbstractAction>());

    protected AbstractAction() {
    }

    public static List<AbstractAction> fromJson(JSONObject jsonObject) {
        try {
            if (!jsonObject.has("actions")) {
                return NULL_LIST;
            }
            JSONArray actions = jsonObject.getJSONArray("actions");
            return fromJson(actions);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public static List<AbstractAction> fromJson(JSONArray actions) {
        try {
            List<AbstractAction> result = new ArrayList<AbstractAction>();
            int length = actions.length();
            for (int i = 0; i < length; i++) {
                JSONObject actionObject = actions.getJSONObject(i);
                // An entry with "csaCallbackTime" becomes a timer; any other entry must parse as a
                // content action, and one bad entry aborts the whole list.
                if (actionObject.has("csaCallbackTime")) {
                    result.add(CallbackTimerAction.getCallbackActionFromJson(actionObject));
                } else {
                    result.add(ContentAction.getContentActionFromJson(actionObject));
                }
            }
            return result;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }
}
