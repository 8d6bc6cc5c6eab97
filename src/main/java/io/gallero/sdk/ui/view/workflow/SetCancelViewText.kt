/*
 * Sets the cancel button's label to the String stored under the params key in the fragment's
 * camera configuration. A value of another type makes the cast throw.
 */
package io.gallero.sdk.ui.view.workflow

import io.gallero.sdk.databinding.GalleroSdkWorkflowCameraViewBinding
import io.gallero.sdk.ui.view.workflow.configuration.WorkflowScannerConfigurationParams

internal class CancelButtonTitleBlock(private val binding: GalleroSdkWorkflowCameraViewBinding,
                                 private val params: WorkflowScannerConfigurationParams,
                                 private val fragment: WorkflowCameraFragment
) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        binding.cancelView.setText(fragment.cameraConfiguration[params.key] as String)
    }
}
