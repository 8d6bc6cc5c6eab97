/*
 * Sets the hint view's text color to the Int stored under the params key in the fragment's camera
 * configuration. setTextColor takes the color value itself, not a resource id.
 */
package io.gallero.sdk.ui.view.workflow

import io.gallero.sdk.databinding.GalleroSdkWorkflowCameraViewBinding
import io.gallero.sdk.ui.view.workflow.configuration.WorkflowScannerConfigurationParams

internal class UserGuidanceTextColorBlock(private val binding: GalleroSdkWorkflowCameraViewBinding,
                                private val params: WorkflowScannerConfigurationParams,
                                private val fragment: WorkflowCameraFragment
) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        binding.hint.setTextColor(fragment.cameraConfiguration[params.key] as Int)
    }
}
