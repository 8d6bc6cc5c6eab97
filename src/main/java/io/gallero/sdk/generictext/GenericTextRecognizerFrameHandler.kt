package io.gallero.sdk.generictext

import io.gallero.sap.SdkFeature
import io.gallero.sdk.SdkLicenseError
import io.gallero.sdk.camera.BaseResultHandler
import io.gallero.sdk.camera.FrameHandler
import io.gallero.sdk.camera.FrameHandlerResult
import io.gallero.sdk.security.SapSingleton
import io.gallero.sdk.ui.camera.IGalleroCameraView
import kotlin.jvm.JvmStatic

/**
 * Frame handler implementation for [GenericTextRecognizer].
 * Passes camera frames to Generic text recognizer for further processing.
 */
class GenericTextRecognizerFrameHandler internal constructor(
    private val genericTextRecognizer: GenericTextRecognizer
) : FrameHandler {
    private val sapManager = SapSingleton.getInstance()

    /**
     * A set, so adding the same handler twice registers it only once.
     */
    private val resultHandlers = mutableSetOf<ResultHandler>()

    /**
     * Use this flag to disable or enable further processing of camera frames.
     */
    var isEnabled = true

    /**
     * Frames are scanned one at a time per handler instance. The handler set has its own lock, so
     * adding or removing handlers does not wait for a scan.
     */
    @Synchronized
    override fun handleFrame(previewFrame: FrameHandler.Frame): Boolean {
        // A disabled handler neither scans nor notifies result handlers.
        if (!isEnabled) return false

        // The license is checked on every frame. On failure handlers get a Failure, the frame is
        // not scanned and false is returned whatever they consumed.
        if (!sapManager.checkLicenseStatus(SdkFeature.TextLineRecognition)) {
            notifyResultHandlers(
                FrameHandlerResult.Failure(SdkLicenseError(sapManager.licenseStatus.licenseStatusMessage))
            )
            return false
        }

        val genericTextResult = genericTextRecognizer.scanNv21(
            nv21 = previewFrame.frame,
            width = previewFrame.width,
            height = previewFrame.height,
            frameOrientation = previewFrame.frameOrientation,
            finderRect = previewFrame.finderRect
        )
        // With a result, this returns whether any handler consumed it; a frame without a result
        // returns true.
        return genericTextResult?.let { notifyResultHandlers(FrameHandlerResult.Success(it)) } ?: true
    }

    abstract class TextRecognitionScannerResultHandler : ResultHandler

    /**
     * Generic text pattern result handler.
     */
    interface ResultHandler : BaseResultHandler<GenericTextRecognitionResult, SdkLicenseError>

    private fun notifyResultHandlers(result: FrameHandlerResult<GenericTextRecognitionResult, SdkLicenseError>): Boolean {
        var consumed = false
        synchronized(resultHandlers) {
            // Every handler is called even after one has consumed the result, because consumedNow
            // is computed before the non-short-circuit or.
            for (detector in resultHandlers.toList()) {
                val consumedNow = detector.handle(result)
                consumed = consumed or consumedNow
            }
        }
        return consumed
    }

    /**
     * Add a result handler.
     * @param resultHandler A [ResultHandler]
     */
    fun addResultHandler(resultHandler: ResultHandler) {
        synchronized(resultHandlers) {
            resultHandlers.add(resultHandler)
        }
    }

    /**
     * Remove a result handler.
     * @param resultHandler A [ResultHandler]
     */
    fun removeResultHandler(resultHandler: ResultHandler) {
        synchronized(resultHandlers) {
            resultHandlers.remove(resultHandler)
        }
    }

    /**
     * Clear all result handlers.
     */
    fun clearResultHandlers() {
        synchronized(resultHandlers) {
            resultHandlers.clear()
        }
    }

    companion object {
        /**
         * Attach new GenericTextRecognizerFrameHandler for this [IGalleroCameraView] with given [GenericTextRecognizer] instance.
         * @return instance of attached frame handler
         */
        @JvmStatic
        fun attach(cameraView: IGalleroCameraView, genericTextRecognizer: GenericTextRecognizer): GenericTextRecognizerFrameHandler {
            // The handler is registered with the camera view before it is returned, so frames can
            // arrive before any result handler is added.
            return GenericTextRecognizerFrameHandler(genericTextRecognizer).apply {
                cameraView.addFrameHandler(this)
            }
        }
    }
}
