/*
 * Finder overlay whose result handler feeds each successful workflow frame detection into the
 * adaptive overlay's detection handling.
 */
package io.gallero.sdk.ui.view.workflow

import android.content.Context
import android.util.AttributeSet

import io.gallero.sdk.SdkLicenseError
import io.gallero.sdk.camera.FrameHandlerResult
import io.gallero.sdk.ui.camera.AdaptiveFinderOverlayView
import io.gallero.sdk.ui.camera.toFinderAspectRatios
import io.gallero.sdk.ui.view.workflow.camera.WorkflowFrameHandler

open class WorkflowFinderOverlayView(context: Context, attrs: AttributeSet?) :
    AdaptiveFinderOverlayView(context, attrs) {

    val workflowResultHandler: WorkflowFrameHandler.ResultHandler = object : WorkflowFrameHandler.ResultHandler {
        override fun handle(result: FrameHandlerResult<WorkflowFrameHandler.DetectedFrameData, SdkLicenseError>): Boolean {
            // Failed results, such as a license error, are ignored, so only successes reach the
            // overlay.
            if (result is FrameHandlerResult.Success) {
                val data = result.value
                // Required aspect ratios are converted to finder ratios and passed on with the
                // frame's size, orientation and polygon.
                handleDetectionResult(
                    data.requiredAspectRatios.toFinderAspectRatios(),
                    data.detectionResult,
                    data.frameWidth,
                    data.frameHeight,
                    data.frameOrientation,
                    data.polygon
                )
            }
            // False is returned for every result, whether or not it was handled.
            return false
        }
    }
}
