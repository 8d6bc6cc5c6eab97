package io.gallero.sdk.ui.view.generictext

import io.gallero.sdk.SdkLicenseError
import io.gallero.sdk.camera.CameraModule
import io.gallero.sdk.camera.FrameHandlerResult
import io.gallero.sdk.generictext.GenericTextRecognitionResult
import io.gallero.sdk.generictext.GenericTextRecognizer
import io.gallero.sdk.ui.view.base.IPermissionViewModel
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode
import io.gallero.sdk.ui.view.generictext.entity.TextDataScannerStep
import kotlinx.coroutines.flow.StateFlow

interface ITextDataCameraView {

    /**
     * This method should be invoked, anywhere the permissionViewModel defined and bind to the ui (activity).
     */
    fun attachPermissionViewModel(permissionViewModel: IPermissionViewModel)

    /**
     * This method should be invoked, anywhere the viewModel defined and bind to the ui (activity).
     */
    fun attachViewModel(viewModel: ViewModel)

    /**
     * Set camera module to be used for preview
     */
    fun setCameraModule(cameraModule: CameraModule)

    /**
     * Specify [CameraOrientationMode] to be used for display
     */
    fun setCameraOrientationMode(orientationMode: CameraOrientationMode)

    /**
     * The view reads these StateFlows and reports user actions back; a StateFlow always holds a
     * value, so the view can render right after attaching.
     */
    interface ViewModel {

        val cameraOpened: StateFlow<Boolean>

        val currentStep: StateFlow<TextDataScannerStep>

        val stopNewFrames: StateFlow<Boolean>

        val flash: StateFlow<Boolean>

        val scanner: GenericTextRecognizer

        fun onFlashClicked()

        fun onCancelClicked()

        // Receives the outcome of each frame, typed as either a recognition result or an
        // SdkLicenseError.
        fun genericTextScanned(result: FrameHandlerResult<GenericTextRecognitionResult, SdkLicenseError>)
    }
}
