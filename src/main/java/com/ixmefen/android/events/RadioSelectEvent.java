package com.ixmefen.android.events;

import com.ixmefen.android.DataCaptureType;
import com.ixmefen.android.EventEncodingUtils;

/**
 * Event for radio select.
 *
 */
public class RadioSelectEvent extends AbstractIdentifiedEvent {

    private final CharSequence value;

    private final CharSequence formName;

    private final CharSequence formID;

    private final boolean isChecked;

    public RadioSelectEvent(long timestampMillis, CharSequence controlName, CharSequence controlID,
            CharSequence value, CharSequence formName, CharSequence formID, boolean isChecked,
            DataCaptureType dataCaptureType) {
        // Shares bit 4096 with CheckBoxSelectEvent, so a config that stops automatic checkbox
        // capture also stops automatic radio capture.
        super(controlName, controlID, timestampMillis, dataCaptureType, 4096L);

        this.value = value;
        this.formName = formName;
        this.formID = formID;
        this.isChecked = isChecked;
    }

    @Override
    protected String calcPayload(long mask) {
        StringBuilder builder = EventEncodingUtils.prepareBasicEvent("C",
                getControlName(), getControlID(), getObfuscatedValue(value, mask), formName, formID);
        // isChecked becomes "true" or "false" by string concatenation.
        EventEncodingUtils.appendAttribute(builder, "ac", this.isChecked + "");
        EventEncodingUtils.appendAttribute(builder, "aT", "radio");
        return builder.toString();
    }
}
