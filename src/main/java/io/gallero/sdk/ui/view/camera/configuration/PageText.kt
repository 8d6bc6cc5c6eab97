/*
 * Copies the String stored under the params key into the camera view's pageText property each time
 * this one-argument function is invoked.
 */
package io.gallero.sdk.ui.view.camera.configuration

import android.app.Activity
import io.gallero.sdk.databinding.GalleroSdkActivityCameraBinding
import io.gallero.sdk.ui.view.camera.DocumentScannerCameraViewModel

/**
 * Sets the page text of the camera view.
 */
internal class PageText(
        private val params: DocumentScannerConfigurationParams,
        private val helper: DocumentScannerConfigurationHelper,
        private val cameraViewModel: DocumentScannerCameraViewModel,
        private val cameraBinding: GalleroSdkActivityCameraBinding,
        private val activity: Activity
) : (Any) -> Unit {

    override fun invoke(notifyingType: Any) {
        // A missing key or a non-String value makes the cast throw, leaving pageText unchanged.
        cameraBinding.cameraView.pageText = helper.configuration[params.key] as String
    }
}
