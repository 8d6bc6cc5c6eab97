/*
 * Turns the view model's shutter sound on or off using the Boolean stored in helper.configuration
 * under params.key. It changes model state only, not any view, and ignores p1.
 */
package io.gallero.sdk.ui.view.camera.configuration

import android.app.Activity
import io.gallero.sdk.databinding.GalleroSdkActivityCameraBinding
import io.gallero.sdk.ui.view.camera.DocumentScannerCameraViewModel

internal class ShutterSoundLambda(
        private val params: DocumentScannerConfigurationParams,
        private val helper: DocumentScannerConfigurationHelper,
        private val model: DocumentScannerCameraViewModel,
        private val cameraBinding: GalleroSdkActivityCameraBinding,
        private val activity: Activity?) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        model.setShutterSoundEnabled(helper.configuration[params.key] as Boolean)
    }
}
