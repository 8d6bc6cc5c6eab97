/*
 * Final BlobRuntimeException subtype with no state of its own; its constructor passes the optional
 * message to the superclass.
 */
package io.gallero.sdk.exceptions.ehic;

import io.gallero.sdk.exceptions.files.blobManager.BlobRuntimeException;

import org.jetbrains.annotations.Nullable;

public final class EhicBlobRuntimeException extends BlobRuntimeException {

    public EhicBlobRuntimeException(@Nullable final String message) {
        super(message);
    }

}
