/*
 * Checked IOException subtype holding an optional message in a private field; getMessage returns
 * that field because the implicit super() sets no message.
 */
package io.gallero.sdk.exceptions.imageprocessing;

import java.io.IOException;

import org.jetbrains.annotations.Nullable;

public final class BitmapAccessException extends IOException {

    @Nullable
    private final String message;

    public BitmapAccessException(@Nullable final String message) {
        this.message = message;
    }

    @Nullable
    @Override
    public String getMessage() {
        return message;
    }

}
