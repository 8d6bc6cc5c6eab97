/*
 * Sets the stroke width of the polygon view's auto-snapping progress from the Int stored under
 * params.key in helper.configuration, running as a function object that reads the configuration
 * anew on each call.
 */
package io.gallero.sdk.ui.view.camera.configuration

import android.app.Activity
import io.gallero.sdk.databinding.GalleroSdkActivityCameraBinding
import io.gallero.sdk.databinding.GalleroSdkCameraViewBinding
import io.gallero.sdk.ui.view.camera.DocumentScannerCameraViewModel

internal class AutoSnappingProgressStrokeWidthConfigurator(val binding: GalleroSdkCameraViewBinding,
                                                           val params: DocumentScannerConfigurationParams,
                                                           val helper: DocumentScannerConfigurationHelper,
                                                           val cameraViewModel: DocumentScannerCameraViewModel,
                                                           val cameraBinding: GalleroSdkActivityCameraBinding,
                                                           val activity: Activity) : (Any) -> Unit {
    override fun invoke(any: Any) {
        // The Int is passed through unchanged, so its unit is whatever
        // setAutoSnappingProgressStrokeWidth expects; a null or non-Int entry makes the cast throw
        // and leaves the view unchanged.
        binding.polygonView.setAutoSnappingProgressStrokeWidth(helper.configuration[params.key] as Int)
    }
}
