/*
 * Callback that, on invocation, takes the configuration entry under the parameter's key and sets
 * it as the document image size limit of the camera view model. The value is typed as the size
 * class nested in PageStorageProcessor's configuration.
 */
package io.gallero.sdk.ui.view.camera.configuration

import android.app.Activity
import io.gallero.sdk.databinding.GalleroSdkActivityCameraBinding
import io.gallero.sdk.persistence.PageStorageProcessor
import io.gallero.sdk.ui.view.camera.DocumentScannerCameraViewModel

/**
 * Applies the configured document image size limit to the camera view model.
 */
internal class DocumentScannerConfigurationHelperApplyConfigurationLambda15(
    private val value: DocumentScannerConfigurationParams,
    private val helper: DocumentScannerConfigurationHelper,
    private val cameraViewModel: DocumentScannerCameraViewModel,
    private val cameraBinding: GalleroSdkActivityCameraBinding,
    private val activity: Activity,
) : (Any) -> Unit {

    override fun invoke(it: Any) {
        // A null entry or a value of any other type fails the cast.
        cameraViewModel.setDocumentImageSizeLimit(helper.configuration[value.key] as PageStorageProcessor.Configuration.Size)
    }
}
