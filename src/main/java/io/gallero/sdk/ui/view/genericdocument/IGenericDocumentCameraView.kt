/*
 * Declares the contract between the generic document camera view and its view model. The view
 * receives the view model, a permission view model, a camera module and an orientation mode. The
 * view model exposes camera, frame-stopping and flash state as state flows, along with the
 * recognizer, the scanning settings, and callbacks for user actions and for each processed frame.
 */
package io.gallero.sdk.ui.view.genericdocument

import io.gallero.genericdocument.entity.RootDocumentType
import io.gallero.sdk.SdkLicenseError
import io.gallero.sdk.camera.CameraModule
import io.gallero.sdk.camera.FrameHandlerResult
import io.gallero.sdk.genericdocument.GenericDocumentRecognitionResult
import io.gallero.sdk.genericdocument.GenericDocumentRecognizer
import io.gallero.sdk.ui.view.base.IPermissionViewModel
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode

import kotlinx.coroutines.flow.StateFlow

interface IGenericDocumentCameraView {
    interface ViewModel {
        val cameraOpened: StateFlow<Boolean>

        val stopNewFrames: StateFlow<Boolean>

        val scanner: GenericDocumentRecognizer

        val flash: StateFlow<Boolean>

        fun onFlashClicked()

        fun onCancelClicked()

        fun setAcceptedDocumentTypes(documentTypes: List<RootDocumentType>)

        fun setSharpnessAcceptanceFactor(factor: Float)

        /**
         * Receives each processed frame's outcome, typed by the recognition result and the license
         * error.
         */
        fun documentScanned(result: FrameHandlerResult<GenericDocumentRecognitionResult, SdkLicenseError>)

        fun onActivateCameraPermission()
    }

    /**
     * Attach the viewModel to the view. View has to implement this interface.
     */
    fun attachViewModel(viewModel: ViewModel)

    fun attachPermissionViewModel(permissionViewModel: IPermissionViewModel)

    fun setCameraModule(cameraModule: CameraModule)

    fun setCameraOrientationMode(orientationMode: CameraOrientationMode)
}
