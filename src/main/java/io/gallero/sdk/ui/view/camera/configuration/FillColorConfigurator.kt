/*
 * Gives the polygon view its fill color from the Int stored under params.key in
 * helper.configuration, applied each time this function object is called.
 */
package io.gallero.sdk.ui.view.camera.configuration

import android.app.Activity
import io.gallero.sdk.databinding.GalleroSdkActivityCameraBinding
import io.gallero.sdk.databinding.GalleroSdkCameraViewBinding
import io.gallero.sdk.ui.view.camera.DocumentScannerCameraViewModel

internal class FillColorConfigurator(val binding: GalleroSdkCameraViewBinding,
                                     val params: DocumentScannerConfigurationParams,
                                     val helper: DocumentScannerConfigurationHelper,
                                     val cameraViewModel: DocumentScannerCameraViewModel,
                                     val cameraBinding: GalleroSdkActivityCameraBinding,
                                     val activity: Activity) : (Any) -> Unit {
    override fun invoke(any: Any) {
        // The cast requires a non-null Int entry, otherwise it throws; calling again after the
        // configuration changes reapplies the new color, since nothing is cached here.
        binding.polygonView.setFillColor(helper.configuration[params.key] as Int)
    }
}
