package com.ixmefen.android.events;

import com.ixmefen.android.DataCaptureType;
import com.ixmefen.android.EventEncodingUtils;
import com.ixmefen.util.ControlType;

/**
 * Event fired when a text change occurs for a control.
 *
 */
public class TextChangeEvent extends AbstractIdentifiedEvent {

    private final CharSequence value;

    private final CharSequence formName;

    private final CharSequence formID;

    private final ControlType controlType;

    public TextChangeEvent(long timestampMillis, CharSequence controlName, CharSequence controlID,
            CharSequence value, CharSequence formName, CharSequence formID,
            ControlType controlType, DataCaptureType dataCaptureType) {
        // Automatic text changes need bit 65536 in the applicable mask, e.g. a mask of 65538
        // passes while a mask of 2 does not.
        super(controlName, controlID, timestampMillis, dataCaptureType, 65536L);

        this.value = value;
        this.formName = formName;
        this.formID = formID;
        this.controlType = controlType;
    }

    @Override
    protected String calcPayload(long mask) {
        StringBuilder builder = EventEncodingUtils.prepareBasicEvent("T",
                getControlName(), getControlID(), getObfuscatedValue(value, mask), formName, formID);
        // A null control type leaves out the "aT" attribute.
        if (this.controlType != null) {
            EventEncodingUtils.appendAttribute(builder, "aT", controlType.getType());
        }
        return builder.toString();
    }
}
