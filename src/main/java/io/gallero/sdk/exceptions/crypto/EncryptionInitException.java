/*
 * Unchecked RuntimeException that carries an optional message in its own field, which the
 * getMessage override returns instead of the superclass's null.
 */
package io.gallero.sdk.exceptions.crypto;

import org.jetbrains.annotations.Nullable;

public final class EncryptionInitException extends RuntimeException {

    @Nullable
    private final String message;

    public EncryptionInitException(@Nullable final String message) {
        this.message = message;
    }

    @Nullable
    @Override
    public String getMessage() {
        return message;
    }
}
