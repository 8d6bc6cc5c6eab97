/*
 * Non-final checked IOException whose message sits in a private field read by getMessage;
 * subclasses such as OcrBlobException reach it through super(message).
 */
package io.gallero.sdk.exceptions.files.blobManager;

import java.io.IOException;

import org.jetbrains.annotations.Nullable;

public class BlobsException extends IOException {

    @Nullable
    private final String message;

    public BlobsException(@Nullable final String message) {
        this.message = message;
    }

    @Nullable
    @Override
    public String getMessage() {
        return message;
    }
}
