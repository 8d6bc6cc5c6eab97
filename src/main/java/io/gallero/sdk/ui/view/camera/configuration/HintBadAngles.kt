/*
 * Copies the String stored under the params key into the camera view's hintBadAngles property each
 * time this one-argument function is invoked.
 */
package io.gallero.sdk.ui.view.camera.configuration

import android.app.Activity
import io.gallero.sdk.databinding.GalleroSdkActivityCameraBinding
import io.gallero.sdk.ui.view.camera.DocumentScannerCameraViewModel

/**
 * Sets instruction text.
 */
internal class HintBadAngles(
        private val params: DocumentScannerConfigurationParams,
        private val helper: DocumentScannerConfigurationHelper,
        private val cameraViewModel: DocumentScannerCameraViewModel,
        private val cameraBinding: GalleroSdkActivityCameraBinding,
        private val activity: Activity
) : (Any) -> Unit {

    override fun invoke(notifyingType: Any) {
        // The cast throws if the key is missing or holds a non-String value, leaving the hint
        // unchanged.
        cameraBinding.cameraView.hintBadAngles = helper.configuration[params.key] as String
    }
}
