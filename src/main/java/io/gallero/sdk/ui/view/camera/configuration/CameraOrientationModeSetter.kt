/*
 * Reads a CameraOrientationMode from the helper's configuration map under its params' key and
 * hands it to the camera view. The argument given to invoke is never used; the map is the only
 * source.
 */
package io.gallero.sdk.ui.view.camera.configuration

import android.app.Activity
import io.gallero.sdk.databinding.GalleroSdkActivityCameraBinding
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode
import io.gallero.sdk.ui.view.camera.DocumentScannerCameraViewModel

internal class CameraOrientationModeSetter(
    private val value: DocumentScannerConfigurationParams,
    private val helper: DocumentScannerConfigurationHelper,
    private val cameraViewModel: DocumentScannerCameraViewModel,
    private val cameraBinding: GalleroSdkActivityCameraBinding,
    private val activity: Activity,
) : (Any) -> Unit {
    override fun invoke(value: Any) {
        // A missing entry or a value of another type makes the cast throw, and the camera view
        // keeps its current orientation mode.
        cameraBinding.cameraView.setCameraOrientationMode(helper.configuration[this.value.key] as CameraOrientationMode)
    }
}
