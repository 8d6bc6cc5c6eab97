package com.ixmefen.android.events;

import com.ixmefen.android.DataCaptureType;

/**
 * An event whose payload has already been encoded elsewhere.
 *
 */
public class ForwardedEvent extends AbstractEvent {

    private final String payload;

    public ForwardedEvent(String payload, DataCaptureType dataCaptureType,
            long bitmaskFlags) {
            
        this(System.currentTimeMillis(), payload, dataCaptureType, bitmaskFlags);
    }
    
    public ForwardedEvent(long timestampMillis, String payload, DataCaptureType dataCaptureType,
            long bitmaskFlags) {
        // Passing -1L with an automatic capture type makes the base constructor throw
        // IllegalArgumentException.
        super(timestampMillis, dataCaptureType, bitmaskFlags);

        this.payload = payload;
    }

    @Override
    protected String calcPayload(long mask) {
        return payload;
    }
}
