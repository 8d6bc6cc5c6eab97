/*
 * Acts as a function object that assigns the configuration entry under value.key to the camera
 * view's too-dark hint property, which it reaches through the activity camera binding.
 */
package io.gallero.sdk.ui.view.camera.configuration

import android.app.Activity
import io.gallero.sdk.databinding.GalleroSdkActivityCameraBinding
import io.gallero.sdk.ui.view.camera.DocumentScannerCameraViewModel

internal class HintTooDarkSetter(
        private val value: DocumentScannerConfigurationParams,
        private val helper: DocumentScannerConfigurationHelper,
        private val cameraViewModel: DocumentScannerCameraViewModel,
        private val cameraBinding: GalleroSdkActivityCameraBinding,
        private val activity: Activity
        ) : (Any) -> Unit {

    /**
     * Throws on a null or non-String entry.
     */
    override fun invoke(receiver: Any) {
        cameraBinding.cameraView.hintTooDark = helper.configuration[value.key] as String
    }
}
