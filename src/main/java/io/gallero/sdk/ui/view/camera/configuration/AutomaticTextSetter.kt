/*
 * Acts as a function object that, when invoked, copies the configuration entry selected by
 * value.key from helper.configuration into the automatic-mode label of the camera view binding.
 */
package io.gallero.sdk.ui.view.camera.configuration

import android.app.Activity
import io.gallero.sdk.databinding.GalleroSdkActivityCameraBinding
import io.gallero.sdk.databinding.GalleroSdkCameraViewBinding
import io.gallero.sdk.ui.view.camera.DocumentScannerCameraViewModel

internal class AutomaticTextSetter(
        private val binding: GalleroSdkCameraViewBinding,
        private val value: DocumentScannerConfigurationParams,
        private val helper: DocumentScannerConfigurationHelper,
        private val cameraViewModel: DocumentScannerCameraViewModel,
        private val cameraBinding: GalleroSdkActivityCameraBinding,
        private val activity: Activity
        ) : (Any) -> Unit {

    /**
     * The cast throws if the entry is null or is not a String.
     */
    override fun invoke(receiver: Any) {
        binding.automaticText.text = helper.configuration[value.key] as String
    }
}
