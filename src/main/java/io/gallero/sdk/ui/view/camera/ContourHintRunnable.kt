/*
 * Bundles a handler with one successful contour detection result so the hint update can be posted
 * as a Runnable; when run, it passes the frame's detectionResult to the handler's view.
 */
package io.gallero.sdk.ui.view.camera

import io.gallero.sdk.camera.FrameHandlerResult
import io.gallero.sdk.contourdetector.ContourDetectorFrameHandler

/**
 * Shows the user guidance hint for a contour detection result, on the hint view's thread.
 */
internal class ContourHintRunnable(
    private val handler: ContourDetectorResultHandler,
    private val result: FrameHandlerResult.Success<ContourDetectorFrameHandler.DetectedFrame>
) : Runnable {
    override fun run() {
        handler.view.showUserGuidance(result.value.detectionResult)
    }
}
