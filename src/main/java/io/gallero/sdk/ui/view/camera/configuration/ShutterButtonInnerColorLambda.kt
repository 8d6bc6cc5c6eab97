/*
 * Sets the shutter button's manual inner color from the Int stored in helper.configuration under
 * params.key, ignoring the invoke argument. The outer color is set separately by
 * ShutterButtonOuterColorLambda.
 */
package io.gallero.sdk.ui.view.camera.configuration

import android.app.Activity
import io.gallero.sdk.databinding.GalleroSdkActivityCameraBinding
import io.gallero.sdk.databinding.GalleroSdkCameraViewBinding
import io.gallero.sdk.ui.view.camera.DocumentScannerCameraViewModel

internal class ShutterButtonInnerColorLambda(
        private val binding: GalleroSdkCameraViewBinding,
        private val params: DocumentScannerConfigurationParams,
        private val helper: DocumentScannerConfigurationHelper,
        private val model: DocumentScannerCameraViewModel,
        private val cameraBinding: GalleroSdkActivityCameraBinding,
        private val activity: Activity?) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        // A missing or non-Int value makes this cast throw before the button changes.
        binding.shutterBtn.setShutterButtonManualInnerColor(helper.configuration[params.key] as Int)
    }
}
