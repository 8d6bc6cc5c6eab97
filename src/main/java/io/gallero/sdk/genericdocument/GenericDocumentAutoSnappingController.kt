package io.gallero.sdk.genericdocument

import io.gallero.sdk.SdkLicenseError
import io.gallero.sdk.camera.FrameHandlerResult
import io.gallero.sdk.camera.autosnapping.BaseAutoSnappingController
import io.gallero.sdk.genericdocument.GenericDocumentRecognitionResult.RecognitionStatus
import io.gallero.sdk.ui.camera.IGalleroCameraView
import kotlin.jvm.JvmStatic

/**
 * Allows automatic snapping, when used with a [IGalleroCameraView].
 */
class GenericDocumentAutoSnappingController(
    private val cameraView: IGalleroCameraView,
    private val frameHandler: GenericDocumentRecognizerFrameHandler,
    private val ownsFrameHandler: Boolean = false
) : BaseAutoSnappingController<GenericDocumentAutoSnappingController.Param>(cameraView) {

    private val resultHandler: GenericDocumentRecognizerFrameHandler.ResultHandler

    /**
     * This constructor for Java callers never takes ownership, so detach leaves the frame handler
     * on the camera view.
     */
    constructor(
        cameraView: IGalleroCameraView,
        frameHandler: GenericDocumentRecognizerFrameHandler
    ) : this(cameraView, frameHandler, false)

    init {
        // Snapping ignores device shake, runs at full sensitivity and waits for autofocus before
        // each snap.
        setShakeDetectionEnabled(false)
        setSensitivity(1f)
        setForceAutofocusBeforeSnap(true)

        // Kept in a field so detach can remove this same instance from the frame handler.
        resultHandler = object : GenericDocumentRecognizerFrameHandler.ResultHandler {
            override fun handle(result: FrameHandlerResult<GenericDocumentRecognitionResult, SdkLicenseError>): Boolean {
                return handleResult(result)
            }
        }
        frameHandler.addResultHandler(resultHandler)
    }

    /**
     * Handle scan frame results (process them).
     */
    private fun handleResult(result: FrameHandlerResult<GenericDocumentRecognitionResult, SdkLicenseError>): Boolean {
        when (result) {
            is FrameHandlerResult.Success -> {
                val param = Param(
                    status = (result.value as GenericDocumentRecognitionResult).status
                )
                // Frames that arrive while the controller is not resumed are dropped instead of
                // snapping.
                if (isResumed.get()) {
                    trySnap(param)
                }
            }
            is FrameHandlerResult.Failure -> {
                /** not interested on failure result of frame processing */
            }
        }
        return false
    }

    /**
     * Detaches this auto-snapping controller and prepares it for garbage collection.
     * You MUST call this after getting a picture result from the [BaseCameraView], before you
     * leave the activity or otherwise invalidate the [BaseCameraView].
     */
    override fun detach() {
        // The frame handler is removed from the camera view only if this controller owns it.
        frameHandler.removeResultHandler(resultHandler)
        if (ownsFrameHandler) {
            cameraView.removeFrameHandler(frameHandler)
        }
    }

    /**
     * Only Success or SuccessFound lets the base predicates run; any other status resets them and
     * refuses this snap.
     */
    override fun runPredicates(param: Param): Boolean {
        return if (param.status == RecognitionStatus.SuccessFound ||
            param.status == RecognitionStatus.Success
        ) {
            super.runPredicates(param)
        } else {
            resetPredicates()
            false
        }
    }

    data class Param(val status: RecognitionStatus)

    companion object {
        /**
         * Instantiate a [GenericDocumentAutoSnappingController] with a [IGalleroCameraView] instance.
         *
         * You MUST call [GenericDocumentAutoSnappingController.detach] on the [GenericDocumentAutoSnappingController]
         * before leaving the activity with the [IGalleroCameraView] on it.
         */
        @JvmStatic
        fun attach(
            cameraView: IGalleroCameraView,
            genericDocumentRecognizer: GenericDocumentRecognizer
        ): GenericDocumentAutoSnappingController {
            // here we determine whether we can reuse the existing frame handler attached to
            // the camera view instance or we need to create and attach a new one.
            // this instance is "owned" so the snapping controller will detach it at the end of its life cycle.
            val existingFrameHandler =
                cameraView.getAttachedFrameHandler<GenericDocumentRecognizerFrameHandler>(
                    GenericDocumentRecognizerFrameHandler::class.java
                )
            val frameHandler = existingFrameHandler ?: GenericDocumentRecognizerFrameHandler(genericDocumentRecognizer, false)
            // Only a newly created handler is added and marked owned, so detach removes only that
            // one from the view.
            if (existingFrameHandler == null) {
                cameraView.addFrameHandler(frameHandler)
            }
            return GenericDocumentAutoSnappingController(cameraView, frameHandler, ownsFrameHandler = existingFrameHandler == null)
        }

        /**
         * Instantiate a [GenericDocumentAutoSnappingController] with a [IGalleroCameraView] instance
         * and [GenericDocumentRecognizerFrameHandler].
         *
         * You MUST call [GenericDocumentAutoSnappingController.detach] on the [GenericDocumentAutoSnappingController]
         * before leaving the activity with the [IGalleroCameraView] on it.
         */
        @JvmStatic
        fun attach(
            cameraView: IGalleroCameraView,
            frameHandler: GenericDocumentRecognizerFrameHandler
        ): GenericDocumentAutoSnappingController {
            // Ownership is taken here too, so detach removes the caller's handler from the camera
            // view.
            cameraView.addFrameHandler(frameHandler)
            return GenericDocumentAutoSnappingController(
                cameraView,
                frameHandler,
                ownsFrameHandler = true,
            )
        }
    }
}
