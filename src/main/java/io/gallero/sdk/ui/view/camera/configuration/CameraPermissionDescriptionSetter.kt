/*
 * Acts as a function object that writes the configuration entry under value.key into the
 * permission description text inside the camera view's permission layout, which it reaches through
 * the activity camera binding.
 */
package io.gallero.sdk.ui.view.camera.configuration

import android.app.Activity
import io.gallero.sdk.databinding.GalleroSdkActivityCameraBinding
import io.gallero.sdk.ui.view.camera.DocumentScannerCameraViewModel

internal class CameraPermissionDescriptionSetter(
        private val value: DocumentScannerConfigurationParams,
        private val helper: DocumentScannerConfigurationHelper,
        private val cameraViewModel: DocumentScannerCameraViewModel,
        private val cameraBinding: GalleroSdkActivityCameraBinding,
        private val activity: Activity
        ) : (Any) -> Unit {

    /**
     * A null or non-String entry makes the cast throw.
     */
    override fun invoke(receiver: Any) {
        cameraBinding.cameraView.permissionBinding.cameraPermissionDescription.text = helper.configuration[value.key] as String
    }
}
