/*
 * Shows or hides the multi-page button from a Boolean in the configuration map under the params
 * key, on each invocation of this one-argument function.
 */
package io.gallero.sdk.ui.view.camera.configuration

import android.app.Activity
import android.view.View
import io.gallero.sdk.databinding.GalleroSdkActivityCameraBinding
import io.gallero.sdk.databinding.GalleroSdkCameraViewBinding
import io.gallero.sdk.ui.view.camera.DocumentScannerCameraViewModel

/**
 * Updates visibility of multi-page button.
 */
internal class MultiPageButtonVisibility(
        private val binding: GalleroSdkCameraViewBinding,
        private val params: DocumentScannerConfigurationParams,
        private val helper: DocumentScannerConfigurationHelper,
        private val cameraViewModel: DocumentScannerCameraViewModel,
        private val cameraBinding: GalleroSdkActivityCameraBinding,
        private val activity: Activity
) : (Any) -> Unit {

    override fun invoke(notifyingType: Any) {
        // True means hide and yields GONE, which takes no layout space, while false yields
        // VISIBLE; a missing or non-Boolean value makes the cast throw.
        binding.multiPageBtn.visibility = if (helper.configuration[params.key] as Boolean) View.GONE else View.VISIBLE
    }
}
