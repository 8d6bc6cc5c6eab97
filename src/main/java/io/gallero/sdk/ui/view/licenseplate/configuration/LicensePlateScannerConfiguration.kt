/*
 * Collects license plate scanner settings into one string-keyed map of Serializable values through
 * typed setter methods. Each setter writes exactly one entry, keyed by the key string of the
 * matching LicensePlateScannerConfigurationParams constant, so the map's keys stay in step with
 * that enum. A setting that is never set is simply absent from the map, and calling the same
 * setter again replaces the earlier value. The order of setter calls does not matter, because each
 * setter touches only its own key.
 */
package io.gallero.sdk.ui.view.licenseplate.configuration

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.Px

import io.gallero.sdk.camera.CameraModule
import io.gallero.sdk.camera.CameraPreviewMode
import io.gallero.sdk.licenseplate.LicensePlateScanStrategy
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode
import io.gallero.sdk.ui.view.licenseplate.configuration.LicensePlateScannerConfigurationParams.*

import java.io.Serializable
import java.util.HashMap

/**
 * Wrapper class for configuration parameters,
 * which are passed to the License Plate Scanner screen.
 */
class LicensePlateScannerConfiguration {

    /**
     * The map is public and mutable, so it is what a consumer reads. Values keep their boxed
     * types: a color is stored as an Integer and the shake delay as a Long, so readers must cast
     * each entry to the type its setter stored.
     */
    val licensePlateScannerConfiguration: MutableMap<String, Serializable> = HashMap()

    fun setFlashEnabled(flashEnabled: Boolean) {
        // Kotlin boxes the Boolean to java.lang.Boolean, which is Serializable, so it fits the
        // map's value type.
        licensePlateScannerConfiguration[FLASH_ENABLED.key] = flashEnabled
    }

    fun setOrientationLockMode(cameraOrientationMode: CameraOrientationMode) {
        // CameraOrientationMode must implement Serializable for this assignment to compile, and
        // the same holds for CameraModule, CameraPreviewMode and LicensePlateScanStrategy below.
        licensePlateScannerConfiguration[ORIENTATION_LOCK_MODE.key] = cameraOrientationMode
    }

    fun setCameraModule(cameraModule: CameraModule) {
        licensePlateScannerConfiguration[CAMERA_MODULE.key] = cameraModule
    }

    fun setCameraPreviewMode(cameraPreviewMode: CameraPreviewMode) {
        licensePlateScannerConfiguration[CAMERA_PREVIEW_MODE.key] = cameraPreviewMode
    }

    fun setTopBarBackgroundColor(@ColorInt color: Int) {
        // Colors are stored as packed ARGB Ints exactly as given, with no conversion or
        // validation; for example 0xFF000000.toInt() is opaque black.
        licensePlateScannerConfiguration[TOP_BAR_BACKGROUND_COLOR.key] = color
    }

    fun setTopBarButtonsColor(@ColorInt color: Int) {
        licensePlateScannerConfiguration[TOP_BAR_BUTTONS_COLOR.key] = color
    }

    fun setTopBarButtonsInactiveColor(@ColorInt color: Int) {
        licensePlateScannerConfiguration[TOP_BAR_BUTTONS_INACTIVE_COLOR.key] = color
    }

    fun setCameraOverlayColor(@ColorInt color: Int) {
        licensePlateScannerConfiguration[CAMERA_OVERLAY_COLOR.key] = color
    }

    fun setFinderLineWidth(@Px width: Int) {
        // The width is stored as a raw pixel count, so a value in dp must be converted to px
        // before it is passed in.
        licensePlateScannerConfiguration[FINDER_LINE_WIDTH.key] = width
    }

    fun setFinderLineColor(@ColorInt color: Int) {
        licensePlateScannerConfiguration[FINDER_LINE_COLOR.key] = color
    }

    fun setCancelButtonTitle(cancelButtonTitle: String) {
        licensePlateScannerConfiguration[CANCEL_BUTTON_TITLE.key] = cancelButtonTitle
    }

    fun setCancelButtonIcon(@DrawableRes icon: Int) {
        // Only the Int resource ID is stored; the drawable itself is not loaded here.
        licensePlateScannerConfiguration[CANCEL_BUTTON_ICON.key] = icon
    }

    fun setConfirmationDialogTitle(title: String) {
        licensePlateScannerConfiguration[CONFIRMATION_DIALOG_TITLE.key] = title
    }

    fun setConfirmationDialogMessage(message: String) {
        licensePlateScannerConfiguration[CONFIRMATION_DIALOG_MESSAGE.key] = message
    }

    fun setConfirmationDialogConfirmButtonTitle(confirmButton: String) {
        licensePlateScannerConfiguration[CONFIRMATION_DIALOG_CONFIRM_BUTTON_TITLE.key] = confirmButton
    }

    fun setConfirmationDialogRetryButtonTitle(retryButton: String) {
        licensePlateScannerConfiguration[CONFIRMATION_DIALOG_RETRY_BUTTON_TITLE.key] = retryButton
    }

    fun setConfirmationDialogAccentColor(@ColorInt color: Int) {
        licensePlateScannerConfiguration[CONFIRMATION_DIALOG_ACCENT_COLOR.key] = color
    }

    fun setConfirmationDialogConfirmButtonFilled(filled: Boolean) {
        licensePlateScannerConfiguration[CONFIRMATION_DIALOG_CONFIRM_BUTTON_FILLED.key] = filled
    }

    fun setConfirmationDialogConfirmButtonFilledTextColor(@ColorInt color: Int) {
        licensePlateScannerConfiguration[CONFIRMATION_DIALOG_CONFIRM_BUTTON_FILLED_TEXT_COLOR.key] = color
    }

    fun setEnableCameraExplanationText(enableCameraExplanationText: String) {
        licensePlateScannerConfiguration[ENABLE_CAMERA_EXPLANATION_TEXT.key] = enableCameraExplanationText
    }

    fun setEnableCameraButtonTitle(enableCameraButtonTitle: String) {
        licensePlateScannerConfiguration[ENABLE_CAMERA_BUTTON_TITLE.key] = enableCameraButtonTitle
    }

    fun setMinNumberOfRequiredFramesWithEqualRecognitionResult(count: Int) {
        // No range check is done, so a zero or negative count is stored unchanged; the same
        // applies to the accumulated-frames maximum below.
        licensePlateScannerConfiguration[MIN_EQUAL_FRAMES_RESULTS_COUNT.key] = count
    }

    fun setMaximumNumberOfAccumulatedFrames(count: Int) {
        licensePlateScannerConfiguration[MAXIMUM_NUMBER_OF_ACCUMULATED_FRAMES.key] = count
    }

    fun setUseButtonsAllCaps(useAllCaps: Boolean) {
        licensePlateScannerConfiguration[USE_BUTTONS_ALL_CAPS.key] = useAllCaps
    }

    fun setFinderTextHint(finderTextHint: String) {
        licensePlateScannerConfiguration[FINDER_TEXT_HINT.key] = finderTextHint
    }

    fun setFinderTextHintColor(@ColorInt color: Int) {
        licensePlateScannerConfiguration[FINDER_TEXT_HINT_COLOR.key] = color
    }

    fun setScanStrategy(scanStrategy: LicensePlateScanStrategy) {
        licensePlateScannerConfiguration[SCAN_STRATEGY.key] = scanStrategy
    }

    fun setSignificantShakeDelay(delay: Long) {
        // This is the only setting stored as a Long, while the other numeric settings are Ints, so
        // a reader must not cast this entry to Int.
        licensePlateScannerConfiguration[SIGNIFICANT_SHAKE_DELAY.key] = delay
    }
}
