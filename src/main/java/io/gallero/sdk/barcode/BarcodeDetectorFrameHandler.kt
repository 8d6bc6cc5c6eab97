/*
 * Runs the barcode detector on camera frames and fans the outcome out to the registered result
 * handlers. Each frame checks, in order, whether the handler is enabled, the debounce interval and
 * the licence. Only then does it run detection. A frame with a result arms the debouncer.
 */
package io.gallero.sdk.barcode

import io.gallero.sap.SapManager
import io.gallero.sap.SdkFeature
import io.gallero.sdk.SdkLicenseError
import io.gallero.sdk.barcode.entity.BarcodeScanningResult
import io.gallero.sdk.camera.BaseResultHandler
import io.gallero.sdk.camera.FrameHandler
import io.gallero.sdk.camera.FrameHandlerResult
import io.gallero.sdk.security.SapSingleton
import io.gallero.sdk.ui.camera.IGalleroCameraView

/**
 * Runs each camera frame through the barcode detector and hands every found result, or the
 * license failure, to the result handlers. After a frame with barcodes, frames are skipped for the
 * detection interval.
 */
class BarcodeDetectorFrameHandler(private val detector: GalleroBarcodeDetector) : FrameHandler {

    fun interface ResultHandler : BaseResultHandler<BarcodeScanningResult, SdkLicenseError>

    /**
     * Insertion order is the dispatch order, and adding the same handler twice has no effect.
     */
    private val resultHandlers = LinkedHashSet<ResultHandler>()
    private val sapManager: SapManager = SapSingleton.getInstance()
    /**
     * The debouncer holds the time window in which frames are skipped after a success.
     */
    private val debouncer = SuccessFrameDebouncer()

    @Volatile
    private var enabled = true

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    /**
     * Milliseconds to skip frames after a successful detection; 0 scans every frame.
     */
    fun setDetectionInterval(interval: Long) {
        debouncer.interval = interval
        // Resetting clears any running skip window, so the new interval applies from the next
        // frame.
        debouncer.reset()
    }

    fun addResultHandler(handler: ResultHandler) {
        synchronized(resultHandlers) { resultHandlers.add(handler) }
    }

    fun removeResultHandler(handler: ResultHandler) {
        synchronized(resultHandlers) { resultHandlers.remove(handler) }
    }

    private fun dispatchResult(result: FrameHandlerResult<BarcodeScanningResult, SdkLicenseError>): Boolean {
        var processed = false
        synchronized(resultHandlers) {
            // Every handler is called on a copy, so a handler that adds or removes handlers
            // doesn't break the loop. The non-short-circuit or lets every handler run even after
            // one returns true.
            resultHandlers.toList().forEach { processed = processed or it.handle(result) }
        }
        return processed
    }

    @Synchronized
    override fun handleFrame(frame: FrameHandler.Frame): Boolean {
        // A disabled handler or a running skip window drops the frame without reporting anything.
        if (!enabled || debouncer.shouldSkip()) return false

        // A failed licence is reported on every frame that passes the checks above, and the
        // detector is not run.
        if (!sapManager.checkLicenseStatus(SdkFeature.Barcode)) {
            dispatchResult(FrameHandlerResult.Failure(SdkLicenseError(sapManager.licenseStatus.licenseStatusMessage)))
            return false
        }

        // No result means nothing to report, and the debouncer stays disarmed.
        val result = detector.detectFromNv21(frame.frame, frame.width, frame.height, frame.frameOrientation, frame.finderRect)
            ?: return false
        debouncer.activate()
        return dispatchResult(FrameHandlerResult.Success(result))
    }

    companion object {
        /**
         * Attaches a frame handler with the given detector to the camera view; a handler of this
         * class already attached is reused.
         */
        @JvmStatic
        fun attach(cameraView: IGalleroCameraView, detector: GalleroBarcodeDetector): BarcodeDetectorFrameHandler {
            // An existing handler is returned with its own detector, and the detector passed in is
            // ignored.
            val handler = cameraView.getAttachedFrameHandler(BarcodeDetectorFrameHandler::class.java)
                ?: BarcodeDetectorFrameHandler(detector)
            cameraView.addFrameHandler(handler)
            return handler
        }
    }
}
