/*
 * Unchecked IllegalArgumentException subtype whose superclass gets no message, so getMessage is
 * overridden to return the stored, possibly null, one.
 */
package io.gallero.sdk.exceptions.camera;

import org.jetbrains.annotations.Nullable;

public final class CameraConfigurationException extends IllegalArgumentException {

    @Nullable
    private final String message;

    public CameraConfigurationException(@Nullable final String message) {
        this.message = message;
    }

    @Nullable
    @Override
    public String getMessage() {
        return message;
    }
}
