/*
 * Final checked IOException subtype; its constructor leaves the superclass message unset and keeps
 * its own, which the getMessage override returns.
 */
package io.gallero.sdk.exceptions.files.blobManager;

import java.io.IOException;

import org.jetbrains.annotations.Nullable;

public final class BlobsDirectoryException extends IOException {

    @Nullable
    private final String message;

    public BlobsDirectoryException(@Nullable final String message) {
        this.message = message;
    }

    @Nullable
    @Override
    public String getMessage() {
        return message;
    }
}
