package io.gallero.sdk.ui.view.licenseplate

import io.gallero.sdk.SdkLicenseError
import io.gallero.sdk.camera.CameraModule
import io.gallero.sdk.camera.FrameHandlerResult
import io.gallero.sdk.licenseplate.LicensePlateScanResult
import io.gallero.sdk.licenseplate.LicensePlateScanner
import io.gallero.sdk.ui.view.base.IPermissionViewModel
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode
import kotlinx.coroutines.flow.StateFlow

/**
 * An Interface for the LicensePlateCameraView class
 */
interface ILicensePlateCameraView {

    /**
     * Attach main ViewModel to [CameraView]
     */
    fun attachViewModel(viewModel: ViewModel)

    /**
     * Attach PermissionViewModel
     */
    fun attachPermissionViewModel(permissionViewModel: IPermissionViewModel)

    /**
     * Set a specific camera module to use for the scanning flow.
     */
    fun setCameraModule(cameraModule: CameraModule)

    /**
     * Set camera orientation mode to enable auto rotation for from photo flow.
     */
    fun setCameraOrientationMode(cameraOrientationMode: CameraOrientationMode)

    /**
     * Every state is exposed as a read-only StateFlow. A view therefore receives the current value
     * as soon as it starts collecting, and it cannot change that state itself. cameraOpened is
     * driven by the camera permission state. After onResultConfirmationPending, frames stay paused
     * until onRestartScanning is called.
     */
    interface ViewModel {

        /**
         * Live data contains state of flash
         */
        val flash: StateFlow<Boolean>

        /**
         * Live data of stop updates events to preview state
         */
        val stopPreview: StateFlow<Boolean>

        /**
         * Live data of stop new frames state
         */
        val stopNewFrames: StateFlow<Boolean>

        /**
         * Live data of open/close camera states
         */
        val cameraOpened: StateFlow<Boolean>

        /**
         * Reference on license plate scanner instance
         */
        val scanner: LicensePlateScanner

        /**
         * Event on plate is scanned, fires everytime if plate is in frame.
         *
         * @param result scanning result
         */
        fun licensePlateScanned(
            result: FrameHandlerResult<LicensePlateScanResult, SdkLicenseError>
        )

        /**
         * Call when confirmation dialog is shown
         * fires to pause scanning and stop processing of new frames from camera.
         */
        fun onResultConfirmationPending()

        /**
         * Clean the recognition queue
         */
        fun onCleanRecognitionQueue()

        /**
         * Restarts scanning (if scanning previously was paused)
         */
        fun onRestartScanning()

        /**
         * Reacts on user tap on flash button
         */
        fun onFlashClicked()

        /**
         * callback on cancel button click
         */
        fun onCancelClicked()
    }
}
