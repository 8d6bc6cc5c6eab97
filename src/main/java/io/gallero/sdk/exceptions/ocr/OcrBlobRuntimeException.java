/*
 * Unchecked counterpart under BlobRuntimeException that carries only an optional message passed to
 * the superclass.
 */
package io.gallero.sdk.exceptions.ocr;

import io.gallero.sdk.exceptions.files.blobManager.BlobRuntimeException;

import org.jetbrains.annotations.Nullable;

public final class OcrBlobRuntimeException extends BlobRuntimeException {

    public OcrBlobRuntimeException(@Nullable final String message) {
        super(message);
    }

}
