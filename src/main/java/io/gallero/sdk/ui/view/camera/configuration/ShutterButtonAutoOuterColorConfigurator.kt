/*
 * Colors the outer part of the shutter button in its auto mode with the Int held under params.key
 * in the shared configuration, applied each time this function object is called.
 */
package io.gallero.sdk.ui.view.camera.configuration

import android.app.Activity
import io.gallero.sdk.databinding.GalleroSdkActivityCameraBinding
import io.gallero.sdk.databinding.GalleroSdkCameraViewBinding
import io.gallero.sdk.ui.view.camera.DocumentScannerCameraViewModel

internal class ShutterButtonAutoOuterColorConfigurator(val binding: GalleroSdkCameraViewBinding,
                                                       val params: DocumentScannerConfigurationParams,
                                                       val helper: DocumentScannerConfigurationHelper,
                                                       val cameraViewModel: DocumentScannerCameraViewModel,
                                                       val cameraBinding: GalleroSdkActivityCameraBinding,
                                                       val activity: Activity) : (Any) -> Unit {
    override fun invoke(any: Any) {
        // The entry is read afresh on every invoke and must be a non-null Int; any other value
        // makes the cast throw before setShutterButtonAutoOuterColor is called.
        binding.shutterBtn.setShutterButtonAutoOuterColor(helper.configuration[params.key] as Int)
    }
}
