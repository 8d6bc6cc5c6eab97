/*
 * Applies one configured color to the save and cancel buttons and to the camera-permission view's
 * description, enable button and icon, so these controls share a tint. The color comes from
 * helper.configuration under params.key, not from p1.
 */
package io.gallero.sdk.ui.view.camera.configuration

import android.app.Activity
import android.graphics.PorterDuff
import io.gallero.sdk.databinding.GalleroSdkActivityCameraBinding
import io.gallero.sdk.databinding.GalleroSdkCameraViewBinding
import io.gallero.sdk.ui.view.camera.DocumentScannerCameraViewModel

internal class SaveCancelColorLambda(
        private val binding: GalleroSdkCameraViewBinding,
        private val params: DocumentScannerConfigurationParams,
        private val helper: DocumentScannerConfigurationHelper,
        private val model: DocumentScannerCameraViewModel,
        private val cameraBinding: GalleroSdkActivityCameraBinding,
        private val activity: Activity?) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        val color = helper.configuration[params.key] as Int
        binding.saveBtn.setTextColor(color)
        val saveDrawables = binding.saveBtn.compoundDrawables
        // compoundDrawables has four slots, and any of them may be null. SRC_IN keeps each icon's
        // shape but paints it in the text color.
        saveDrawables.forEach { it?.setColorFilter(color, PorterDuff.Mode.SRC_IN) }
        binding.cancelBtn.setTextColor(color)

        cameraBinding.cameraView.permissionBinding.cameraPermissionDescription.setTextColor(color)
        cameraBinding.cameraView.permissionBinding.enableCameraBtn.setTextColor(color)
        cameraBinding.cameraView.permissionBinding.cameraPermissionIcon.setColorFilter(color)
    }
}
