package io.gallero.sdk.ui.view.hic.configuration

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import io.gallero.sdk.camera.CameraModule
import io.gallero.sdk.camera.CameraPreviewMode
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode
import java.io.Serializable
import java.util.HashMap

/**
 * Camera configuration params for the health insurance card scanner
 */
class HealthInsuranceCardScannerConfiguration {

    /**
     * Only keys from HealthInsuranceCardScannerConfigurationParams are written here. Setting a key
     * again replaces the earlier value, and a key never set is absent rather than given a default.
     * Every stored value must be Serializable, so the enum and module types passed in below must
     * implement it for these assignments to compile.
     */
    val hicCameraConfiguration: MutableMap<String, Serializable> = HashMap()

    /**
     * Enables flash
     * @param flashEnabled should be enabled?
     */
    fun setFlashEnabled(flashEnabled: Boolean) {
        hicCameraConfiguration[HealthInsuranceCardScannerConfigurationParams.FLASH_ENABLED.key] = flashEnabled
    }

    /**
     * Sets orientation lock mode to the scanner UI
     * @param cameraOrientationMode locks orientation to provided value
     */
    fun setOrientationLockMode(cameraOrientationMode: CameraOrientationMode) {
        // The enum constant itself is stored, not its name, so a reader must cast the value back
        // to CameraOrientationMode.
        hicCameraConfiguration[HealthInsuranceCardScannerConfigurationParams.ORIENTATION_LOCK_MODE.key] =
            cameraOrientationMode
    }

    /**
     * Sets the camera module to be used
     * @param cameraModule camera module
     */
    fun setCameraModule(cameraModule: CameraModule) {
        hicCameraConfiguration[HealthInsuranceCardScannerConfigurationParams.CAMERA_MODULE.key] = cameraModule
    }

    /**
     * Sets camera preview mode
     * @param cameraPreviewMode camera preview mode
     */
    fun setCameraPreviewMode(cameraPreviewMode: CameraPreviewMode) {
        hicCameraConfiguration[HealthInsuranceCardScannerConfigurationParams.CAMERA_PREVIEW_MODE.key] =
            cameraPreviewMode
    }

    /**
     * Sets the top bar background color for the scanner UI
     * @param color color to be set
     */
    fun setTopBarBackgroundColor(@ColorInt color: Int) {
        // Stored as a packed ARGB Int as marked by @ColorInt. For example, 0xFF000000.toInt() is
        // opaque black; the alpha byte must be set, or the color is transparent.
        hicCameraConfiguration[HealthInsuranceCardScannerConfigurationParams.TOP_BAR_BACKGROUND_COLOR.key] = color
    }

    /**
     * Sets the top bar buttons color for the scanner UI
     * @param color color to be set
     */
    fun setTopBarButtonsColor(@ColorInt color: Int) {
        hicCameraConfiguration[HealthInsuranceCardScannerConfigurationParams.TOP_BAR_BUTTONS_COLOR.key] = color
    }

    /**
     * Sets camera overlay background color
     * @param color color to be set
     */
    fun setCameraOverlayColor(@ColorInt color: Int) {
        hicCameraConfiguration[HealthInsuranceCardScannerConfigurationParams.CAMERA_OVERLAY_COLOR.key] = color
    }

    /**
     * Sets the line width of the finder overlay.
     * @param width width to be set
     */
    fun setFinderLineWidth(width: Int) {
        // The width is stored exactly as given, with no range check and no unit conversion here.
        hicCameraConfiguration[HealthInsuranceCardScannerConfigurationParams.FINDER_LINE_WIDTH.key] = width
    }

    /**
     * Sets finder line color
     * @param color color to be set
     */
    fun setFinderLineColor(@ColorInt color: Int) {
        hicCameraConfiguration[HealthInsuranceCardScannerConfigurationParams.FINDER_LINE_COLOR.key] = color
    }

    /**
     * Sets finder text hint color
     * @param color color to be set
     */
    fun setFinderTextHintColor(@ColorInt color: Int) {
        hicCameraConfiguration[HealthInsuranceCardScannerConfigurationParams.FINDER_TEXT_HINT_COLOR.key] = color
    }

    /**
     * Sets the cancel button title for the scanner.
     * @param cancelButtonTitle cancel button title
     */
    fun setCancelButtonTitle(cancelButtonTitle: String) {
        // Any string is accepted, including an empty one, because nothing is checked before
        // storing.
        hicCameraConfiguration[HealthInsuranceCardScannerConfigurationParams.CANCEL_BUTTON_TITLE.key] =
            cancelButtonTitle
    }

    /**
     * Sets the cancel button icon.
     * @param icon resource id of cancel button icon
     */
    fun setCancelButtonIcon(@DrawableRes icon: Int) {
        // Only the drawable resource id is kept, not a loaded drawable, so the id must stay valid
        // in the app that reads it.
        hicCameraConfiguration[HealthInsuranceCardScannerConfigurationParams.CANCEL_BUTTON_ICON.key] = icon
    }

    /**
     * Sets the hint text for the scanner.
     * @param finderTextHint finder hint text
     */
    fun setFinderTextHint(finderTextHint: String) {
        hicCameraConfiguration[HealthInsuranceCardScannerConfigurationParams.FINDER_TEXT_HINT.key] = finderTextHint
    }

    /**
     * Sets the enable camera explanation text for the scanner.
     * @param enableCameraExplanationText enable camera explanation text
     */
    fun setEnableCameraExplanationText(enableCameraExplanationText: String) {
        hicCameraConfiguration[HealthInsuranceCardScannerConfigurationParams.ENABLE_CAMERA_EXPLANATION_TEXT.key] =
            enableCameraExplanationText
    }

    /**
     * Sets the enable camera button title for the scanner.
     * @param enableCameraButtonTitle enable camera button title
     */
    fun setEnableCameraButtonTitle(enableCameraButtonTitle: String) {
        hicCameraConfiguration[HealthInsuranceCardScannerConfigurationParams.ENABLE_CAMERA_BUTTON_TITLE.key] =
            enableCameraButtonTitle
    }

    /**
     * Sets the detection status failed detection text for the scanner.
     * @param detectionStatusFailedDetectionText detection status failed detection text
     */
    fun setDetectionStatusFailedDetectionText(detectionStatusFailedDetectionText: String) {
        hicCameraConfiguration[HealthInsuranceCardScannerConfigurationParams.DETECTION_STATUS_FAILED_DETECTION_TEXT.key] =
            detectionStatusFailedDetectionText
    }

    /**
     * Sets the detection status failed validation text for the scanner.
     * @param detectionStatusFailedValidationText detection status failed validation text
     */
    fun setDetectionStatusFailedValidationText(detectionStatusFailedValidationText: String) {
        hicCameraConfiguration[HealthInsuranceCardScannerConfigurationParams.DETECTION_STATUS_FAILED_VALIDATION_TEXT.key] =
            detectionStatusFailedValidationText
    }

    /**
     * Sets the detection status success text for the scanner.
     * @param detectionStatusSuccessText detection status success text
     */
    fun setDetectionStatusSuccessText(detectionStatusSuccessText: String) {
        hicCameraConfiguration[HealthInsuranceCardScannerConfigurationParams.DETECTION_STATUS_SUCCESS_TEXT.key] =
            detectionStatusSuccessText
    }

    /**
     * Sets should all buttons texts use all capitals.
     * @param useButtonsAllCaps normal or all capitals
     */
    fun setUseButtonsAllCaps(useButtonsAllCaps: Boolean) {
        hicCameraConfiguration[HealthInsuranceCardScannerConfigurationParams.USE_BUTTONS_ALL_CAPS.key] =
            useButtonsAllCaps
    }
}
