/*
 * Final unchecked BlobRuntimeException subtype that only forwards an optional message, so handlers
 * can catch it apart from other types.
 */
package io.gallero.sdk.exceptions.blurestimator;

import io.gallero.sdk.exceptions.files.blobManager.BlobRuntimeException;

import org.jetbrains.annotations.Nullable;

public final class BlurEstimatorBlobRuntimeException extends BlobRuntimeException {

    public BlurEstimatorBlobRuntimeException(@Nullable final String message) {
        super(message);
    }

}
