/*
 * Callback that reads the configured entry for the parameter's key when invoked and assigns it as
 * the stroke color of the polygon view. That polygon view lives in the camera view binding it was
 * given, which is separate from the activity binding.
 */
package io.gallero.sdk.ui.view.camera.configuration

import android.app.Activity
import io.gallero.sdk.databinding.GalleroSdkActivityCameraBinding
import io.gallero.sdk.databinding.GalleroSdkCameraViewBinding
import io.gallero.sdk.ui.view.camera.DocumentScannerCameraViewModel

/**
 * Applies the configured polygon stroke color.
 */
internal class DocumentScannerConfigurationHelperApplyConfigurationLambda16(
    private val cameraViewBinding: GalleroSdkCameraViewBinding,
    private val value: DocumentScannerConfigurationParams,
    private val helper: DocumentScannerConfigurationHelper,
    private val cameraViewModel: DocumentScannerCameraViewModel,
    private val cameraBinding: GalleroSdkActivityCameraBinding,
    private val activity: Activity,
) : (Any) -> Unit {

    override fun invoke(it: Any) {
        // The color must be stored as an Int, so a Long value fails the cast.
        cameraViewBinding.polygonView.strokeColor = helper.configuration[value.key] as Int
    }
}
