/*
 * IOException for a failed read of PDF pages; the message, which may be null, goes unchanged to
 * IOException.
 */
package io.gallero.sdk.exceptions.docprocessing;

import java.io.IOException;

import org.jetbrains.annotations.Nullable;

/**
 * Reading the pages of a PDF failed.
 */
public final class PdfImportException extends IOException {

    public PdfImportException(@Nullable final String message) {
        super(message);
    }
}
