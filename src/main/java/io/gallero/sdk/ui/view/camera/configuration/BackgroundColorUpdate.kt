/*
 * Applies an Int color from the configuration map to the camera preview view inside the camera
 * holder, or to the holder itself when that view is not found.
 */
package io.gallero.sdk.ui.view.camera.configuration

import android.app.Activity
import android.view.View
import io.gallero.sdk.R
import io.gallero.sdk.databinding.GalleroSdkActivityCameraBinding
import io.gallero.sdk.databinding.GalleroSdkCameraViewBinding
import io.gallero.sdk.ui.view.camera.DocumentScannerCameraViewModel

/**
 * Updates view background color.
 */
internal class BackgroundColorUpdate(
        private val binding: GalleroSdkCameraViewBinding,
        private val params: DocumentScannerConfigurationParams,
        private val helper: DocumentScannerConfigurationHelper,
        private val cameraViewModel: DocumentScannerCameraViewModel,
        private val cameraBinding: GalleroSdkActivityCameraBinding,
        private val activity: Activity
) : (Any) -> Unit {

    override fun invoke(notifyingType: Any) {
        val backgroundColor = helper.configuration[params.key] as Int
        // A null from findViewById skips the safe call and reaches the elvis branch; when the view
        // is found, setBackgroundColor yields Unit, which is not null, so the holder is left
        // alone.
        binding.cameraHolder.findViewById<View>(R.id.camera_preview_view)?.setBackgroundColor(backgroundColor)
                ?: binding.cameraHolder.setBackgroundColor(backgroundColor)
    }
}
