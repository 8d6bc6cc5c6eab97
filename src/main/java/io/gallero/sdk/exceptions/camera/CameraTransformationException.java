/*
 * Unchecked UnsupportedOperationException subtype; its constructor stores the optional message in
 * a field instead of passing it up, and getMessage returns that field.
 */
package io.gallero.sdk.exceptions.camera;

import org.jetbrains.annotations.Nullable;

public final class CameraTransformationException extends UnsupportedOperationException {

    @Nullable
    private final String message;

    public CameraTransformationException(@Nullable final String message) {
        this.message = message;
    }

    @Nullable
    @Override
    public String getMessage() {
        return message;
    }
}
