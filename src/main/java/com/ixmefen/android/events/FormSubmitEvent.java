package com.ixmefen.android.events;

import com.ixmefen.android.DataCaptureType;
import com.ixmefen.android.EventEncodingUtils;
import com.ixmefen.android.FormValue;
import com.ixmefen.util.ControlType;

/**
 * A form's values, sent as a click on its submit control. Each value is encoded according to the
 * mask by {@link EventEncodingUtils#appendFormAttributes}.
 *
 */
public class FormSubmitEvent extends AbstractEvent {

    private final CharSequence formName;

    private final CharSequence formID;

    private final FormValue[] formValues;

    public FormSubmitEvent(long timestampMillis, CharSequence formName, CharSequence formID,
            DataCaptureType dataCaptureType, FormValue[] formValues) {
        // Automatic submits are captured under the click bit, like other clicks.
        super(timestampMillis, dataCaptureType, 2L);

        this.formName = formName;
        this.formID = formID;
        this.formValues = formValues;
    }

    @Override
    protected String calcPayload(long mask) {
        StringBuilder builder = EventEncodingUtils.prepareBasicEvent("C", null, null, null, formName, formID);
        EventEncodingUtils.appendAttribute(builder, "aT", ControlType.SUBMIT.getType());
        EventEncodingUtils.appendFormAttributes(getdataCaptureType(), mask, builder, formValues);
        return builder.toString();
    }
}
