/*
 * Pushes a corner radius from the shared configuration, keyed by params.key, into the polygon view
 * each time this function object is invoked.
 */
package io.gallero.sdk.ui.view.camera.configuration

import android.app.Activity
import io.gallero.sdk.databinding.GalleroSdkActivityCameraBinding
import io.gallero.sdk.databinding.GalleroSdkCameraViewBinding
import io.gallero.sdk.ui.view.camera.DocumentScannerCameraViewModel

internal class CornerRadiusConfigurator(val binding: GalleroSdkCameraViewBinding,
                                        val params: DocumentScannerConfigurationParams,
                                        val helper: DocumentScannerConfigurationHelper,
                                        val cameraViewModel: DocumentScannerCameraViewModel,
                                        val cameraBinding: GalleroSdkActivityCameraBinding,
                                        val activity: Activity) : (Any) -> Unit {
    override fun invoke(any: Any) {
        // Reading the map at call time means the radius reflects the latest configuration entry;
        // it must be a non-null Int or the cast throws before setCornerRadius runs.
        binding.polygonView.setCornerRadius(helper.configuration[params.key] as Int)
    }
}
