/*
 * Runs a captured image through optional detection and saving, stores the page under the current
 * workflow step, then advances the workflow. Detection and saving run on the background
 * dispatcher, while storing and advancing run in the caller's coroutine. Failures restart the step
 * and are logged, and detection failures also publish a step error.
 */
package io.gallero.sdk.ui.view.workflow

import android.graphics.RectF

import io.gallero.sdk.camera.CaptureInfo
import io.gallero.sdk.ui.entity.workflow.BasicWorkflowStepResult
import io.gallero.sdk.ui.entity.workflow.WorkflowStepError
import io.gallero.sdk.ui.view.interactor.WorkflowDetectionUseCase

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flowOn

// Detects (or skips detection for) the captured image, saves it as a page and stores it for the current step.
internal suspend fun WorkflowCameraViewModel.storePageInDraftPipeline(image: ByteArray, captureInfo: CaptureInfo) {
    // Cleared only after a page has been stored in collect.
    pictureProcessing.value = true

    // Each emitted detection result leads to exactly one save, run in order by flatMapConcat.
    detectOrSkip(image, captureInfo)
        .flatMapConcat { detectionResult ->
            detectionResult?.let {
                // A non-null detection replaces the step's stored result but keeps any page
                // already captured or taken from video.
                val data = stepsCache.currentStepResult()
                if (data == null) {
                    stepsCache.stepResults[stepsCache.currentStep!!] = detectionResult
                } else {
                    detectionResult.capturedPage = data.capturedPage
                    detectionResult.videoFramePage = data.videoFramePage
                    stepsCache.stepResults[stepsCache.currentStep!!] = detectionResult
                }
            }

            // With no rect of interest for the step, the whole image (0 to 1 on both axes) is
            // used.
            saveTakenPictureUseCase.saveTakenPicture(
                image,
                captureInfo,
                imageScale,
                stepsCache.currentStep!!.requiredAspectRatios,
                stepsCache.currentStepFrameData()?.rectOfInterest ?: RectF(0f, 0f, 1f, 1f),
                documentImageSizeLimit
            )
        }
        .flowOn(dispatchersProvider.background)
        .catch { e ->
            if (e is WorkflowDetectionUseCase.InvalidDetectionResult) {
                // Only detection failures set the error state and emit the step error; a toast
                // error has the error state cleared again after a delay.
                errorProcessing.value = true

                if (e.workflowStepError.showMode == WorkflowStepError.ShowMode.TOAST) {
                    disableErrorProcessingWithDelay()
                }
                workflowStepError.emit(e.workflowStepError)
            }
            // Every upstream failure restarts the step, but exceptions thrown inside collect are
            // not caught here.
            restartCurrentStep()
            logger.logException(e)
        }
        .collect { page ->
            val currentStepResult = stepsCache.currentStepResult()

            // With no stored result, a new one is built from the step and page; otherwise the page
            // is attached to the existing result.
            if (currentStepResult == null) {
                stepsCache.stepResults[stepsCache.currentStep!!] = BasicWorkflowStepResult(stepsCache.currentStep!!, page)
            } else {
                currentStepResult.capturedPage = page
                stepsCache.stepResults[stepsCache.currentStep!!] = currentStepResult
            }
            pictureProcessing.value = false
            goToNextStepOrShowResult()
        }
}
