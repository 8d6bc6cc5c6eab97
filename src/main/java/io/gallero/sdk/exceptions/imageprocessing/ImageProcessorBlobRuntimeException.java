/*
 * Final subtype of BlobRuntimeException that adds nothing beyond a constructor forwarding an
 * optional, possibly null, message.
 */
package io.gallero.sdk.exceptions.imageprocessing;

import io.gallero.sdk.exceptions.files.blobManager.BlobRuntimeException;

import org.jetbrains.annotations.Nullable;

public final class ImageProcessorBlobRuntimeException extends BlobRuntimeException {

    public ImageProcessorBlobRuntimeException(@Nullable final String message) {
        super(message);
    }

}
