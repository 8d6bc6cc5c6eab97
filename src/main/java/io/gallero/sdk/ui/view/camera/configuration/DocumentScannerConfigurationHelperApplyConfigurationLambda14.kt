/*
 * Callback that reads the configuration entry for the parameter's key when invoked and applies it
 * as the camera view model's image scale.
 */
package io.gallero.sdk.ui.view.camera.configuration

import android.app.Activity
import io.gallero.sdk.databinding.GalleroSdkActivityCameraBinding
import io.gallero.sdk.ui.view.camera.DocumentScannerCameraViewModel

/**
 * Applies the configured image scale to the camera view model.
 */
internal class DocumentScannerConfigurationHelperApplyConfigurationLambda14(
    private val value: DocumentScannerConfigurationParams,
    private val helper: DocumentScannerConfigurationHelper,
    private val cameraViewModel: DocumentScannerCameraViewModel,
    private val cameraBinding: GalleroSdkActivityCameraBinding,
    private val activity: Activity,
) : (Any) -> Unit {

    override fun invoke(it: Any) {
        // The cast expects a Float, so an entry stored as the Double 0.5 throws instead of being
        // narrowed to 0.5f.
        cameraViewModel.setImageScale(helper.configuration[value.key] as Float)
    }
}
