/*
 * Sets the cancel button's label to the String stored in the configuration map under the params
 * key, each time this one-argument function is invoked.
 */
package io.gallero.sdk.ui.view.camera.configuration

import android.app.Activity
import io.gallero.sdk.databinding.GalleroSdkActivityCameraBinding
import io.gallero.sdk.databinding.GalleroSdkCameraViewBinding
import io.gallero.sdk.ui.view.camera.DocumentScannerCameraViewModel

/**
 * Updates text for cancel button.
 */
internal class CancelButtonText(
        private val binding: GalleroSdkCameraViewBinding,
        private val params: DocumentScannerConfigurationParams,
        private val helper: DocumentScannerConfigurationHelper,
        private val cameraViewModel: DocumentScannerCameraViewModel,
        private val cameraBinding: GalleroSdkActivityCameraBinding,
        private val activity: Activity
) : (Any) -> Unit {

    override fun invoke(notifyingType: Any) {
        // A missing key or a non-String value makes the cast throw instead of clearing the text.
        binding.cancelBtn.text = helper.configuration[params.key] as String
    }
}
