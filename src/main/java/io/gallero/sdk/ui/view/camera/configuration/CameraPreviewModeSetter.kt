/*
 * Reads a CameraPreviewMode from the helper's configuration map under its params' key and sets it
 * on the camera view. The argument given to invoke is ignored in favour of the map.
 */
package io.gallero.sdk.ui.view.camera.configuration

import android.app.Activity
import io.gallero.sdk.camera.CameraPreviewMode
import io.gallero.sdk.databinding.GalleroSdkActivityCameraBinding
import io.gallero.sdk.ui.view.camera.DocumentScannerCameraViewModel

internal class CameraPreviewModeSetter(
    private val value: DocumentScannerConfigurationParams,
    private val helper: DocumentScannerConfigurationHelper,
    private val cameraViewModel: DocumentScannerCameraViewModel,
    private val cameraBinding: GalleroSdkActivityCameraBinding,
    private val activity: Activity,
) : (Any) -> Unit {
    override fun invoke(value: Any) {
        // The cast throws when the entry is absent or is not a CameraPreviewMode.
        cameraBinding.cameraView.setCameraPreviewMode(helper.configuration[this.value.key] as CameraPreviewMode)
    }
}
