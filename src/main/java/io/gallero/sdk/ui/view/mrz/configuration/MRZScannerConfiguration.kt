package io.gallero.sdk.ui.view.mrz.configuration

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import io.gallero.sdk.camera.CameraModule
import io.gallero.sdk.camera.CameraPreviewMode
import io.gallero.sdk.ui.camera.FinderAspectRatio
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode
import java.io.Serializable

class MRZScannerConfiguration {

    /**
     * Keyed by MRZScannerConfigurationParams keys. Only settings that were set appear here, and
     * calling a setter again overwrites the earlier value.
     */
    val mrzCameraConfiguration: MutableMap<String, Serializable> = hashMapOf()

    /**
     *  Indicates whether the camera flash will be turned on or not when the MRZ screen appears
     *  @param flashEnabled true will automatically turn on the flash, false not
     */
    fun setFlashEnabled(flashEnabled: Boolean) {
        // The Boolean is boxed so it fits the Serializable value type.
        mrzCameraConfiguration[MRZScannerConfigurationParams.FLASH_ENABLED.key] = flashEnabled
    }

    /**
     *  Controls the locking of the camera orientation.
     */
    fun setOrientationLockMode(cameraOrientationMode: CameraOrientationMode) {
        // Stored as the object itself, so CameraOrientationMode must be Serializable for this to
        // compile. The same holds for CameraModule, CameraPreviewMode and FinderAspectRatio below.
        mrzCameraConfiguration[MRZScannerConfigurationParams.ORIENTATION_LOCK_MODE.key] = cameraOrientationMode
    }

    /**
     *  Camera module to use.
     */
    fun setCameraModule(cameraModule: CameraModule) {
        mrzCameraConfiguration[MRZScannerConfigurationParams.CAMERA_MODULE.key] = cameraModule
    }

    /**
     *  Configures camera the way it will display images
     */
    fun setCameraPreviewMode(cameraPreviewMode: CameraPreviewMode) {
        mrzCameraConfiguration[MRZScannerConfigurationParams.CAMERA_PREVIEW_MODE.key] = cameraPreviewMode
    }

    /**
     *  Will beep when a scan happens
     *  @param successBeepEnabled true will play a beep sound
     */
    fun setSuccessBeepEnabled(successBeepEnabled: Boolean) {
        mrzCameraConfiguration[MRZScannerConfigurationParams.SUCCESS_BEEP_ENABLED.key] = successBeepEnabled
    }

    /**
     *  Customize the color of the top bar of the camera screen.
     */
    fun setTopBarBackgroundColor(@ColorInt topBarBackgroundColor: Int) {
        // Stored as a packed ARGB color int, not as a color resource id.
        mrzCameraConfiguration[MRZScannerConfigurationParams.TOP_BAR_BACKGROUND_COLOR.key] = topBarBackgroundColor
    }

    /**
     *  Set the color of the buttons in the top bar
     */
    fun setTopBarButtonsColor(@ColorInt topBarButtonsColor: Int) {
        mrzCameraConfiguration[MRZScannerConfigurationParams.TOP_BAR_BUTTONS_COLOR.key] = topBarButtonsColor
    }

    /**
     *  Color of the camera overlay
     */
    fun setCameraOverlayColor(@ColorInt cameraOverlayColor: Int) {
        mrzCameraConfiguration[MRZScannerConfigurationParams.CAMERA_OVERLAY_COLOR.key] = cameraOverlayColor
    }

    /**
     *  Aspect ratio of the finder
     */
    fun setFinderAspectRatio(finderAspectRatio: FinderAspectRatio) {
        mrzCameraConfiguration[MRZScannerConfigurationParams.FINDER_ASPECT_RATIO.key] = finderAspectRatio
    }

    /**
     *  Line stroke width
     */
    fun setFinderLineWidth(finderLineWidth: Int) {
        // Stored as given, with no range check, so zero or negative widths reach the map
        // unchanged.
        mrzCameraConfiguration[MRZScannerConfigurationParams.FINDER_LINE_WIDTH.key] = finderLineWidth
    }

    /**
     *  Line stroke color
     */
    fun setFinderLineColor(@ColorInt finderLineColor: Int) {
        mrzCameraConfiguration[MRZScannerConfigurationParams.FINDER_LINE_COLOR.key] = finderLineColor
    }

    /**
     *  Color of instructions text.
     */
    fun setFinderTextHintColor(@ColorInt finderTextHintColor: Int) {
        mrzCameraConfiguration[MRZScannerConfigurationParams.FINDER_TEXT_HINT_COLOR.key] = finderTextHintColor
    }

    /**
     *  Set Cancel button title
     */
    fun setCancelButtonTitle(cancelButtonTitle: String) {
        // An empty string is stored like any other title, with no length or blank check.
        mrzCameraConfiguration[MRZScannerConfigurationParams.CANCEL_BUTTON_TITLE.key] = cancelButtonTitle
    }

    /**
     *  Set Cancel button icon
     */
    fun setCancelButtonIcon(@DrawableRes cancelButtonIcon: Int) {
        // Holds a drawable resource id, not a color or a bitmap.
        mrzCameraConfiguration[MRZScannerConfigurationParams.CANCEL_BUTTON_ICON.key] = cancelButtonIcon
    }

    /**
     *  Set finder text hint
     */
    fun setFinderTextHint(finderTextHint: String) {
        mrzCameraConfiguration[MRZScannerConfigurationParams.FINDER_TEXT_HINT.key] = finderTextHint
    }

    /**
     *  Set enable camera explanation text
     */
    fun setEnableCameraExplanationText(enableCameraExplanationText: String) {
        mrzCameraConfiguration[MRZScannerConfigurationParams.ENABLE_CAMERA_EXPLANATION_TEXT.key] = enableCameraExplanationText
    }

    /**
     *  Set enable camera button title
     */
    fun setEnableCameraButtonTitle(enableCameraButtonTitle: String) {
        mrzCameraConfiguration[MRZScannerConfigurationParams.ENABLE_CAMERA_BUTTON_TITLE.key] = enableCameraButtonTitle
    }

    /**
     *  Set whether buttons use all caps
     */
    fun setUseButtonsAllCaps(useButtonsAllCaps: Boolean) {
        mrzCameraConfiguration[MRZScannerConfigurationParams.USE_BUTTONS_ALL_CAPS.key] = useButtonsAllCaps
    }
}
