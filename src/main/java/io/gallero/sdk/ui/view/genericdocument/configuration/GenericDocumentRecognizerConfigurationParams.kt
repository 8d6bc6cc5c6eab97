/*
 * Names each setting of the generic document recognizer by a string key. Each setter of
 * GenericDocumentRecognizerConfiguration writes its value into a String-to-Serializable map under
 * one of these keys, and genericDocumentConfiguration exposes that map, so inside the map the key
 * string, not the enum constant, identifies a setting.
 */
package io.gallero.sdk.ui.view.genericdocument.configuration

/**
 * All keys here are distinct, so setters never overwrite each other's entries; calling the same
 * setter again replaces its earlier value, and editing a key string moves where that value lands.
 */
enum class GenericDocumentRecognizerConfigurationParams(val key: String) {
    FLASH_ENABLED("flashEnabled"),
    ORIENTATION_LOCK_MODE("orientationLockMode"),
    CAMERA_MODULE("cameraModule"),
    CAMERA_PREVIEW_MODE("cameraPreviewMode"),
    TOP_BAR_BUTTONS_COLOR("topBarButtonsColor"),
    TOP_BAR_BACKGROUND_COLOR("topBarBackgroundColor"),
    TOP_BAR_BUTTONS_INACTIVE_COLOR("topBarButtonsInactiveColor"),
    CAMERA_OVERLAY_COLOR("cameraOverlayColor"),
    FINDER_LINE_COLOR("finderLineColor"),
    FINDER_LINE_WIDTH("finderLineWidth"),
    FIELDS_COUNT_TEXT_COLOR("fieldsCountTextColor"),
    FIELD_CONFIDENCE_HIGH_COLOR("fieldConfidenceHighColor"),
    FIELD_CONFIDENCE_MODERATE_COLOR("fieldConfidenceModerateColor"),
    FIELD_CONFIDENCE_LOW_COLOR("fieldConfidenceLowColor"),
    FIELD_CONFIDENCE_TEXT_COLOR("fieldConfidenceTextColor"),
    TIP_TEXT_COLOR("tipTextColor"),
    TIP_BACKGROUND_COLOR("tipBackgroundColor"),
    DETAILS_BACKGROUND_COLOR("detailsBackgroundColor"),
    DETAILS_PRIMARY_COLOR("detailsPrimaryColor"),
    DETAILS_ACTION_COLOR("detailsActionColor"),
    CANCEL_BUTTON_TITLE("cancelButtonTitle"),
    CANCEL_BUTTON_ICON("cancelButtonIcon"),
    CLEAR_BUTTON_TITLE("clearButtonTitle"),
    SUBMIT_BUTTON_TITLE("submitButtonTitle"),
    FIELDS_COUNT_TEXT("fieldsCountText"),
    CONFIDENCE_VALUE("confidenceValue"),
    SCAN_BACK_SIDE_TITLE("scanBackSideTitle"),
    SCAN_FRONT_SIDE_TITLE("scanFrontSideTitle"),
    START_SCANNING_TITLE("startScanningTitle"),
    SCANNED_EVERYTHING_TITLE("scannedEverythingTitle"),
    ENABLE_CAMERA_EXPLANATION_TEXT("enableCameraExplanationText"),
    ENABLE_CAMERA_BUTTON_TITLE("enableCameraButtonTitle"),
    IMAGE_TITLE("imageTitle"),
    NO_DATA_TITLE("noDataTitle"),
    /**
     * Its setter takes an ArrayList, a concrete java.util type that implements Serializable, so
     * the list fits the map's value type.
     */
    ACCEPTED_DOCUMENT_TYPES("acceptedDocumentTypes"),
    SHARPNESS_ACCEPTANCE_FACTOR("sharpnessAcceptanceFactor"),
    USE_BUTTONS_ALL_CAPS("useButtonsAllCaps"),
    FIELDS_DISPLAY_CONFIGURATION("fieldsDisplayConfiguration"),
    DOCUMENTS_DISPLAY_CONFIGURATION("documentsDisplayConfiguration"),
    EXCLUDED_FIELD_TYPES("excludedFieldTypes")
}
