package io.gallero.sdk.mcrecognizer

import android.content.Context
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.RectF
import io.gallero.sap.SapManager
import io.gallero.sap.SdkFeature
import io.gallero.sdk.SdkLicenseError
import io.gallero.sdk.camera.BaseResultHandler
import io.gallero.sdk.camera.FrameHandler
import io.gallero.sdk.camera.FrameHandlerResult
import io.gallero.sdk.mcrecognizer.entity.MedicalCertificateRecognizerResult
import io.gallero.sdk.security.SapSingleton
import io.gallero.sdk.ui.camera.IGalleroCameraView
import io.gallero.sdk.util.log.LoggerProvider
import kotlin.ReplaceWith
import kotlin.jvm.JvmStatic

/**
 * This class is responsible for analyzing individual preview frames (streamed by a {@link IGalleroCameraView}).
 *
 * The frame handler will process the given preview frame, and search for a Medical Certificate.
 * If a Medical Certificate is found, your result handler will receive a {@link MedicalCertificateRecognizerResult} object.
 *
 * To attach the frame handler to a camera view call the method
 * {@link IGalleroCameraView#addFrameHandler(FrameHandler)}.
 *
 */
class MedicalCertificateFrameHandler(private val medicalCertificateRecognizer: MedicalCertificateRecognizer) : FrameHandler {

    @Deprecated(
        "Context not needed anymore, use other constructor without it",
        ReplaceWith("McScannerFrameHandler(mcScanner)")
    )
    /**
     * The context argument is ignored; the call delegates unchanged.
     */
    constructor(context: Context?, medicalCertificateRecognizer: MedicalCertificateRecognizer) :
        this(medicalCertificateRecognizer)

    /** Allows to selectively turn off/on this frame handler */
    var isEnabled: Boolean = true

    /** If true patient info is being recognized, otherwise patient fields won't be recognized (default - false) */
    var recognizePatientInfo : Boolean = false

    /** If true document image is being extracted in response, otherwise it won't be extracted (default - false) */
    var extractDocumentImage : Boolean = false

    /** If true barcode is being recognized, otherwise barcode fields won't be recognized (default - false) */
    var recognizeBarcode : Boolean = false

    /**
     * mutableSetOf keeps insertion order, so handlers are notified in the order they were added.
     * Adding the same handler twice registers it once. All access synchronizes on this set.
     */
    private val resultHandlers: MutableSet<ResultHandler> = mutableSetOf()

    private val sapManager: SapManager = SapSingleton.getInstance()

    private val logger = LoggerProvider.getLogger()

    /**
     * Add a result handler for receiving recognition callbacks on detected Medical Certificates.
     */
    fun addResultHandler(handler: ResultHandler) {
        synchronized(resultHandlers) {
            resultHandlers.add(handler)
        }
    }

    /**
     * Remove a result handler.
     */
    fun removeResultHandler(handler: ResultHandler) {
        synchronized(resultHandlers) {
            resultHandlers.remove(handler)
        }
    }

    /**
     * Frames are handled one at a time per instance. Disabled or unlicensed frames return false
     * without running recognition. An unlicensed frame also sends a Failure to every handler.
     */
    @Synchronized
    override fun handleFrame(previewFrame: FrameHandler.Frame): Boolean {
        logger.logMethod()

        if (!isEnabled) {
            return false
        }
        if (!sapManager.checkLicenseStatus(SdkFeature.MedicalCertRecognition)) {
            notifyResultHandlers(FrameHandlerResult.Failure(SdkLicenseError(sapManager.licenseStatus.licenseStatusMessage)))
            return false
        }

        // The feature flags are read on every frame, so a change takes effect on the next frame.
        // Without a visible rect, an empty Rect() is passed.
        val result = medicalCertificateRecognizer.recognizeMc(previewFrame.frame, previewFrame.width, previewFrame.height,
            previewFrame.frameOrientation,
                recognizePatientInfo, extractDocumentImage, recognizeBarcode,
            computeVisibleRect(previewFrame) ?: Rect()
        )

        // A null result notifies no handler and reports the frame as not handled.
        return result?.let {
            return@let notifyResultHandlers(FrameHandlerResult.Success(it))
        } ?: let {
            return@let false
        }
    }

    private fun computeVisibleRect(frame: FrameHandler.Frame): Rect? {
        val visibleRectNormalized = frame.visibleRect

        if (visibleRectNormalized == null) {
            return null
        }

        // Scale the normalized visible rect by the frame size rotated by the frame orientation
        val visibleRectF = RectF(visibleRectNormalized)
        val frameSize = RectF(0f, 0f, frame.width.toFloat(), frame.height.toFloat())
        val matrix = Matrix()
        matrix.setRotate(frame.frameOrientation.toFloat(), 0.5f, 0.5f)
        matrix.mapRect(visibleRectF)
        // Rotating the frame bounds about their centre swaps width and height at 90 and 270
        // degrees. A 1280x720 frame at 90 becomes 720x1280.
        matrix.setRotate(frame.frameOrientation.toFloat(), frameSize.width() / 2, frameSize.height() / 2)
        matrix.mapRect(frameSize)

        // Each normalized edge is scaled by the rotated size and truncated by toInt(). With a
        // rotated width of 720, a left of 0.25 gives 180 and 0.333 gives 239.
        return Rect(
            (visibleRectNormalized.left * frameSize.width()).toInt(),
            (visibleRectNormalized.top * frameSize.height()).toInt(),
            (visibleRectNormalized.right * frameSize.width()).toInt(),
            (visibleRectNormalized.bottom * frameSize.height()).toInt()
        )
    }

    /**
     * The or operator does not short-circuit, so every handler is called even after one returns
     * true. The result is true if any handler returned true. Handlers run on a copy of the set, so
     * they may add or remove handlers from inside handle().
     */
    private fun notifyResultHandlers(result: FrameHandlerResult<MedicalCertificateRecognizerResult, SdkLicenseError>): Boolean {
        var success = false
        synchronized(resultHandlers) {
            for (resultHandler in resultHandlers.toList()) {
                success = success or resultHandler.handle(result)
            }
        }
        return success
    }

    interface ResultHandler : BaseResultHandler<MedicalCertificateRecognizerResult, SdkLicenseError>

    abstract class MedicalCertificateResultHandler : ResultHandler

    companion object {
        /**
         * Creates and attaches an instance of the {@link MedicalCertificateFrameHandler} to
         * the given {@link IGalleroCameraView} and returns it.
         * If there is already an instance of MedicalCertificateFrameHandler attached to
         * the given camera view, then this method will return the instance.
         *
         * @param cameraView                    the GalleroCameraView instance to attach to.
         * @param medicalCertificateRecognizer  the MedicalCertificateRecognizer instance to use for Medical Certificate detection.
         * @return the existing or new MedicalCertificateFrameHandler instance.
         */
        @JvmStatic
        fun attach(
            cameraView: IGalleroCameraView,
            medicalCertificateRecognizer: MedicalCertificateRecognizer
        ): MedicalCertificateFrameHandler {
            // An existing handler on the camera view is returned as is. The recognizer argument is
            // used only when none is attached yet.
            val handler = cameraView.getAttachedFrameHandler(MedicalCertificateFrameHandler::class.java)
                ?: MedicalCertificateFrameHandler(medicalCertificateRecognizer)
            cameraView.addFrameHandler(handler)
            return handler
        }
    }
}
