package io.gallero.sdk.barcode.document;

import io.gallero.barcodescanner.model.BarCodeFormattedResult;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The parser interface for the 1D and 2D Barcode Documents.
 */
public interface BarcodeDocumentParser {

    /**
     * Parse a barcode document.
     * Returns `null`, if the format of the passed raw string could not be recognized.
     *
     * @param rawString the raw string content of the barcode payload.
     * @return the parsed document result or `null`.
     */
    @Nullable
    BarCodeFormattedResult parseDocument(@NotNull String rawString);
}
