/*
 * Lists the document scanner's configurable settings, each pairing an enum constant with the
 * string key under which its value is stored. Callers name a setting by its constant and use its
 * key to store or look up the value. The key string, not the constant name, is the part that has
 * to match wherever the value is written or read.
 */
package io.gallero.sdk.ui.view.camera.configuration

/**
 * Represents all the available arguments that can be configured in [DocumentScannerConfiguration]
 * use this enum values as keys in [DocumentScannerConfiguration] builder
 */

enum class DocumentScannerConfigurationParams(val key: String) {
    /**
     * Most keys are the constant name in lower camel case. Each key is a literal string, so
     * editing one changes which stored entry that setting refers to.
     */
    AUTO_SNAPPING_ENABLED("autoSnappingEnabled"),

    IMAGE_FILTER_TYPE("imageFilterType"),

    DELAY_AFTER_FOCUS_COMPLETE_MS("delayAfterFocusCompleteMs"),

    FLASH_ENABLED("flashEnabled"),

    MULTI_PAGE_ENABLED("multiPageEnabled"),

    MAX_NUMBER_OF_PAGES("maxNumberOfPages"),

    AUTO_SNAPPING_SENSITIVITY("autoSnappingSensitivity"),

    CAMERA_PREVIEW_MODE("cameraPreviewMode"),

    ORIENTATION_LOCK_MODE("orientationLockMode"),

    CAMERA_MODULE("cameraModule"),

    HARDWARE_SNAP_BUTTON("hardwareSnapButton"),

    IGNORE_BAD_ASPECT_RATIO("ignoreBadAspectRatio"),

    ACCEPTED_ANGLE_SCORE("acceptedAngleScore"),

    ACCEPTED_SIZE_SCORE("acceptedSizeScore"),

    IMAGE_SCALE("imageScale"),

    DOCUMENT_IMAGE_SIZE_LIMIT("documentImageSizeLimit"),

    POLYGON_COLOR("polygonColor"),

    POLYGON_COLOR_OK("polygonColorOK"),

    POLYGON_LINE_WIDTH("polygonLineWidth"),

    POLYGON_PROGRESS_LINE_WIDTH("polygonProgressLineWidth"),

    POLYGON_PROGRESS_ENABLED("polygonProgressEnabled"),

    /**
     * This key is polygonProgressLineColor, which does not follow the constant name. Any code that
     * reads the value needs this exact string.
     */
    POLYGON_PROGRESS_COLOR("polygonProgressLineColor"),

    POLYGON_CORNER_RADIUS("polygonCornerRadius"),

    POLYGON_BACKGROUND_COLOR("polygonBackgroundColor"),

    POLYGON_BACKGROUND_COLOR_OK("polygonBackgroundColorOK"),

    POLYGON_DRAW_SHADOWS("polygonDrawShadows"),

    SHUTTER_BUTTON_AUTO_OUTER_COLOR("shutterButtonAutoOuterColor"),

    SHUTTER_BUTTON_AUTO_INNER_COLOR("shutterButtonAutoInnerColor"),

    SHUTTER_BUTTON_MANUAL_OUTER_COLOR("shutterButtonManualOuterColor"),

    SHUTTER_BUTTON_MANUAL_INNER_COLOR("shutterButtonManualInnerColor"),

    SHUTTER_SOUND_ENABLED("shutterSoundEnabled"),

    USER_GUIDANCE_BACKGROUND_COLOR("userGuidanceBackgroundColor"),

    USER_GUIDANCE_TEXT_COLOR("userGuidanceTextColor"),

    TOP_BAR_BACKGROUND_COLOR("topBarBackgroundColor"),

    TOP_BAR_BUTTONS_ACTIVE_COLOR("topBarButtonsActiveColor"),

    TOP_BAR_BUTTONS_INACTIVE_COLOR("topBarButtonsInactiveColor"),

    BOTTOM_BAR_BACKGROUND_COLOR("bottomBarBackgroundColor"),

    BOTTOM_BAR_BUTTONS_COLOR("bottomBarButtonsColor"),

    CAMERA_BACKGROUND_COLOR("cameraBackgroundColor"),

    /**
     * From here on, several keys begin with a capital letter, unlike the keys above. Keys are
     * plain strings, so they must be used exactly as written, including their case.
     */
    MULTI_PAGE_BUTTON_HIDDEN("MultiPageButtonHidden"),

    FLASH_BUTTON_HIDDEN("FlashButtonHidden"),

    AUTO_SNAPPING_BUTTON_HIDDEN("AutoSnappingButtonHidden"),

    SHUTTER_BUTTON_HIDDEN("shutterButtonHidden"),

    CANCEL_BUTTON_TITLE("CancelButtonTitle"),

    PAGE_COUNTER_BUTTON_TITLE("PageCounterButtonTitle"),

    TEXT_HINT_OK("TextHintOk"),

    TEXT_HINT_TOO_SMALL("TextHintTooSmall"),

    /**
     * This key starts in lower case, while the hint keys around it start in upper case. Copy each
     * key from here rather than deriving it from a pattern.
     */
    TEXT_HINT_BAD_ANGLES("textHintBadAngles"),

    TEXT_HINT_BAD_ASPECT_RATIO("TextHintBadAspectRatio"),

    TEXT_HINT_NOTHING_DETECTED("TextHintNothingDetected"),

    TEXT_HINT_TOO_NOISY("TextHintTooNoisy"),

    TEXT_HINT_TOO_DARK("TextHintTooDark"),

    MULTI_PAGE_BUTTON_TITLE("MultiPageButtonTitle"),

    FLASH_BUTTON_TITLE("FlashButtonTitle"),

    AUTO_SNAPPING_BUTTON_TITLE("AutoSnappingButtonTitle"),

    ENABLE_CAMERA_EXPLANATION_TEXT("EnableCameraExplanationText"),

    ENABLE_CAMERA_BUTTON_TITLE("EnableCameraButtonTitle"),

    USE_BUTTONS_ALL_CAPS("useButtonsAllCaps"),

    ACCESSIBILITY_CONFIGURATION("accessibilityConfiguration"),

    /**
     * This is the last constant, so any setting added after it needs a comma at the end of this
     * line.
     */
    FORCE_MAX_SNAPPING_SIZE("forceMaxSnappingSize")

}
