/*
 * Paints the camera screen's bottom toolbar and the camera-permission view's background with one
 * color from the configuration, so the two match. invoke ignores its argument p1 and reads the
 * value from helper.configuration under params.key.
 */
package io.gallero.sdk.ui.view.camera.configuration

import android.app.Activity
import io.gallero.sdk.databinding.GalleroSdkActivityCameraBinding
import io.gallero.sdk.databinding.GalleroSdkCameraViewBinding
import io.gallero.sdk.ui.view.camera.DocumentScannerCameraViewModel

internal class BottomToolbarColorLambda(
        private val binding: GalleroSdkCameraViewBinding,
        private val params: DocumentScannerConfigurationParams,
        private val helper: DocumentScannerConfigurationHelper,
        private val model: DocumentScannerCameraViewModel,
        private val cameraBinding: GalleroSdkActivityCameraBinding,
        private val activity: Activity?) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        // The stored value must be a non-null Int, or the cast throws before either view changes.
        binding.cameraBottomToolbar.setBackgroundColor(helper.configuration[params.key] as Int)
        cameraBinding.cameraView.permissionBinding.cameraPermissionView.setBackgroundColor(helper.configuration[params.key] as Int)
    }
}
