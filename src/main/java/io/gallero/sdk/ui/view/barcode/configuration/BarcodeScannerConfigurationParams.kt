/*
 * Pairs each barcode scanner setting with a fixed string key, so code can name a setting by its
 * constant and use key for its string form.
 */
package io.gallero.sdk.ui.view.barcode.configuration

/**
 * Every key shown is distinct, so a key identifies exactly one constant; keys are case-sensitive
 * and must be matched exactly as written.
 */
enum class BarcodeScannerConfigurationParams(val key: String) {
    BARCODE_FILTER("barcodeFilter"),
    BARCODE_FORMATS_FILTER("barcodeFormatsFilter"),
    ACCEPTED_DOCUMENT_FORMATS("acceptedDocumentFormats"),
    ENGINE_MODE("engineMode"),
    DELAY_AFTER_FOCUS_COMPLETE_MS("delayAfterFocusCompleteMs"),
    BARCODE_IMAGE_GENERATION_TYPE("barcodeImageGenerationType"),
    FLASH_ENABLED("flashEnabled"),
    ORIENTATION_LOCK_MODE("orientationLockMode"),
    SUCCESS_BEEP_ENABLED("successBeepEnabled"),
    CAMERA_PREVIEW_MODE("cameraPreviewMode"),
    CAMERA_MODULE("cameraModule"),
    CAMERA_ZOOM_FACTOR("cameraZoomFactor"),
    CAMERA_ZOOM_RANGE("cameraZoomRange"),
    LOCK_MIN_FOCUS_DISTANCE("lockMinFocusDistance"),
    TOP_BAR_BACKGROUND_COLOR("topBarBackgroundColor"),
    TOP_BAR_BUTTONS_COLOR("topBarButtonsColor"),
    TOP_BAR_BUTTONS_INACTIVE_COLOR("topBarButtonsInactiveColor"),
    CAMERA_OVERLAY_COLOR("cameraOverlayColor"),
    FINDER_ASPECT_RATIO("finderAspectRatio"),
    FINDER_LINE_WIDTH("finderLineWidth"),
    FINDER_LINE_COLOR("finderLineColor"),
    FINDER_TEXT_HINT_COLOR("finderTextHintColor"),
    /**
     * These five keys, through ENABLE_CAMERA_BUTTON_TITLE, start with an uppercase letter while
     * the rest start lowercase, so they differ in case from their neighbours.
     */
    CANCEL_BUTTON_TITLE("CancelButtonTitle"),
    CANCEL_BUTTON_ICON("CancelButtonIcon"),
    FINDER_TEXT_HINT("FinderTextHint"),
    ENABLE_CAMERA_EXPLANATION_TEXT("EnableCameraExplanationText"),
    ENABLE_CAMERA_BUTTON_TITLE("EnableCameraButtonTitle"),
    USE_BUTTONS_ALL_CAPS("useButtonsAllCaps"),
    AUTO_CANCEL_TIMEOUT("autoCancelTimeout"),
    MINIMUM_TEXT_LENGTH("minimumTextLength"),
    MAXIMUM_TEXT_LENGTH("maximumTextLength"),
    /**
     * The key keeps the digit and the uppercase D inside the camelCase name.
     */
    MINIMUM_1D_QUIET_ZONE_SIZE("minimum1DQuietZoneSize"),
    GS1_DECODING_ENABLED("gs1DecodingEnabled"),
    MSI_PLESSEY_CHECKSUM_ALGORITHMS("msiPlesseyChecksumAlgorithms"),
    STRIP_CHECK_DIGITS("stripCheckDigits"),
    LOW_POWER_MODE("lowPowerMode"),
}
