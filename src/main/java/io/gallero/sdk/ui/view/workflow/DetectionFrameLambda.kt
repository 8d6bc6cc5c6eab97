package io.gallero.sdk.ui.view.workflow

import io.gallero.sdk.ui.view.workflow.camera.WorkflowFrameHandler
import kotlinx.coroutines.flow.flatMapConcat

/**
 * This class provides the lambda implementation that maps detected frame data to the flow saving its detection result.
 */
internal class DetectionFrameLambda(private val model: WorkflowCameraViewModel) {
    /**
     * Throws NullPointerException if the frame carries no workflowStepResult, so callers must only
     * pass frames that have one.
     */
    @Suppress("RedundantSuspendModifier")
    suspend fun invoke(data: WorkflowFrameHandler.DetectedFrameData) =
        data.workflowStepResult!!.let { workflowStepResult ->
            val currentStep = workflowStepResult.step
            val hasPage = model.stepsCache.stepResults[currentStep]?.videoFramePage != null
            // A video frame page is only saved first when the step wants one, has none yet and takes no captured page
            if (currentStep.wantsVideoFramePage && !hasPage && !currentStep.wantsCapturedPage) {
                // flatMapConcat saves the frame page first and then saves the detection result
                // with that page, one page at a time and in order.
                model.saveCameraFrame(data).flatMapConcat(FramePageSaveLambda(model, currentStep, data)::invoke)
            } else {
                // In every other case no frame page is saved, so the result is stored with a null
                // page.
                model.saveDetectionResult(currentStep, data, null)
            }
        }
}
