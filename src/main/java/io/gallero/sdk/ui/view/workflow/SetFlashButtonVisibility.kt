/*
 * Hides the flash button when the Boolean stored under the params key is true or the device
 * reports no camera flash.
 */
package io.gallero.sdk.ui.view.workflow

import android.content.pm.PackageManager
import android.view.View
import io.gallero.sdk.databinding.GalleroSdkWorkflowCameraViewBinding
import io.gallero.sdk.ui.view.workflow.configuration.WorkflowScannerConfigurationParams

internal class FlashButtonHiddenBlock(private val binding: GalleroSdkWorkflowCameraViewBinding,
                                        private val params: WorkflowScannerConfigurationParams,
                                        private val fragment: WorkflowCameraFragment
) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        // The check short-circuits, so the package manager is queried only when the flag is false.
        // A false flag on a device without flash still gives GONE, while a false flag with flash
        // gives VISIBLE.
        binding.flashBtn.visibility = if (fragment.cameraConfiguration[params.key] as Boolean ||
            !binding.flashBtn.context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }
}
