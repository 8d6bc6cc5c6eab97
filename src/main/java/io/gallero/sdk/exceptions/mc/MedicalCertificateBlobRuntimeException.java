/*
 * Final unchecked BlobRuntimeException subtype that can be caught apart from other types and only
 * forwards an optional message.
 */
package io.gallero.sdk.exceptions.mc;

import io.gallero.sdk.exceptions.files.blobManager.BlobRuntimeException;

import org.jetbrains.annotations.Nullable;

public final class MedicalCertificateBlobRuntimeException extends BlobRuntimeException {

    public MedicalCertificateBlobRuntimeException(@Nullable final String message) {
        super(message);
    }

}
