package io.gallero.sdk.ui.view.multiple_objects

import io.gallero.multipleobjectsscanner.MultipleObjectsDetector
import io.gallero.sdk.camera.CameraModule
import io.gallero.sdk.camera.CameraPreviewMode
import io.gallero.sdk.camera.CaptureInfo
import io.gallero.sdk.ui.view.base.IPermissionViewModel
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode
import kotlinx.coroutines.flow.StateFlow

/**
 * Multiple objects camera view API
 */
interface IMultipleObjectsCameraView {
    /**
     * State that a multiple objects camera view observes, plus the callbacks it invokes for user
     * actions and captured images.
     */
    interface ViewModel {
        val cameraOpened: StateFlow<Boolean>
        val stopNewFrames: StateFlow<Boolean>
        val flash: StateFlow<Boolean>
        val batch: StateFlow<Boolean>
        /**
         * True while a captured image is being detected and saved.
         */
        val pictureProcessing: StateFlow<Boolean>
        /**
         * Number of pages kept so far across snaps in batch mode.
         */
        val snappedObjectsCount: StateFlow<Int>
        val scanner: MultipleObjectsDetector
        var shutterSoundEnabled: Boolean

        fun onCancelClicked()
        fun onBatchModeClicked()
        fun onFlashClicked()
        fun onSaveClicked()
        /**
         * Receives the captured image bytes. Each call replaces any detection still running for an
         * earlier image.
         */
        fun imageSnapped(image: ByteArray, captureInfo: CaptureInfo)
        fun setMultipleObjectsDetectorParams(params: MultipleObjectsDetector.Params)
    }

    /**
     * Sets the CameraPreviewMode.
     *
     * @param cameraPreviewMode mode for preview
     */
    fun setCameraPreviewMode(cameraPreviewMode: CameraPreviewMode)

    /**
     * Sets the camera orientation mode
     */
    fun setCameraOrientationMode(cameraOrientationMode: CameraOrientationMode)

    /**
     * Sets the given string resource format parameter for save button
     */
    fun setSaveButtonFormat(format: String)

    /**
     * Attach a permission view model to handle permissions required for camera usage
     */
    fun attachPermissionViewModel(permissionViewModel: IPermissionViewModel)

    /**
     * Attach a multiple objects camera view model interface to handle camera commands
     */
    fun attachViewModel(viewModel: ViewModel)

    /**
     * Sets a custom implementation for camera module
     */
    fun setCameraModule(cameraModule: CameraModule)
}
