/*
 * Carries a payload encoded by the caller for events not triggered by user input; the mask passed
 * to calcPayload is ignored, so the stored text is sent unchanged when capture is allowed.
 */
package com.ixmefen.android.events;

import com.ixmefen.android.DataCaptureType;

/**
 * An event not caused by user input, carrying an already encoded payload.
 *
 */
public class NonUserInputEvent extends AbstractEvent {

    private final String payload;

    public NonUserInputEvent(String payload, DataCaptureType dataCaptureType,
            long bitmaskFlags) {
            
        // Uses the current time as the timestamp.
        this(System.currentTimeMillis(), payload, dataCaptureType, bitmaskFlags);
    }
    
    public NonUserInputEvent(long timestampMillis, String payload, DataCaptureType dataCaptureType,
            long bitmaskFlags) {
        super(timestampMillis, dataCaptureType, bitmaskFlags);

        this.payload = payload;
    }

    @Override
    protected String calcPayload(long mask) {
        return payload;
    }
}
