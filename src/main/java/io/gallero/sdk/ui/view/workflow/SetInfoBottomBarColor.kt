/*
 * Colors the info bottom bar with the Int color stored under the params key in the fragment's
 * camera configuration. The value is read each time invoke runs, and the invoke argument is
 * ignored.
 */
package io.gallero.sdk.ui.view.workflow

import io.gallero.sdk.databinding.GalleroSdkWorkflowCameraViewBinding
import io.gallero.sdk.ui.view.workflow.configuration.WorkflowScannerConfigurationParams

internal class BottomBarBackgroundColorBlock(private val binding: GalleroSdkWorkflowCameraViewBinding,
                                     private val params: WorkflowScannerConfigurationParams,
                                     private val fragment: WorkflowCameraFragment
) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        binding.infoBottomBar.setBackgroundColor(
            fragment.cameraConfiguration[params.key] as Int
        )
    }
}
