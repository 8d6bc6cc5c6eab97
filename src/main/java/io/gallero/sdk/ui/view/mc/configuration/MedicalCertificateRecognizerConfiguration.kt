package io.gallero.sdk.ui.view.mc.configuration

import androidx.annotation.ColorInt

import io.gallero.sdk.camera.CameraModule
import io.gallero.sdk.camera.CameraPreviewMode
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode

import java.io.Serializable
import java.util.HashMap

/**
 * MedicalCertificateRecognizerConfiguration is a set of parameters which represent a configuration of MedicalCertificateRecognizerActivity.
 */
class MedicalCertificateRecognizerConfiguration {

    /**
     * One entry per option, keyed by MedicalCertificateRecognizerConfigurationParams. Values must
     * be Serializable because the activity intent copies them with putSerializable. Setting an
     * option twice keeps only the last value.
     */
    private val configurationMap: MutableMap<String, Serializable> = HashMap()

    /**
     * Returns prepared set of configuration parameters.
     */
    val mcScannerConfiguration: Map<String, Serializable>
        get() = configurationMap

    /**
     * Enable or Disable Flash in MedicalCertificateRecognizerActivity.
     */
    fun setFlashEnabled(flashEnabled: Boolean) {
        // The Boolean is boxed, which makes it satisfy the Serializable value type of the map.
        configurationMap[MedicalCertificateRecognizerConfigurationParams.FLASH_ENABLED.key] = flashEnabled
    }

    /**
     * Set camera lock mode in MedicalCertificateRecognizerActivity.
     */
    fun setOrientationLockMode(cameraOrientationMode: CameraOrientationMode) {
        configurationMap[MedicalCertificateRecognizerConfigurationParams.ORIENTATION_LOCK_MODE.key] =
            cameraOrientationMode
    }

    /**
     * Set camera module in MedicalCertificateRecognizerActivity.
     */
    fun setCameraModule(cameraModule: CameraModule) {
        configurationMap[MedicalCertificateRecognizerConfigurationParams.CAMERA_MODULE.key] = cameraModule
    }

    /**
     * Set camera preview mode in MedicalCertificateRecognizerActivity.
     */
    fun setCameraPreviewMode(cameraPreviewMode: CameraPreviewMode) {
        configurationMap[MedicalCertificateRecognizerConfigurationParams.CAMERA_PREVIEW_MODE.key] =
            cameraPreviewMode
    }

    /**
     * Set color of top bar background in MedicalCertificateRecognizerActivity.
     */
    fun setTopBarBackgroundColor(@ColorInt topBarBackgroundColor: Int) {
        // A packed ARGB int, stored as is. For example, 0xFF000000.toInt() is opaque black, and an
        // alpha byte of 0x00 makes the color fully transparent.
        configurationMap[MedicalCertificateRecognizerConfigurationParams.TOP_BAR_BACKGROUND_COLOR.key] =
            topBarBackgroundColor
    }

    /**
     * Set color of top bar buttons/icons in MedicalCertificateRecognizerActivity.
     */
    fun setTopBarButtonsColor(@ColorInt topBarButtonsColor: Int) {
        configurationMap[MedicalCertificateRecognizerConfigurationParams.TOP_BAR_BUTTONS_COLOR.key] =
            topBarButtonsColor
    }

    /**
     * Set color of inactive top bar buttons/icons in MedicalCertificateRecognizerActivity.
     */
    fun setTopBarButtonsInactiveColor(@ColorInt topBarButtonsInactiveColor: Int) {
        configurationMap[MedicalCertificateRecognizerConfigurationParams.TOP_BAR_BUTTONS_INACTIVE_COLOR.key] =
            topBarButtonsInactiveColor
    }

    /**
     * Set title of cancel Button shown in MedicalCertificateRecognizerActivity.
     */
    fun setCancelButtonTitle(cancelButtonTitle: String) {
        configurationMap[MedicalCertificateRecognizerConfigurationParams.CANCEL_BUTTON_TITLE.key] =
            cancelButtonTitle
    }

    /**
     * Set text for enable camera explanation text in MedicalCertificateRecognizerActivity.
     */
    fun setEnableCameraExplanationText(enableCameraExplanationText: String) {
        configurationMap[MedicalCertificateRecognizerConfigurationParams.ENABLE_CAMERA_EXPLANATION_TEXT.key] =
            enableCameraExplanationText
    }

    /**
     * Set text for enable camera button title in MedicalCertificateRecognizerActivity.
     */
    fun setEnableCameraButtonTitle(enableCameraButtonTitle: String) {
        configurationMap[MedicalCertificateRecognizerConfigurationParams.ENABLE_CAMERA_BUTTON_TITLE.key] =
            enableCameraButtonTitle
    }

    /**
     * Set all UI buttons in MedicalCertificateRecognizerActivity to all caps.
     */
    fun setUseButtonsAllCaps(useButtonsAllCaps: Boolean) {
        configurationMap[MedicalCertificateRecognizerConfigurationParams.USE_BUTTONS_ALL_CAPS.key] =
            useButtonsAllCaps
    }

    /**
     * Set on/off patient recognition in MedicalCertificateRecognizerActivity.
     */
    fun setRecognizePatientInfo(recognizePatientInfo: Boolean) {
        // The constant is spelled RECOGNISE_PATIENT_INFO, but the key it writes is
        // "recognizePatientInfo".
        configurationMap[MedicalCertificateRecognizerConfigurationParams.RECOGNISE_PATIENT_INFO.key] =
            recognizePatientInfo
    }

    /**
     * Set to determine whether the result should contain the cropped document image with the document shape in the MedicalCertificateRecognizerActivity.
     */
    fun setReturnCroppedDocumentImage(returnCroppedDocumentImage: Boolean) {
        configurationMap[MedicalCertificateRecognizerConfigurationParams.RETURN_CROPPED_DOCUMENT_IMAGE.key] =
            returnCroppedDocumentImage
    }

    /**
     * Set background color of user guidance hint/info box in MedicalCertificateRecognizerActivity.
     */
    fun setUserGuidanceBackgroundColor(@ColorInt userGuidanceBackgroundColor: Int) {
        configurationMap[MedicalCertificateRecognizerConfigurationParams.USER_GUIDANCE_BACKGROUND_COLOR.key] =
            userGuidanceBackgroundColor
    }

    /**
     * Set text color of user guidance hint/info box in MedicalCertificateRecognizerActivity.
     */
    fun setUserGuidanceTextColor(@ColorInt userGuidanceTextColor: Int) {
        configurationMap[MedicalCertificateRecognizerConfigurationParams.USER_GUIDANCE_TEXT_COLOR.key] =
            userGuidanceTextColor
    }

    /**
     * Set custom strings text of user guidance "hint" info box in MedicalCertificateRecognizerActivity.
     *
     * @param [startScanning] text shown before scanning starts
     * @param [scanning] text shown while scanning
     * @param [capturing] text shown while capturing
     * @param [processing] text shown while processing
     */
    fun setUserGuidanceStrings(
        startScanning: String? = null,
        scanning: String? = null,
        capturing: String? = null,
        processing: String? = null,
    ) {
        // All four texts are stored together as one object under one key. Calling this again
        // replaces all four, so any text omitted in the later call becomes null.
        configurationMap[MedicalCertificateRecognizerConfigurationParams.USER_GUIDANCE_STRING_VALUES.key] =
            MedicalCertificateUserGuidanceStrings(
                startScanning = startScanning,
                scanning = scanning,
                capturing = capturing,
                processing = processing
            )
    }

    /**
     * Set error alert dialog title in MedicalCertificateRecognizerActivity.
     */
    fun setErrorDialogTitle(title: String) {
        configurationMap[MedicalCertificateRecognizerConfigurationParams.ERROR_DIALOG_TITLE.key] = title
    }

    /**
     * Set error alert dialog message in MedicalCertificateRecognizerActivity.
     */
    fun setErrorDialogMessage(message: String) {
        configurationMap[MedicalCertificateRecognizerConfigurationParams.ERROR_DIALOG_MESSAGE.key] = message
    }

    /**
     * Set error alert dialog button title in MedicalCertificateRecognizerActivity.
     */
    fun setErrorDialogOkButtonTitle(title: String) {
        configurationMap[MedicalCertificateRecognizerConfigurationParams.ERROR_DIALOG_OK_BUTTON.key] = title
    }

    /**
     * Set error alert dialog accent color in MedicalCertificateRecognizerActivity.
     */
    fun setErrorDialogAccentColor(@ColorInt errorDialogAccentColor: Int) {
        configurationMap[MedicalCertificateRecognizerConfigurationParams.ERROR_DIALOG_ACCENT_COLOR.key] =
            errorDialogAccentColor
    }

    /**
     * Set error alert dialog ok button filled mode in MedicalCertificateRecognizerActivity.
     */
    fun setErrorDialogOkButtonFilled(errorDialogOkButtonFilled: Boolean) {
        configurationMap[MedicalCertificateRecognizerConfigurationParams.ERROR_DIALOG_OK_BUTTON_FILLED.key] =
            errorDialogOkButtonFilled
    }

    /**
     * Set error alert dialog ok button filled mode text color in MedicalCertificateRecognizerActivity.
     */
    fun setErrorDialogOkButtonFilledTextColor(@ColorInt errorDialogOkButtonFilledTextColor: Int) {
        configurationMap[MedicalCertificateRecognizerConfigurationParams.ERROR_DIALOG_OK_BUTTON_FILLED_TEXT_COLOR.key] =
            errorDialogOkButtonFilledTextColor
    }
}
