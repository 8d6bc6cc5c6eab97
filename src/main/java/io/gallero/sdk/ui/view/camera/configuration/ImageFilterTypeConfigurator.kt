/*
 * Unlike the view configurators, this one changes the camera view model: it reads an
 * ImageFilterType from the shared configuration under params.key and hands it to
 * setImageFilterType.
 */
package io.gallero.sdk.ui.view.camera.configuration

import android.app.Activity
import io.gallero.sdk.databinding.GalleroSdkActivityCameraBinding
import io.gallero.sdk.process.ImageFilterType
import io.gallero.sdk.ui.view.camera.DocumentScannerCameraViewModel

internal class ImageFilterTypeConfigurator(val params: DocumentScannerConfigurationParams,
                                     val helper: DocumentScannerConfigurationHelper,
                                     val cameraViewModel: DocumentScannerCameraViewModel,
                                     val cameraBinding: GalleroSdkActivityCameraBinding,
                                     val activity: Activity) : (Any) -> Unit {
    override fun invoke(any: Any) {
        // The entry must be a non-null ImageFilterType or the cast throws; it is read at call
        // time, so each invoke applies whatever filter the configuration holds then.
        cameraViewModel.setImageFilterType(helper.configuration[params.key] as ImageFilterType)
    }
}
