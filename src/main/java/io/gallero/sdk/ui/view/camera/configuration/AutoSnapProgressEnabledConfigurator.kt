/*
 * Copies one boolean from the shared configuration, stored under params.key in
 * helper.configuration, onto the polygon view's auto-snap progress setting whenever this function
 * object is invoked.
 */
package io.gallero.sdk.ui.view.camera.configuration

import android.app.Activity
import io.gallero.sdk.databinding.GalleroSdkActivityCameraBinding
import io.gallero.sdk.databinding.GalleroSdkCameraViewBinding
import io.gallero.sdk.ui.view.camera.DocumentScannerCameraViewModel

internal class AutoSnapProgressEnabledConfigurator(val binding: GalleroSdkCameraViewBinding,
                                                   val params: DocumentScannerConfigurationParams,
                                                   val helper: DocumentScannerConfigurationHelper,
                                                   val cameraViewModel: DocumentScannerCameraViewModel,
                                                   val cameraBinding: GalleroSdkActivityCameraBinding,
                                                   val activity: Activity) : (Any) -> Unit {
    override fun invoke(any: Any) {
        // The value comes from the configuration at call time, not from the invoke argument, so
        // every call reapplies the current entry; a null or non-Boolean entry makes the cast
        // throw.
        binding.polygonView.setAutoSnapProgressEnabled(helper.configuration[params.key] as Boolean)
    }
}
