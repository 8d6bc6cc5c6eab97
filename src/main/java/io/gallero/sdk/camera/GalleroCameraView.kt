/*
 * Hosts a camera preview with a flash overlay in one FrameLayout and drives its capture flow.
 * setupViews puts the CameraView at child index 0 and a SnapFlashView above it. onResume sets the
 * resumed flag from a silent licence check, and that flag gates focus, flash and preview control.
 * A picture is taken in one of two ways: takePicture either shoots at once, or moves state to
 * PENDING_SHOOT and starts autofocus, after which AutofocusHandler shoots or reports a
 * cancellation once the configured delay has passed. onResume and onPause must run on the main
 * thread.
 */
package io.gallero.sdk.camera

import android.content.Context
import android.graphics.PointF
import android.hardware.Camera
import android.os.Build
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import androidx.annotation.RequiresApi
import com.commonsware.cwac.camera.PictureTransaction
import io.gallero.sap.SdkFeature
import io.gallero.sdk.exceptions.camera.CameraConfigurationException
import io.gallero.sdk.security.SapSingleton
import io.gallero.sdk.ui.camera.IGalleroCameraView
import io.gallero.sdk.ui.camera.UiZoomDelegate
import io.gallero.sdk.ui.camera.util.FinderViewAttributeHandler
import io.gallero.sdk.ui.camera.util.FinderViewAttributeHandlerImpl
import io.gallero.sdk.util.log.Logger
import io.gallero.sdk.util.log.LoggerProvider
import io.gallero.sdk.util.snap.Utils
import io.gallero.sdk.util.thread.ExecutionUtils

/**
 * The finder-view attribute interface is answered by a FinderViewAttributeHandlerImpl built from
 * the same context and attrs this view receives.
 */
class GalleroCameraView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs),
    IGalleroCameraView, UiZoomDelegate, FinderViewAttributeHandler {

    /**
     * Lets the view be created from code; the handler at the finder-view field then gets null
     * attrs too.
     */
    constructor(context: Context) : this(context, null)

    private lateinit var cameraView: CameraView
    private lateinit var cameraHost: CameraHost
    private lateinit var snapAnimationView: SnapFlashView
    /**
     * Set only by onResume, from the silent licence check, and cleared by onPause; while false,
     * autoFocus, continuousFocus, useFlash, startPreview and stopPreview return without acting.
     */
    private var resumed: Boolean = false
    /**
     * Reached through the internal picture callback registered in setupViews; swapping it never
     * needs re-registration, and null means nobody is told.
     */
    private var captureCallback: CaptureCallback? = null
    /**
     * Declared above init so it is built before setupViews calls getFinderViewId; Kotlin runs
     * initializers and init blocks in declaration order.
     */
    private val finderViewAttributeHandler = FinderViewAttributeHandlerImpl(context, attrs)

    private var state = State.IDLE

    /**
     * Both callback collections are sets, so registering the same callback twice keeps one entry
     * and notifies it once.
     */
    private val cameraStateCallbacks = mutableSetOf<CameraStateCallback>()
    private val takePictureCallbacks = mutableSetOf<CameraTakePictureCallback>()

    private val logger: Logger = LoggerProvider.getLogger()

    /**
     * Wait after focus completes before AutofocusHandler decides whether to shoot; replaced
     * through setDelayAfterFocusCompleteMs.
     */
    private var delayAfterFocusCompleteMs: Long = 20L

    init {
        setupViews(context)
    }

    /**
     * IDLE means no capture is under way, PENDING_SHOOT means autofocus was started for a shot,
     * and SHOOTING means a transaction went to the camera view.
     */
    enum class State {
        IDLE,
        PENDING_SHOOT,
        SHOOTING,
    }

    private fun setupViews(context: Context) {

        // The licence is checked before any child exists, and the result is not used here.
        SapSingleton.getInstance().checkLicenseStatus(SdkFeature.NoSdkFeature)

        snapAnimationView = SnapFlashView(context)
        cameraView = CameraView(context)
        val host = CameraHost(context)
        cameraHost = host
        cameraView.setCameraHost(host)
        cameraView.setAutofocusCallback(AutofocusHandler())

        cameraView.setFinderViewId(getFinderViewId())

        val cameraParams = FrameLayout.LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        )
        cameraParams.gravity = Gravity.CENTER
        // Index 0 keeps the camera at the bottom of the stack and lets onLayout's loop, which
        // starts at 1, skip it; the overlay at index 1 draws on top.
        addView(cameraView, 0, cameraParams)

        val overlayParams = FrameLayout.LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        )
        addView(snapAnimationView, 1, overlayParams)

        // Relays every taken picture to whatever captureCallback is current at that moment.
        addPictureCallback(object : BasePictureCallback {
            override fun onPictureTakenInternal(
                image: ByteArray,
                orientation: Int,
                finderRect: List<PointF>,
                mirrored: Boolean
            ) {
                captureCallback?.onImageCaptured()
            }
        })

        // post queues the flash animation on this view's message queue instead of running it
        // inside the camera's callback.
        cameraView.setCaptureCallback(object : CaptureCallback {
            override fun onImageCaptured() {
                post(object : Runnable {
                    override fun run() {
                        snapAnimationView.playSelf()
                    }
                })
            }
        })
    }

    private fun notifyResume() {
        cameraStateCallbacks.forEach { it.onResume() }
    }

    private fun notifyPause() {
        cameraStateCallbacks.forEach { it.onPause() }
    }

    private fun notifyTakePictureCancelled() {
        takePictureCallbacks.forEach { it.onTakePictureCancelled() }
    }

    /**
     * Marks SHOOTING before building the transaction, which asks for the JPEG bytes only, in
     * single-shot mode.
     */
    private fun shootPicture() {
        state = State.SHOOTING
        try {
            val parameters = cameraView.cameraParameters
            val transaction = PictureTransaction(cameraHost)
                .needBitmap(false)
                .needByteArray(true)
                .useSingleShotMode(true)
                .let { transaction ->
                    if (parameters != null) transaction.flashMode(parameters.flashMode) else transaction
                }
            cameraView.takePicture(transaction)
        } catch (e: IllegalStateException) {
            // A rejected takePicture returns to IDLE and tells the take-picture callbacks the shot
            // was cancelled.
            state = State.IDLE
            notifyTakePictureCancelled()
        }
    }

    // Lays out the overlay children over the bounds of the camera preview surface
    public override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        logger.logMethod()
        super.onLayout(changed, left, top, right, bottom)
        // Only after the camera view has its first child, the surface, is anything laid out beyond
        // super.
        val cameraSurface = cameraView.getChildAt(0)
        if (cameraSurface != null) {
            val childCount = childCount
            // AT_MOST caps each overlay at the surface size; a 1080x1440 surface lets an overlay
            // measure up to 1080x1440, and it is then placed on the surface's rectangle.
            val cWidth = MeasureSpec.makeMeasureSpec(cameraSurface.width, MeasureSpec.AT_MOST)
            val cHeight = MeasureSpec.makeMeasureSpec(cameraSurface.height, MeasureSpec.AT_MOST)
            for (i in 1 until childCount) {
                val child = getChildAt(i)
                if (child !is CameraView) {
                    child.measure(cWidth, cHeight)
                    child.layout(
                        cameraSurface.left, cameraSurface.top,
                        cameraSurface.right, cameraSurface.bottom
                    )
                }
            }
        }
    }

    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the flash animation so it does not run on after the view leaves the window.
        snapAnimationView.cancel()
    }

    override fun addCameraStateCallback(callback: CameraStateCallback) {
        logger.logMethod()

        // The new callback first gets the current state, so one added after a successful onResume
        // gets onResume at once.
        if (resumed) {
            callback.onResume()
        } else {
            callback.onPause()
        }

        cameraStateCallbacks.add(callback)
    }

    fun setAutoFocusSound(enabled: Boolean) {
        logger.logMethod()
        cameraHost.setAutoFocusSound(enabled)
    }

    override fun setCaptureCallback(callback: CaptureCallback?) {
        captureCallback = callback
    }

    override fun addFrameHandler(frameHandler: FrameHandler) {
        cameraView.getPreviewBuffer().addFrameHandler(frameHandler)
    }

    override fun <T : FrameHandler?> getAttachedFrameHandler(frameHandlerClass: Class<T>) : T? {
        return cameraView.getPreviewBuffer().getAttachedFrameHandler(frameHandlerClass)
    }

    fun getPreviewBuffer(): PreviewBuffer = cameraView.getPreviewBuffer()

    override fun addPictureCallback(callback: BasePictureCallback) {
        logger.logMethod()
        cameraView.addPictureCallback(callback)
    }

    override fun addTakePictureCallback(callback: CameraTakePictureCallback) {
        logger.logMethod()
        takePictureCallbacks.add(callback)
    }

    override fun autoFocus() {
        logger.logMethod()
        if (!resumed) {
            return
        }
        cameraView.autoFocus()
    }

    override fun continuousFocus() {
        logger.logMethod()
        if (!resumed) {
            return
        }
        cameraView.continuousFocus()
    }

    override fun getDelayAfterFocusCompleteMs() = delayAfterFocusCompleteMs

    fun getSupportedPictureSizes(): List<Camera.Size> {
        logger.logMethod()
        // An empty list stands in for parameters that are not available yet.
        return cameraView.cameraParameters?.supportedPictureSizes ?: emptyList()
    }

    fun getSupportedPreviewSizes(): List<Camera.Size> {
        logger.logMethod()
        return cameraView.cameraParameters?.supportedPreviewSizes ?: emptyList()
    }

    override fun isFlashEnabled(): Boolean {
        // Only torch mode counts as enabled, matching what useFlash sets.
        return cameraView.flashMode == Camera.Parameters.FLASH_MODE_TORCH
    }

    override fun lockMinFocusDistance(lock: Boolean) {
        logger.e("GalleroCameraView", "Camera 1 API doesn't support min focus distance lock!")
    }

    override fun setForceMaxSnappingSize(force: Boolean) {
        logger.e("GalleroCameraView", "Camera 1 API doesn't support sorced max snapping size")
    }

    override fun lockToLandscape(lock: Boolean) {
        logger.logMethod()
        cameraView.lockToLandscape(lock)
    }

    override fun lockToPortrait(lock: Boolean) {
        logger.logMethod()
        cameraView.lockToPortrait(lock)
    }

    fun onPause() {
        ExecutionUtils.ensureMainThread()
        logger.logMethod()

        // onResume opens the camera even when the licence keeps the view from resuming, so the
        // camera is released first, whatever the state (releasing twice does nothing).
        cameraView.onPause()
        // A repeated onPause does nothing more. Resetting state here makes a pending autofocus shot
        // cancel when its delayed task runs.
        if (!resumed) {
            return
        }
        resumed = false
        state = State.IDLE
        notifyPause()
    }

    fun onResume() {
        ExecutionUtils.ensureMainThread()
        logger.logMethod()

        if (resumed) {
            return
        }
        // The view still calls cameraView.onResume and notifies onResume when the check fails;
        // resumed stays false, so a later onResume retries the check.
        resumed = SapSingleton.getInstance().checkLicenseStatusSilently(SdkFeature.NoSdkFeature)
        state = State.IDLE
        cameraView.onResume()
        notifyResume()
    }

    override fun removeCameraStateCallback(callback: CameraStateCallback) {
        logger.logMethod()
        cameraStateCallbacks.remove(callback)
    }

    override fun removeFrameHandler(frameHandler: FrameHandler) {
        cameraView.getPreviewBuffer().removeFrameHandler(frameHandler)
    }

    override fun removePictureCallback(callback: BasePictureCallback) {
        logger.logMethod()
        cameraView.removePictureCallback(callback)
    }

    override fun removeTakePictureCallback(callback: CameraTakePictureCallback) {
        logger.logMethod()
        takePictureCallbacks.remove(callback)
    }

    /**
     * Both steps return early when not resumed, so a restart then does nothing.
     */
    override fun restartPreview() {
        stopPreview()
        startPreview()
    }

    override fun setCameraModule(cameraModule: CameraModule) {
        logger.logMethod()
        cameraView.setCameraModule(cameraModule)
    }

    override fun setCameraOpenCallback(callback: CameraOpenCallback) {
        logger.logMethod()
        cameraView.setCameraOpenCallback(callback)
    }

    override fun setDelayAfterFocusCompleteMs(delay: Long) {
        delayAfterFocusCompleteMs = delay
    }

    override fun setOpticalZoomLevel(zoomLevel: Float) {
        logger.logMethod()
        // Written as a negated range test, so NaN is rejected along with values such as 1.5,
        // because every comparison with NaN is false.
        if (!(zoomLevel >= 0.0f && zoomLevel <= 1.0f)) {
            throw CameraConfigurationException("Invalid zoom level value!")
        }
        cameraView.setOpticalZoomLevel(zoomLevel)
    }

    override fun setAutoFocusOnTouch(enabled: Boolean) {
        cameraView.setAutoFocusOnTouch(enabled)
    }

    override fun setOpticalZoomRange(zoomRange: ZoomRange) {
        logger.logMethod()
        // Both ends must lie in 0..1 and min must not exceed max; min 0.2 with max 0.1 fails the
        // last test and throws.
        if (!(
                zoomRange.minZoomFactor >= 0.0f && zoomRange.minZoomFactor <= 1.0f &&
                    zoomRange.maxZoomFactor >= 0.0f && zoomRange.maxZoomFactor <= 1.0f &&
                    zoomRange.minZoomFactor <= zoomRange.maxZoomFactor
                )
        ) {
            throw CameraConfigurationException("Invalid zoom range value!")
        }
        cameraView.setOpticalZoomRange(zoomRange)
    }

    fun setPictureSize(size: Camera.Size) {
        logger.logMethod()
        // The size goes to both host and view.
        cameraHost.setDefaultPictureSize(size)
        cameraView.setDefaultPictureSize(size)
    }

    override fun setPreviewMode(previewMode: CameraPreviewMode) {
        logger.logMethod()
        cameraHost.previewMode = previewMode
    }

    fun setPreviewSize(size: Camera.Size) {
        logger.logMethod()
        cameraHost.setDefaultPreviewSize(size)
        cameraView.setDefaultPreviewSize(size)
    }

    /**
     * Kept to API 17 and above.
     */
    @RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    override fun setShutterSound(enabled: Boolean) {
        logger.logMethod()
        cameraHost.setShutterSound(enabled)
        cameraView.setShutterSound(enabled)
    }

    override fun setUiZoomLevel(uiZoomLevel: Float) {
        // Scales this whole view, overlay included, around its pivot; 2.0 doubles its drawn size.
        scaleX = uiZoomLevel
        scaleY = uiZoomLevel
    }

    /**
     * Synchronized on this view, as are stopPreview and the two-argument takePicture, so these
     * state changes do not interleave across threads.
     */
    @Synchronized
    override fun startPreview() {
        logger.logMethod()
        if (!resumed) {
            return
        }
        // Resetting to IDLE makes a pending autofocus shot report cancellation instead of firing.
        state = State.IDLE
        cameraView.startPreview()
    }

    @Synchronized
    override fun stopPreview() {
        logger.logMethod()
        if (!resumed) {
            return
        }
        state = State.IDLE
        cameraView.stopPreview()
    }

    override fun takePicture(withAutofocus: Boolean) {
        takePicture(withAutofocus, false)
    }

    @Synchronized
    override fun takePicture(withAutofocus: Boolean, capturedAutomatically: Boolean) {
        logger.logMethod()

        // Stored before the licence check, so it is kept even when the call returns early.
        cameraHost.setIsCapturedAutomatically(capturedAutomatically)

        if (!SapSingleton.getInstance().checkLicenseStatus(SdkFeature.NoSdkFeature)) {
            return
        }

        // A call during PENDING_SHOOT or SHOOTING first reports the earlier shot as cancelled,
        // then starts a new one only if resumed.
        if (state != State.IDLE) {
            state = State.IDLE
            notifyTakePictureCancelled()
            if (!resumed) {
                return
            }
        }

        // autoFocus returns without focusing when not resumed.
        if (withAutofocus) {
            state = State.PENDING_SHOOT
            autoFocus()
        } else {
            shootPicture()
        }
    }

    override fun unlockOrientation() {
        logger.logMethod()
        cameraView.unlockOrientation()
    }

    override fun useFlash(flashEnabled: Boolean) {
        logger.logMethod()
        if (!resumed) {
            return
        }
        // The flash mode changes only when the camera parameters report flash support.
        if (Utils.isFlashSupported(cameraView.cameraParameters)) {
            cameraView.flashMode = if (flashEnabled) {
                Camera.Parameters.FLASH_MODE_TORCH
            } else {
                Camera.Parameters.FLASH_MODE_OFF
            }
        }
    }

    override fun usePinchToZoom(usePinchToZoom: Boolean) {
        logger.logMethod()
        cameraView.usePinchToZoom(usePinchToZoom)
    }

    /**
     * Runs the deferred decision once focus completes: shoot if state is still PENDING_SHOOT,
     * otherwise reset to IDLE and report cancellation. A plain autoFocus call with no shot pending
     * also ends in that second branch.
     */
    inner class AutofocusHandler : CameraView.AutofocusCallback {
        override fun onAutoFocusCompleted() {
            logger.logMethod()
            postDelayed({
                if (state == State.PENDING_SHOOT) {
                    shootPicture()
                } else {
                    state = State.IDLE
                    notifyTakePictureCancelled()
                }
            }, delayAfterFocusCompleteMs)
        }

    }

    /**
     * Answered from the handler built out of the XML attributes.
     */
    override fun getFinderViewId(): Int = finderViewAttributeHandler.getFinderViewId()
}
