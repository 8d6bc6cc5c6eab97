/*
 * Connects a LicensePlateScanner to camera frames and passes its outcomes to registered result
 * handlers. handleFrame runs one frame at a time under the instance lock. It skips all work when
 * disabled, reports a license error when the feature check fails, and otherwise scans the frame
 * and dispatches any result. Handlers live in an insertion-ordered set guarded by its own lock, so
 * they can be registered from other threads while frames are handled.
 */
package io.gallero.sdk.licenseplate

import io.gallero.sap.SapManager
import io.gallero.sap.SdkFeature
import io.gallero.sdk.SdkLicenseError
import io.gallero.sdk.camera.BaseResultHandler
import io.gallero.sdk.camera.FrameHandler
import io.gallero.sdk.camera.FrameHandlerResult
import io.gallero.sdk.security.SapSingleton
import io.gallero.sdk.ui.camera.IGalleroCameraView

class LicensePlateScannerFrameHandler(private val licensePlateScanner: LicensePlateScanner) : FrameHandler {
    interface ResultHandler : BaseResultHandler<LicensePlateScanResult, SdkLicenseError>

    /** Abstract class which should be extended for using as result handler in addResultHandler. */
    abstract class LicensePlateScannerResultHandler : ResultHandler

    private var _enabled = true

    /**
     * Enables or disables License Plate Scanner. Enabled by default.
     */
    var isEnabled: Boolean
        get() = _enabled
        set(value) { _enabled = value }

    /**
     * Insertion-ordered, so handlers are called in the order they were added; adding an equal
     * handler twice keeps only one entry.
     */
    private val resultHandlers = LinkedHashSet<ResultHandler>()

    /**
     * Fetched once when the handler is built and reused for every license check.
     */
    private val sapManager: SapManager = SapSingleton.getInstance()

    private fun dispatchResult(result: FrameHandlerResult<LicensePlateScanResult, SdkLicenseError>) : Boolean {
        var continueToCallNextHandler = false
        // Uses the same lock as add and remove. A copy is iterated, so a handler may add or remove
        // handlers from inside handle() on this thread.
        synchronized(resultHandlers) {
            for (resultHandler in resultHandlers.toList()) {
                val needToCallNextHandler = resultHandler.handle(result)
                // handle() runs before the OR is evaluated, so every handler is called. The result
                // is true if any handler returned true; for example, false, true, false gives
                // true.
                continueToCallNextHandler = continueToCallNextHandler || needToCallNextHandler
            }
        }
        return continueToCallNextHandler
    }

    fun addResultHandler(resultHandler: ResultHandler) {
        synchronized(resultHandlers) {
            resultHandlers.add(resultHandler)
        }
    }

    fun clearResultHandlers() {
        synchronized(resultHandlers) {
            resultHandlers.clear()
        }
    }

    @Synchronized
    override fun handleFrame(previewFrame: FrameHandler.Frame) : Boolean {
        if (!isEnabled) {
            return false
        }

        // On a failed check the error goes to all handlers, but their return values are ignored
        // and false is returned.
        if (!sapManager.checkLicenseStatus(SdkFeature.FeatureLicensePlateScanning)) {
            dispatchResult(FrameHandlerResult.Failure(SdkLicenseError(sapManager.licenseStatus.licenseStatusMessage)))
            return false
        }

        // A null scan result dispatches nothing and returns true.
        val result = licensePlateScanner.scanNv21(previewFrame.frame, previewFrame.width, previewFrame.height, previewFrame.frameOrientation, previewFrame.finderRect) ?: return true
        return dispatchResult(FrameHandlerResult.Success(result))
    }

    fun removeResultHandler(resultHandler: ResultHandler) {
        synchronized(resultHandlers) {
            resultHandlers.remove(resultHandler)
        }
    }

    companion object {
        @JvmStatic
        fun attach(cameraView: IGalleroCameraView, licensePlateScanner: LicensePlateScanner): LicensePlateScannerFrameHandler {
            val licensePlateScannerFrameHandler = LicensePlateScannerFrameHandler(licensePlateScanner)
            cameraView.addFrameHandler(licensePlateScannerFrameHandler)
            return licensePlateScannerFrameHandler
        }

    }
}
