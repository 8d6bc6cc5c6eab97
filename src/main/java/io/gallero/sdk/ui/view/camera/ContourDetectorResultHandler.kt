/*
 * Receives contour-detector frame results: a success is posted to the hint view's UI queue inside
 * a ContourHintRunnable along with this handler, a license failure is reported to the view model,
 * and both cases return false.
 */
package io.gallero.sdk.ui.view.camera

import io.gallero.sdk.SdkLicenseError
import io.gallero.sdk.camera.FrameHandlerResult
import io.gallero.sdk.contourdetector.ContourDetectorFrameHandler

internal class ContourDetectorResultHandler(
    internal val view: DocumentScannerCameraView
) : ContourDetectorFrameHandler.ResultHandler {

    override fun handle(result: FrameHandlerResult<ContourDetectorFrameHandler.DetectedFrame, SdkLicenseError>): Boolean {
        when (result) {
            is FrameHandlerResult.Success -> {
                view.binding.hint.post(ContourHintRunnable(this, result))
            }
            is FrameHandlerResult.Failure -> {
                view.viewModel.onLicenseInvalid()
            }
        }
        return false
    }
}
