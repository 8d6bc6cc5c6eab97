/*
 * Connects a contour-detector frame handler to the auto-snapping timing. A result handler is
 * registered when the controller is built. Each successful detection becomes a Param of detection
 * result and polygon and goes to trySnap, and detach removes the handler again.
 */
package io.gallero.sdk.contourdetector

import io.gallero.sdk.SdkLicenseError
import io.gallero.sdk.autosnapping.BaseContourAutoSnappingController
import io.gallero.sdk.camera.FrameHandlerResult
import io.gallero.sdk.core.contourdetector.ContourDetector
import io.gallero.sdk.ui.camera.IGalleroCameraView

/**
 * Takes a picture automatically when the ContourDetectorFrameHandler of the camera view has found a
 * document and it has stayed for the time the sensitivity gives.
 */
class DocumentAutoSnappingController(
    cameraView: IGalleroCameraView,
    private val contourDetectorFrameHandler: ContourDetectorFrameHandler
) : BaseContourAutoSnappingController(cameraView) {

    private val resultHandler = object : ContourDetectorFrameHandler.ResultHandler {
        override fun handle(result: FrameHandlerResult<ContourDetectorFrameHandler.DetectedFrame, SdkLicenseError>): Boolean {
            // License errors and results that arrive while paused are ignored, so they neither
            // start nor reset the wait.
            if (result is FrameHandlerResult.Success && isResumed.get()) {
                trySnap(Param(result.value.detectionResult, result.value.polygon))
            }
            return false
        }
    }

    init {
        // Registered at construction, so the controller listens from the start; call detach to
        // stop it.
        contourDetectorFrameHandler.addResultHandler(resultHandler)
    }

    override fun detach() {
        contourDetectorFrameHandler.removeResultHandler(resultHandler)
    }

    companion object {
        /**
         * Attaches a controller to the camera view, reusing the ContourDetectorFrameHandler already
         * attached to it (or attaching one over the given detector).
         */
        @JvmStatic
        fun attach(cameraView: IGalleroCameraView, detector: ContourDetector): DocumentAutoSnappingController =
            DocumentAutoSnappingController(cameraView, ContourDetectorFrameHandler.attach(cameraView, detector))
    }
}
