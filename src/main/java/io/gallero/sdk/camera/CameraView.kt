/*
 * Wraps the legacy android.hardware.Camera in a FrameLayout. onResume opens the camera the
 * CameraHost chooses, sizes the preview and picture, and starts the preview into the SurfaceView;
 * onPause stops the camera and releases it. Preview frames arrive in onPreviewFrame through one
 * reused callback buffer. Each is wrapped as a FrameHandler.Frame and given to every registered
 * handler in the order they were added. Flash, focus, zoom and picture calls all go through
 * updateParameters, which does nothing while the camera is closed. Touch handling adds
 * pinch-to-zoom and tap-to-focus, and the orientation helpers lock the hosting Activity.
 */
package io.gallero.sdk.camera

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.hardware.Camera
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.commonsware.cwac.camera.PictureTransaction
import io.gallero.sdk.util.log.LoggerProvider
import io.gallero.sdk.util.snap.Utils
import kotlin.math.roundToInt

/**
 * The preview of an android.hardware.Camera (child 0, a SurfaceView), set up by its CameraHost. It
 * hands each preview frame to the attached frame handlers, and each picture to the host.
 */
class CameraView(context: Context) : FrameLayout(context), PreviewBuffer, Camera.PreviewCallback, SurfaceHolder.Callback {

    /**
     * Called after each autofocus pass finishes, whether the pass succeeded or not.
     */
    interface AutofocusCallback {
        fun onAutoFocusCompleted()
    }

    private val surface = SurfaceView(context)
    private var host: CameraHost? = null
    private var autofocusCallback: AutofocusCallback? = null
    private var captureCallback: CaptureCallback? = null
    private var cameraOpenCallback: CameraOpenCallback = CameraOpenCallback.NULL
    /**
     * Keeps handlers in the order they were added and drops duplicates; every access synchronizes
     * on the set itself.
     */
    private val frameHandlers = LinkedHashSet<FrameHandler>()
    private var camera: Camera? = null
    /**
     * The index of the opened camera; displayOrientation reads it, and it keeps its value after
     * onPause.
     */
    private var cameraId = 0
    private var finderViewId = View.NO_ID
    /**
     * Zoom limits as shares of the camera's maxZoom; the default covers the whole range.
     */
    private var zoomRange = ZoomRange()
    private var autoFocusOnTouch = false
    private var pinchToZoom = false
    private var shutterSound = true
    private var defaultPictureSize: Camera.Size? = null
    private var defaultPreviewSize: Camera.Size? = null
    /**
     * The size of the running preview, used both for the callback buffer and for each Frame; both
     * are zero until the camera first opens.
     */
    private var previewWidth = 0
    private var previewHeight = 0

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            val parameters = cameraParameters ?: return false
            val span = zoomRange.maxZoomFactor - zoomRange.minZoomFactor
            // Skips cameras without zoom, and ranges whose span is zero or negative, which would
            // divide by zero.
            if (parameters.isZoomSupported && parameters.maxZoom > 0 && span > 0f) {
                // Maps the current zoom back to a 0..1 level within zoomRange, then adds the
                // gesture's scale factor minus 1. Example: with range 0..0.5, maxZoom 60 and zoom
                // 15, the level is (0.25 - 0) / 0.5 = 0.5. A scale factor of 1.1 moves it to 0.6,
                // which setOpticalZoomLevel turns into 0.3 * 60 = 18.
                val level = (parameters.zoom.toFloat() / parameters.maxZoom - zoomRange.minZoomFactor) / span
                setOpticalZoomLevel((level + detector.scaleFactor - 1f).coerceIn(0f, 1f))
            }
            return true
        }
    })

    init {
        addView(surface, 0, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        // The surface callbacks restart the preview when the surface is created and stop it when
        // the surface is destroyed.
        surface.holder.addCallback(this)
    }

    /** The open camera's parameters, null while it is closed. */
    val cameraParameters: Camera.Parameters?
        get() = camera?.parameters

    /**
     * Reads and writes go straight to the camera; while it is closed, the getter returns null and
     * the setter is dropped.
     */
    var flashMode: String?
        get() = camera?.parameters?.flashMode
        set(value) = updateParameters { it.flashMode = value }

    /**
     * Fetches the camera's parameters, edits them and writes them back, because changes to a
     * Camera.Parameters object take effect only when set on the camera. Does nothing while the
     * camera is closed.
     */
    private fun updateParameters(change: (Camera.Parameters) -> Unit) {
        val camera = camera ?: return
        val parameters = camera.parameters
        change(parameters)
        camera.parameters = parameters
    }

    fun setCameraHost(host: CameraHost) {
        this.host = host
    }

    fun setAutofocusCallback(callback: AutofocusCallback) {
        autofocusCallback = callback
    }

    fun setCaptureCallback(callback: CaptureCallback?) {
        captureCallback = callback
    }

    fun setCameraOpenCallback(callback: CameraOpenCallback) {
        cameraOpenCallback = callback
    }

    /** The view told of the preview size when the camera opens (an IFinderView). */
    fun setFinderViewId(id: Int) {
        finderViewId = id
    }

    /**
     * Stored on the host only; without a host, the call is dropped.
     */
    fun setCameraModule(cameraModule: CameraModule) {
        host?.cameraModule = cameraModule
    }

    /**
     * When set, this overrides host.getPictureSize from the next onResume on.
     */
    fun setDefaultPictureSize(size: Camera.Size) {
        defaultPictureSize = size
    }

    /**
     * When set, this overrides host.getPreviewSize from the next onResume on.
     */
    fun setDefaultPreviewSize(size: Camera.Size) {
        defaultPreviewSize = size
    }

    /**
     * Remembered so that onResume applies it to each newly opened camera.
     */
    fun setShutterSound(enabled: Boolean) {
        shutterSound = enabled
        camera?.enableShutterSound(enabled)
    }

    fun getPreviewBuffer(): PreviewBuffer = this

    fun addPictureCallback(callback: BasePictureCallback) {
        host?.addPictureCallback(callback)
    }

    fun removePictureCallback(callback: BasePictureCallback) {
        host?.removePictureCallback(callback)
    }

    /**
     * Returns the first handler, in insertion order, that is an instance of clazz, or null.
     */
    override fun <T : FrameHandler> getAttachedFrameHandler(clazz: Class<T>): T? =
            synchronized(frameHandlers) { frameHandlers.firstOrNull { clazz.isInstance(it) }?.let { clazz.cast(it) } }

    override fun addFrameHandler(handler: FrameHandler) {
        synchronized(frameHandlers) { frameHandlers.add(handler) }
    }

    override fun removeFrameHandler(handler: FrameHandler) {
        synchronized(frameHandlers) { frameHandlers.remove(handler) }
    }

    /** Opens the camera the host chooses and starts its preview. */
    fun onResume() {
        // Returns when a camera is already open or no host is set, so a second resume does not
        // open the camera twice.
        if (camera != null) return
        val host = host ?: return
        val facing = if (host.useFrontFacingCamera()) Camera.CameraInfo.CAMERA_FACING_FRONT else Camera.CameraInfo.CAMERA_FACING_BACK
        val cameras = 0 until Camera.getNumberOfCameras()
        if (cameras.isEmpty()) {
            LoggerProvider.getLogger().e("CameraView", "The device has no camera")
            return
        }
        // Takes the first camera with the wanted facing, else camera 0. For example, a device with
        // only a back camera, asked for the front one, opens camera 0.
        cameraId = cameras.firstOrNull {
            Camera.CameraInfo().also { info -> Camera.getCameraInfo(it, info) }.facing == facing
        } ?: cameras.first
        // Camera.open throws a RuntimeException when the camera is unavailable; the exception is
        // logged and the view stays closed.
        val camera = try {
            Camera.open(cameraId)
        } catch (e: RuntimeException) {
            LoggerProvider.getLogger().logException(e)
            return
        }
        this.camera = camera
        val parameters = host.adjustPreviewParameters(camera.parameters)
        // An explicit default size wins over the host's choice, and the view's current width and
        // height are given to the host. The chosen size is also kept for the callback buffer and
        // the frames.
        val previewSize = defaultPreviewSize ?: host.getPreviewSize(width, height, displayOrientation(), parameters)
        parameters.setPreviewSize(previewSize.width, previewSize.height)
        val pictureSize = defaultPictureSize ?: host.getPictureSize(null, parameters)
        parameters.setPictureSize(pictureSize.width, pictureSize.height)
        camera.parameters = parameters
        previewWidth = previewSize.width
        previewHeight = previewSize.height
        // setDisplayOrientation turns only the on-screen preview; callback frames stay unrotated,
        // which is why each Frame carries this angle.
        camera.setDisplayOrientation(displayOrientation())
        camera.enableShutterSound(shutterSound)
        (rootView.findViewById<View>(finderViewId) as? IFinderView)?.setCameraParameters(previewWidth, previewHeight,
                if (host.useFullBleedPreview()) CameraPreviewMode.FILL_IN else CameraPreviewMode.FIT_IN)
        // Called once the parameters are applied and before the preview starts.
        cameraOpenCallback.onCameraOpened()
        startPreview()
    }

    /** Stops the preview and releases the camera. */
    fun onPause() {
        // Clears the preview callback before release, so no frame is delivered for a released
        // camera.
        val camera = camera ?: return
        camera.stopPreview()
        camera.setPreviewCallbackWithBuffer(null)
        camera.release()
        // Null marks the view closed, which lets the next onResume open the camera again.
        this.camera = null
    }

    fun startPreview() {
        val camera = camera ?: return
        try {
            // A failure to attach the surface is only logged; the callback and the preview are
            // still started.
            camera.setPreviewDisplay(surface.holder)
        } catch (e: java.io.IOException) {
            LoggerProvider.getLogger().logException(e)
        }
        camera.setPreviewCallbackWithBuffer(this)
        // One NV21 buffer holds a full-size luma plane plus two quarter-size chroma planes, so
        // width*height*3/2 bytes. For example, 1280x720 needs 1,382,400 bytes.
        camera.addCallbackBuffer(ByteArray(previewWidth * previewHeight * 3 / 2))
        camera.startPreview()
    }

    fun stopPreview() {
        camera?.stopPreview()
    }

    override fun onPreviewFrame(data: ByteArray?, camera: Camera?) {
        if (data != null) {
            val frame = FrameHandler.Frame(data, previewWidth, previewHeight, displayOrientation(), null, null, 0, 0)
            // Copies the handler set under the lock and calls the handlers outside it, so a
            // handler can add or remove handlers without concurrent modification.
            val handlers = synchronized(frameHandlers) { frameHandlers.toList() }
            handlers.forEach { it.handleFrame(frame) }
        }
        // Returns the buffer to the camera; with setPreviewCallbackWithBuffer, frames stop
        // arriving when no buffer is queued.
        camera?.addCallbackBuffer(data)
    }

    /** Takes a picture: the capture callback hears of it, then the host saves it. */
    fun takePicture(transaction: PictureTransaction) {
        // Unlike the other camera calls here, this one throws while the camera is closed.
        val camera = camera ?: throw IllegalStateException("The camera is not open")
        // A flash mode on the transaction replaces the current one before the shot.
        transaction.flashMode?.let { mode -> updateParameters { it.flashMode = mode } }
        // Only the JPEG callback is given. takePicture stops the preview, so the preview is
        // restarted afterwards unless the transaction is single-shot.
        camera.takePicture(host?.getShutterCallback(), null) { data, _ ->
            captureCallback?.onImageCaptured()
            host?.saveImage(transaction, data, displayOrientation())
            if (!transaction.useSingleShotMode()) startPreview()
        }
    }

    fun autoFocus() {
        val camera = camera ?: return
        // Switches the focus mode to auto before requesting the focus pass.
        updateParameters { Utils.enableAutoFocus(it) }
        camera.autoFocus { success, c ->
            host?.onAutoFocus(success, c)
            autofocusCallback?.onAutoFocusCompleted()
        }
    }

    fun continuousFocus() {
        // Cancels any running autofocus pass before continuous focus is set.
        camera?.cancelAutoFocus()
        updateParameters { Utils.enableContinuousFocus(it) }
    }

    /** The level (0..1) within the zoom range, itself a share of the camera's zoom. */
    fun setOpticalZoomLevel(zoomLevel: Float) {
        updateParameters {
            if (it.isZoomSupported) {
                // Example: with range 0.2..0.8, level 0.5 and maxZoom 30, the share is 0.2 + 0.5 *
                // 0.6 = 0.5 and zoom is 15. The pinch path clamps its level to 0..1 before
                // calling.
                val share = zoomRange.minZoomFactor + zoomLevel * (zoomRange.maxZoomFactor - zoomRange.minZoomFactor)
                it.zoom = (share * it.maxZoom).roundToInt()
            }
        }
    }

    fun setOpticalZoomRange(zoomRange: ZoomRange) {
        this.zoomRange = zoomRange
    }

    fun setAutoFocusOnTouch(enabled: Boolean) {
        autoFocusOnTouch = enabled
    }

    fun usePinchToZoom(usePinchToZoom: Boolean) {
        pinchToZoom = usePinchToZoom
    }

    /**
     * Both features see every event, and every ACTION_UP requests autofocus, including one that
     * ends a pinch. The event is consumed whenever either feature is on.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (pinchToZoom) scaleDetector.onTouchEvent(event)
        if (autoFocusOnTouch && event.action == MotionEvent.ACTION_UP) autoFocus()
        return pinchToZoom || autoFocusOnTouch || super.onTouchEvent(event)
    }

    fun lockToLandscape(lock: Boolean) = lockOrientation(if (lock) ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE else ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)

    fun lockToPortrait(lock: Boolean) = lockOrientation(if (lock) ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT else ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)

    fun unlockOrientation() = lockOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)

    /**
     * Takes effect only when the view's context is an Activity; otherwise the call is ignored.
     */
    private fun lockOrientation(orientation: Int) {
        (context as? Activity)?.requestedOrientation = orientation
    }

    // the clockwise turn that shows the camera's image upright on the display
    private fun displayOrientation(): Int {
        val info = Camera.CameraInfo()
        Camera.getCameraInfo(cameraId, info)
        // The display rotation index 0..3 times 90 gives degrees; a view with no display counts as
        // 0.
        val degrees = (display?.rotation ?: 0) * 90
        // Front cameras are mirrored, so their angle is the negated sum. Example: a front sensor
        // at 270 with rotation 90 gives (270 + 90) % 360 = 0, then (360 - 0) % 360 = 0. A back
        // sensor at 90 with rotation 0 gives 90.
        return if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) (360 - (info.orientation + degrees) % 360) % 360
        else (info.orientation - degrees + 360) % 360
    }

    /**
     * A camera opened before the surface existed starts its preview here.
     */
    override fun surfaceCreated(holder: SurfaceHolder) {
        camera?.let { startPreview() }
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}

    /**
     * Only stops the preview; the camera stays open until onPause.
     */
    override fun surfaceDestroyed(holder: SurfaceHolder) {
        stopPreview()
    }
}
