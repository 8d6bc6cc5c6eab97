/*
 * Runs health insurance card recognition on camera preview frames and passes each outcome to the
 * registered result handlers. attach reuses a handler of this class already on the camera view, or
 * creates one, and then registers it. handleFrame checks the enabled flag and the license, tries
 * the finder area first when the frame has one, and falls back to whole-frame recognition. It
 * dispatches either a Success, which may carry null, or a license Failure. The handler set is
 * guarded by its own lock, separate from the instance lock taken by handleFrame.
 */
package io.gallero.sdk.hicscanner

import io.gallero.hicscanner.model.HealthInsuranceCardRecognitionResult
import io.gallero.sap.SapManager
import io.gallero.sap.SdkFeature
import io.gallero.sdk.SdkLicenseError
import io.gallero.sdk.camera.BaseResultHandler
import io.gallero.sdk.camera.FrameHandler
import io.gallero.sdk.camera.FrameHandlerResult
import io.gallero.sdk.security.SapSingleton
import io.gallero.sdk.ui.camera.IGalleroCameraView
import io.gallero.sdk.util.log.Logger
import io.gallero.sdk.util.log.LoggerProvider

class HealthInsuranceCardScannerFrameHandler(private val scanner: HealthInsuranceCardScanner) : FrameHandler {

    companion object {
        /**
         * Attaches a frame handler using the given HealthInsuranceCardScanner to the camera view
         */
        @JvmStatic
        fun attach(
                cameraView: IGalleroCameraView,
                healthInsuranceCardScanner: HealthInsuranceCardScanner
        ): HealthInsuranceCardScannerFrameHandler {

            // When a handler of this class is already attached, the scanner passed in is ignored
            // and the existing handler keeps its own scanner.
            val handler = cameraView.getAttachedFrameHandler(
                HealthInsuranceCardScannerFrameHandler::class.java
            ) ?: HealthInsuranceCardScannerFrameHandler(healthInsuranceCardScanner)

            // addFrameHandler is called in both cases, including for a handler that was already
            // attached.
            cameraView.addFrameHandler(handler)
            return handler
        }
    }

    interface ResultHandler : BaseResultHandler<HealthInsuranceCardRecognitionResult?, SdkLicenseError>

    abstract class HealthInsuranceCardScannerResultHandler : ResultHandler

    /**
     * LinkedHashSet keeps registration order for dispatch and ignores a second add of the same
     * handler.
     */
    private val resultHandlers = LinkedHashSet<ResultHandler>()
    private val logger: Logger = LoggerProvider.getLogger()
    private val sapManager: SapManager = SapSingleton.getInstance()
    var isEnabled: Boolean = true

    private fun dispatchResult(result: FrameHandlerResult<HealthInsuranceCardRecognitionResult?, SdkLicenseError>): Boolean {
        var processed = false
        synchronized(resultHandlers){
            // Iterates over a copy so that a handler can add or remove handlers inside handle
            // without a ConcurrentModificationException.
            val iterator: Iterator<ResultHandler> = resultHandlers.toList().iterator()
            while (iterator.hasNext()) {
                // Non-short-circuit or: every handler is called even after one returns true, and
                // the result is true if any handler processed the frame.
                processed = processed or iterator.next().handle(result)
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

    @Synchronized
    override fun handleFrame(previewFrame: FrameHandler.Frame): Boolean {

        logger.logMethod()

        // A disabled handler returns false without checking the license or scanning.
        if (!isEnabled) return false

        // When the license check fails, handlers receive a Failure with the license status
        // message, and the frame counts as unprocessed whatever they return.
        if (!sapManager.checkLicenseStatus(SdkFeature.EHICRecognition)) {
            dispatchResult(
                FrameHandlerResult.Failure(
                    SdkLicenseError(sapManager.licenseStatus.licenseStatusMessage)
                )
            )
            return false
        }

        val overlaidFinderRect = previewFrame.finderRect
        var result: HealthInsuranceCardRecognitionResult? = null
        if (overlaidFinderRect != null) {
            val finderRectResult = scanner.recognizeNv21WithFinderOverlay(
                previewFrame.frame,
                previewFrame.width,
                previewFrame.height,
                previewFrame.frameOrientation,
                overlaidFinderRect
            )

            if (finderRectResult != null) {
                result = finderRectResult
            }
        }
        // Runs when there is no finder rect or when the finder-area scan found nothing; for
        // example, a finder scan that returns null means the frame is scanned twice.
        if (result == null) {
            result = scanner.recognizeNv21(previewFrame.frame, previewFrame.width, previewFrame.height, previewFrame.frameOrientation)
        }
        // A null result is still dispatched as Success, so handlers must accept null.
        return dispatchResult(FrameHandlerResult.Success(result))
    }
}
