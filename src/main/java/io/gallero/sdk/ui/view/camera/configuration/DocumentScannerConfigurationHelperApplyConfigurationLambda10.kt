/*
 * Callback that looks up the parameter's key in the helper's configuration at invocation time. It
 * installs the result as the camera module of the camera view held by the activity binding.
 */
package io.gallero.sdk.ui.view.camera.configuration

import android.app.Activity
import io.gallero.sdk.camera.CameraModule
import io.gallero.sdk.databinding.GalleroSdkActivityCameraBinding
import io.gallero.sdk.ui.view.camera.DocumentScannerCameraViewModel

/**
 * Applies the configured camera module to the camera view.
 */
internal class DocumentScannerConfigurationHelperApplyConfigurationLambda10(
    private val value: DocumentScannerConfigurationParams,
    private val helper: DocumentScannerConfigurationHelper,
    private val cameraViewModel: DocumentScannerCameraViewModel,
    private val cameraBinding: GalleroSdkActivityCameraBinding,
    private val activity: Activity,
) : (Any) -> Unit {

    override fun invoke(it: Any) {
        // Any stored value that is not a CameraModule makes the cast throw before the view is
        // touched.
        cameraBinding.cameraView.setCameraModule(helper.configuration[value.key] as CameraModule)
    }
}
