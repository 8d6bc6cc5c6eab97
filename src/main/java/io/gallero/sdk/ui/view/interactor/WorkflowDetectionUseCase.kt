/*
 * Scans one captured image with the scanner chosen for a workflow step, validates the result
 * against that step, and returns a cold flow that emits the accepted result or fails with
 * InvalidDetectionResult.
 */
package io.gallero.sdk.ui.view.interactor

import android.graphics.RectF
import io.gallero.sdk.camera.CaptureInfo
import io.gallero.sdk.ui.entity.workflow.WorkflowScannersFactory
import io.gallero.sdk.ui.entity.workflow.WorkflowStep
import io.gallero.sdk.ui.entity.workflow.WorkflowStepError
import io.gallero.sdk.ui.entity.workflow.WorkflowStepResult
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.take

class WorkflowDetectionUseCase @Inject constructor(
    private val workflowScannersFactory: WorkflowScannersFactory
) {

    /**
     * Carries the step's validation error through the flow as an exception, with its localized
     * description as the message.
     */
    class InvalidDetectionResult(
        val workflowStepError: WorkflowStepError
    ) : RuntimeException(workflowStepError.localizedDescription)

    fun detect(
        currentStep: WorkflowStep,
        image: ByteArray,
        captureInfo: CaptureInfo,
        finderRectF: RectF?
    ): Flow<WorkflowStepResult> {

        // Emits a single validated scan result, or fails with InvalidDetectionResult
        return flow<WorkflowStepResult> {
            // Nothing is scanned until the flow is collected, and each collection scans again.
            val result = workflowScannersFactory.scannerForStep(currentStep).scanOnCapturedImage(
                image,
                captureInfo.imageOrientation,
                finderRectF
            )
            // A null error means the result passed.
            val error = currentStep.workflowStepValidation(result)
            if (error != null) {
                throw InvalidDetectionResult(error)
            } else {
                emit(result)
            }
        }.take(1)
    }

}
