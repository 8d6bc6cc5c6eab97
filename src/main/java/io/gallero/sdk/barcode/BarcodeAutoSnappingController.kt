/*
 * Connects barcode detection to auto-snapping. The controller registers a result handler on the
 * frame handler, and each successful result with barcodes triggers trySnap while the controller is
 * resumed.
 */
package io.gallero.sdk.barcode

import io.gallero.sdk.camera.FrameHandlerResult
import io.gallero.sdk.camera.autosnapping.BaseAutoSnappingController
import io.gallero.sdk.ui.camera.IGalleroCameraView

/**
 * Snaps a picture when the frame handler reports barcodes, while the controller is resumed.
 */
class BarcodeAutoSnappingController(
    private val cameraView: IGalleroCameraView,
    private val frameHandler: BarcodeDetectorFrameHandler
) : BaseAutoSnappingController<BarcodeAutoSnappingController.Param>(cameraView) {

    data class Param(val barcodesFound: Boolean)

    /**
     * The handler always returns false, so it never counts as having processed a result in the
     * frame handler's dispatch.
     */
    private val resultHandler = BarcodeDetectorFrameHandler.ResultHandler { result ->
        if (result is FrameHandlerResult.Success && isResumed.get() && result.value.barcodeItems.isNotEmpty()) {
            trySnap(Param(true))
        }
        false
    }

    init {
        // Registration happens at construction. The handler stays registered until detach.
        frameHandler.addResultHandler(resultHandler)
    }

    /**
     * Unregisters the result handler and also removes the frame handler from the camera view.
     * Detection then stops for every user of that frame handler.
     */
    override fun detach() {
        frameHandler.removeResultHandler(resultHandler)
        cameraView.removeFrameHandler(frameHandler)
    }

    companion object {
        /**
         * Attaches the frame handler to the camera view and a new controller to the handler.
         */
        @JvmStatic
        fun attach(cameraView: IGalleroCameraView, frameHandler: BarcodeDetectorFrameHandler): BarcodeAutoSnappingController {
            // The frame handler is added to the camera view before the controller is built, and
            // the constructor then registers the controller's handler on it.
            cameraView.addFrameHandler(frameHandler)
            return BarcodeAutoSnappingController(cameraView, frameHandler)
        }
    }
}
