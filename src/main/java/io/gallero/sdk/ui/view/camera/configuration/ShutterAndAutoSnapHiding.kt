/*
 * Reads a Boolean from the helper's configuration map and, when it is true, hides the shutter.
 * Hiding marks the shutter hidden in the view model, removes the auto-snap button and turns
 * auto-snapping on.
 */
package io.gallero.sdk.ui.view.camera.configuration

import android.app.Activity
import android.view.View
import io.gallero.sdk.databinding.GalleroSdkActivityCameraBinding
import io.gallero.sdk.databinding.GalleroSdkCameraViewBinding
import io.gallero.sdk.ui.view.camera.DocumentScannerCameraViewModel

internal class ShutterAndAutoSnapHiding(
    private val cameraViewBinding: GalleroSdkCameraViewBinding,
    private val value: DocumentScannerConfigurationParams,
    private val helper: DocumentScannerConfigurationHelper,
    private val cameraViewModel: DocumentScannerCameraViewModel,
    private val cameraBinding: GalleroSdkActivityCameraBinding,
    private val activity: Activity,
) : (Any) -> Unit {
    override fun invoke(value: Any) {
        val hideShutter = helper.configuration[this.value.key] as Boolean
        // A false value changes nothing: it neither shows the button again nor resets the view
        // model flags.
        if (hideShutter) {
            cameraViewModel.shutterButtonHidden = true
            cameraViewBinding.autoSnapBtn.visibility = View.GONE
            // Auto-snapping is forced on while its toggle is removed, so this setting also fixes
            // the snapping mode.
            cameraViewModel.setAutoSnappingEnabled(true)
        }
    }
}
