/*
 * Colors the finder title text with the Int stored in the camera configuration under this
 * parameter's key.
 */
package io.gallero.sdk.ui.view.workflow

import io.gallero.sdk.databinding.GalleroSdkWorkflowCameraViewBinding
import io.gallero.sdk.ui.view.workflow.configuration.WorkflowScannerConfigurationParams

internal class TitleTextColorBlock(
    private val binding: GalleroSdkWorkflowCameraViewBinding,
    private val value: WorkflowScannerConfigurationParams,
    private val fragment: WorkflowCameraFragment,
) : Function1<Any, Unit> {
    override fun invoke(receiver: Any) {
        // An absent entry makes the cast throw.
        with(binding.finderTitle) { setTextColor(fragment.cameraConfiguration[value.key] as Int) }
    }
}
