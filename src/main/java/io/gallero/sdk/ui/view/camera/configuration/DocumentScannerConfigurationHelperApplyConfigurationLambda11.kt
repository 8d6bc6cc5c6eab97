/*
 * Callback that reads the configured value for the parameter's key when invoked. It passes that
 * value to the camera view model as the flag for ignoring a bad aspect ratio, and the argument it
 * receives plays no part.
 */
package io.gallero.sdk.ui.view.camera.configuration

import android.app.Activity
import io.gallero.sdk.databinding.GalleroSdkActivityCameraBinding
import io.gallero.sdk.ui.view.camera.DocumentScannerCameraViewModel

/**
 * Applies the configured "ignore bad aspect ratio" flag to the camera view model.
 */
internal class DocumentScannerConfigurationHelperApplyConfigurationLambda11(
    private val value: DocumentScannerConfigurationParams,
    private val helper: DocumentScannerConfigurationHelper,
    private val cameraViewModel: DocumentScannerCameraViewModel,
    private val cameraBinding: GalleroSdkActivityCameraBinding,
    private val activity: Activity,
) : (Any) -> Unit {

    override fun invoke(it: Any) {
        // The entry must be a boxed Boolean, or the cast throws.
        cameraViewModel.setIgnoreBadAspectRatio(helper.configuration[value.key] as Boolean)
    }
}
