/*
 * Once run, wires the shutter button so each tap calls makeSnap.
 */
package io.gallero.sdk.ui.view.camera

internal class CameraOpenedShutterRunnable(
    private val callback: InitCameraOpenCallback
) : Runnable {

    override fun run() = with(callback.view) {
        binding.shutterBtn.setOnClickListener { makeSnap() }
    }
}
