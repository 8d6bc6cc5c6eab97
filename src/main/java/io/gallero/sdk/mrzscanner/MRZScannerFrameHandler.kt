/*
 * handleFrame returns false at once when disabled. Otherwise it reports a license failure to every
 * handler, or asks the scanner for an MRZ and dispatches a success only when a result comes back.
 * Handlers live in an insertion-ordered set guarded by its own lock, so they can be added or
 * removed from other threads while frames run. handleFrame is synchronized on the instance, so
 * frames are processed one at a time.
 */
package io.gallero.sdk.mrzscanner

import io.gallero.mrzscanner.model.MRZRecognitionResult
import io.gallero.sap.SapManager
import io.gallero.sap.SdkFeature
import io.gallero.sdk.SdkLicenseError
import io.gallero.sdk.camera.BaseResultHandler
import io.gallero.sdk.camera.FrameHandler
import io.gallero.sdk.camera.FrameHandlerResult
import io.gallero.sdk.security.SapSingleton
import io.gallero.sdk.ui.camera.IGalleroCameraView

/**
 * Reads the MRZ of each camera frame, inside the finder first, and hands each result, or the
 * license failure, to the result handlers.
 */
class MRZScannerFrameHandler(private val scanner: MRZScanner) : FrameHandler {

    interface ResultHandler : BaseResultHandler<MRZRecognitionResult, SdkLicenseError>

    private val resultHandlers = LinkedHashSet<ResultHandler>()
    private val sapManager: SapManager = SapSingleton.getInstance()

    @Volatile
    var isEnabled: Boolean = true

    fun addResultHandler(handler: ResultHandler) {
        synchronized(resultHandlers) { resultHandlers.add(handler) }
    }

    fun removeResultHandler(handler: ResultHandler) {
        synchronized(resultHandlers) { resultHandlers.remove(handler) }
    }

    private fun dispatchResult(result: FrameHandlerResult<MRZRecognitionResult, SdkLicenseError>): Boolean {
        var processed = false
        synchronized(resultHandlers) {
            // Calls every handler on a snapshot, even after one returns true, using a
            // non-short-circuit or; the frame counts as processed if any handler returned true.
            resultHandlers.toList().forEach { processed = processed or it.handle(result) }
        }
        return processed
    }

    @Synchronized
    override fun handleFrame(frame: FrameHandler.Frame): Boolean {
        if (!isEnabled) return false

        // A license failure still reaches every handler, but the frame always reports false
        // because nothing was recognized.
        if (!sapManager.checkLicenseStatus(SdkFeature.MRZRecognition)) {
            dispatchResult(FrameHandlerResult.Failure(SdkLicenseError(sapManager.licenseStatus.licenseStatusMessage)))
            return false
        }

        // If the finder variant returns null, the elvis falls back to a whole-frame recognition;
        // when that is null too, nothing is dispatched and false is returned.
        val result = frame.finderRect?.let {
            scanner.recognizeMRZWithFinderOverlay(frame.frame, frame.width, frame.height, frame.frameOrientation, it, true)
        } ?: scanner.recognizeMRZ(frame.frame, frame.width, frame.height, frame.frameOrientation)
            ?: return false
        return dispatchResult(FrameHandlerResult.Success(result))
    }

    companion object {
        /**
         * Attaches a frame handler with the given scanner to the camera view; a handler of this
         * class already attached is reused.
         */
        @JvmStatic
        fun attach(cameraView: IGalleroCameraView, scanner: MRZScanner): MRZScannerFrameHandler {
            // A handler that is already attached keeps its own scanner and result handlers, so the
            // given scanner is used only when a new handler is created.
            val handler = cameraView.getAttachedFrameHandler(MRZScannerFrameHandler::class.java)
                ?: MRZScannerFrameHandler(scanner)
            cameraView.addFrameHandler(handler)
            return handler
        }
    }
}
