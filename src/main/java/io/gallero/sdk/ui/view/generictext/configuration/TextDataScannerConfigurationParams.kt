/*
 * Maps each scanner option to the string key under which TextDataScannerConfiguration stores its
 * value. Every key string here is distinct, so no two options share a map entry.
 */
package io.gallero.sdk.ui.view.generictext.configuration

/**
 * Only the key strings reach the configuration map, so renaming a key string changes which entry a
 * setter writes, while reordering the entries does not affect the setters shown.
 */
internal enum class TextDataScannerConfigurationParams(val key: String) {
    FLASH_ENABLED("flashEnabled"),
    ORIENTATION_LOCK_MODE("orientationLockMode"),
    CAMERA_MODULE("cameraModule"),
    CAMERA_PREVIEW_MODE("cameraPreviewMode"),
    TOP_BAR_BUTTONS_COLOR("topBarButtonsColor"),
    TOP_BAR_BACKGROUND_COLOR("topBarBackgroundColor"),
    TOP_BAR_BUTTONS_INACTIVE_COLOR("topBarButtonsInactiveColor"),
    CAMERA_OVERLAY_COLOR("cameraOverlayColor"),
    FINDER_LINE_COLOR("finderLineColor"),
    FINDER_TEXT_HINT_COLOR("finderTextHintColor"),
    FINDER_LINE_WIDTH("finderLineWidth"),
    CANCEL_BUTTON_TITLE("cancelButtonTitle"),
    CANCEL_BUTTON_ICON("cancelButtonIcon"),
    ENABLE_CAMERA_EXPLANATION_TEXT("enableCameraExplanationText"),
    ENABLE_CAMERA_BUTTON_TITLE("enableCameraButtonTitle"),
    WORDBOX_HIGHLIGHT_COLOR("wordBoxHighlightColor"),
    WORDBOX_HIGHLIGHT_ENABLED("wordBoxHighlightEnabled"),
    MINIMUM_NUMBER_OF_REQUIRED_FRAMES_WITH_EQUAL_RECOGNITION_RESULT("minimumNumberOfRequiredFramesWithEqualRecognitionResult"),
    MAXIMUM_NUMBER_OF_ACCUMULATED_FRAMES("maximumNumberOfAccumulatedFrames"),
    SUPPORTED_LANGUAGES("supportedLanguages"),
    OCR_RESOLUTION_LIMIT("ocrResolutionLimit"),
    USE_BUTTONS_ALL_CAPS("useButtonsAllCaps"),
}
