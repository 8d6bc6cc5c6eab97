/*
 * Callback that fetches the configured value for the parameter's key when invoked and hands it to
 * the camera view model as the accepted angle score.
 */
package io.gallero.sdk.ui.view.camera.configuration

import android.app.Activity
import io.gallero.sdk.databinding.GalleroSdkActivityCameraBinding
import io.gallero.sdk.ui.view.camera.DocumentScannerCameraViewModel

/**
 * Applies the configured accepted angle score to the camera view model.
 */
internal class DocumentScannerConfigurationHelperApplyConfigurationLambda12(
    private val value: DocumentScannerConfigurationParams,
    private val helper: DocumentScannerConfigurationHelper,
    private val cameraViewModel: DocumentScannerCameraViewModel,
    private val cameraBinding: GalleroSdkActivityCameraBinding,
    private val activity: Activity,
) : (Any) -> Unit {

    override fun invoke(it: Any) {
        // The entry must already be a boxed Double, because the cast does not widen numbers: an
        // Int such as 1 throws instead of becoming 1.0.
        cameraViewModel.setAcceptedAngleScore(helper.configuration[value.key] as Double)
    }
}
