/*
 * Immutable value object holding one read of the licence state.
 */
package io.gallero.sap;

import java.util.Date;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The licence status as SapManager reads it: status, expiration date (null when none) and message.
 */
public final class SdkLicenseInfo {

    /**
     * The value is never null once constructed, because the constructor maps a missing message to
     * "".
     */
    @NotNull private final Status status;
    @Nullable private final Date expirationDate;
    @NotNull private final String licenseStatusMessage;

    public SdkLicenseInfo(@NotNull Status status, @Nullable Date expirationDate, @Nullable String licenseStatusMessage) {
        this.status = status;
        this.expirationDate = expirationDate;
        // A null message is stored as "", so getLicenseStatusMessage never returns null.
        this.licenseStatusMessage = licenseStatusMessage != null ? licenseStatusMessage : "";
    }

    @NotNull
    public Status getStatus() {
        return status;
    }

    @Nullable
    public Date getExpirationDate() {
        return expirationDate;
    }

    @NotNull
    public String getLicenseStatusMessage() {
        return licenseStatusMessage;
    }

    /**
     * Only the okay and trial states are valid.
     */
    public boolean isValid() {
        // Every other status counts as invalid, whatever the expiration date is.
        return status == Status.StatusOkay || status == Status.StatusTrial;
    }
}
