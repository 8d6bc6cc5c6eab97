/*
 * Acts as a function object that hands the configuration entry under value.key to the camera view
 * model through setMultiPageEnabled instead of writing a field directly.
 */
package io.gallero.sdk.ui.view.camera.configuration

import android.app.Activity
import io.gallero.sdk.databinding.GalleroSdkActivityCameraBinding
import io.gallero.sdk.ui.view.camera.DocumentScannerCameraViewModel

internal class MultiPageEnabledSetter(
        private val value: DocumentScannerConfigurationParams,
        private val helper: DocumentScannerConfigurationHelper,
        private val cameraViewModel: DocumentScannerCameraViewModel,
        private val cameraBinding: GalleroSdkActivityCameraBinding,
        private val activity: Activity
        ) : (Any) -> Unit {

    /**
     * The entry must be a Boolean; null or any other type makes the cast throw.
     */
    override fun invoke(receiver: Any) {
        cameraViewModel.setMultiPageEnabled(helper.configuration[value.key] as Boolean)
    }
}
