/*
 * Colors the inner part of the shutter button in its auto mode, reading the Int stored under
 * params.key in helper.configuration and passing it to binding.shutterBtn whenever this function
 * object is invoked.
 */
package io.gallero.sdk.ui.view.camera.configuration

import android.app.Activity
import io.gallero.sdk.databinding.GalleroSdkActivityCameraBinding
import io.gallero.sdk.databinding.GalleroSdkCameraViewBinding
import io.gallero.sdk.ui.view.camera.DocumentScannerCameraViewModel

internal class ShutterButtonAutoInnerColorConfigurator(val binding: GalleroSdkCameraViewBinding,
                                                       val params: DocumentScannerConfigurationParams,
                                                       val helper: DocumentScannerConfigurationHelper,
                                                       val cameraViewModel: DocumentScannerCameraViewModel,
                                                       val cameraBinding: GalleroSdkActivityCameraBinding,
                                                       val activity: Activity) : (Any) -> Unit {
    override fun invoke(any: Any) {
        // Only the configuration entry decides the color, not the invoke argument; a null or
        // non-Int value throws at the cast, and repeat calls simply reapply the current entry.
        binding.shutterBtn.setShutterButtonAutoInnerColor(helper.configuration[params.key] as Int)
    }
}
