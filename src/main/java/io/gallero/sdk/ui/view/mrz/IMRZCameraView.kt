/*
 * Defines the contract between the MRZ camera view and the view model that drives it. The view
 * receives its view models, camera module and orientation mode through setters. The view model
 * exposes the scanner and read-only state flows that the view observes, and it takes frame results
 * and button clicks back from the view as callbacks.
 */
package io.gallero.sdk.ui.view.mrz

import io.gallero.mrzscanner.model.MRZRecognitionResult
import io.gallero.sdk.SdkLicenseError
import io.gallero.sdk.camera.CameraModule
import io.gallero.sdk.camera.FrameHandlerResult
import io.gallero.sdk.mrzscanner.MRZScanner
import io.gallero.sdk.ui.view.base.IPermissionViewModel
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode
import kotlinx.coroutines.flow.StateFlow

/**
 * Interface of the MRZ camera view.
 */
interface IMRZCameraView {

    fun attachPermissionViewModel(permissionViewModel: IPermissionViewModel)

    /**
     * Attaches the [ViewModel] that drives this view.
     */
    fun attachViewModel(viewModel: ViewModel)

    fun setCameraOrientationMode(mode: CameraOrientationMode)

    fun setCameraModule(cameraModule: CameraModule)

    /**
     * The view can only read these flows, while the implementing view model may change them, as
     * the activity does through cameraOpened.value.
     */
    interface ViewModel {
        val scanner: MRZScanner
        val flash: StateFlow<Boolean>
        val cameraOpened: StateFlow<Boolean>
        val stopNewFrames: StateFlow<Boolean>

        fun mrzCodeScanned(result: FrameHandlerResult<MRZRecognitionResult, SdkLicenseError>)
        fun onFlashClicked()
        fun onCancelClicked()
    }
}
