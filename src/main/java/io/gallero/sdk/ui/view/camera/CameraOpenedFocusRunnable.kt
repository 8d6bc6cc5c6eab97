/*
 * After the camera opens, makes each capture stop the preview, starts continuous focus, applies
 * the view model's current flash and shutter-sound values, and finally reports the open camera to
 * the view model.
 */
package io.gallero.sdk.ui.view.camera

import io.gallero.sdk.camera.CaptureCallback

internal class CameraOpenedFocusRunnable(
    private val callback: InitCameraOpenCallback
) : Runnable {

    override fun run() = with(callback.view) {
        binding.galleroCameraView.setCaptureCallback(object : CaptureCallback {
            override fun onImageCaptured() {
                // Freeze the preview once a picture has been taken.
                binding.galleroCameraView.stopPreview()
            }
        })
        binding.galleroCameraView.continuousFocus()
        updateFlashState(viewModel.flash.value)
        binding.galleroCameraView.setShutterSound(viewModel.shutterSoundEnabled.value)
        viewModel.onCameraOpened()
    }
}
