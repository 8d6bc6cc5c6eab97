/*
 * Unchecked UnsupportedOperationException subtype; the constructor implicitly calls super() with
 * no message and stores the given one, which getMessage then returns, possibly null.
 */
package io.gallero.sdk.exceptions.imageprocessing;

import org.jetbrains.annotations.Nullable;

public final class ImageProcessorInitialisationException extends UnsupportedOperationException {

    @Nullable
    private final String message;

    public ImageProcessorInitialisationException(@Nullable final String message) {
        this.message = message;
    }

    @Nullable
    @Override
    public String getMessage() {
        return message;
    }
}
