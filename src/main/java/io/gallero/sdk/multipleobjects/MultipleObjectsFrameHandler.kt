package io.gallero.sdk.multipleobjects

import io.gallero.multipleobjectsscanner.MultipleObjectsDetector
import io.gallero.multipleobjectsscanner.model.Polygon
import io.gallero.sap.SapManager
import io.gallero.sap.SdkFeature
import io.gallero.sdk.SdkLicenseError
import io.gallero.sdk.camera.BaseResultHandler
import io.gallero.sdk.camera.FrameHandler
import io.gallero.sdk.camera.FrameHandlerResult
import io.gallero.sdk.security.SapSingleton
import io.gallero.sdk.ui.camera.IGalleroCameraView
import io.gallero.sdk.util.log.Logger
import io.gallero.sdk.util.log.LoggerProvider

/**
 * FrameHandler that detects the polygons of multiple objects
 * in the incoming camera frame.
 */
class MultipleObjectsFrameHandler(multipleObjectsDetector: MultipleObjectsDetector) : FrameHandler {

    private val detector: MultipleObjectsDetector = multipleObjectsDetector

    /**
     * LinkedHashSet keeps handlers in registration order and drops duplicates. Guarded by its own
     * monitor, so add and remove never race with a dispatch loop.
     */
    private val resultHandlers = LinkedHashSet<ResultHandler>()

    var isEnabled: Boolean = true

    internal val sapManager: SapManager = SapSingleton.getInstance()

    private val logger: Logger = LoggerProvider.getLogger()

    /**
     * Synchronized on the instance, so frames are processed one at a time. A new frame waits until
     * the previous detection and dispatch finish.
     */
    @Synchronized
    override fun handleFrame(previewFrame: FrameHandler.Frame): Boolean {
        logger.logMethod()
        if (!isEnabled) {
            // don't do anything and say that you are not the last handler
            // so that the next ones can be executed:
            return false
        }

        // check license & dispatch on error:
        if (!sapManager.checkLicenseStatus(SdkFeature.MultipleObjectsDetection)) {
            // A missing license is reported to the result handlers as a Failure instead of
            // throwing. Detection is skipped for this frame.
            val err = FrameHandlerResult.Failure(SdkLicenseError(sapManager.getLicenseStatus().getLicenseStatusMessage()))
            dispatchResult(err)
            // False even after a failure, so frame handlers registered after this one still get
            // the frame.
            return false
        }

        val detectedPolygons = detector.detectOnNV21(
                previewFrame.frame, previewFrame.width, previewFrame.height, previewFrame.frameOrientation)

        val result = DetectedData(
                previewFrame.frameOrientation,
                previewFrame.width,
                previewFrame.height,
                detectedPolygons
                )

        return dispatchResult(FrameHandlerResult.Success(result))
    }


    private fun dispatchResult(result: FrameHandlerResult<DetectedData, SdkLicenseError>): Boolean {
        var lastHandler = false
        synchronized(resultHandlers) {
            for (handler in resultHandlers.toList()) {
                // Non-short-circuit `or`, so every handler receives the result even after one
                // returns true. The outcome is true if any handler claimed the frame.
                lastHandler = lastHandler or handler.handle(result)
            }
        }
        // With no registered handlers this stays false.
        return lastHandler
    }

    fun addResultHandler(handler: ResultHandler) {
        synchronized(resultHandlers) {
            resultHandlers.add(handler)
        }
    }

    fun removeResultHandler(handler: ResultHandler) {
        synchronized(resultHandlers) {
            resultHandlers.remove(handler)
        }
    }

    class DetectedData(
            /** frame orientation */
            val frameOrientation: Int,
            /** frame width */
            val frameWidth: Int,
            /** frame height */
            val frameHeight: Int,
            /** List of detected polygons */
            val detectedPolygons: List<Polygon>
            )


    /**
     * Conforms with [BaseResultHandler]<[MultipleObjectsFrameHandler.DetectedData],
     * [SdkLicenseError]>
     */
    interface ResultHandler : BaseResultHandler<DetectedData, SdkLicenseError>

    abstract class MultipleObjectsResultHandler : ResultHandler

    companion object {

        /**
         * Attach an instance of this frame handler to the given camera view
         * and a preconfigured instance of the multiple objects detector.
         *
         * @param cameraView the camera view to attach
         * @param multipleObjectsDetector the detector
         * @return a newly created handler or an existing one if it was already connected to the camera view
         */
        @JvmStatic
        fun attach(cameraView: IGalleroCameraView, multipleObjectsDetector: MultipleObjectsDetector): MultipleObjectsFrameHandler {
            // An already attached handler is reused. In that case the given detector is not used
            // and the existing handler keeps its own.
            val handler = cameraView.getAttachedFrameHandler<MultipleObjectsFrameHandler>(MultipleObjectsFrameHandler::class.java)
                    ?: MultipleObjectsFrameHandler(multipleObjectsDetector)
            cameraView.addFrameHandler(handler)
            return handler
        }
    }
}
