package io.gallero.sdk.ui.view.camera

import io.gallero.sdk.camera.CameraModule
import io.gallero.sdk.camera.CameraPreviewMode
import io.gallero.sdk.camera.CaptureInfo
import io.gallero.sdk.core.contourdetector.ContourDetector
import io.gallero.sdk.persistence.Page
import io.gallero.sdk.process.ImageFilterType
import io.gallero.sdk.ui.view.base.IPermissionViewModel
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * An element that extends camera view should implement this interface
 * to be able communicate with camera logic.
 */
interface ICameraView {

    /**
     * Setup corresponding handlers via [viewModel]
     */
    fun attachViewModel(viewModel: ViewModel)

    /**
     * Setup returned permission view model via [permissionViewModel]
     */
    fun attachPermissionViewModel(permissionViewModel: IPermissionViewModel)

    /**
     * Setup returned camera module via [cameraModule]
     */
    fun setCameraModule(cameraModule: CameraModule)

    /**
     * Set and setup some logic when [orientationMode] is changed via [setCameraOrientationMode]
     */
    fun setCameraOrientationMode(orientationMode: CameraOrientationMode)

    /**
     * Set and setup some logic when [previewMode] is changed via [setCameraPreviewMode]
     */
    fun setCameraPreviewMode(previewMode: CameraPreviewMode)

    /**
     * Common View Model interface for camera views.
     * Contains common data for all of camera views and callback handlers for base functionality.
     */
    interface ViewModel {

        /**
         * Scanner data provided.
         */

        fun setIgnoreBadAspectRatio(ignoreBadAspectRatio: Boolean)

        fun onLicenseInvalid()

        // Read-only here, so the implementation decides which detector instance the views use.
        val scanner: ContourDetector

        /**
         * Getters for UI update purpose.
         */

        val flash: StateFlow<Boolean>

        val autoSnapping: StateFlow<Boolean>

        // Null until a sensitivity is configured; the sensitivity applier then skips the update.
        val autosnapSensitivity: StateFlow<Float?>

        // Read-only here; changes go through setIgnoreBadAspectRatio instead.
        val ignoreBadAspectRatio: StateFlow<Boolean>

        val multiPage: StateFlow<Boolean>

        val snappedPages: StateFlow<List<Page>>

        val snappedPagesCount: StateFlow<Int>

        val imageFilterType: StateFlow<ImageFilterType>

        val cameraOpened: StateFlow<Boolean>

        // A SharedFlow rather than a StateFlow, because a StateFlow drops values equal to the
        // current one, so repeated Unit snap requests would merge into one.
        val snapEvent: SharedFlow<Unit>

        val stopNewFrames: StateFlow<Boolean>

        val shutterSoundEnabled: StateFlow<Boolean>

        val pictureProcessing: StateFlow<Boolean>

        /**
         * @property hardwareButtonKeyCode - if set it would allow to handle event with [hardwareButtonKeyCode]
         * and treat it like shutter button click.
         */
        var hardwareButtonKeyCode: Int?

        /**
         * Enable or disable shutter button from handling click events
         */
        var shutterButtonHidden: Boolean

        /**
         * Called when camera is opened.
         */
        fun onCameraOpened()

        /**
         * Called when picture is snapped.
         *
         * @param imageData the image data byte array.
         * @param captureInfo the image capture information.
         */
        fun pageSnapped(imageData: ByteArray, captureInfo: CaptureInfo)

        /**
         * Actions for buttons clicks or others...
         */

        fun onFlashClicked()

        fun onAutoSnappingClicked()

        fun onCancelClicked()

        fun onMultiPageClicked()

        fun onSavePagesClicked()

        fun onFinishCurrentState()
    }
}
