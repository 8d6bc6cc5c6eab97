/*
 * Fixed-message IOException raised when the file to read or copy is absent.
 */
package io.gallero.sdk.exceptions.crypto;

import java.io.IOException;

/**
 * The file to read or copy does not exist.
 */
public final class SourceFileDoesNotExistException extends IOException {

    public SourceFileDoesNotExistException() {
        super("Source file does not exist");
    }
}
