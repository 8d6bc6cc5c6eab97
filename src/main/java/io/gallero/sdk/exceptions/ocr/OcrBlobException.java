/*
 * Final checked subtype of BlobsException; super(message) stores the text in BlobsException's
 * field, where getMessage reads it.
 */
package io.gallero.sdk.exceptions.ocr;

import io.gallero.sdk.exceptions.files.blobManager.BlobsException;

import org.jetbrains.annotations.Nullable;

public final class OcrBlobException extends BlobsException {

    public OcrBlobException(@Nullable final String message) {
        super(message);
    }

}
