/*
 * Adds a control name and ID to an event and uses them to pick the capture config: a per-control
 * exception rule from the session, when one exists, overrides the session-wide flags.
 */
package com.ixmefen.android.events;

import com.ixmefen.android.DataCaptureType;
import com.ixmefen.android.ExceptionRule;
import com.ixmefen.android.Session;

/**
 * Base class for events with specific elements they are associated with.
 * <p />
 * Holds the control name and control ID.
 *
 */
public abstract class AbstractIdentifiedEvent extends AbstractEvent {

    private final CharSequence controlName;

    private final CharSequence controlID;

    protected AbstractIdentifiedEvent(CharSequence controlName, CharSequence controlID,
            long timestampMillis, DataCaptureType dataCaptureType, long bitmaskFlags) {

        super(timestampMillis, dataCaptureType, bitmaskFlags);
        this.controlName = controlName;
        this.controlID = controlID;
    }

    protected CharSequence getControlName() {
        return this.controlName;
    }

    protected CharSequence getControlID() {
        return this.controlID;
    }

    @Override
    protected long getApplicableConfig(Session session) {
        // The rule's flags replace the session flags rather than being combined with them;
        // isConfiguredForCapture returns false on session flags of 0 before this is reached, so a
        // rule cannot enable capture then.
        ExceptionRule rule = session.getExceptionRule(controlName, controlID);
        if (rule != null) {
            return rule.getConfigFlags();
        }

        return super.getApplicableConfig(session);
    }
}
