/*
 * Callback that, when invoked, sets the camera view model's accepted size score from the helper's
 * configuration entry under the parameter's key.
 */
package io.gallero.sdk.ui.view.camera.configuration

import android.app.Activity
import io.gallero.sdk.databinding.GalleroSdkActivityCameraBinding
import io.gallero.sdk.ui.view.camera.DocumentScannerCameraViewModel

/**
 * Applies the configured accepted size score to the camera view model.
 */
internal class DocumentScannerConfigurationHelperApplyConfigurationLambda13(
    private val value: DocumentScannerConfigurationParams,
    private val helper: DocumentScannerConfigurationHelper,
    private val cameraViewModel: DocumentScannerCameraViewModel,
    private val cameraBinding: GalleroSdkActivityCameraBinding,
    private val activity: Activity,
) : (Any) -> Unit {

    override fun invoke(it: Any) {
        // Only a boxed Double passes the cast, so storing 0.8f or 1 throws rather than converting.
        cameraViewModel.setAcceptedSizeScore(helper.configuration[value.key] as Double)
    }
}
