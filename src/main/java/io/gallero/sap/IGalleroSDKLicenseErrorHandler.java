/*
 * Lets an app react when SapManager's licence check fails for a given SDK feature.
 */
package io.gallero.sap;

import org.jetbrains.annotations.NotNull;

/**
 * The app's callback for a failed licence check, called on the main thread.
 */
public interface IGalleroSDKLicenseErrorHandler {

    void handleLicenceStatusError(@NotNull Status status, @NotNull SdkFeature feature, @NotNull String statusMessage);
}
