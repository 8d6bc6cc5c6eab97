package com.ixmefen.android.events;

import com.ixmefen.android.DataCaptureType;
import com.ixmefen.android.DataPrivacy;
import com.ixmefen.android.Session;

/**
 * A manual event with an already encoded payload that may carry personal data (JSON data,
 * commerce). Such an event is captured only while the session permits personally identifiable
 * information.
 *
 */
public class ConsentSensitiveEvent extends AbstractEvent {

    private final String payload;

    private final DataPrivacy dataPrivacy;

    public ConsentSensitiveEvent(String payload, DataPrivacy dataPrivacy) {
        // The timestamp is taken at construction, not when the event is sent.
        super(System.currentTimeMillis(), DataCaptureType.MANUAL, -1L);

        this.payload = payload;
        this.dataPrivacy = dataPrivacy;
    }

    @Override
    public boolean isConfiguredForCapture(Session session) {
        if (dataPrivacy == DataPrivacy.MAY_CONTAIN_PERSONAL_DATA
                && !session.isPersonallyIdentifiableInformationAllowed()) {
            return false;
        }
        return super.isConfiguredForCapture(session);
    }

    @Override
    protected String calcPayload(long mask) {
        return payload;
    }
}
