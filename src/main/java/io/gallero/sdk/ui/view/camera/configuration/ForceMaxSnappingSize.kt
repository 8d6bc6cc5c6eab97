/*
 * Reads a Boolean from the helper's configuration map under its params' key and passes it to the
 * camera view's max-snapping-size setter. The argument given to invoke is not read.
 */
package io.gallero.sdk.ui.view.camera.configuration

import android.app.Activity
import io.gallero.sdk.databinding.GalleroSdkActivityCameraBinding
import io.gallero.sdk.databinding.GalleroSdkCameraViewBinding
import io.gallero.sdk.ui.view.camera.DocumentScannerCameraViewModel

internal class ForceMaxSnappingSize(
    private val cameraViewBinding: GalleroSdkCameraViewBinding,
    private val value: DocumentScannerConfigurationParams,
    private val helper: DocumentScannerConfigurationHelper,
    private val cameraViewModel: DocumentScannerCameraViewModel,
    private val cameraBinding: GalleroSdkActivityCameraBinding,
    private val activity: Activity,
) : (Any) -> Unit {
    override fun invoke(value: Any) {
        // This goes to galleroCameraView inside the camera view binding, not to cameraView on the
        // activity binding used by other setters.
        cameraViewBinding.galleroCameraView.setForceMaxSnappingSize(
            helper.configuration[this.value.key] as Boolean
        )
    }
}
