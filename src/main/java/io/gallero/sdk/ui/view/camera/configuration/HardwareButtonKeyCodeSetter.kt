/*
 * Acts as a function object that copies the configuration entry under value.key into the camera
 * view model's hardware button key code.
 */
package io.gallero.sdk.ui.view.camera.configuration

import android.app.Activity
import io.gallero.sdk.databinding.GalleroSdkActivityCameraBinding
import io.gallero.sdk.ui.view.camera.DocumentScannerCameraViewModel

internal class HardwareButtonKeyCodeSetter(
        private val value: DocumentScannerConfigurationParams,
        private val helper: DocumentScannerConfigurationHelper,
        private val cameraViewModel: DocumentScannerCameraViewModel,
        private val cameraBinding: GalleroSdkActivityCameraBinding,
        private val activity: Activity
        ) : (Any) -> Unit {

    /**
     * The entry must be an Int; null or any other type makes the cast throw.
     */
    override fun invoke(receiver: Any) {
        cameraViewModel.hardwareButtonKeyCode = helper.configuration[value.key] as Int
    }
}
