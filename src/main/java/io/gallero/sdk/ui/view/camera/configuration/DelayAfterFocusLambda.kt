/*
 * Passes a configured delay to the camera view's setDelayAfterFocusCompleteMs. The value is read
 * from helper.configuration under params.key, not from the invoke argument.
 */
package io.gallero.sdk.ui.view.camera.configuration

import android.app.Activity
import io.gallero.sdk.databinding.GalleroSdkActivityCameraBinding
import io.gallero.sdk.databinding.GalleroSdkCameraViewBinding
import io.gallero.sdk.ui.view.camera.DocumentScannerCameraViewModel

internal class DelayAfterFocusLambda(
        private val binding: GalleroSdkCameraViewBinding,
        private val params: DocumentScannerConfigurationParams,
        private val helper: DocumentScannerConfigurationHelper,
        private val model: DocumentScannerCameraViewModel,
        private val cameraBinding: GalleroSdkActivityCameraBinding,
        private val activity: Activity?) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        // The value must be stored as a Long. An Int such as 500 fails this cast even though it is
        // numeric.
        binding.galleroCameraView.setDelayAfterFocusCompleteMs(helper.configuration[params.key] as Long)
    }
}
