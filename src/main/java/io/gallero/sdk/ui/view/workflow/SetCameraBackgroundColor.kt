/*
 * Sets the camera area's background to the Int color stored under the params key in the fragment's
 * camera configuration, preferring the preview view inside the camera holder.
 */
package io.gallero.sdk.ui.view.workflow

import android.view.View
import io.gallero.sdk.R
import io.gallero.sdk.databinding.GalleroSdkWorkflowCameraViewBinding
import io.gallero.sdk.ui.view.workflow.configuration.WorkflowScannerConfigurationParams

internal class CameraBackgroundColorBlock(private val binding: GalleroSdkWorkflowCameraViewBinding,
                                        private val params: WorkflowScannerConfigurationParams,
                                        private val fragment: WorkflowCameraFragment
) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        val color = fragment.cameraConfiguration[params.key] as Int
        val cameraView = binding.cameraHolder.findViewById<View>(R.id.camera_preview_view)
        // If the holder contains no view with the camera_preview_view id, the holder itself is
        // colored instead.
        if (cameraView != null) {
            cameraView.setBackgroundColor(color)
        } else {
            binding.cameraHolder.setBackgroundColor(color)
        }
    }
}
