/*
 * Final BlobRuntimeException subtype without fields; its constructor forwards an optional message
 * to the superclass unchanged.
 */
package io.gallero.sdk.exceptions.payform;

import io.gallero.sdk.exceptions.files.blobManager.BlobRuntimeException;

import org.jetbrains.annotations.Nullable;

public final class PayformBlobRuntimeException extends BlobRuntimeException {

    public PayformBlobRuntimeException(@Nullable final String message) {
        super(message);
    }

}
