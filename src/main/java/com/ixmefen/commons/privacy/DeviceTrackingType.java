package com.ixmefen.commons.privacy;

import com.ixmefen.i18n.I18n;
import com.ixmefen.util.ExternalDescription;

/**
 * Identifies how to track a device.
 */
public enum DeviceTrackingType implements ExternalDescription {

    /**
     * NEVER passes no consent types, so its array is empty and isDeviceTrackingEnabled is false
     * for every input.
     */
    NEVER("never", I18n.tr("Never")),
    /**
     * Only OPT_IN enables tracking; PARTIAL_OPT_OUT does not.
     */
    WHEN_OPTED_IN("whenOptedIn", I18n.tr("When opted in"), ConsentType.OPT_IN);

    /**
     * The value used in the Properties file.
     */
    private final String propertyValue;

    /**
     * The display name in internationalized form.
     */
    private final String displayName;

    /**
     * The applicable consent types.
     */
    private final ConsentType[] applicableConsentTypes;

    private DeviceTrackingType(String propertyValue, String displayName, ConsentType... applicableConsentTypes) {
        this.propertyValue = propertyValue;
        this.displayName = displayName;
        this.applicableConsentTypes = applicableConsentTypes;
    }


    public String getPropertyValue() {
        return propertyValue;
    }

    @Override
    public String getDescription() {
        return displayName;
    }

    /**
     * The match is exact and case-sensitive; null or unknown values return the given default.
     */
    public static DeviceTrackingType fromPropertyValue(String propertyValue, DeviceTrackingType defaultTrackingType) {
        if (propertyValue == null) {
            return defaultTrackingType;
        }
        for (DeviceTrackingType dt : values()) {
            if (propertyValue.equals(dt.getPropertyValue())) {
                return dt;
            }
        }
        return defaultTrackingType;
    }

    /**
     * Returns true if device tracking is enabled for the given consent type
     * @param consentType the consent type to check
     * @return true if the consent type is one of the applicable consent types
     */
    public boolean isDeviceTrackingEnabled(ConsentType consentType) {
        // This is an identity comparison, so a null consent type returns false rather than
        // throwing.
        for (ConsentType ct : applicableConsentTypes) {
            if (ct == consentType) {
                return true;
            }
        }
        return false;
    }


}
