/*
 * Names each setting the NFC passport configuration can hold and gives it the string key under
 * which NfcPassportConfiguration's setters store that setting's value in their map, so code
 * reading the map must look values up by these same strings.
 */
package io.gallero.sdk.ui.view.nfc.configuration

/**
 * Keys must stay distinct, since two constants sharing a string would write to one map entry and
 * overwrite each other.
 */
enum class NfcPassportConfigurationParams(val key: String) {
    FLASH_ENABLED("flashEnabled"),
    SUCCESS_BEEP_ENABLED("successBeepEnabled"),
    ORIENTATION_LOCK_MODE("orientationLockMode"),
    CAMERA_MODULE("cameraModule"),
    CAMERA_PREVIEW_MODE("cameraPreviewMode"),
    TOP_BAR_BACKGROUND_COLOR("topBarBackgroundColor"),
    TOP_BAR_BUTTONS_COLOR("topBarButtonsColor"),
    TOP_BAR_BUTTONS_INACTIVE_COLOR("topBarButtonsInactiveColor"),
    CAMERA_OVERLAY_COLOR("cameraOverlayColor"),
    FINDER_LINE_WIDTH("finderLineWidth"),
    FINDER_LINE_COLOR("finderLineColor"),
    FINDER_TEXT_HINT_COLOR("finderTextHintColor"),

    /**
     * Unlike most keys, these start with a capital letter, and map lookups are case-sensitive, so
     * readers must use the exact string.
     */
    CANCEL_BUTTON_TITLE("CancelButtonTitle"),
    CANCEL_BUTTON_ICON("CancelButtonIcon"),
    FINDER_TEXT_HINT("FinderTextHint"),

    ENABLE_CAMERA_EXPLANATION_TEXT("EnableCameraExplanationText"),
    ENABLE_CAMERA_BUTTON_TITLE("EnableCameraButtonTitle"),

    SCAN_PASSPORT_TITLE("scanPassportTitle"),
    HOLD_OVER_THE_CHIP_TITLE("holdOverTheChipTitle"),
    DOWNLOADING_DATA_TITLE("downloadingDataTitle"),
    DOWNLOAD_ERROR_TITLE("downloadErrorTitle"),
    AUTH_ERROR_TITLE("authenticationErrorTitle"),
    CHIP_DISABLED_ERROR_TITLE("chipDisabledErrorTitle"),
    NO_CHIP_ERROR_TITLE("noChipErrorTitle"),
    RETRY_BUTTON_TITLE("retryButtonTitle"),
    PROGRESS_BAR_COLOR("progressBarColor"),

    USE_BUTTONS_ALL_CAPS("useButtonsAllCaps"),

    SHOULD_SAVE_PHOTO_IMAGE_IN_STORAGE("shouldSavePhotoImageInStorage"),
    /**
     * The value stored here is a Class object of a PassportPhotoSaveCallback subtype, not an
     * instance.
     */
    PASSPORT_PHOTO_SAVE_CALLBACK("passportPhotoSaveCallback"),
}
