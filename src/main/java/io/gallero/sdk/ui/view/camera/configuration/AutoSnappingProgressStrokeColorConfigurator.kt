/*
 * Applies the stroke color of the auto-snapping progress on the polygon view, taking the color
 * from the shared configuration entry named by params.key each time the object is invoked as a
 * function.
 */
package io.gallero.sdk.ui.view.camera.configuration

import android.app.Activity
import io.gallero.sdk.databinding.GalleroSdkActivityCameraBinding
import io.gallero.sdk.databinding.GalleroSdkCameraViewBinding
import io.gallero.sdk.ui.view.camera.DocumentScannerCameraViewModel

internal class AutoSnappingProgressStrokeColorConfigurator(val binding: GalleroSdkCameraViewBinding,
                                                           val params: DocumentScannerConfigurationParams,
                                                           val helper: DocumentScannerConfigurationHelper,
                                                           val cameraViewModel: DocumentScannerCameraViewModel,
                                                           val cameraBinding: GalleroSdkActivityCameraBinding,
                                                           val activity: Activity) : (Any) -> Unit {
    override fun invoke(any: Any) {
        // The entry must already hold an Int; a null or differently typed value throws at the cast
        // before the view is touched, and the invoke argument plays no part in the result.
        binding.polygonView.setAutoSnappingProgressStrokeColor(helper.configuration[params.key] as Int)
    }
}
