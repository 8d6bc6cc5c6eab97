/*
 * Feeds camera preview frames to a pay form scanner and passes each detection to the registered
 * result handlers. handleFrame runs under the instance lock and returns false at once when
 * disabled. When the PayformDetection feature is not licensed, it reports a license failure to the
 * handlers instead of scanning. Otherwise it calls preVerifyForm and dispatches any non-null
 * result as a success. It returns true only if at least one handler returned true for that result.
 */
package io.gallero.sdk.payformscanner

import android.content.Context
import io.gallero.sap.SapManager
import io.gallero.sap.SdkFeature
import io.gallero.sdk.SdkLicenseError
import io.gallero.sdk.camera.BaseResultHandler
import io.gallero.sdk.camera.FrameHandler
import io.gallero.sdk.camera.FrameHandlerResult
import io.gallero.sdk.core.payformscanner.DetectionResult
import io.gallero.sdk.security.SapSingleton
import io.gallero.sdk.ui.camera.IGalleroCameraView
import io.gallero.sdk.util.log.Logger
import io.gallero.sdk.util.log.LoggerProvider

class PayFormScannerFrameHandler(private val payFormScanner: PayFormScanner) : FrameHandler {

    /**
     * Handlers are called in the order they were added, and adding one already present changes
     * nothing. This set has its own lock, separate from the instance lock held by handleFrame.
     */
    private val resultHandlers = LinkedHashSet<ResultHandler>()

    private val sapManager: SapManager = SapSingleton.getInstance()

    private val logger: Logger = LoggerProvider.getLogger()

    var isEnabled = true

    @Deprecated("Context not needed anymore, use other constructor without it",
            ReplaceWith("PayFormScannerFrameHandler(payFormScanner)"))
    constructor(context: Context, payFormScanner: PayFormScanner) : this(payFormScanner)

    interface ResultHandler :
            BaseResultHandler<DetectionResult, SdkLicenseError>

    abstract class PayFormScannerResultHandler : ResultHandler

    fun removeResultHandler(handler: ResultHandler) {
        synchronized(resultHandlers) { resultHandlers.remove(handler) }
    }

    fun addResultHandler(handler: ResultHandler) {
        synchronized(resultHandlers) { resultHandlers.add(handler) }
    }

    private fun dispatchResult(result: FrameHandlerResult<DetectionResult, SdkLicenseError>): Boolean {
        var minimumOneDraw = false
        synchronized(resultHandlers) {
            // The loop runs over a copy, and the non-short-circuiting or still calls every handler
            // after one has returned true.
            for (rh in resultHandlers.toList()) {
                val draw = rh.handle(result)
                minimumOneDraw = minimumOneDraw or draw
            }
        }
        return minimumOneDraw
    }

    @Synchronized
    override fun handleFrame(previewFrame: FrameHandler.Frame): Boolean {
        logger.logMethod()
        if (!isEnabled) {
            return false
        }
        var removeImage = false
        if (!sapManager.checkLicenseStatus(SdkFeature.PayformDetection)) {
            val licenseFailureResult = FrameHandlerResult.Failure(
                SdkLicenseError(sapManager.getLicenseStatus().licenseStatusMessage)
            )
            dispatchResult(licenseFailureResult)
            // Handlers receive the failure, but the frame result is false whatever they return.
            return false
        }
        val result = payFormScanner.preVerifyForm(previewFrame.frame, previewFrame.width, previewFrame.height, previewFrame.frameOrientation)
        if (result != null) {
            removeImage = dispatchResult(FrameHandlerResult.Success(result))
        }
        return removeImage
    }

    companion object {

        @JvmStatic
        fun attach(cameraView: IGalleroCameraView, payFormScanner: PayFormScanner): PayFormScannerFrameHandler {
            // An existing handler of this class on the view is reused with the scanner it was
            // built with, so the scanner given here is then ignored.
            val attachedFrameHandler = cameraView.getAttachedFrameHandler(PayFormScannerFrameHandler::class.java)
                    ?: PayFormScannerFrameHandler(payFormScanner)
            cameraView.addFrameHandler(attachedFrameHandler)
            return attachedFrameHandler
        }
    }
}
