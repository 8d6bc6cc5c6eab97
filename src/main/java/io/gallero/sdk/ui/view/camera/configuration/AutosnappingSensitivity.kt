/*
 * Passes a Float from the helper's configuration map, found under its params' key, to the view
 * model's auto-snapping sensitivity setter. The invoke argument is ignored.
 */
package io.gallero.sdk.ui.view.camera.configuration

import android.app.Activity
import io.gallero.sdk.databinding.GalleroSdkActivityCameraBinding
import io.gallero.sdk.ui.view.camera.DocumentScannerCameraViewModel

internal class AutosnappingSensitivity(
    private val value: DocumentScannerConfigurationParams,
    private val helper: DocumentScannerConfigurationHelper,
    private val cameraViewModel: DocumentScannerCameraViewModel,
    private val cameraBinding: GalleroSdkActivityCameraBinding,
    private val activity: Activity,
) : (Any) -> Unit {
    override fun invoke(value: Any) {
        // The entry must be a Float; an Int or Double stored under this key would make the cast
        // throw.
        cameraViewModel.setAutosnappingSensitivity(helper.configuration[this.value.key] as Float)
    }
}
