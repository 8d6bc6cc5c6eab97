/*
 * Collects text data scanner settings into a map from string keys to Serializable values, with one
 * setter per option. Each setter writes its value under the key string of the matching
 * TextDataScannerConfigurationParams entry, so the map holds only the options that were set, and
 * an option left unset has no entry at all. Calling a setter again replaces the earlier value for
 * that key, so the last call wins; call order matters only between calls for the same option.
 */
package io.gallero.sdk.ui.view.generictext.configuration

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.Px
import io.gallero.sdk.camera.CameraModule
import io.gallero.sdk.camera.CameraPreviewMode
import io.gallero.sdk.entity.Language
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode
import io.gallero.sdk.ui.view.generictext.configuration.TextDataScannerConfigurationParams.*
import java.io.Serializable
import java.util.HashMap

class TextDataScannerConfiguration {

    /**
     * Public and mutable, so entries can also be changed directly, bypassing the setters; every
     * value must be Serializable, which holds for the Boolean, Int and String values stored here.
     */
    val dataScannerConfiguration: MutableMap<String, Serializable> = HashMap()

    fun setFlashEnabled(flashEnabled: Boolean) {
        dataScannerConfiguration[FLASH_ENABLED.key] = flashEnabled
    }

    fun setOrientationLockMode(cameraOrientationMode: CameraOrientationMode) {
        dataScannerConfiguration[ORIENTATION_LOCK_MODE.key] = cameraOrientationMode
    }

    fun setCameraModule(cameraModule: CameraModule) {
        dataScannerConfiguration[CAMERA_MODULE.key] = cameraModule
    }

    fun setCameraPreviewMode(cameraPreviewMode: CameraPreviewMode) {
        dataScannerConfiguration[CAMERA_PREVIEW_MODE.key] = cameraPreviewMode
    }

    /**
     * Color ints are stored unchanged as boxed Int values; nothing here checks that they form a
     * valid ARGB color.
     */
    fun setTopBarBackgroundColor(@ColorInt topBarBackgroundColor: Int) {
        dataScannerConfiguration[TOP_BAR_BACKGROUND_COLOR.key] = topBarBackgroundColor
    }

    fun setTopBarButtonsColor(@ColorInt topBarButtonsColor: Int) {
        dataScannerConfiguration[TOP_BAR_BUTTONS_COLOR.key] = topBarButtonsColor
    }

    fun setTopBarButtonsInactiveColor(@ColorInt topBarButtonsInactiveColor: Int) {
        dataScannerConfiguration[TOP_BAR_BUTTONS_INACTIVE_COLOR.key] = topBarButtonsInactiveColor
    }

    fun setCameraOverlayColor(@ColorInt cameraOverlayColor: Int) {
        dataScannerConfiguration[CAMERA_OVERLAY_COLOR.key] = cameraOverlayColor
    }

    /**
     * The pixel width is stored as given; zero or negative widths are not rejected here.
     */
    fun setFinderLineWidth(@Px finderLineWidth: Int) {
        dataScannerConfiguration[FINDER_LINE_WIDTH.key] = finderLineWidth
    }

    fun setFinderLineColor(@ColorInt finderLineColor: Int) {
        dataScannerConfiguration[FINDER_LINE_COLOR.key] = finderLineColor
    }

    fun setFinderTextHintColor(@ColorInt finderTextHintColor: Int) {
        dataScannerConfiguration[FINDER_TEXT_HINT_COLOR.key] = finderTextHintColor
    }

    fun setCancelButtonTitle(cancelButtonTitle: String) {
        dataScannerConfiguration[CANCEL_BUTTON_TITLE.key] = cancelButtonTitle
    }

    /**
     * A drawable resource id, stored as a plain Int rather than as a loaded drawable.
     */
    fun setCancelButtonIcon(@DrawableRes cancelButtonIcon: Int) {
        dataScannerConfiguration[CANCEL_BUTTON_ICON.key] = cancelButtonIcon
    }

    fun setEnableCameraExplanationText(enableCameraExplanationText: String) {
        dataScannerConfiguration[ENABLE_CAMERA_EXPLANATION_TEXT.key] = enableCameraExplanationText
    }

    fun setEnableCameraButtonTitle(enableCameraButtonTitle: String) {
        dataScannerConfiguration[ENABLE_CAMERA_BUTTON_TITLE.key] = enableCameraButtonTitle
    }

    fun setWordBoxHighlightColor(@ColorInt wordBoxHighlightColor: Int) {
        dataScannerConfiguration[WORDBOX_HIGHLIGHT_COLOR.key] = wordBoxHighlightColor
    }

    fun setWordBoxHighlightEnabled(wordBoxHighlightEnabled: Boolean) {
        dataScannerConfiguration[WORDBOX_HIGHLIGHT_ENABLED.key] = wordBoxHighlightEnabled
    }

    /**
     * Stored without a range check, as is the accumulated frame maximum below; nothing here keeps
     * this value at or below that maximum.
     */
    fun setMinimumNumberOfRequiredFramesWithEqualRecognitionResult(minimumNumberOfRequiredFrames: Int) {
        dataScannerConfiguration[MINIMUM_NUMBER_OF_REQUIRED_FRAMES_WITH_EQUAL_RECOGNITION_RESULT.key] =
            minimumNumberOfRequiredFrames
    }

    fun setMaximumNumberOfAccumulatedFrames(maximumNumberOfAccumulatedFrames: Int) {
        dataScannerConfiguration[MAXIMUM_NUMBER_OF_ACCUMULATED_FRAMES.key] = maximumNumberOfAccumulatedFrames
    }

    /**
     * Stores only each language's ocrBlobLanguageTag, as a typed array that fits the Serializable
     * value type where a Set would not; an empty set stores an empty array rather than removing
     * the key, and equal tags from different languages both stay in the array.
     */
    fun setSupportedLanguages(supportedLanguages: Set<Language>) {
        dataScannerConfiguration[SUPPORTED_LANGUAGES.key] =
            supportedLanguages.map { it.ocrBlobLanguageTag }.toTypedArray()
    }

    fun setOcrResolutionLimit(@Px ocrResolutionLimit: Int) {
        dataScannerConfiguration[OCR_RESOLUTION_LIMIT.key] = ocrResolutionLimit
    }

    fun setUseButtonsAllCaps(useButtonsAllCaps: Boolean) {
        dataScannerConfiguration[USE_BUTTONS_ALL_CAPS.key] = useButtonsAllCaps
    }
}
