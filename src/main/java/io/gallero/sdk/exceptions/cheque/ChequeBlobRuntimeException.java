/*
 * Final unchecked BlobRuntimeException subtype whose constructor just forwards an optional message
 * to the superclass.
 */
package io.gallero.sdk.exceptions.cheque;

import io.gallero.sdk.exceptions.files.blobManager.BlobRuntimeException;

import org.jetbrains.annotations.Nullable;

public final class ChequeBlobRuntimeException extends BlobRuntimeException {

    public ChequeBlobRuntimeException(@Nullable final String message) {
        super(message);
    }

}
