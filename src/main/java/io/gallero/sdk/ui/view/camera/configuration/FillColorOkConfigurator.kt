/*
 * Sets the polygon view's fill color for the OK state from the Int held under params.key in the
 * shared configuration, each time this function object is invoked.
 */
package io.gallero.sdk.ui.view.camera.configuration

import android.app.Activity
import io.gallero.sdk.databinding.GalleroSdkActivityCameraBinding
import io.gallero.sdk.databinding.GalleroSdkCameraViewBinding
import io.gallero.sdk.ui.view.camera.DocumentScannerCameraViewModel

internal class FillColorOkConfigurator(val binding: GalleroSdkCameraViewBinding,
                                       val params: DocumentScannerConfigurationParams,
                                       val helper: DocumentScannerConfigurationHelper,
                                       val cameraViewModel: DocumentScannerCameraViewModel,
                                       val cameraBinding: GalleroSdkActivityCameraBinding,
                                       val activity: Activity) : (Any) -> Unit {
    override fun invoke(any: Any) {
        // The value is looked up on every call rather than taken from the invoke argument; a null
        // or non-Int entry throws at the cast, so setFillColorOK is never reached.
        binding.polygonView.setFillColorOK(helper.configuration[params.key] as Int)
    }
}
