/*
 * Bound to one step and frame, it passes the page from saving the camera frame on to saving the
 * detection result.
 */
package io.gallero.sdk.ui.view.workflow

import io.gallero.sdk.persistence.Page
import io.gallero.sdk.ui.entity.workflow.WorkflowStep
import io.gallero.sdk.ui.view.workflow.camera.WorkflowFrameHandler

/**
 * This class provides the lambda implementation of the DetectionFrameLambda -> saveCameraFrame(data).flatMapConcat functionality.
 */
internal class FramePageSaveLambda(
    private val model: WorkflowCameraViewModel,
    private val step: WorkflowStep,
    private val data: WorkflowFrameHandler.DetectedFrameData
) {

    /**
     * A null page is passed unchanged to saveDetectionResult.
     */
    @Suppress("RedundantSuspendModifier")
    suspend fun invoke(page: Page?) = model.saveDetectionResult(step, data, page)
}
