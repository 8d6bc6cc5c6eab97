/*
 * Defines the contract between the card camera view and its view model. The view receives the view
 * model, orientation mode, permission view model and camera module. The view model exposes
 * read-only state flows, the scanner, and callbacks for cancel, flash and each frame result.
 */
package io.gallero.sdk.ui.view.hic

import io.gallero.hicscanner.model.HealthInsuranceCardRecognitionResult
import io.gallero.sdk.SdkLicenseError
import io.gallero.sdk.camera.CameraModule
import io.gallero.sdk.camera.FrameHandlerResult
import io.gallero.sdk.hicscanner.HealthInsuranceCardScanner
import io.gallero.sdk.ui.view.base.IPermissionViewModel
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode
import kotlinx.coroutines.flow.StateFlow

interface IHealthInsuranceCardCameraView {

    fun attachViewModel(viewModel: ViewModel)
    fun setCameraOrientationMode(cameraOrientationMode: CameraOrientationMode)
    fun attachPermissionViewModel(permissionViewModel: IPermissionViewModel)
    fun setCameraModule(cameraModule: CameraModule)

    interface ViewModel {
        val cameraOpened: StateFlow<Boolean>
        val flash: StateFlow<Boolean>
        val scanner: HealthInsuranceCardScanner
        // Exposed read-only here, while the implementing view model holds the mutable flow.
        val stopNewFrames: StateFlow<Boolean>
        fun onCancelClicked()
        fun onFlashClicked()
        fun healthInsuranceCardScanned(result: FrameHandlerResult<HealthInsuranceCardRecognitionResult?, SdkLicenseError>)
    }
}
