/*
 * Non-final unchecked exception that passes its optional message to RuntimeException and serves as
 * a base class for other exceptions.
 */
package io.gallero.sdk.exceptions.files.blobManager;

import org.jetbrains.annotations.Nullable;

public class BlobRuntimeException extends RuntimeException{

    public BlobRuntimeException(@Nullable final String message) {
        super(message);
    }

}
