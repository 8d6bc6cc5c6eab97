/*
 * Holds an action that asks for a callback after a delay, turning the relative delay in the JSON
 * into an absolute wall-clock time when the action is parsed.
 */
package com.ixmefen.android.personalization;

import org.json.JSONObject;

public class CallbackTimerAction extends AbstractAction {
    private final long callbackTimestampMillis;
    private final long csaNumber;

    CallbackTimerAction(long callbackTimestampMillis, long csaNumber) {
        this.callbackTimestampMillis = callbackTimestampMillis;
        this.csaNumber = csaNumber;
    }

    public long getCallbackTimestampMillis() {
        return callbackTimestampMillis;
    }

    public long getCsaNumber() {
        return csaNumber;
    }

    public static CallbackTimerAction getCallbackActionFromJson(JSONObject jsonObject) {
        try {
            // The delay is added to the parse time, so with the clock at 1,000,000 ms and
            // csaCallbackTime 5000 the stored timestamp is 1,005,000 ms; both keys are required,
            // and a missing one throws.
            long callbackTimestampMillis = System.currentTimeMillis() +
                    jsonObject.getLong("csaCallbackTime");
            long csaNumber = jsonObject.getLong("csaNumber");
            return new CallbackTimerAction(callbackTimestampMillis, csaNumber);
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
