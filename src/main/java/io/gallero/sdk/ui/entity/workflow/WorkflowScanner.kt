package io.gallero.sdk.ui.entity.workflow

import android.content.Context
import android.graphics.RectF
import io.gallero.sdk.camera.FrameHandler

/**
 * Runs a step's recognition. WorkflowScannersFactory makes the SDK's scanners; a custom step type is
 * mapped to a custom scanner class with a (Context, WorkflowStep) constructor.
 */
abstract class WorkflowScanner(protected val context: Context, protected val workflowStep: WorkflowStep) {

    /**
     * The result of one camera frame, or null when nothing was found.
     */
    abstract fun scanOnCameraFrame(previewFrame: FrameHandler.Frame): WorkflowStepResult?

    /**
     * The result of a taken picture (JPEG), rotated by orientation; visibleRect is the finder as
     * 0..1 fractions of the picture.
     */
    abstract fun scanOnCapturedImage(image: ByteArray, orientation: Int, visibleRect: RectF?): WorkflowStepResult
}
