/*
 * Snaps pages automatically during a workflow scan: camera frames pass through the workflow frame
 * handler, and its successful results reach an inner handler that calls trySnap with the detection
 * result and polygon, but only while the controller is resumed and the current step wants a
 * captured page. Construction registers the frame handler on the camera view and then the result
 * handler on the frame handler; detach removes only the result handler.
 */
package io.gallero.sdk.ui.view.workflow.camera

import io.gallero.sdk.SdkLicenseError
import io.gallero.sdk.autosnapping.BaseContourAutoSnappingController
import io.gallero.sdk.camera.FrameHandlerResult
import io.gallero.sdk.ui.camera.IGalleroCameraView

class WorkflowAutoSnappingController(
    cameraView: IGalleroCameraView,
    private val workflowFrameHandler: WorkflowFrameHandler,
) : BaseContourAutoSnappingController(cameraView) {

    private val resultHandler = object : WorkflowFrameHandler.ResultHandler {
        override fun handle(result: FrameHandlerResult<WorkflowFrameHandler.DetectedFrameData, SdkLicenseError>): Boolean {
            if (result is FrameHandlerResult.Success) {
                val detectedFrameData = result.value
                if (isResumed().get()) {
                    // A frame without a step result returns false without snapping.
                    val currentStepResult = detectedFrameData.workflowStepResult ?: return false
                    if (currentStepResult.step.wantsCapturedPage) {
                        trySnap(Param(detectedFrameData.detectionResult, detectedFrameData.polygon))
                    }
                }
            }
            return false
        }
    }

    init {
        cameraView.addFrameHandler(workflowFrameHandler)
        workflowFrameHandler.addResultHandler(resultHandler)
    }

    companion object {
        fun attach(
            cameraView: IGalleroCameraView,
            workflowFrameHandler: WorkflowFrameHandler,
        ) = WorkflowAutoSnappingController(
            cameraView = cameraView,
            workflowFrameHandler = workflowFrameHandler,
        )
    }

    override fun detach() {
        workflowFrameHandler.removeResultHandler(resultHandler)
    }
}
