package io.gallero.sdk.camera

import android.content.Context
import android.graphics.ImageFormat
import android.graphics.PointF
import android.hardware.Camera
import com.commonsware.cwac.camera.CameraHost.RecordingHint
import com.commonsware.cwac.camera.PictureTransaction
import com.commonsware.cwac.camera.SimpleCameraHost
import io.gallero.sdk.exceptions.camera.CameraParametersException
import io.gallero.sdk.util.log.Logger
import io.gallero.sdk.util.log.LoggerProvider
import io.gallero.sdk.util.snap.Utils

/**
 * Camera Host for handling low-level camera data and behavior.
 * E.g.: autofocus and shutter sounds, image format and size settings, etc.
 *
 */
class CameraHost(context: Context) : SimpleCameraHost(context) {

    /**
     * When null, getPreviewSize computes a size from the camera parameters.
     */
    private var _defaultPreviewSize: Camera.Size? = null
    fun setDefaultPreviewSize(defaultPreviewSize: Camera.Size?) {
        _defaultPreviewSize = defaultPreviewSize
    }

    /**
     * When null, getPictureSize falls back to the largest supported picture size.
     */
    private var _defaultPictureSize: Camera.Size? = null
    fun setDefaultPictureSize(defaultPictureSize: Camera.Size?) {
        _defaultPictureSize = defaultPictureSize
    }

    private var _capturedAutomatically = false
    fun setIsCapturedAutomatically(isCapturedAutomatically: Boolean) {
        _capturedAutomatically = isCapturedAutomatically
    }

    /**
     * LinkedHashSet calls callbacks in the order they were added and ignores a second add of the
     * same callback. Every access locks on this set.
     */
    private val pictureCallbacks: MutableSet<BasePictureCallback> = LinkedHashSet()

    private val logger: Logger = LoggerProvider.getLogger()

    private var _autoFocusSound = true
    fun setAutoFocusSound(autoFocusSound: Boolean) {
        _autoFocusSound = autoFocusSound
    }

    private var _shutterSound = true
    fun setShutterSound(shutterSound: Boolean) {
        _shutterSound = shutterSound
    }

    /**
     * This no-op default means getShutterCallback returns null only when the shutter sound is disabled.
     */
    private var _shutterCallback: Camera.ShutterCallback = Camera.ShutterCallback { }
    fun setShutterCallback(shutterCallback: Camera.ShutterCallback) {
        _shutterCallback = shutterCallback
    }

    private var _currentFinderRectF: List<PointF> = listOf()
    fun setCurrentFinderRectF(currentFinderRectF: List<PointF>) {
        _currentFinderRectF = currentFinderRectF
    }

    private var _cameraModule: CameraModule = CameraModule.BACK
    var cameraModule: CameraModule
        get() = _cameraModule
        set(value) {
            _cameraModule = value
        }

    private var _previewMode: CameraPreviewMode = CameraPreviewMode.FILL_IN
    var previewMode: CameraPreviewMode
        get() = _previewMode
        set(value) {
            _previewMode = value
        }

    /**
     * Simple helper method for computing the preview size
     */
    private fun computePreviewSize(width: Int, height: Int, displayOrientation: Int, parameters: Camera.Parameters): Camera.Size {
        // width, height and displayOrientation are not used. The largest preview size is chosen
        // whose aspect ratio matches the largest picture size, e.g. 4000x3000 gives 1.333.
        logger.logMethod()
        // First try to find out the largest picture size
        val pictureSize = Utils.getLargestPictureSize(parameters)

        // Now lets try something to find the best preview size with respect to the largest picture size
        val supportedPreviewSizes = parameters.supportedPreviewSizes
        // A null or empty preview size list throws CameraParametersException instead of returning
        // a size.
        if (supportedPreviewSizes == null || supportedPreviewSizes.isEmpty()) {
            throw CameraParametersException("Could not get a list of camera preview sizes. Camera parameters are invalid.")
        }
        return Utils.getLargestSizeWithAspectRatioMatch(supportedPreviewSizes, pictureSize.width.toDouble() / pictureSize.height.toDouble())
    }

    /**
     * Add a PictureCallback that will be called when a new picture was taken
     *
     * @param pictureCallback The PictureCallback that will be called when a new picture was taken
     */
    fun addPictureCallback(pictureCallback: BasePictureCallback) {
        logger.logMethod()
        synchronized(pictureCallbacks) { pictureCallbacks.add(pictureCallback) }
    }

    /**
     * Overwritten method to adjust preview parameters e.g. set preview format
     */
    override fun adjustPreviewParameters(parameters: Camera.Parameters): Camera.Parameters {
        logger.logMethod()
        super.adjustPreviewParameters(parameters)
        // Pre-Selecting of preview format
        parameters.setPreviewFormat(ImageFormat.NV21)
        return parameters
    }

    /**
     * Overwritten method returning the desired camera picture size
     */
    override fun getPictureSize(transaction: PictureTransaction?, parameters: Camera.Parameters): Camera.Size {
        logger.logMethod()
        return _defaultPictureSize
            ?: Utils.getLargestPictureSize(parameters)
    }

    override fun getPreviewSize(width: Int, height: Int, displayOrientation: Int, parameters: Camera.Parameters): Camera.Size {
        logger.logMethod()
        return _defaultPreviewSize
            ?: computePreviewSize(width, height, displayOrientation, parameters)
    }

    override fun getRecordingHint(): RecordingHint {
        return RecordingHint.STILL_ONLY
    }

    override fun getShutterCallback(): Camera.ShutterCallback? {
        return if (_shutterSound) _shutterCallback else null
    }

    /**
     * Overwritten method to play auto-focus sound. Based on the auto-focus sound setting
     */
    @Suppress("DEPRECATION")
    override fun onAutoFocus(success: Boolean, camera: Camera) {
        // When the sound is disabled, the base class onAutoFocus is skipped entirely, not just its
        // sound.
        if (_autoFocusSound) {
            super.onAutoFocus(success, camera)
        }
    }

    /**
     * Removes the PictureCallback
     *
     * @param pictureCallback The PictureCallback that will be removed
     */
    fun removePictureCallback(pictureCallback: BasePictureCallback) {
        logger.logMethod()
        synchronized(pictureCallbacks) { pictureCallbacks.remove(pictureCallback) }
    }

    override fun saveImage(xact: PictureTransaction, image: ByteArray, rotation: Int) {
        logger.logMethod()
        // Callbacks run while the lock is held. Other threads calling add or remove wait until
        // every callback returns. A callback must not add or remove callbacks on this set while it
        // is being iterated.
        synchronized(pictureCallbacks) {
            pictureCallbacks.forEach { pictureCallback ->
                pictureCallback.onPictureTakenInternal(image, rotation, _currentFinderRectF, _capturedAutomatically)
            }
        }
    }

    /**
     * Overwritten method returning whether the front facing camera should be used
     */
    override fun useFrontFacingCamera(): Boolean {
        // Any module other than BACK selects the front-facing camera.
        return when (_cameraModule) {
            CameraModule.BACK -> false
            else -> true
        }
    }

    /**
     * Overwritten method return true if the preview should have full bleed (no whitespaces around the preview).
     */
    override fun useFullBleedPreview(): Boolean {
        return when (_previewMode) {
            CameraPreviewMode.FIT_IN -> false
            CameraPreviewMode.FILL_IN -> true
        }
    }

}
