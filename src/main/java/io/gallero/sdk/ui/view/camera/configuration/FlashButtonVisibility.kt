/*
 * Shows the flash button only when the configuration does not ask to hide it and the device
 * reports a camera flash; otherwise the button is removed from layout with GONE.
 */
package io.gallero.sdk.ui.view.camera.configuration

import android.app.Activity
import android.content.pm.PackageManager
import android.view.View
import io.gallero.sdk.databinding.GalleroSdkActivityCameraBinding
import io.gallero.sdk.databinding.GalleroSdkCameraViewBinding
import io.gallero.sdk.ui.view.camera.DocumentScannerCameraViewModel

/**
 * Updates visibility of flash button.
 */
internal class FlashButtonVisibility(
        private val binding: GalleroSdkCameraViewBinding,
        private val params: DocumentScannerConfigurationParams,
        private val helper: DocumentScannerConfigurationHelper,
        private val cameraViewModel: DocumentScannerCameraViewModel,
        private val cameraBinding: GalleroSdkActivityCameraBinding,
        private val activity: Activity
) : (Any) -> Unit {

    override fun invoke(notifyingType: Any) {
        with(binding.flashBtn) {
            val hideFlashBtn = helper.configuration[params.key] as Boolean
            // Both checks must pass: a false hide flag on a device without FEATURE_CAMERA_FLASH
            // still hides the button, and a true flag short-circuits, so the package manager is
            // not queried.
            val flashAvailable = hideFlashBtn.not() && context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)
            this.visibility = if (flashAvailable) View.VISIBLE else View.GONE
        }
    }
}
