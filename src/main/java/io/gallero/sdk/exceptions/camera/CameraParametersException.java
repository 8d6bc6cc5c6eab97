/*
 * Checked exception whose optional message lives in a private field; the overridden getMessage
 * returns it because the superclass holds none.
 */
package io.gallero.sdk.exceptions.camera;

import org.jetbrains.annotations.Nullable;

public final class CameraParametersException extends Exception {

    @Nullable
    private final String message;

    public CameraParametersException(@Nullable final String message) {
        this.message = message;
    }

    @Nullable
    @Override
    public String getMessage() {
        return message;
    }
}
