/*
 * Per-frame bridge between a camera view and the current workflow step. handleFrame reads the step
 * and scanner factory set from outside, checks the licence, scans, and passes the wrapped result
 * to every registered ResultHandler. The step, factory and enabled flag are volatile so other
 * threads can swap them between frames, and the handler set is guarded by its own lock.
 */
package io.gallero.sdk.ui.view.workflow.camera

import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import io.gallero.sap.SdkFeature
import io.gallero.sdk.SdkLicenseError
import io.gallero.sdk.camera.BaseResultHandler
import io.gallero.sdk.camera.FrameHandler
import io.gallero.sdk.camera.FrameHandlerResult
import io.gallero.sdk.core.contourdetector.DetectionResult
import io.gallero.sdk.core.contourdetector.PageAspectRatio
import io.gallero.sdk.security.SapSingleton
import io.gallero.sdk.ui.camera.IGalleroCameraView
import io.gallero.sdk.ui.entity.workflow.ContourDetectorWorkflowStepResult
import io.gallero.sdk.ui.entity.workflow.WorkflowScannersFactory
import io.gallero.sdk.ui.entity.workflow.WorkflowStep
import io.gallero.sdk.ui.entity.workflow.WorkflowStepResult

/**
 * Runs the current workflow step's scanner on each camera frame and hands the result, with the
 * frame it came from, to the result handlers. Without a valid license each frame gives a Failure.
 */
class WorkflowFrameHandler : FrameHandler {

    /**
     * One camera frame and what the step's scanner found in it. A frame without a step result has
     * workflowStepResult null and DetectionResult.ERROR_NOTHING_DETECTED.
     */
    data class DetectedFrameData(
        val frame: ByteArray,
        val frameWidth: Int,
        val frameHeight: Int,
        val frameOrientation: Int,
        val finderRect: Rect?,
        val rectOfInterest: RectF?,
        val requiredAspectRatios: List<PageAspectRatio>,
        val detectionResult: DetectionResult,
        val polygon: List<PointF>,
        val workflowStepResult: WorkflowStepResult?
    )

    interface ResultHandler : BaseResultHandler<DetectedFrameData, SdkLicenseError>

    /**
     * Insertion-ordered, so handlers run in the order they were added; adding the same handler
     * twice keeps one entry.
     */
    private val resultHandlers = LinkedHashSet<ResultHandler>()

    /**
     * Volatile, so a new value set on one thread is seen by the next handleFrame call on any
     * thread.
     */
    @Volatile
    private var enabled = true

    @Volatile
    private var workflowStep: WorkflowStep? = null

    @Volatile
    private var workflowScannersFactory: WorkflowScannersFactory? = null

    fun isEnabled(): Boolean = enabled

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    fun setWorkflowStep(step: WorkflowStep) {
        workflowStep = step
    }

    fun setWorkflowScannersFactory(factory: WorkflowScannersFactory) {
        workflowScannersFactory = factory
    }

    fun addResultHandler(handler: ResultHandler) {
        synchronized(resultHandlers) { resultHandlers.add(handler) }
    }

    fun removeResultHandler(handler: ResultHandler) {
        synchronized(resultHandlers) { resultHandlers.remove(handler) }
    }

    override fun handleFrame(frame: FrameHandler.Frame): Boolean {
        // Each field is copied once, so one frame uses a single step and factory even if another
        // thread changes them meanwhile.
        val step = workflowStep
        val factory = workflowScannersFactory
        // Nothing runs and false is returned while disabled, or before both setWorkflowStep and
        // setWorkflowScannersFactory have been called.
        if (!enabled || step == null || factory == null) {
            return false
        }
        val sapManager = SapSingleton.getInstance()
        // Checked on every frame, so a change in licence status takes effect at the next frame.
        if (!sapManager.checkLicenseStatus(SdkFeature.EdgeDetection)) {
            return dispatch(FrameHandlerResult.Failure(SdkLicenseError(sapManager.getLicenseStatus().getLicenseStatusMessage())))
        }
        val stepResult = factory.scannerForStep(step).scanOnCameraFrame(frame)
        val contour = stepResult as? ContourDetectorWorkflowStepResult
        // A contour step supplies its own detection result. Any other non-null result counts as
        // OK, and null counts as nothing detected.
        val detectionResult = contour?.detectionResult
            ?: if (stepResult != null) DetectionResult.OK else DetectionResult.ERROR_NOTHING_DETECTED
        return dispatch(
            FrameHandlerResult.Success(
                DetectedFrameData(
                    frame.frame,
                    frame.width,
                    frame.height,
                    frame.frameOrientation,
                    frame.finderRect,
                    frame.visibleRect,
                    step.requiredAspectRatios,
                    detectionResult,
                    contour?.polygon ?: emptyList(),
                    stepResult
                )
            )
        )
    }

    private fun dispatch(result: FrameHandlerResult<DetectedFrameData, SdkLicenseError>): Boolean {
        var handled = false
        synchronized(resultHandlers) {
            // Iterating a copy lets a handler add or remove handlers from inside handle. The lock
            // is reentrant, so such a call from the same thread does not block.
            for (handler in resultHandlers.toList()) {
                // or does not short-circuit, so every handler gets the result; the return is true
                // if any handler handled it.
                handled = handler.handle(result) or handled
            }
        }
        return handled
    }

    companion object {
        /**
         * Attaches a new handler to the camera view.
         */
        @JvmStatic
        fun attach(cameraView: IGalleroCameraView): WorkflowFrameHandler =
            WorkflowFrameHandler().also { cameraView.addFrameHandler(it) }
    }
}
