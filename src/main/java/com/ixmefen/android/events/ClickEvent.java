package com.ixmefen.android.events;

import com.ixmefen.android.DataCaptureType;
import com.ixmefen.android.EventEncodingUtils;
import com.ixmefen.util.ControlType;

/**
 * A click event.
 *
 */
public class ClickEvent extends AbstractIdentifiedEvent {

    private final CharSequence value;

    private final CharSequence formName;

    private final CharSequence formID;

    private final ControlType controlType;

    public ClickEvent(long timestampMillis, CharSequence controlName, CharSequence controlID,
            CharSequence value, CharSequence formName, CharSequence formID,
            ControlType controlType, DataCaptureType dataCaptureType) {
        // Automatic clicks are captured only when the applicable mask has bit 2 set; manual ones
        // are captured whenever the session flags are nonzero.
        super(controlName, controlID, timestampMillis, dataCaptureType, 2L);

        this.value = value;
        this.formName = formName;
        this.formID = formID;
        this.controlType = controlType;
    }

    @Override
    protected String calcPayload(long mask) {
        StringBuilder builder = EventEncodingUtils.prepareBasicEvent("C",
                getControlName(), getControlID(), getObfuscatedValue(value, mask), formName, formID);
        // A null control type just omits the "aT" attribute.
        if (this.controlType != null) {
            EventEncodingUtils.appendAttribute(builder, "aT", controlType.getType());
        }
        return builder.toString();
    }
}
