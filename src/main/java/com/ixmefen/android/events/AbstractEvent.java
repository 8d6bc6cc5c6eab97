package com.ixmefen.android.events;

import com.ixmefen.android.DataCaptureType;
import com.ixmefen.android.EventEncodingUtils;
import com.ixmefen.android.Session;

import javax.annotation.concurrent.GuardedBy;

/**
 * Base class for all events.
 *
 */
public abstract class AbstractEvent {

    private final long timestampMillis;

    private final DataCaptureType dataCaptureType;

    private final long bitmaskFlags;

    /**
     * Taken from {@link #calcPayload(long)} and cached.
     */
    @GuardedBy("this")
    private String payload = null;

    protected AbstractEvent(long timestampMillis, DataCaptureType dataCaptureType, long bitmaskFlags) {
        this.timestampMillis = timestampMillis;
        this.dataCaptureType = dataCaptureType;
        this.bitmaskFlags = bitmaskFlags;

        // An all-bits-set mask (-1) is rejected for automatic events, because the bitmask test in
        // isConfiguredForCapture would then pass only when the applicable config also had every
        // bit set.
        if (bitmaskFlags == -1L && dataCaptureType.isAutomatic()) {
            throw new IllegalArgumentException("Cannot have automatic collection events with everything bitmask");
        }
    }

    long getBitmaskFlags() {
        return this.bitmaskFlags;
    }

    /**
     * Creates the payload and returns whether or not the event should be sent to the server.
     * 
     * @param session current session
     * @return if this event will be sent to the server
     */
    public boolean isConfiguredForCapture(Session session) {
        // Navigate events are always captured, even when the session flags are zero, and their
        // payload is built with every bit set (-1).
        if (isNavigate()) {
            // Special-case
            payload = calcPayload(-1L);
            return true;
        }

        // Zero session flags stop capture of every other event, manual ones included.
        if (session.getConfigFlags() == 0L) {
            return false;
        }

        long mask = getApplicableConfig(session);

        // Manual events skip the bitmask test and are captured whenever the session flags are
        // non-zero.
        if (!dataCaptureType.isAutomatic()) {
            payload = calcPayload(mask);
            return true;
        }

        // All of this event's own bits must be present in the mask. For example, flags 4096 pass
        // with mask 4098 and fail with mask 2.
        boolean captured = (getBitmaskFlags() & mask) == getBitmaskFlags();
        // The payload is only stored when the event is captured, so getPayload throws for an event
        // that was not.
        if (captured) {
            payload = calcPayload(mask);
        }

        return captured;
    }

    /**
     * Returns the appropriate config to be used for this instance, by default returns the
     * session's config.
     * 
     * @param session current session instance
     * @return appropriate config
     */
    protected long getApplicableConfig(Session session) {
        return session.getConfigFlags();
    }

    public long getTimestampMillis() {
        return this.timestampMillis;
    }

    public DataCaptureType getdataCaptureType() {
        return this.dataCaptureType;
    }

    /**
     * Returns the encoded version of the {original} depending on the flags
     * 
     * @param original the original value
     * @param logMask logging mask to use for getting the value
     * @return the string as it should be logged, based on obfuscation config
     */
    protected CharSequence getObfuscatedValue(CharSequence original, long logMask) {
        return EventEncodingUtils.getObfuscatedValue(logMask, original);
    }

    /**
     * Get the payload previously calculated by {@link #isConfiguredForCapture(Session)}.
     * 
     * @return payload of this event
     */
    public final String getPayload() {
        // This throws until isConfiguredForCapture has returned true, and also when calcPayload
        // returned null.
        if (this.payload != null) {
            return this.payload;
        }

        throw new IllegalStateException("Attempt to retrieve payload before it has been calculated");
    }

    /**
     * Helper for generating the payload of the implementing class.
     * 
     * @param mask bitmask of log flags this particular event may be using
     * @return payload for this instance
     */
    protected abstract String calcPayload(long mask);

    /**
     * Determines if this is a navigate event.
     * 
     * @return true if this is a navigate event
     */
    public boolean isNavigate() {
        return false;
    }
}
