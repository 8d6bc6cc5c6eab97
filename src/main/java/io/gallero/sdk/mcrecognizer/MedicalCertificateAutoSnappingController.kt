package io.gallero.sdk.mcrecognizer

import io.gallero.sdk.SdkLicenseError
import io.gallero.sdk.camera.FrameHandlerResult
import io.gallero.sdk.camera.autosnapping.BaseAutoSnappingController
import io.gallero.sdk.mcrecognizer.entity.MedicalCertificateRecognizerResult
import io.gallero.sdk.ui.camera.IGalleroCameraView
import kotlin.jvm.JvmStatic

/**
 * This controller is responsible for automatically taking a good photograph of a
 * confirmed Medical Certificate for further processing. To determine if there is a Medical Certificate on the
 * frame preview, it uses a {@link MedicalCertificateFrameHandler} which detects Medical Certificate shapes in
 * the camera video stream. If a Medical Certificate is detected, this controller will request an autofocus operation
 * and automatically snap a picture. The snapping action can optionally be
 * delayed if the device is moving.
 */
class MedicalCertificateAutoSnappingController(
    private val cameraView: IGalleroCameraView,
    private val medicalCertificateFrameHandler: MedicalCertificateFrameHandler,
    private val ownsFrameHandler: Boolean = false
) : BaseAutoSnappingController<MedicalCertificateAutoSnappingController.Param>(cameraView) {

    /**
     * Gives Java callers a two-argument constructor. A controller built this way does not own the
     * frame handler, so detach leaves the handler attached to the camera view.
     */
    constructor(cameraView: IGalleroCameraView, frameHandler: MedicalCertificateFrameHandler) :
        this(cameraView, frameHandler, false)

    /**
     * Carries whether recognition succeeded; runPredicates checks it.
     */
    data class Param(val status: Boolean)

    private val resultHandler =
        object : MedicalCertificateFrameHandler.ResultHandler {
            override fun handle(result: FrameHandlerResult<MedicalCertificateRecognizerResult, SdkLicenseError>): Boolean {
                return handleRecognitionResult(result)
            }
        }

    /**
     * Every controller gets shake detection and forced autofocus before each snap. These are set
     * before the result handler is registered, so the first result already sees them.
     */
    init {
        shakeDetectionEnabled = true
        sensitivity = 1.0f
        isForceAutofocusBeforeSnap = true

        medicalCertificateFrameHandler.addResultHandler(resultHandler)
    }

    /**
     * Only successful results that arrive while resumed lead to a snap, and license failures are
     * ignored. This always returns false, so the controller never counts toward the frame
     * handler's return value.
     */
    private fun handleRecognitionResult(result: FrameHandlerResult<MedicalCertificateRecognizerResult, SdkLicenseError>): Boolean {
        when (result) {
            is FrameHandlerResult.Success -> {
                val recognizerResult = result.value as MedicalCertificateRecognizerResult
                if (isResumed.get() && recognizerResult.recognitionSuccessful) {
                    trySnap(Param(recognizerResult.recognitionSuccessful))
                }
            }
            else -> {}
        }
        return false
    }

    /**
     * Both attach overloads set ownsFrameHandler. Detaching a controller made by either one also
     * removes the frame handler from the camera view, unless attach reused an existing handler.
     */
    override fun detach() {
        medicalCertificateFrameHandler.removeResultHandler(resultHandler)
        if (ownsFrameHandler) {
            cameraView.removeFrameHandler(medicalCertificateFrameHandler)
        }
    }

    /**
     * A false status clears the predicate state, so a later success starts evaluation again. Calls
     * from handleRecognitionResult always pass true.
     */
    override fun runPredicates(param: Param): Boolean {
        return if (param.status) {
            super.runPredicates(param)
        } else {
            resetPredicates()
            false
        }
    }

    companion object {
        /**
         * Creates and attaches an instance of the {@link MedicalCertificateAutoSnappingController} to
         * the given {@link IGalleroCameraView} and returns it.
         * If there is already an instance of {@link MedicalCertificateFrameHandler} attached to the camera view
         * then the existing instance would be re-used and attached to the new controller.
         *
         * @param cameraView                              the GalleroCameraView instance to attach to.
         * @param medicalCertificateRecognizer            the MedicalCertificateRecognizer instance to use for Medical Certificate detection, if a suitable instance is not yet existing.
         * @return the new MedicalCertificateAutoSnappingController instance.
         */
        @JvmStatic
        fun attach(
            cameraView: IGalleroCameraView,
            medicalCertificateRecognizer: MedicalCertificateRecognizer
        ): MedicalCertificateAutoSnappingController {
            // An existing handler on the camera view is reused. The recognizer argument is used
            // only when no handler is attached yet.
            val existingHandler = cameraView.getAttachedFrameHandler(MedicalCertificateFrameHandler::class.java)
            val handler = existingHandler ?: MedicalCertificateFrameHandler(medicalCertificateRecognizer)

            if (existingHandler == null) {
                cameraView.addFrameHandler(handler)
            }

            val controller =
                    MedicalCertificateAutoSnappingController(cameraView, handler, ownsFrameHandler = existingHandler == null)

            return controller
        }

        /**
         * Creates and attaches an instance of the {@link MedicalCertificateAutoSnappingController} to
         * the given {@link IGalleroCameraView} and returns it.
         * The given frame handler is attached to the camera view and used by the new controller.
         *
         * @param cameraView                              the GalleroCameraView instance to attach to.
         * @param frameHandler                            the MedicalCertificateFrameHandler to attach.
         * @return the new MedicalCertificateAutoSnappingController instance.
         */
        @JvmStatic
        fun attach(
            cameraView: IGalleroCameraView,
            frameHandler: MedicalCertificateFrameHandler
        ): MedicalCertificateAutoSnappingController {

            cameraView.addFrameHandler(frameHandler)

            return MedicalCertificateAutoSnappingController(cameraView, frameHandler, ownsFrameHandler = true)
        }
    }
}
