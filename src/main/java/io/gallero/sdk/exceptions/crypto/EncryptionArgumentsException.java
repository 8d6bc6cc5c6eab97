/*
 * Unchecked IllegalStateException subtype; the message is kept in a private field and returned by
 * the overridden getMessage, because the superclass gets none.
 */
package io.gallero.sdk.exceptions.crypto;

import org.jetbrains.annotations.Nullable;

public final class EncryptionArgumentsException extends IllegalStateException {

    @Nullable
    private final String message;

    public EncryptionArgumentsException(@Nullable final String message) {
        this.message = message;
    }

    @Nullable
    @Override
    public String getMessage() {
        return message;
    }
}
