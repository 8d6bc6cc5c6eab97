/*
 * When the camera opens, schedules focus and state setup after 300 ms and shutter-button wiring
 * after 1000 ms, so setup runs first.
 */
package io.gallero.sdk.ui.view.camera

import io.gallero.sdk.camera.CameraOpenCallback

internal class InitCameraOpenCallback(val view: DocumentScannerCameraView) : CameraOpenCallback {

    override fun onCameraOpened() {
        view.binding.galleroCameraView.postDelayed(CameraOpenedFocusRunnable(this), 300)
        view.binding.galleroCameraView.postDelayed(CameraOpenedShutterRunnable(this), 1000)
    }
}
