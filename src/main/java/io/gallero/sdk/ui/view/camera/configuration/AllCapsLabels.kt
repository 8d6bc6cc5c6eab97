/*
 * Reads a Boolean from the helper's configuration map under its params' key and sets all-caps on
 * the cancel, save and enable-camera buttons. The invoke argument is ignored, so the entry must be
 * present before the call.
 */
package io.gallero.sdk.ui.view.camera.configuration

import android.app.Activity
import io.gallero.sdk.databinding.GalleroSdkActivityCameraBinding
import io.gallero.sdk.databinding.GalleroSdkCameraViewBinding
import io.gallero.sdk.ui.view.camera.DocumentScannerCameraViewModel

internal class AllCapsLabels(
    private val cameraViewBinding: GalleroSdkCameraViewBinding,
    private val value: DocumentScannerConfigurationParams,
    private val helper: DocumentScannerConfigurationHelper,
    private val cameraViewModel: DocumentScannerCameraViewModel,
    private val cameraBinding: GalleroSdkActivityCameraBinding,
    private val activity: Activity,
) : (Any) -> Unit {
    override fun invoke(value: Any) {
        // The cast throws if the entry is missing or not a Boolean, and then none of the three
        // buttons changes.
        val useAllCapsLabels = helper.configuration[this.value.key] as Boolean
        cameraViewBinding.cancelBtn.isAllCaps = useAllCapsLabels
        cameraViewBinding.saveBtn.isAllCaps = useAllCapsLabels
        cameraBinding.cameraView.permissionBinding.enableCameraBtn.isAllCaps = useAllCapsLabels
    }
}
