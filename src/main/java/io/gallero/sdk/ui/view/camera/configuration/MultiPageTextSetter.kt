/*
 * Acts as a function object that, when invoked, takes the configuration entry under value.key and
 * shows it as the multi-page label text in the camera view binding.
 */
package io.gallero.sdk.ui.view.camera.configuration

import android.app.Activity
import io.gallero.sdk.databinding.GalleroSdkActivityCameraBinding
import io.gallero.sdk.databinding.GalleroSdkCameraViewBinding
import io.gallero.sdk.ui.view.camera.DocumentScannerCameraViewModel

internal class MultiPageTextSetter(
        private val binding: GalleroSdkCameraViewBinding,
        private val value: DocumentScannerConfigurationParams,
        private val helper: DocumentScannerConfigurationHelper,
        private val cameraViewModel: DocumentScannerCameraViewModel,
        private val cameraBinding: GalleroSdkActivityCameraBinding,
        private val activity: Activity
        ) : (Any) -> Unit {

    /**
     * The cast throws when the entry is null or is not a String.
     */
    override fun invoke(receiver: Any) {
        binding.multiPageText.text = helper.configuration[value.key] as String
    }
}
