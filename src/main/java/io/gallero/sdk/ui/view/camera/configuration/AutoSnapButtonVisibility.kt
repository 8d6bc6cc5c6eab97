/*
 * Shows or hides the auto snap button from a Boolean stored in the configuration map under the
 * params key. It works as a one-argument function, and the argument passed in plays no part in the
 * result.
 */
package io.gallero.sdk.ui.view.camera.configuration

import android.app.Activity
import android.view.View
import io.gallero.sdk.databinding.GalleroSdkActivityCameraBinding
import io.gallero.sdk.databinding.GalleroSdkCameraViewBinding
import io.gallero.sdk.ui.view.camera.DocumentScannerCameraViewModel

/**
 * Updates visibility of auto snap button.
 */
internal class AutoSnapButtonVisibility(
        private val binding: GalleroSdkCameraViewBinding,
        private val params: DocumentScannerConfigurationParams,
        private val helper: DocumentScannerConfigurationHelper,
        private val cameraViewModel: DocumentScannerCameraViewModel,
        private val cameraBinding: GalleroSdkActivityCameraBinding,
        private val activity: Activity
) : (Any) -> Unit {

    override fun invoke(notifyingType: Any) {
        with(binding.autoSnapBtn) {
            // A missing key or a non-Boolean value makes this cast throw, and then the button's
            // visibility is left as it was.
            val hideAutoSnapBtn = helper.configuration[params.key] as Boolean
            this.visibility = if (!hideAutoSnapBtn) View.VISIBLE else View.GONE
        }
    }
}
