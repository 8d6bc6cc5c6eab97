/*
 * Configuration keys for the multiple objects detector. Each constant carries the camelCase string
 * actually used as the key, so stored configurations are matched on that string, not on the
 * constant's name.
 */
package io.gallero.sdk.ui.view.multiple_objects.configuration

/**
 * Keys of the multiple objects detector's configuration, as MultipleObjectsDetectorConfiguration
 * stores them and BaseMultipleObjectsDetectorFragment reads them.
 */
enum class MultipleObjectsDetectorConfigurationParams(val key: String) {
    /**
     * Renaming a constant is harmless, but changing its key string means values stored under the
     * old key are no longer found.
     */
    FLASH_ENABLED("flashEnabled"),
    BATCH_ENABLED("batchEnabled"),
    MAX_NUMBER_OF_OBJECTS("maxNumberOfObjects"),
    CAMERA_PREVIEW_MODE("cameraPreviewMode"),
    ORIENTATION_LOCK_MODE("orientationLockMode"),
    CAMERA_MODULE("cameraModule"),
    POLYGON_COLOR("polygonColor"),
    POLYGON_LINE_WIDTH("polygonLineWidth"),
    POLYGON_BACKGROUND_COLOR("polygonBackgroundColor"),
    SHUTTER_BUTTON_OUTER_COLOR("shutterButtonOuterColor"),
    SHUTTER_BUTTON_INNER_COLOR("shutterButtonInnerColor"),
    SHUTTER_SOUND_ENABLED("shutterSoundEnabled"),
    TOP_BAR_BACKGROUND_COLOR("topBarBackgroundColor"),
    TOP_BAR_BUTTONS_ACTIVE_COLOR("topBarButtonsActiveColor"),
    TOP_BAR_BUTTONS_INACTIVE_COLOR("topBarButtonsInactiveColor"),
    BOTTOM_BAR_BACKGROUND_COLOR("bottomBarBackgroundColor"),
    BOTTOM_BAR_BUTTONS_COLOR("bottomBarButtonsColor"),
    CAMERA_BACKGROUND_COLOR("cameraBackgroundColor"),
    BATCH_BUTTON_HIDDEN("batchButtonHidden"),
    FLASH_BUTTON_HIDDEN("flashButtonHidden"),
    CANCEL_BUTTON_TITLE("cancelButtonTitle"),
    PAGE_COUNTER_BUTTON_TITLE_FORMAT("pageCounterButtonTitleFormat"),
    BATCH_BUTTON_TITLE("batchButtonTitle"),
    FLASH_BUTTON_TITLE("flashButtonTitle"),
    ENABLE_CAMERA_EXPLANATION_TEXT("enableCameraExplanationText"),
    ENABLE_CAMERA_BUTTON_TITLE("enableCameraButtonTitle"),
    /**
     * Keys must be unique across the enum; a duplicated string would make two settings read and
     * overwrite the same entry.
     */
    DETECT_OBJECT_ASPECT_RATIO_RANGE("detectObjectAspectRatioRange"),
    /**
     * The order of constants matters only for ordinals and values(), not for the keys.
     */
    USE_BUTTONS_ALL_CAPS("useButtonsAllCaps")
}
