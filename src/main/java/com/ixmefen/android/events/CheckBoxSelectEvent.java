package com.ixmefen.android.events;

import com.ixmefen.android.DataCaptureType;
import com.ixmefen.android.EventEncodingUtils;

/**
 * Represents checkbox select event.
 *
 */
public class CheckBoxSelectEvent extends AbstractIdentifiedEvent {

    private final CharSequence value;

    private final CharSequence formName;

    private final CharSequence formID;

    private final boolean isChecked;

    public CheckBoxSelectEvent(long timestampMillis, CharSequence controlName, CharSequence controlID,
            CharSequence value, CharSequence formName, CharSequence formID, boolean isChecked,
            DataCaptureType dataCaptureType) {
        // For automatic capture the applicable mask must contain bit 4096, since (4096 & mask)
        // must equal 4096; RadioSelectEvent uses the same bit.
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
        // Concatenating with an empty string gives "true" or "false".
        EventEncodingUtils.appendAttribute(builder, "ac", this.isChecked + "");
        EventEncodingUtils.appendAttribute(builder, "aT", "checkbox");
        return builder.toString();
    }
}
