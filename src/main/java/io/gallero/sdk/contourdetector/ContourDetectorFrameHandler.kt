/*
 * Runs page contour detection on camera preview frames and reports each outcome to registered
 * result handlers as a DetectedFrame. For each enabled, licensed frame, handleFrame pushes the
 * orientation-adjusted aspect ratios and rect of interest to the ContourDetector, then detects and
 * reads the polygon and score back. It may then downgrade an OK-type result by comparing the
 * polygon's pixel bounds with the finder rect. Ratios stored here reach the detector only on the
 * next frame, while score thresholds go straight to it.
 */
package io.gallero.sdk.contourdetector

import android.content.Context
import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.view.View
import io.gallero.sap.SdkFeature
import io.gallero.sdk.SdkLicenseError
import io.gallero.sdk.base.R
import io.gallero.sdk.camera.BaseResultHandler
import io.gallero.sdk.camera.FrameHandler
import io.gallero.sdk.camera.FrameHandlerResult
import io.gallero.sdk.core.contourdetector.ContourDetector
import io.gallero.sdk.core.contourdetector.DetectionResult
import io.gallero.sdk.core.contourdetector.PageAspectRatio
import io.gallero.sdk.security.SapSingleton
import io.gallero.sdk.ui.camera.IGalleroCameraView
import io.gallero.sdk.util.PolygonHelper
import io.gallero.sdk.util.log.Logger
import io.gallero.sdk.util.log.LoggerProvider
import java.util.Collections
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

/**
 * A FrameHandler that detects edges / contours in camera preview frames.
 */
class ContourDetectorFrameHandler(
        context: Context,
        private val contourDetector: ContourDetector
) : FrameHandler {

    /**
     * Insertion-ordered set guarded by its own monitor, separate from the lock handleFrame holds.
     * Equal handlers are kept only once.
     */
    private val resultHandlers = mutableSetOf<ResultHandler>()

    private val sapManager = SapSingleton.getInstance()

    private val logger: Logger = LoggerProvider.getLogger()

    /**
     * Pixel distances from dimension resources, compared with the gaps between finder edges and
     * polygon edges. The inner value is how far an edge may sit inside the finder, the outer value
     * how far it may stick out.
     */
    private val innerThreshold = context.resources.getDimensionPixelSize(R.dimen.default_finder_inner_threshold)
    private val outerThreshold = context.resources.getDimensionPixelSize(R.dimen.default_finder_outer_threshold)

    /**
     * Returns <code>true</code> if the frame handler is enabled; for example if the document
     * detection is enabled. <code>false</code> otherwise.
     *
     * @return boolean true if the frame handler is enabled
     */
    /**
     * Enables / disables this frame handler.
     *
     * @param enabled true to enable the frame handler
     */
    var isEnabled = true

    /**
     * Kept as the caller set it; each frame gets a re-oriented copy. A non-empty list also enables
     * the too-small check in adjustDetectionResult.
     */
    private var requiredAspectRatios: List<PageAspectRatio> = emptyList()

    @Synchronized
    override fun handleFrame(previewFrame: FrameHandler.Frame): Boolean {
        logger.logMethod()
        if (!isEnabled) return false

        return if (!sapManager.checkLicenseStatus(SdkFeature.EdgeDetection)) {
            val error = SdkLicenseError(sapManager.licenseStatus.licenseStatusMessage)
            notifyHandlers(FrameHandlerResult.Failure(error))
            false
        } else {

            // Both settings are handed to the detector before detect is called, because the
            // detector holds them as state rather than taking them as detect arguments.
            orientAspectRatios(previewFrame.frameOrientation)

            applyRectOfInterest(previewFrame.frameOrientation, previewFrame.visibleRect)

            val dr: DetectionResult? = contourDetector.detect(
                    previewFrame.frame, previewFrame.width, previewFrame.height)

            // A null detection is reported as nothing detected rather than skipped, so handlers
            // still receive a frame.
            val detectionResult = dr ?: DetectionResult.ERROR_NOTHING_DETECTED

            val polygon = contourDetector.polygonF ?: emptyList()

            val adjustedDetectionResult = adjustDetectionResult(previewFrame, detectionResult, polygon)

            // Carries requiredAspectRatios as stored, not the oriented copy that was given to the
            // detector.
            val f = DetectedFrame(
                    adjustedDetectionResult,
                    polygon,
                    previewFrame.frameOrientation,
                    previewFrame.width,
                    previewFrame.height,
                    contourDetector.detectionScore,
                    previewFrame.finderRect,
                    requiredAspectRatios
            )
            // Returns true only if some handler reported handling the frame.
            notifyHandlers(FrameHandlerResult.Success(f))
        }
    }

    private fun adjustDetectionResult(frame: FrameHandler.Frame, result: DetectionResult, polygon: List<PointF>): DetectionResult {
        val finderRect = frame.finderRect
        // Without a non-empty finder rect, or for results other than the four OK variants, the
        // detector's result is returned unchanged.
        if (finderRect != null && !finderRect.isEmpty) {
            when (result) {
                DetectionResult.OK,
                DetectionResult.OK_BUT_BAD_ASPECT_RATIO,
                DetectionResult.OK_BUT_TOO_SMALL,
                DetectionResult.OK_BUT_BAD_ANGLES -> {
                    val rotatedPolygon = PolygonHelper.rotatePolygon(polygon, frame.frameOrientation)

                    // Polygon points are multiplied by the frame size, with width and height
                    // swapped at 90 and 270, so they are read as fractions of the upright preview.
                    // For example, at 90 on a 1280x720 frame, (0.1, 0.2) becomes (72, 256).
                    val isPortrait = frame.frameOrientation % 180 == 0
                    val previewWidth = if (isPortrait) frame.width else frame.height
                    val previewHeight = if (isPortrait) frame.height else frame.width
                    val scaleX = previewWidth.toFloat()
                    val scaleY = previewHeight.toFloat()
                    // Points 0 and 2 are taken as opposite corners of the bounds, so an OK-type
                    // polygon needs at least three points.
                    val rect = Rect(
                            (rotatedPolygon[0].x * scaleX).toInt(),
                            (rotatedPolygon[0].y * scaleY).toInt(),
                            (rotatedPolygon[2].x * scaleX).toInt(),
                            (rotatedPolygon[2].y * scaleY).toInt()
                    )
                    // The off-center check runs first, so a polygon that both overshoots and falls
                    // short of the finder is reported as OK_OFF_CENTER. Too-small is judged only
                    // when aspect ratios are required.
                    return when {
                        isOffCenter(finderRect, rect) -> DetectionResult.OK_OFF_CENTER
                        requiredAspectRatios.isNotEmpty() && isOutsideInnerBounds(finderRect, rect) -> DetectionResult.OK_BUT_TOO_SMALL
                        else -> result
                    }
                }
                else -> return result
            }
        } else {
            return result
        }
    }

    /**
     * True when any polygon edge lies more than innerThreshold pixels inside the matching finder
     * edge. For example, finder left 100, polygon left 150 and threshold 40 give 50 > 40.
     */
    private fun isOutsideInnerBounds(finderRect: Rect, polygonBounds: Rect) =
            polygonBounds.left - finderRect.left > innerThreshold ||
                    polygonBounds.top - finderRect.top > innerThreshold ||
                    finderRect.bottom - polygonBounds.bottom > innerThreshold ||
                    finderRect.right - polygonBounds.right > innerThreshold


    /**
     * True when any polygon edge sticks out more than outerThreshold pixels past the matching
     * finder edge. An edge inside the finder gives a negative gap and never counts.
     */
    private fun isOffCenter(finderRect: Rect, polygonBounds: Rect) =
            finderRect.left - polygonBounds.left > outerThreshold ||
                    finderRect.top - polygonBounds.top > outerThreshold ||
                    polygonBounds.bottom - finderRect.bottom > outerThreshold ||
                    polygonBounds.right - finderRect.right > outerThreshold

    fun notifyHandlers(result: FrameHandlerResult<DetectedFrame, SdkLicenseError>): Boolean {
        var processed = false
        synchronized(resultHandlers) {
            for (handler in resultHandlers.toList()) {
                processed = processed or handler.handle(result)
            }
        }
        return processed
    }

    /**
     * Treats visibleRect as normalized coordinates, rotates it about (0.5, 0.5) by the frame
     * orientation and keeps the bounding box. For example, at 90 the rect (0, 0, 0.5, 1) becomes
     * (0, 0, 1, 0.5). A null rect makes no call, so the detector keeps its earlier rect.
     */
    private fun applyRectOfInterest(rotation: Int, visibleRect: RectF?) {
        visibleRect?.let {
            val rotatedRect = RectF(it)
            val m = Matrix()
            m.setRotate(rotation.toFloat(), 0.5f, 0.5f)
            m.mapRect(rotatedRect)
            contourDetector.setRectOfInterest(rotatedRect)
        }
    }

    /**
     * At 90° and 270°, width and height are swapped, so 1:2 becomes 2:1. An empty list is
     * passed on as well, so ratios set earlier are cleared there.
     */
    private fun orientAspectRatios(rotation: Int) {
        val aspectRatios = ArrayList<PageAspectRatio>()
        for (par in requiredAspectRatios) {
            if (rotation % 180 == 0) {
                aspectRatios.add(PageAspectRatio(par.width, par.height))
            } else {
                aspectRatios.add(PageAspectRatio(par.height, par.width))
            }
        }
        contourDetector.setRequiredAspectRatios(aspectRatios)
    }

    /**
     * Add, remove and clear take the same lock as notifyHandlers. They therefore wait for a
     * notification running on another thread, and each change first affects the next notification.
     */
    fun addResultHandler(handler: ResultHandler) {
        resultHandlers.apply {
            synchronized(resultHandlers) {
                add(handler)
            }
        }
    }

    fun removeResultHandler(handler: ResultHandler) {
        resultHandlers.apply {
            synchronized(resultHandlers) {
                remove(handler)
            }
        }
    }

    fun clearResultHandlers() {
        resultHandlers.apply {
            synchronized(resultHandlers) {
                clear()
            }
        }
    }

    abstract class ContourDetectorResultHandler : ResultHandler

    interface ResultHandler : BaseResultHandler<DetectedFrame, SdkLicenseError>

    /**
     * Accepts 0 to 100 inclusive and writes straight to the detector; any other value throws
     * IllegalArgumentException.
     */
    fun setAcceptedAngleScore(acceptedAngleScore: Double) {
        if (acceptedAngleScore < 0 || acceptedAngleScore > 100) {
            throw IllegalArgumentException("Invalid acceptedAngleScore value.")
        }
        contourDetector.acceptedAngleScore = acceptedAngleScore
    }

    fun setAcceptedSizeScore(acceptedSizeScore: Double) {
        if (acceptedSizeScore < 0 || acceptedSizeScore > 100) {
            throw IllegalArgumentException("Invalid acceptedSizeScore value.")
        }
        contourDetector.acceptedSizeScore = acceptedSizeScore
    }

    /**
     * Null clears the ratios. The change reaches the detector only on the next handleFrame,
     * through orientAspectRatios.
     */
    fun setRequiredAspectRatios(aspectRatios: List<PageAspectRatio>?) {
        this.requiredAspectRatios = aspectRatios ?: emptyList()
    }

    /**
     * Wrapper around DetectionResult and Polygon
     */
    class DetectedFrame {
        @JvmField
        val detectionResult: DetectionResult
        @JvmField
        val frameOrientation: Int
        @JvmField
        val frameWidth: Int
        @JvmField
        val frameHeight: Int
        /**
         * A read-only view of the list passed in, not a copy, so later changes to that list show
         * through.
         */
        @JvmField
        val polygon: List<PointF>
        @JvmField
        val detectionScore: Double
        @JvmField
        val finderRect: Rect?
        @JvmField
        val requiredPageAspectRatios: List<PageAspectRatio>?

        @Deprecated("please use {@link DetectedFrame#DetectedFrame(DetectionResult, List, int, int, int, double, Rect, List)}")
        constructor(detectionResult: DetectionResult, polygon: List<PointF>?, frameOrientation: Int, frameWidth: Int, frameHeight: Int) {
            this.detectionResult = detectionResult
            this.frameOrientation = frameOrientation
            this.frameWidth = frameWidth
            this.frameHeight = frameHeight
            this.polygon = Collections.unmodifiableList(polygon)
            this.detectionScore = 0.0
            this.finderRect = null
            this.requiredPageAspectRatios = null
        }

        constructor(detectionResult: DetectionResult, polygon: List<PointF>?, frameOrientation: Int, frameWidth: Int, frameHeight: Int, detectionScore: Double, rect: Rect?, requiredPageAspectRatios: List<PageAspectRatio>?
        ) {
            this.detectionResult = detectionResult
            this.frameOrientation = frameOrientation
            this.frameWidth = frameWidth
            this.frameHeight = frameHeight
            this.polygon = Collections.unmodifiableList(polygon)
            this.detectionScore = detectionScore
            this.finderRect = rect
            this.requiredPageAspectRatios = requiredPageAspectRatios
        }
    }

    /**
     * When a handler is already attached, it is returned with its own detector and the detector
     * argument is ignored. addFrameHandler is called in both cases. Creating a new handler needs
     * cameraView to be a View, for its Context.
     */
    companion object {
        /**
         * Creates a new frame handler and adds it to the given camera view.
         * In case there is already an attached frame handler of the same type then this single one will be returned.
         *
         *
         * This method is intended to be called once if multiple result handlers are to be added to a single frame handler.
         *
         *
         * @return The new or existing ContourDetectorFrameHandler for a given cameraView.
         */
        @JvmStatic
        fun attach(cameraView: IGalleroCameraView, detector: ContourDetector): ContourDetectorFrameHandler =
                (cameraView.getAttachedFrameHandler(ContourDetectorFrameHandler::class.java)
                        ?: ContourDetectorFrameHandler((cameraView as View).context, detector)).also { cameraView.addFrameHandler(it) }
    }
}
