/*
 * Checked IOException subtype; because the superclass is built without a message, getMessage is
 * overridden to return the stored, possibly null, field.
 */
package io.gallero.sdk.exceptions.files;

import java.io.IOException;

import org.jetbrains.annotations.Nullable;

public final class FileAccessException extends IOException {

    @Nullable
    private final String message;

    public FileAccessException(@Nullable final String message) {
        this.message = message;
    }

    @Nullable
    @Override
    public String getMessage() {
        return message;
    }
}
