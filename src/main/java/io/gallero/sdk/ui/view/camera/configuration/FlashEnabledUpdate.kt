/*
 * Passes a Boolean from the configuration map under the params key to the camera view model as the
 * flash enabled state, each time this one-argument function is invoked.
 */
package io.gallero.sdk.ui.view.camera.configuration

import android.app.Activity
import io.gallero.sdk.databinding.GalleroSdkActivityCameraBinding
import io.gallero.sdk.ui.view.camera.DocumentScannerCameraViewModel

/**
 * Enables or disables the camera flash.
 */
internal class FlashEnabledUpdate(
        private val params: DocumentScannerConfigurationParams,
        private val helper: DocumentScannerConfigurationHelper,
        private val cameraViewModel: DocumentScannerCameraViewModel,
        private val cameraBinding: GalleroSdkActivityCameraBinding,
        private val activity: Activity
) : (Any) -> Unit {

    override fun invoke(notifyingType: Any) {
        // A missing key or a non-Boolean value makes the cast throw before the view model is
        // called.
        cameraViewModel.setFlashEnabled(helper.configuration[params.key] as Boolean)
    }
}
