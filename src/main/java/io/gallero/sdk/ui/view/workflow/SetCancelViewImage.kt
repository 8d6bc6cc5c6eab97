/*
 * Sets the cancel button's image from a drawable resource id stored as an Int under the params key
 * in the fragment's camera configuration. The invoke argument is unused.
 */
package io.gallero.sdk.ui.view.workflow

import io.gallero.sdk.databinding.GalleroSdkWorkflowCameraViewBinding
import io.gallero.sdk.ui.view.workflow.configuration.WorkflowScannerConfigurationParams

internal class CancelButtonIconBlock(private val binding: GalleroSdkWorkflowCameraViewBinding,
                                  private val params: WorkflowScannerConfigurationParams,
                                  private val fragment: WorkflowCameraFragment
) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        binding.cancelView.setImageDrawableResource(
            fragment.cameraConfiguration[params.key] as Int
        )
    }
}
