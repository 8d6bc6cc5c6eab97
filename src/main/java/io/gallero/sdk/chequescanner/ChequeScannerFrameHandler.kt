/*
 * Runs cheque recognition on camera preview frames and reports outcomes to registered result
 * handlers. When enabled and the Cheque feature is licensed, handleFrame passes the frame to the
 * ChequeScanner and sends a non-null Result as a Success. A failed license check sends a Failure
 * with the license status message instead.
 */
package io.gallero.sdk.chequescanner

import io.gallero.chequescanner.model.Result
import io.gallero.sap.SdkFeature
import io.gallero.sdk.SdkLicenseError
import io.gallero.sdk.camera.BaseResultHandler
import io.gallero.sdk.camera.FrameHandler
import io.gallero.sdk.camera.FrameHandlerResult
import io.gallero.sdk.security.SapSingleton
import io.gallero.sdk.ui.camera.IGalleroCameraView
import io.gallero.sdk.util.log.Logger
import io.gallero.sdk.util.log.LoggerProvider
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

class ChequeScannerFrameHandler(
        private val scanner: ChequeScanner
) : FrameHandler {

    /**
     * Insertion-ordered set, so handlers run in the order added, and adding an equal handler again
     * has no effect.
     */
    private val resultHandlers = mutableSetOf<ResultHandler>()

    private val sapManager = SapSingleton.getInstance()

    private val logger: Logger = LoggerProvider.getLogger()

    @JvmField
    var isEnabled = true

    @Synchronized
    override fun handleFrame(previewFrame: FrameHandler.Frame): Boolean {
        logger.logMethod()
        if (!isEnabled) return false
        // On a failed license check the handlers are still told, but the frame counts as unhandled
        // whatever they return.
        return if (!sapManager.checkLicenseStatus(SdkFeature.Cheque)) {
            notifyHandlers(FrameHandlerResult.Failure(SdkLicenseError(sapManager.licenseStatus.licenseStatusMessage)))
            false
        } else {
            val r: Result? = scanner.recognizeCheque(
                previewFrame.frame,
                previewFrame.width,
                previewFrame.height,
                previewFrame.frameOrientation
            )

            if (r != null) {
                notifyHandlers(FrameHandlerResult.Success(r))
            } else {
                false
            }
        }
    }

    private fun notifyHandlers(result: FrameHandlerResult<Result, SdkLicenseError>): Boolean {
        var processed = false
        synchronized(resultHandlers) {
            for (handler in resultHandlers.toList()) {
                // The non-short-circuit or calls every handler even after one returns true.
                // Looping over a copy lets a handler add or remove handlers inside handle().
                processed = processed or handler.handle(result)
            }
        }
        return processed
    }

    fun addResultHandler(handler: ResultHandler) {
        synchronized(resultHandlers) { resultHandlers.add(handler) }
    }

    fun removeResultHandler(handler: ResultHandler) {
        synchronized(resultHandlers) { resultHandlers.remove(handler) }
    }

    abstract class ChequeScannerResultHandler : ResultHandler

    interface ResultHandler : BaseResultHandler<Result, SdkLicenseError>

    companion object {
        @JvmStatic
        fun attach(
            cameraView: IGalleroCameraView,
            chequeScanner: ChequeScanner
        ): ChequeScannerFrameHandler {
            // A handler that is already attached keeps its own scanner, so chequeScanner is unused
            // in that case. addFrameHandler is called either way.
            var handler = cameraView.getAttachedFrameHandler(ChequeScannerFrameHandler::class.java)
            if (null == handler) {
                handler = ChequeScannerFrameHandler(chequeScanner)
            }
            cameraView.addFrameHandler(handler)
            return handler
        }
    }
}
