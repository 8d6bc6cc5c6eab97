/*
 * Final BlobRuntimeException subtype with a single constructor that forwards an optional message
 * to the superclass.
 */
package io.gallero.sdk.exceptions.mrz;

import io.gallero.sdk.exceptions.files.blobManager.BlobRuntimeException;

import org.jetbrains.annotations.Nullable;

public final class MrzBlobRuntimeException extends BlobRuntimeException {

    public MrzBlobRuntimeException(@Nullable final String message) {
        super(message);
    }

}
