package io.gallero.sdk.ui.view.nfc.configuration

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes

import io.gallero.sdk.camera.CameraModule
import io.gallero.sdk.camera.CameraPreviewMode
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode
import io.gallero.sdk.ui.view.nfc.PassportPhotoSaveCallback

import java.io.Serializable
import java.util.HashMap

/**
 * The configuration object which controls the behavior and appearance of the NFC passport scanning UI.
 */
class NfcPassportConfiguration {

    /**
     * Holds only the options whose setter was called, keyed by NfcPassportConfigurationParams.key.
     * An option that was never set has no entry, so the map stays empty until a setter runs.
     * Setting the same option again replaces the earlier value. Every value must be Serializable,
     * so each setter's argument type has to implement it.
     */
    val nfcPassportConfiguration: MutableMap<String, Serializable> = HashMap()

    /**
     * The flash state that will be used when activating the camera.
     */
    fun setFlashEnabled(enabled: Boolean) {
        // The Boolean is boxed to java.lang.Boolean, which is Serializable.
        nfcPassportConfiguration[NfcPassportConfigurationParams.FLASH_ENABLED.key] = enabled
    }

    /**
     * Defines which orientation mode has to be used while scanning.
     */
    fun setOrientationLockMode(cameraOrientationMode: CameraOrientationMode) {
        // This compiles only because CameraOrientationMode is Serializable. The same holds for
        // CameraModule and CameraPreviewMode below, since the map's value type rejects anything
        // else.
        nfcPassportConfiguration[NfcPassportConfigurationParams.ORIENTATION_LOCK_MODE.key] =
            cameraOrientationMode
    }

    /**
     * The camera module to be used by the camera to scan.
     */
    fun setCameraModule(cameraModule: CameraModule) {
        nfcPassportConfiguration[NfcPassportConfigurationParams.CAMERA_MODULE.key] =
            cameraModule
    }

    /**
     * Defines a preview scaling mode.
     */
    fun setCameraPreviewMode(cameraPreviewMode: CameraPreviewMode) {
        nfcPassportConfiguration[NfcPassportConfigurationParams.CAMERA_PREVIEW_MODE.key] =
            cameraPreviewMode
    }

    /**
     * Defines if an acknowledge beep sound should be played when a passport has been successfully scanned.
     */
    fun setSuccessBeepEnabled(enabled: Boolean) {
        nfcPassportConfiguration[NfcPassportConfigurationParams.SUCCESS_BEEP_ENABLED.key] =
            enabled
    }

    /**
     * Set the background color of the top bar on the camera screen to the given color value.
     */
    fun setTopBarBackgroundColor(@ColorInt color: Int) {
        // Stored as a packed ARGB Int, not as a resource id, so an R.color id passed here would be
        // read as a color. For example, 0xFF000000.toInt() is opaque black.
        nfcPassportConfiguration[NfcPassportConfigurationParams.TOP_BAR_BACKGROUND_COLOR.key] =
            color
    }

    /**
     * Set the color of the buttons in the top bar of the camera screen to the given color value.
     */
    fun setTopBarButtonsColor(@ColorInt color: Int) {
        nfcPassportConfiguration[NfcPassportConfigurationParams.TOP_BAR_BUTTONS_COLOR.key] =
            color
    }

    /**
     * Set the inactive color of the buttons in the top bar of the camera screen to the given color value.
     */
    fun setTopBarButtonsInactiveColor(@ColorInt color: Int) {
        nfcPassportConfiguration[NfcPassportConfigurationParams.TOP_BAR_BUTTONS_INACTIVE_COLOR.key] =
            color
    }

    /**
     * Set the color of the overlay on the camera screen to the given color value.
     */
    fun setCameraOverlayColor(@ColorInt color: Int) {
        nfcPassportConfiguration[NfcPassportConfigurationParams.CAMERA_OVERLAY_COLOR.key] =
            color
    }

    /**
     * Set the finder line width on the camera screen to the given line width value.
     */
    fun setFinderLineWidth(width: Int) {
        // There is no range check, so zero or negative widths are stored as given.
        nfcPassportConfiguration[NfcPassportConfigurationParams.FINDER_LINE_WIDTH.key] =
            width
    }

    /**
     * Set the color of the finder line on the camera screen to the given color value.
     */
    fun setFinderLineColor(@ColorInt color: Int) {
        nfcPassportConfiguration[NfcPassportConfigurationParams.FINDER_LINE_COLOR.key] =
            color
    }

    /**
     * Set the color of the finder text hint on the camera screen to the given color value.
     */
    fun setFinderTextHintColor(@ColorInt color: Int) {
        nfcPassportConfiguration[NfcPassportConfigurationParams.FINDER_TEXT_HINT_COLOR.key] =
            color
    }

    /**
     * @param cancelButtonTitle
     * The title of the button to cancel the use case execution.
     */
    fun setCancelButtonTitle(cancelButtonTitle: String) {
        // An empty string is stored as is; it does not remove the entry.
        nfcPassportConfiguration[NfcPassportConfigurationParams.CANCEL_BUTTON_TITLE.key] =
            cancelButtonTitle
    }

    /**
     * @param icon
     * alternative button icon from drawables
     */
    fun setCancelButtonIcon(@DrawableRes icon: Int) {
        // Only the drawable resource id is kept, which keeps the entry Serializable; a Drawable
        // object could not be stored in this map.
        nfcPassportConfiguration[NfcPassportConfigurationParams.CANCEL_BUTTON_ICON.key] =
            icon
    }

    /**
     * @param finderTextHint
     * The text placed at the finder view for the MRZ area.
     */
    fun setFinderTextHint(finderTextHint: String) {
        nfcPassportConfiguration[NfcPassportConfigurationParams.FINDER_TEXT_HINT.key] =
            finderTextHint
    }

    /**
     * @param enableCameraExplanationText
     * The text explaining the user why he needs to enable the camera.
     */
    fun setEnableCameraExplanationText(enableCameraExplanationText: String) {
        nfcPassportConfiguration[NfcPassportConfigurationParams.ENABLE_CAMERA_EXPLANATION_TEXT.key] =
            enableCameraExplanationText
    }

    /**
     * @param enableCameraButtonTitle
     * The title of the button to acknowledge the camera permissions request.
     */
    fun setEnableCameraButtonTitle(enableCameraButtonTitle: String) {
        nfcPassportConfiguration[NfcPassportConfigurationParams.ENABLE_CAMERA_BUTTON_TITLE.key] =
            enableCameraButtonTitle
    }

    /**
     * @param title
     * The title of the scanning passport NFC screen
     */
    fun setScanPassportTitle(title: String) {
        nfcPassportConfiguration[NfcPassportConfigurationParams.SCAN_PASSPORT_TITLE.key] =
            title
    }

    /**
     * @param title
     * The title for the NFC screen to hold over the passport chip.
     */
    fun setHoldOverTheChipTitle(title: String) {
        nfcPassportConfiguration[NfcPassportConfigurationParams.HOLD_OVER_THE_CHIP_TITLE.key] =
            title
    }

    /**
     * @param title
     * The title for the NFC screen while downloading data.
     */
    fun setDownloadingDataTitle(title: String) {
        nfcPassportConfiguration[NfcPassportConfigurationParams.DOWNLOADING_DATA_TITLE.key] =
            title
    }

    /**
     * @param title
     * The title for the NFC screen for download error.
     */
    fun setDownloadErrorTitle(title: String) {
        nfcPassportConfiguration[NfcPassportConfigurationParams.DOWNLOAD_ERROR_TITLE.key] =
            title
    }

    /**
     * @param title
     * The title for the NFC screen for authentication error.
     */
    fun setAuthenticationErrorTitle(title: String) {
        nfcPassportConfiguration[NfcPassportConfigurationParams.AUTH_ERROR_TITLE.key] =
            title
    }

    /**
     * @param title
     * The title for the NFC screen when there is no chip on the passport.
     */
    fun setNoChipErrorTitle(title: String) {
        nfcPassportConfiguration[NfcPassportConfigurationParams.NO_CHIP_ERROR_TITLE.key] =
            title
    }

    /**
     * @param title
     * The title for the NFC screen when the NFC chip is disabled.
     */
    fun setChipDisabledErrorTitle(title: String) {
        nfcPassportConfiguration[NfcPassportConfigurationParams.CHIP_DISABLED_ERROR_TITLE.key] =
            title
    }

    /**
     * @param title
     * The title for the retry-button.
     */
    fun setRetryButtonTitle(title: String) {
        nfcPassportConfiguration[NfcPassportConfigurationParams.RETRY_BUTTON_TITLE.key] =
            title
    }

    /**
     * Set the color of the progress bar on the NFC screen to the given color value.
     */
    fun setProgressBarColor(@ColorInt color: Int) {
        nfcPassportConfiguration[NfcPassportConfigurationParams.PROGRESS_BAR_COLOR.key] =
            color
    }

    /**
     * Defines whether button titles are shown in all caps.
     */
    fun setUseButtonsAllCaps(enabled: Boolean) {
        nfcPassportConfiguration[NfcPassportConfigurationParams.USE_BUTTONS_ALL_CAPS.key] = enabled
    }

    /**
     * Sets whether the photo of the passport holder should be saved to the storage.
     */
    fun setShouldSavePhotoImageInStorage(enabled: Boolean) {
        // Stored independently of setPassportPhotoSaveCallback; nothing here requires both to be
        // set together.
        nfcPassportConfiguration[NfcPassportConfigurationParams.SHOULD_SAVE_PHOTO_IMAGE_IN_STORAGE.key] =
            enabled
    }

    /**
     * Defines a [PassportPhotoSaveCallback] class to be used
     * for saving the passport holder photo.
     */
    fun setPassportPhotoSaveCallback(clazz: Class<out PassportPhotoSaveCallback>) {
        // The Class object is stored, not an instance. Class is Serializable, while a callback
        // instance need not be.
        nfcPassportConfiguration[NfcPassportConfigurationParams.PASSPORT_PHOTO_SAVE_CALLBACK.key] =
            clazz
    }
}
