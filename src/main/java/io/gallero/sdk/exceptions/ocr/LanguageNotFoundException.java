/*
 * IOException raised when OCR data for a requested language is missing; its message may be null.
 */
package io.gallero.sdk.exceptions.ocr;

import java.io.IOException;

import org.jetbrains.annotations.Nullable;

/**
 * A requested OCR language has no data on the device.
 */
public final class LanguageNotFoundException extends IOException {

    public LanguageNotFoundException(@Nullable final String message) {
        super(message);
    }
}
