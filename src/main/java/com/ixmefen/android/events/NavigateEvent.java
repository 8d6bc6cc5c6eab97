/*
 * Records navigation to a screen as a "loaddocument" event whose payload is built once in the
 * constructor; because isNavigate returns true, isConfiguredForCapture always accepts it, even
 * when the session flags are 0.
 */
package com.ixmefen.android.events;

import com.ixmefen.android.DataCaptureType;
import com.ixmefen.android.EventEncodingUtils;
import com.ixmefen.commons.content.ContentCompatibilityVersion;

/**
 * An event that represents navigation to this screen.
 *
 */
public class NavigateEvent extends AbstractEvent {

    private final String payload;

    public NavigateEvent(CharSequence sourceName, String subject, String url) {
        super(System.currentTimeMillis(), DataCaptureType.MANUAL, 1L);

        StringBuilder builder = new StringBuilder();

        EventEncodingUtils.appendAttribute(builder, "aE", "L");

        // Reads the clock again, so this value can be a few milliseconds later than the timestamp
        // passed to the base constructor.
        EventEncodingUtils.appendAttribute(builder, "aD",
                System.currentTimeMillis());
        EventEncodingUtils.appendAttribute(builder, "ap", "loaddocument");
        EventEncodingUtils.appendAttribute(builder, "au", url);
        EventEncodingUtils.appendAttribute(builder, "sj", subject);
        EventEncodingUtils.appendAttribute(builder, "cf", sourceName);
        EventEncodingUtils.appendAttribute(builder, "vb", ContentCompatibilityVersion.getLatest().getName());

        this.payload = builder.toString();
    }

    @Override
    protected String calcPayload(long mask) {
        return payload;
    }

    @Override
    public boolean isNavigate() {
        return true;
    }
}
