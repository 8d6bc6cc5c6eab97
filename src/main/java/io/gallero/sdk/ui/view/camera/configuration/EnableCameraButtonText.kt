/*
 * Sets the text of the enable-camera button, which sits in the camera view's permission binding,
 * from a String in the helper's configuration map. The invoke argument plays no part.
 */
package io.gallero.sdk.ui.view.camera.configuration

import android.app.Activity
import io.gallero.sdk.databinding.GalleroSdkActivityCameraBinding
import io.gallero.sdk.ui.view.camera.DocumentScannerCameraViewModel

internal class EnableCameraButtonText(
    private val value: DocumentScannerConfigurationParams,
    private val helper: DocumentScannerConfigurationHelper,
    private val cameraViewModel: DocumentScannerCameraViewModel,
    private val cameraBinding: GalleroSdkActivityCameraBinding,
    private val activity: Activity,
) : (Any) -> Unit {
    override fun invoke(value: Any) {
        // The entry must be a non-null String; a null or other type makes the cast throw.
        cameraBinding.cameraView.permissionBinding.enableCameraBtn.text =
            helper.configuration[this.value.key] as String
    }
}
