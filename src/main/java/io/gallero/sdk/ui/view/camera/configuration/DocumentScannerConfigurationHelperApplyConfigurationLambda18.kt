/*
 * Callback that, when invoked, reads the configuration entry for the parameter's key and assigns
 * it as the stroke width of the polygon view inside the camera view binding.
 */
package io.gallero.sdk.ui.view.camera.configuration

import android.app.Activity
import io.gallero.sdk.databinding.GalleroSdkActivityCameraBinding
import io.gallero.sdk.databinding.GalleroSdkCameraViewBinding
import io.gallero.sdk.ui.view.camera.DocumentScannerCameraViewModel

/**
 * Applies the configured polygon stroke width.
 */
internal class DocumentScannerConfigurationHelperApplyConfigurationLambda18(
    private val cameraViewBinding: GalleroSdkCameraViewBinding,
    private val value: DocumentScannerConfigurationParams,
    private val helper: DocumentScannerConfigurationHelper,
    private val cameraViewModel: DocumentScannerCameraViewModel,
    private val cameraBinding: GalleroSdkActivityCameraBinding,
    private val activity: Activity,
) : (Any) -> Unit {

    override fun invoke(it: Any) {
        // The width is taken as an Int, so a value stored as a Float such as 2.5f makes the cast
        // throw.
        cameraViewBinding.polygonView.strokeWidth = helper.configuration[value.key] as Int
    }
}
