/*
 * Defines the contract between the medical certificate camera screen and its view model. The view
 * forwards user actions, captured JPEG bytes and per-frame recognizer results into the view model.
 * It renders the camera state, hint text, flash, processing indicator, frame-processing switch and
 * error dialog from the view model's StateFlows. The screen is set up through four setters: the
 * view model, a permission view model, a camera module and an orientation mode.
 */
package io.gallero.sdk.ui.view.mc

import io.gallero.sdk.SdkLicenseError
import io.gallero.sdk.camera.CameraModule
import io.gallero.sdk.camera.CaptureInfo
import io.gallero.sdk.camera.FrameHandlerResult
import io.gallero.sdk.mcrecognizer.MedicalCertificateRecognizer
import io.gallero.sdk.mcrecognizer.entity.MedicalCertificateRecognizerResult
import io.gallero.sdk.ui.view.base.IPermissionViewModel
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode
import kotlinx.coroutines.flow.StateFlow

interface IMedicalCertificateRecognizerView {

    interface ViewModel {
        fun onCancelClicked()
        fun onRetryClicked()
        fun onFlashClicked()
        fun onSnapping()
        /**
         * Receives the captured JPEG together with its capture metadata; the implementation reads
         * the image orientation from captureInfo.
         */
        fun medicalCertificateSnapped(image: ByteArray, captureInfo: CaptureInfo)
        /**
         * Called with per-frame recognizer outcomes, where a failure carries a licence error
         * instead of a result.
         */
        fun onResult(result: FrameHandlerResult<MedicalCertificateRecognizerResult, SdkLicenseError>)

        val scanner: MedicalCertificateRecognizer

        val cameraOpened: StateFlow<Boolean>
        val hint: StateFlow<String>
        val flash: StateFlow<Boolean>
        val pictureProcessing: StateFlow<Boolean>
        val shouldProcessFrames: StateFlow<Boolean>
        val showErrorDialog: StateFlow<Boolean>
    }

    /**
     * Attaches the view model to the given view.
     *
     * @param viewModel [IMedicalCertificateRecognizerView.ViewModel]
     */
    fun attachViewModel(viewModel: ViewModel)

    /**
     * Attaches the permission view model.
     *
     * @param viewModel [IPermissionViewModel]
     */
    fun attachPermissionViewModel(viewModel: IPermissionViewModel)

    /**
     * Sets the camera module object.
     *
     * @param cameraModule [CameraModule]
     */
    fun setCameraModule(cameraModule: CameraModule)

    /**
     * Setup camera orientation mode.
     *
     * @param cameraOrientationMode [CameraOrientationMode]
     */
    fun setCameraOrientationMode(cameraOrientationMode: CameraOrientationMode)
}
