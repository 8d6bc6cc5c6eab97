/*
 * Callback that, when invoked, reads the entry for the parameter's key from the helper's
 * configuration and sets it as the camera view model's auto-snapping flag. The invocation argument
 * is ignored.
 */
package io.gallero.sdk.ui.view.camera.configuration

import android.app.Activity
import io.gallero.sdk.databinding.GalleroSdkActivityCameraBinding
import io.gallero.sdk.ui.view.camera.DocumentScannerCameraViewModel

/**
 * Applies the configured auto-snapping flag to the camera view model.
 */
internal class DocumentScannerConfigurationHelperApplyConfigurationLambda1(
    private val value: DocumentScannerConfigurationParams,
    private val helper: DocumentScannerConfigurationHelper,
    private val cameraViewModel: DocumentScannerCameraViewModel,
    private val cameraBinding: GalleroSdkActivityCameraBinding,
    private val activity: Activity,
) : (Any) -> Unit {

    override fun invoke(it: Any) {
        // The cast requires a boxed Boolean, so a null entry or an entry of another type throws.
        cameraViewModel.setAutoSnappingEnabled(helper.configuration[value.key] as Boolean)
    }
}
