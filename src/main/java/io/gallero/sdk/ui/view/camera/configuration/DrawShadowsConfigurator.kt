/*
 * Turns shadow drawing on the polygon view on or off using the boolean kept under params.key in
 * the shared configuration, applied on every invocation of this function object.
 */
package io.gallero.sdk.ui.view.camera.configuration

import android.app.Activity
import io.gallero.sdk.databinding.GalleroSdkActivityCameraBinding
import io.gallero.sdk.databinding.GalleroSdkCameraViewBinding
import io.gallero.sdk.ui.view.camera.DocumentScannerCameraViewModel

internal class DrawShadowsConfigurator(val binding: GalleroSdkCameraViewBinding,
                                       val params: DocumentScannerConfigurationParams,
                                       val helper: DocumentScannerConfigurationHelper,
                                       val cameraViewModel: DocumentScannerCameraViewModel,
                                       val cameraBinding: GalleroSdkActivityCameraBinding,
                                       val activity: Activity) : (Any) -> Unit {
    override fun invoke(any: Any) {
        // The invoke argument is not consulted; the flag comes only from helper.configuration, and
        // a missing-as-null or non-Boolean entry fails the cast with an exception.
        binding.polygonView.setDrawShadows(helper.configuration[params.key] as Boolean)
    }
}
