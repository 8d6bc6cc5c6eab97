/*
 * Maps each batch scanner setting to the string key it is stored under. The first ten entries have
 * keys of their own for batch-only texts, colors and the detection interval. Every later entry
 * reuses the key of the same-named BarcodeScannerConfigurationParams entry, so batch and base
 * configurations write those settings under identical keys. isBarcodeParam reports whether an
 * entry shares a base key, and toBarcodeParam converts such an entry to the base enum. Call
 * toBarcodeParam only after isBarcodeParam returns true.
 */
package io.gallero.sdk.ui.view.barcode.batch.configuration

import io.gallero.sdk.ui.view.barcode.configuration.BarcodeScannerConfigurationParams

/**
 * key is the exact string that the BatchBarcodeScannerConfiguration setters pass to put.
 */
enum class BatchBarcodeScannerConfigurationParams(val key: String) {
    CLEAR_BUTTON_TITLE("clearButtonTitle"),
    NO_BARCODE_TITLE("noBarcodesTitle"),
    SUBMIT_BUTTON_TITLE("submitButtonTitle"),
    DETAILS_BACKGROUND_COLOR("detailsBackgroundColor"),
    DETAILS_PRIMARY_COLOR("detailsPrimaryColor"),
    DETAILS_ACTION_COLOR("detailsActionColor"),
    BARCODES_COUNT_TEXT("barcodesCountText"),
    BARCODES_COUNT_TEXT_COLOR("barcodesCountTextColor"),
    FETCHING_STATE_TEXT("fetchingStateText"),
    SUCCESSFUL_DETECTION_INTERVAL("successfulDetectionInterval"),

    /**
     * From here to the end, keys are read from the base enum instead of being written out, so a
     * changed base key carries over here and these entries stay recognised by isBarcodeParam.
     */
    BARCODE_FILTER(BarcodeScannerConfigurationParams.BARCODE_FILTER.key),
    BARCODE_FORMATS_FILTER(BarcodeScannerConfigurationParams.BARCODE_FORMATS_FILTER.key),
    ENGINE_MODE(BarcodeScannerConfigurationParams.ENGINE_MODE.key),
    ACCEPTED_DOCUMENT_FORMATS(BarcodeScannerConfigurationParams.ACCEPTED_DOCUMENT_FORMATS.key),
    FLASH_ENABLED(BarcodeScannerConfigurationParams.FLASH_ENABLED.key),
    ORIENTATION_LOCK_MODE(BarcodeScannerConfigurationParams.ORIENTATION_LOCK_MODE.key),
    SUCCESS_BEEP_ENABLED(BarcodeScannerConfigurationParams.SUCCESS_BEEP_ENABLED.key),
    TOP_BAR_BACKGROUND_COLOR(BarcodeScannerConfigurationParams.TOP_BAR_BACKGROUND_COLOR.key),
    TOP_BAR_BUTTONS_COLOR(BarcodeScannerConfigurationParams.TOP_BAR_BUTTONS_COLOR.key),
    TOP_BAR_BUTTONS_INACTIVE_COLOR(BarcodeScannerConfigurationParams.TOP_BAR_BUTTONS_INACTIVE_COLOR.key),
    CAMERA_OVERLAY_COLOR(BarcodeScannerConfigurationParams.CAMERA_OVERLAY_COLOR.key),
    FINDER_ASPECT_RATIO(BarcodeScannerConfigurationParams.FINDER_ASPECT_RATIO.key),
    FINDER_LINE_WIDTH(BarcodeScannerConfigurationParams.FINDER_LINE_WIDTH.key),
    FINDER_LINE_COLOR(BarcodeScannerConfigurationParams.FINDER_LINE_COLOR.key),
    FINDER_TEXT_HINT_COLOR(BarcodeScannerConfigurationParams.FINDER_TEXT_HINT_COLOR.key),
    USE_BUTTONS_ALL_CAPS(BarcodeScannerConfigurationParams.USE_BUTTONS_ALL_CAPS.key),
    AUTO_CANCEL_TIMEOUT(BarcodeScannerConfigurationParams.AUTO_CANCEL_TIMEOUT.key),
    MINIMUM_TEXT_LENGTH(BarcodeScannerConfigurationParams.MINIMUM_TEXT_LENGTH.key),
    MAXIMUM_TEXT_LENGTH(BarcodeScannerConfigurationParams.MAXIMUM_TEXT_LENGTH.key),
    MINIMUM_1D_QUIET_ZONE_SIZE(BarcodeScannerConfigurationParams.MINIMUM_1D_QUIET_ZONE_SIZE.key),
    MSI_PLESSEY_CHECKSUM_ALGORITHMS(BarcodeScannerConfigurationParams.MSI_PLESSEY_CHECKSUM_ALGORITHMS.key),
    STRIP_CHECK_DIGITS(BarcodeScannerConfigurationParams.STRIP_CHECK_DIGITS.key),
    LOW_POWER_MODE(BarcodeScannerConfigurationParams.LOW_POWER_MODE.key),

    GS1_DECODING_ENABLED(BarcodeScannerConfigurationParams.GS1_DECODING_ENABLED.key),

    CAMERA_ZOOM_FACTOR(BarcodeScannerConfigurationParams.CAMERA_ZOOM_FACTOR.key),
    CAMERA_ZOOM_RANGE(BarcodeScannerConfigurationParams.CAMERA_ZOOM_RANGE.key),
    CAMERA_MODULE(BarcodeScannerConfigurationParams.CAMERA_MODULE.key),
    CAMERA_PREVIEW_MODE(BarcodeScannerConfigurationParams.CAMERA_PREVIEW_MODE.key),
    LOCK_MIN_FOCUS_DISTANCE(BarcodeScannerConfigurationParams.LOCK_MIN_FOCUS_DISTANCE.key),

    CANCEL_BUTTON_TITLE(BarcodeScannerConfigurationParams.CANCEL_BUTTON_TITLE.key),
    CANCEL_BUTTON_ICON(BarcodeScannerConfigurationParams.CANCEL_BUTTON_ICON.key),
    FINDER_TEXT_HINT(BarcodeScannerConfigurationParams.FINDER_TEXT_HINT.key),
    ENABLE_CAMERA_EXPLANATION_TEXT(BarcodeScannerConfigurationParams.ENABLE_CAMERA_EXPLANATION_TEXT.key),
    ENABLE_CAMERA_BUTTON_TITLE(BarcodeScannerConfigurationParams.ENABLE_CAMERA_BUTTON_TITLE.key);

    /**
     * Builds a fresh list of every base key on each call and compares strings. The result is true
     * for each entry from BARCODE_FILTER onward. For the first ten entries it is true only if some
     * base key has the same text, e.g. CLEAR_BUTTON_TITLE only if a base key equals
     * "clearButtonTitle".
     */
    fun isBarcodeParam(): Boolean =
            BarcodeScannerConfigurationParams.values().map { it.key }.contains(key)

    /**
     * Returns the first base entry whose key equals this one; for example, FLASH_ENABLED yields
     * the base FLASH_ENABLED entry, whose key it copied. first throws NoSuchElementException when
     * nothing matches.
     */
    fun toBarcodeParam(): BarcodeScannerConfigurationParams =
            BarcodeScannerConfigurationParams.values().first { it.key == key }
}
